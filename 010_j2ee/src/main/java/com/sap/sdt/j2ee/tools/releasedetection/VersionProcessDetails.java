package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.proc.JavaSettingAdmin;
import com.sap.sdt.tools.proc.JavaSettings;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.util.misc.Variable;

import java.io.File;

/**
 * Provides process details for the version command process.
 */
public class VersionProcessDetails
    extends    AbstractOsProcessDetails
    implements VersionConstantsIF {

  protected VersionProperties properties = null;

  /**
   * constructor to create a VersionProcessDetails instance
   *
   * @param properties  VersionProperties
   */
  public VersionProcessDetails( VersionProperties properties ) {
    this.properties = properties;
  }

  /**
   * Returns the executable's file name.
   *
   * @param processName  name of this process
   * @param parameter    additional parameter for which no set* method are available
   *
   * @return the name of the file to be executed
   */
  public String getExecutable( String processName, Object parameter ) {

    // An absolute path keeps launching independent of the current working directory.
    return properties.getVersionCommandAsString();
  }

  /**
   * Returns the filename for the log file (stdout and stderr)
   *
   * @param processName  name of this process
   * @param parameter    additional parameter for which no set* method are available
   *
   * @return the name of the log file
   */
  public String getLogName( String processName, Object parameter ) {

    // With log id "main" this gives "VERSION_ACTION_VERSION_main". A null log id produces the
    // literal text "null" at the end.
    return "VERSION_" + ACTION_VERSION + "_" + properties.getLogId();
  }

  /**
   * Returns the work directory that shall be used to execute the executable.
   *
   * @param action     action this process is running
   * @param parameter  additional parameter for which no set* method are available
   *
   * @return the work directory
   */
  public File getWorkPath( String action, Object parameter ) {

    // The script runs from its own directory, e.g. <instanceJ2EEDir>/cluster/bootstrap/scripts.
    return properties.getVersionCommand().getParentFile();
  }

  /**
   * Returns the contents of the process' environment. The content is represented
   * as list Variable objects which contain a name-value pair.
   *
   * @param processName  name of this process
   * @param parameter    additional parameter for which no set* method are available
   *
   * @return list of environment variables as Variable objects
   */
  @Override
  public Variable[] getEnvVars( String processName, Object parameter ) {
    JavaSettings javaSettings = JavaSettingAdmin.map.getThisSetting();
    String javaHome = javaSettings.getJavaHome();
    
    // When a Java home is known, only JAVA_HOME is returned. The superclass variables are then not
    // used at all.
    if ( javaHome != null ) {
      Variable var = new Variable( "JAVA_HOME", javaHome );
      return new Variable[] { var };
    }    
    
    // Without a Java home, the superclass environment is used unchanged.
    return super.getEnvVars( processName, parameter );
  }

}
