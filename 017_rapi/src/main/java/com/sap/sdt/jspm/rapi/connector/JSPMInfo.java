package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.rapi.connector.JumpInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Launch settings for the JSPM tool: command line, startup options and the directories below the
 * jump root.
 */
public class JSPMInfo extends JumpInfo {
	
	// Injected revision control system info.
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMInfo.java#1 $";
	
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	private final static String JSPM_TOOL_NAME = "JSPM";
	
	// standard options for jump
	private final static String JSPM_BOOTSTRAP_OPT = "-boot="; 
	private final static String JSPM_PORT_OPT = "-port=";
	
	public JSPMInfo() {
	    super(JSPM_TOOL_NAME);
	}
	
  public final void setStartProperties(String properties) {
    // Only stored. Neither getStartCmd() nor getStdOpt() adds these properties to the command
    // line.
    this.properties = properties;
  }

  public final String getStartProperties() {
    return properties;
  }

  public final File getJspmLogDir() {
    return jspmLogDir;
  }
  
  public List<String> getSystemInfo() {
    // Returns the held list itself, so changes by the caller show up here. It is empty until
    // replaced.
    return systemInfo;
  }
  
  public void setSystemInfo(List<String> systemInfo) {
    this.systemInfo = systemInfo;
  }

  public List<String> getToolSettingsInfo() {
    return toolSettingsInfo;
  }
  
  public String getToolVersion() {
    return toolVersion;
  }
  
  public void setToolVersion(String toolVersion) {
    this.toolVersion = toolVersion;
  }

  public void setToolSettingsInfo(List<String> toolSettingsInfo) {
    this.toolSettingsInfo = toolSettingsInfo;
  }
  
  /**
   * @return the jvmParameters
   */
  public String getJvmParameters() {
    return jvmParameters;
  }

  /**
   * @param jvmParameters the jvmParameters to set
   */
  public void setJvmParameters(String jvmParameters) {
    this.jvmParameters = jvmParameters;
  }

  /**
   * @return the mainClass
   */
  public String getMainClass() {
    return mainClass;
  }

  /**
   * @param mainClass the mainClass to set
   */
  public void setMainClass(String mainClass) {
    this.mainClass = mainClass;
  }

  /**
   * @return the parameters
   */
  public String getParameters() {
    return parameters;
  }

  /**
   * @param parameters the parameters to set
   */
  public void setParameters(String parameters) {
    this.parameters = parameters;
  }

  /**
	 * Returns the command line to start jump.
	 * @return command line for jump.
	 */
	@Override
	protected final String getStartCmd() {
		// Parts are joined with single spaces; the configured Java options go before the JVM
		// parameters.
		String cmd = (getJavaCmd() + " " + getJavaOpt() + getJvmParameters() + " " +
					getClassPathOpt() + " " + getMainClass());
		trc.debug(this.getClass(), "getStartCmd() returning {0}", cmd);
		return (cmd);
	}
	
	/**
	 * Returns the jump startup options.
	 * @return jump startup options string.
	 */
	@Override
	protected final String getStdOpt() {
		// getBootstrapMode() already ends in a space, so the result has two spaces before -port,
		// e.g. "-boot=unx  -port=50000 " followed by the parameters.
		String opt = (JSPM_BOOTSTRAP_OPT + getBootstrapMode() + " "
				+ JSPM_PORT_OPT + getPort() + " " + getParameters());
		trc.debug(this.getClass(), "getStdOpt() returning {0}", opt);
		return (opt);
	}

	/**
	 * Return file with jump root dir as default tool dir.
	 * @return file with jump root dir as default tool dir.
	 */
	@Override
	protected final File getDefaultToolDir() {
		return (getJumpRootDir());
	}
	
  @Override
  protected final void updateDirs() {
    // Only the log dir is refreshed here. The lib dir has its own hook in updateLibDir().
    updateJSPMLogDir();
  }

  // Update the lib dir.
  @Override
	protected final void updateLibDir() {
		// The lib dir is <jump root>/bootstrap/lib and is created if missing.
		jumpLibDir = new File(jumpRootDir, "bootstrap");
		jumpLibDir = new File(jumpLibDir,  "lib");
		if (!jumpLibDir.exists()) {
			jumpLibDir.mkdirs();
		}
	}
  
  // Update the jspm log dir.
  private void updateJSPMLogDir() {
    // The log dir is <jump root>/log and is created if missing.
    jspmLogDir = new File(jumpRootDir, "log");
    if (!jspmLogDir.exists()) {
      jspmLogDir.mkdirs();
    }
  }

  // Return bootstrap mode identifier.
	private String getBootstrapMode() {
		String modeStr;
		
		// Windows is tested first, then OS/400. Every other platform gets "unx".
		if (isWindows()) {
			modeStr = "win ";
		} else if (isOS4()) {
			modeStr = "os4 ";
		} else {
			modeStr = "unx ";
		}
		
		return (modeStr);
	} 
	
  // the jspm log dir
  private File jspmLogDir = null;
  
  // Startup properties.
  private String properties = null;
  
  // Tool settings info
  private List<String> toolSettingsInfo = new ArrayList<String>();

  // System info
  private List<String> systemInfo = new ArrayList<String>();
  
  // details used to construct the cmd line to start jump
  private String toolVersion;
  /**
   * Read by getStartCmd() and getStdOpt(); by default JSPM's main runs all units, and a client
   * of the remote API may set other values.
   */
  private String parameters = "run all";
  private String jvmParameters = "";
  private String mainClass = "com.sap.sdt.jspm.main.Jspm";
}
