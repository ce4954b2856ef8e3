package com.sap.sdt.server.ext.jump.config;

import com.sap.sdt.sapjup.rapi.connector.SAPJupInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * This class defines the configuration of the SAPJup WorkProcess.
 */
public class SAPJupConfiguration extends JumpConfiguration implements SAPJupConfigConstants {

  private static final String SAPJUP_TOOL_NAME= "SAPJup";

  /* ------------------------------- Construction --------------------------*/ 

  /**
   * Constructor.
   */
  public SAPJupConfiguration() {
    // The first argument is the configuration name and the second is the tool name.
    super("SAPJupAdapter", SAPJUP_TOOL_NAME);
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
    SAPJupConfigurator.getInstance().configure(this, loc);
  }

  /**
   * Revises the configuration according to arguments.
   * @param args command line like arguments
   * @exception ConfigException if something goes wrong
   */
  public final void revise(String[] args) throws ConfigException {
    SAPJupConfigurator.getInstance().revise(this, args);
  }


  /**
   * These directory getters read from the SAPJupInfo built by createToolInfo.
   */
  public final File getSAPJupLogDir() {
    return getSAPJupInfo().getSAPJupLogDir();
  }

  public final File getSAPJupTmpDir() {
    return getSAPJupInfo().getSAPJupTmpDir();
  }

  public final File getSAPJupParamDir() {
    return getSAPJupInfo().getSAPJupParamDir();
  }

  protected final String getRootTag() {
    return SAPJUP_CONFIGURATION_ROOT;
  }

  /**
   * Must return a SAPJupInfo, because getSAPJupInfo and the JumpConfiguration accessors cast the
   * tool info to it.
   */
  protected final ToolInfo createToolInfo() {
    return new SAPJupInfo();
  }

  private SAPJupInfo getSAPJupInfo() {
    return (SAPJupInfo)getToolInfo();
  }
}
