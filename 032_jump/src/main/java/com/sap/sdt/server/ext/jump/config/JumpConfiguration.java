package com.sap.sdt.server.ext.jump.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigToolkit;
import com.sap.sdt.server.corext.tool.config.ToolConfiguration;
import com.sap.sdt.ucp.rapi.connector.JumpInfo;

import java.io.File;

/**
 * This class defines the configuration of a Jump Work Process.
 */
abstract class JumpConfiguration extends ToolConfiguration {

  /* -------------------------- Construction --------------------*/  

  /**
   * Constructor.
   */
  protected JumpConfiguration(String name, String toolName) {
    super(name, toolName);
  }


  /* ------------------------------- Jump settings  --------------------------*/

  /**
   * Sets the Jump Root or installation directory; a null directory is ignored.
   * @param newRootDir the Jump Root or installation directory
   * @exception ConfigException if the directory check fails
   */
  public void setJumpRootDir(File newRootDir) throws ConfigException {
    if (newRootDir == null) {
      return;
    }
    // The directory is checked before it is stored, so a directory that fails the check is never
    // recorded.
    ConfigToolkit.checkDir(newRootDir);
    getJumpInfo().setJumpRootDir(newRootDir);
  }

  /**
   * Returns the Jump Root or installation directory.
   * @return the Jump Root or installation directory
   */
  public File getJumpRootDir() {
    return getJumpInfo().getJumpRootDir();
  }

  /**
   * Adds a new java option.
   *
   * @param javaOpt an additional java option
   */
  public void addJavaOpt(String javaOpt) { 
    // No validation is done here; each call adds one more option.
    getJumpInfo().addJavaOption(javaOpt);
  }

  /**
   * Adds a new class path entry.
   *
   * @param entry an additional entry (jar / dir)
   */
  public void addClassPathEntry(String entry) {
    getJumpInfo().addClassPathEntry(entry);
  }

  /* ---------------------------  Internals -------------------------------------*/

  private JumpInfo getJumpInfo() {
    // Subclasses must supply a JumpInfo from createToolInfo, or every accessor here throws
    // ClassCastException.
    return (JumpInfo)getToolInfo(); 
  }

}
