/*
 * Runs the JSPM GUI service. The constructor puts a JSPMConfiguration into gsCfg, and configure
 * and revise fill it. createConnector and createToolAdapter build a JSPMConnector on the tool
 * configuration's JSPMInfo and a JSPMAdapter that calls back into this service. The setters store
 * system info, tool settings and version in that same JSPMInfo, and showSystemInfo and
 * showToolSettings read them back into popups for the admin client. View calls go to the admin's
 * JSPMPerspective, and log tree, parser and log directory feed the log views.
 */
package com.sap.sdt.server.ext.jump;

import com.sap.sdt.jspm.rapi.connector.JSPMConnector;
import com.sap.sdt.jspm.rapi.connector.JSPMInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.ext.jump.adapter.JSPMAdapter;
import com.sap.sdt.server.ext.jump.adapter.JSPMViewManagerIF;
import com.sap.sdt.server.ext.jump.config.JSPMConfiguration;
import com.sap.sdt.server.ext.jump.controls.JSPMPerspective;
import com.sap.sdt.server.ext.jump.log.JSPMLogTreeProvider;
import com.sap.sdt.server.ext.jump.resources.JSPMResourceConstants;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSPM GUI server service.
 */
public class JSPMService
	extends AbstractJumpService 
	implements JSPMViewManagerIF, JSPMResourceConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/JSPMService.java#1 $";
  
  /**
   * The version of the JSPM GUI service. 
   */
  private static final String VERSION = "1.0";
  
  private static final String RESOURCES = "com.sap.sdt.server.ext.jump.resources.jspm";
   
  public JSPMService(String name){
	super(name);
	// gsCfg is set right after super, and getJSPMCfg casts it, so it must stay a
	// JSPMConfiguration.
	this.gsCfg=new JSPMConfiguration();
  }
  
  
  /** 
   * Read the specified configuration location into this service configuration.
   */
  public void configure(Location loc) throws ConfigException{
	// Reads the location into the configuration object.
	getJSPMCfg().configure(loc);
  }
  
  /**
   * Read the specified parameters into this configuration.
   */
  public void revise(String[] args) throws ConfigException{
	getJSPMCfg().revise(args);
  }
  
  /**
   * Create the perspective for the specified client.
   */
  public SDTPerspective createPerspective(ClientInfo clientInfo){
    return new JSPMPerspective(this, clientInfo);
  }
  
  /************************************************************************
   * Implementation of JSPMViewManagerIF								  *
   ************************************************************************/
  
  /**
   * Nothing to prepare for the dialog view.
   */
  public final void prepareDialog(){}
  
  /**
   * Display the dialog view.
   */
  public final void showDialogView(){
	getAdminPerspective().showDialogView();
  }
  
  public final void setLoggedIn(boolean loggedIn){
	getAdminPerspective().setLoggedIn(loggedIn);
  }
  
  public final void setTabState(int tabIndex, boolean enable){
	getAdminPerspective().setTabState(tabIndex, enable);
  }
  
  public final void refreshTree(String logPath, String logName){
	// Reloads the named log in the log tree held by lM.
	lM.refreshTree(logPath, logName);  
  }
  
  public final void setSystemSettingsInfo(List<String> systemInfo){
    // Stored in the JSPMInfo that the connector also holds, so showSystemInfo later reads exactly
    // what was set here.
    getJSPMInfo().setSystemInfo(systemInfo);  
  }
  
  public final void setToolSettingsInfo(List<String> toolInfo){
    getJSPMInfo().setToolSettingsInfo(toolInfo);  	
  }
  
  public final void setToolVersion(String toolVersion){
    getJSPMInfo().setToolVersion(toolVersion);  	
  }
  
  public void showSystemInfo(){
	StringBuffer    buf    =new StringBuffer();
	List<String> info=getJSPMInfo().getSystemInfo();
	
	// An empty list gives the single J2EE_INFO_EMPTY text, never an empty popup body.
	if (info.size()==0){
	  buf.append(pA.get("J2EE_INFO_EMPTY"));
	}
	else{
	  for (int i=0; i<info.size(); i++){
		// Each entry is formatted on its own and appended in order. Two entries give two
		// J2EE_INFO_ENTRY results back to back, which then become the argument of J2EE_INFO_TEXT.
		buf.append(pA.get("J2EE_INFO_ENTRY",info.get(i)));
	  }	
	}
	
	showPopup(roleManager.getAdmin(), 
			  pA.get("J2EE_INFO_TITLE"),
			  pA.get("J2EE_INFO_TEXT",buf.toString()));
  }

  public void showToolSettings(){
  	StringBuffer    buf 	= new StringBuffer();
	String          version = getJSPMInfo().getToolVersion();
	// Copied so that inserting the version below never changes the list stored in JSPMInfo.
	List<String> 	info 	= new ArrayList<String>(getJSPMInfo().getToolSettingsInfo());
	
	// list the tool version first
	if(version != null){
	  // With version "X" and settings [a, b], info becomes [X, a, b].
	  info.add(0, version);
	}
	
	// Empty only when there are no settings and no version.
	if (info.size() == 0){
	  buf.append(pA.get("TOOL_SETTINGS_EMPTY"));
	}
	else{
	  for (int i=0; i<info.size(); i++){
		buf.append(pA.get("TOOL_SETTINGS_ENTRY",info.get(i)));
	  }	
	}
	
	showPopup(roleManager.getAdmin(), 
			  pA.get("TOOL_SETTINGS_TITLE"),
			  pA.get("TOOL_SETTINGS_TEXT",buf.toString()));

  }

  /**
   * Return the component view of the JSPM adapter.
   */
  public SDTPanel getCompView(){
    return getJSPMAdapter().getCompView();
  }
  
  /************************************************************************
   * Implementation of AbstractToolService								  *
   ************************************************************************/    
  protected ToolConnectorIF createConnector(){
	// The connector gets the same JSPMInfo that the setters above write to.
	return new JSPMConnector(getJSPMInfo(), logger, tracer);
  }

  protected ToolAdapterIF createToolAdapter(){
	return new JSPMAdapter(logger, tracer, this);
  }  

  protected void handleConnectionOpened(){
	// Once the connection opens, the admin client is switched straight to the dialog view.
	getAdminPerspective().showDialogView(); 
  }

  protected final void handleToolExit(int rC){
	// The exit code is only logged; nothing else reacts to it here.
	logger.info(getClass(), getJSPMCfg().getToolName()+
	                        " terminated with exit code "+rC);
  }  

  protected void addResources(){
    super.addResources();
    pA.addBundle(RESOURCES, getClass().getClassLoader());
  }

  protected File getAlertPath(){
    // Alerts go to the JVM temporary directory, not to a configured path.
    return new File(System.getProperty("java.io.tmpdir"));
  }

  protected final void initVersion() throws ServiceException{
    try{
      // VERSION is parsed as a decimal version, and a format error becomes ServiceException.
      version=VersionFactory.createDecimalVersion(VERSION);
    }
    catch (VersionFormatException vfE){
      throw new ServiceException(vfE);
    }
  }

  protected LogTreeProviderIF getLogTreeProvider(){
    return new JSPMLogTreeProvider();
  }
  
  protected LogParserIF getLogParser(){
    return new SAPLogParser();
  }
  
  protected File getLogDir(){
    return getJSPMCfg().getJspmLogDir();
  }
  
  
  /************************************************************************
   * private methods														  *
   ************************************************************************/

  private JSPMConfiguration getJSPMCfg(){
    return (JSPMConfiguration)gsCfg;
  }
  
  private JSPMInfo getJSPMInfo(){
	// The tool configuration's ToolInfo must be a JSPMInfo, or this cast fails.
	return (JSPMInfo)getToolCfg().getToolInfo();
  }  
  
  private JSPMAdapter getJSPMAdapter(){
    return (JSPMAdapter)toolAdapter;
  }
  
  private JSPMPerspective getAdminPerspective(){
    // Assumes the admin's perspective is a JSPMPerspective.
    return (JSPMPerspective)roleManager.getAdmin().getPerspective();
  }

}
