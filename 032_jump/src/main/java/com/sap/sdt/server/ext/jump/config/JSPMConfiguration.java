package com.sap.sdt.server.ext.jump.config;

import com.sap.sdt.jspm.rapi.connector.JSPMInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * This class defines the configuration of the JSPM WorkProcess.
 */
public class JSPMConfiguration extends JumpConfiguration implements JSPMConfigConstants {

  private static final String JSPM_TOOL_NAME= "JSPM";

  /* ------------------------------- Construction --------------------------*/ 

  /**
   * Constructor.
   */
  public JSPMConfiguration() {
    // The first argument is the configuration name and the second is the tool name.
    super("JSPMAdapter", JSPM_TOOL_NAME);
  }


  /* ------------------------- ConfigTarget Implementation -----------------*/ 

  /**
   * Processes the configuration parameters.
   * @param loc the configuration location
   * @exception ConfigException if something goes wrong 
   */
  public final void configure(Location loc) throws ConfigException {
    // Delegates to the configurator singleton, which reads the configuration at loc into this
    // object.
    JSPMConfigurator.getInstance().configure(this, loc);
  }

  /**
   * Revises the configuration according to arguments.
   * @param args command line like arguments
   * @exception ConfigException if something goes wrong
   */
  public final void revise(String[] args) throws ConfigException {
    JSPMConfigurator.getInstance().revise(this, args);
  }


  /* ------------------------------ JSPM access ----------------------------*/ 

  /**
   * Sets JSPM start properties file.
   * @param startProperties start properties file
   */
  public final void setStartProperties(String startProperties) {
    // Stored in the JSPMInfo built by createToolInfo.
    getJSPMInfo().setStartProperties(startProperties);
  }

  /**
   * Returns JSPM start properties file.
   * @return JSPM start properties file
   */
  public final String getStartProperties() {
    return getJSPMInfo().getStartProperties();
  }

  /**
   * Return JSPM log directory
   * @return JSPM log directory
   */
  public final File getJspmLogDir() {
    return getJSPMInfo().getJspmLogDir();
  }


  /**
   * Matches the root tag the configurator checks.
   */
  protected final String getRootTag() {
    return JSPM_CONFIGURATION_ROOT;
  }

  /**
   * Must return a JSPMInfo, because getJSPMInfo and the JumpConfiguration accessors cast the tool
   * info to it.
   */
  protected final ToolInfo createToolInfo() {
    return new JSPMInfo();
  }

  private JSPMInfo getJSPMInfo() {
    return (JSPMInfo)getToolInfo();
  }


}
