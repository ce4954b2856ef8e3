package com.sap.sdt.j2ee.tools.portalsetup.model;

import com.sap.sdt.j2ee.tools.portalsetup.MsgIdConstants;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupProperties;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupTraceIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;

/**
 * Model for setting up; it is filled in based on the file with setting up instructions  
 *
 */

public class PortalSetupModel
       implements LoggingEnabledIF, MsgIdConstants, PortalSetupTraceIF
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/PortalSetupModel.java#1 $";
  // separator for file with input data
  private String separator = null;
  // whether patch level is shown
  private String showPatchLevel = null;
  // check allowed to deploy patched SDA
  private boolean checkAllDeployment;
  // force deployment
  private boolean forceDeployment;
  // min version of J2EE server 
  private String minJ2eeVersion = null;
  // min patch number
  private String minJ2eePatchLevel = null;
  // min portal version
  private String minPortalVersion = null;
  // date (some time) from which the patch engine needs to be installed
  private String dateEngine = null;
  // pre commands 
  private ArrayList arrListPreCommand = null;
  // post commands
  private ArrayList arrListPostCommand = null;
  // begin of patching message
  private String beginMessage = null;
  // end of patching message
  private String endMessage = null;
  // transmitted info from portalSetup command line
  private PortalSetupProperties portalProp = null;
  // logger
  private LoggerIF logger = null;
  // tracer
  private TracerIF tracer = null;
    
  /**
   * Initialization of portal Setup model
   * 
   * @param portalProp PortalSetupProperties propereties     
   */
  public PortalSetupModel(PortalSetupProperties portalProp) {
    // String fields stay null until their setters run, so getters return null for any simple
    // variable the file omits.
    SDT.check(portalProp != null, "portalProps!= null");
    this.portalProp = portalProp;
    // The lists start empty because the parser appends to whatever the getters return. The setters
    // reject null, so the lists are never null.
    this.arrListPreCommand = new ArrayList();
    this.arrListPostCommand = new ArrayList();
    // The logger comes from the properties and the tracer is the one from TracerAdmin; either can
    // be replaced by its setter.
    this.logger = portalProp.getLogger();
    this.tracer = TracerAdmin.getTracer();
  }

  /**
   * Sets separator for file with input data  
   * 
   * @param separator separator
   */
  public void setSeparator(String separator) {
    SDT.check(separator != null, "separator!= null");
    this.separator = separator;
  }

  /**
   * Gets separator for file with input data  
   * 
   * @return separator separator
   */
  public String getSeparator()
  {
    // The parser reads this value before it reads the first command line, so ParametersSeparator
    // must appear in the setup file before any command.
    return separator;
  }

  /**
   * Sets if patch levels must be shown on console
   * 
   * @param showPatchLevel show patch levels
   */
  public void setShowPatchLevel(String showPatchLevel) {
    SDT.check(showPatchLevel != null, "showPatchLevel!= null");
    this.showPatchLevel = showPatchLevel;
  }

  /**
   * Returns value for displaying or not patch levels
   * @return showPatchLevel shopwPatchLevels value
   */
  public String getShowPatchLevel()  {
    return showPatchLevel;
  }

  /**
   * Sets check up for all deployment
   * 
   * @param checkAllDeployment check for all deployment 
   */
  public void setCheckAllDeployment(boolean checkAllDeployment) {
    // This stays false when the file has no CheckForAllSDAsDeployment line; the parser sets true
    // only for a case-insensitive yes.
    this.checkAllDeployment = checkAllDeployment;
  }

  /**
   * Returns check up for all deployment 
   * @return checkAllDeployment allowed deployment
   */
  public boolean getCheckAllDeployment() {
    return checkAllDeployment;
  }

  /**
   * Sets whether deployment is forced
   * 
   * @param forceDeployment force or not deployment
   */
  public void setForceDeployment(boolean forceDeployment) {
    // The same default and rule apply to forceDeployment.
    this.forceDeployment = forceDeployment;
  }

  /**
   * Returns whether deployment is forced
   * 
   * @return forceDeployment forced deployment
   */
  public boolean getForceDeployment() {
    return forceDeployment;
  }

  /**
   * Sets minimum j2ee server version
   * 
   * @param minJ2eeVersion minimum version j2ee system
   */
  public void setMinJ2eeVersion(String minJ2eeVersion)   {
    SDT.check(minJ2eeVersion != null, "minJ2eeVersion!= null");
    this.minJ2eeVersion = minJ2eeVersion;
  }

  /**
   * Returns minJ2eeVersion minimum version j2ee system
   * 
   * @return minJ2eeVersion
   */
  public String getMinJ2eeVersion() {
    return minJ2eeVersion;
  }

  /**
   * Sets minimum patch level
   * 
   * @param minJ2eePatchLevel
   */
  public void setMinJ2eePatchLevel(String minJ2eePatchLevel) {
    SDT.check(minJ2eePatchLevel != null, "minJ2eePatchLevel!= null");
    this.minJ2eePatchLevel = minJ2eePatchLevel;
  }

  /**
   * Returns minimum patch level
   * 
   * @return minJ2eePatchLevel
   */
  public String getMinJ2eePatchLevel() {
    return this.minJ2eePatchLevel;
  }

  /**
   * Sets minimum portal version
   * 
   * @param minPortalVersion minimum pòrtal version
   */
  public void setMinPortalVersion(String minPortalVersion)   {
    SDT.check(minPortalVersion != null, "minPortalVersion!= null");
    this.minPortalVersion = minPortalVersion;
  }

  /**
   * Returns minimum portal version
   * @return minPortalVersion
   */
  public String getMinPortalVersion() {
    return this.minPortalVersion;
  }

  /**
   * Sets time from which engine need to be installed
   * @param dateEngine time 
   */
  public void setDateEngine(String dateEngine)   {
    SDT.check(dateEngine != null, "dateEngine!= null");
    this.dateEngine = dateEngine;
  }

  /**
   * Returns time from which engine need to be installed
   * 
   * @return dateEngine
   */
  public String getDateEngine() {
    return dateEngine;
  }

  /**
   * Sets a list of precommands
   * 
   * @param arrListPreCommand precommant list
   */
  public void setPreCommands(ArrayList arrListPreCommand)  {
    SDT.check(arrListPreCommand != null, "arrListPreCommand!= null");
    // The list is stored as given rather than copied, so the parser's later additions go into the
    // caller's list.
    this.arrListPreCommand = arrListPreCommand;
  }

  /**
   * Returns a list of precommands
   * @return  arrListPreCommand precommant list
   */
  public ArrayList getPreCommands() {
    // Returns the live list, holding one entry per [Pre] command line in file order.
    return arrListPreCommand;
  }

  /**
   * Sets a list of postcommands
   * @param arrListPostCommand postcommand list
   */
  public void setPostCommands(ArrayList arrListPostCommand) {
    SDT.check(arrListPostCommand != null, "arrListPostCommand!= null");
    this.arrListPostCommand = arrListPostCommand;
  }

  /**
   * Returns a list of postcommands
   * @return arrListPostCommand postcommand list
   */
  public ArrayList getPostCommands()  {
    return arrListPostCommand;
  }

  /**
   * Sets a begin message
   * @param beginMessage starting message  
   */
  public void setBeginMessage(String beginMessage) {
    SDT.check(beginMessage != null, "beginMessage!= null");
    this.beginMessage = beginMessage;
  }

  /**
   * Returns starting message for upgrade
   * @return beginMessage upgrade start message 
   */
  public String getBeginMessage() {
    return beginMessage;
  }

  /**
   * Sets an end message
   * @param endMessage end message  
   */
  public void setEndMessage(String endMessage) {
    SDT.check(endMessage != null, "endMessage!= null");
    this.endMessage = endMessage;
  }

  /**
   * Returns final message for upgrade
   * @return endMessage final message for upgrade
   */
  public String getEndMessage() {
    return endMessage;
  }

  /**
   * Sets logger for user messages
   * @param logger user messages
   */
  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /**
   * Returns logger
   * @return logger
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * Sets tracer
   */
  public void setTracer(TracerIF tracer) {
    this.tracer = tracer;
  }

  /**
   * Scans the file with instructions for patching and fills in model
   * @throws PortalSetupException failed parsing of setup file
   */
  public void loadFromFile() throws PortalSetupException
  {
    // Each call uses a fresh parser but the same model. Simple values are overwritten, while
    // commands are appended again, so a second call lists every command twice.
    PortalSetupParser parser = new PortalSetupParser(portalProp);
    parser.parseFileContent(this);
  }
}
