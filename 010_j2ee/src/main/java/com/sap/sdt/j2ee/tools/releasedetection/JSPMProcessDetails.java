package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.proc.JavaSettingAdmin;
import com.sap.sdt.tools.proc.JavaSettings;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;

public class JSPMProcessDetails extends AbstractJavaProcessDetails implements JSPMConstantsIF {

  protected static TracerIF trc = TracerAdmin.getTracer();

  protected JSPMProperties properties = null;

  
  /**
   * Creates a new JSPMProcessDetails instance.
   *
   * @param properties a <code>JSPMProperties</code> value
   */
  public JSPMProcessDetails(JSPMProperties properties) {
    this.properties = properties;
  }

  /**
   * Returns the arguments which have to be passed to the java process.
   * 
   * @return the arguments for the JSPM process
   */
  public ValueIF[] getArguments(String action, Object params) {
    final ArrayList<ValueIF> arguments = new ArrayList<ValueIF>();
    
    // The home directory falls back to JSPM/deploy when the jar is not under JSPM/lib. Both
    // -rootdir and -logdir point here, so the log files land there too.
    String jspmDir = properties.getJspmHomeDir().getAbsolutePath();
    
    ValueIF rootdirArg = new StringValue(JSPM_ROOTDIR_PARAM+"="+jspmDir);
    arguments.add(rootdirArg);

    // Only ACTION_VERSION gets -logdir and -v; any other action gets just -rootdir. A null action
    // throws NullPointerException.
    if (action.equals("ACTION_VERSION")) {
      // Arguments use the form "-logdir=<path>", with no space around "=".
      ValueIF logdirArg = new StringValue(JSPM_LOGDIR_PARAM+"="+jspmDir);
      arguments.add(logdirArg);
      arguments.add(new StringValue(JSPM_VERSION_PARAM));
    }
    
    return arguments.toArray(new ValueIF[arguments.size()]);
  }

  
  /**
   * Returns the classpath for the java process.
   * 
   * @return the classpah of the JSPM process
   */
  public String[] getClassPath(String action, Object params) {
    // If the jar exists in neither location, this is the deploy path of a file that does not
    // exist.
    return new String[] {properties.getJspmJar().getAbsolutePath()};
  }

  
  /**
   * Returns the main class for the java process.
   * 
   * @return the main class of the JSPM
   */
  public String getMainClass(String action, Object params) {
    return properties.getJspmMainClass();
  }

  
  /**
   * Returns the java-program path which is used as java-command 
   * for the java process
   * 
   * @return the executable of the current JavaSetting
   */
  public File getProgramPath(String action, Object params) {
    // JSPM runs on the JVM of the current Java setting, not on a JVM taken from the engine.
    JavaSettings javaSettings = JavaSettingAdmin.map.getThisSetting();
    String javaPath = javaSettings.getExecutablePath();
    return new File(javaPath);
  }

  
  /**
   * Returns the log name for the java process.
   * 
   * @return the logname for java process
   */
  public String getLogName(String action, Object params) {
    return properties.getLogName();
  }

  
  /**
   * @param action use to context of calling process
   * @return always null, no log path is set
   */
  public File getLogPath(String action, Object params) {
    // No log path is set.
    return null;
  }

}
