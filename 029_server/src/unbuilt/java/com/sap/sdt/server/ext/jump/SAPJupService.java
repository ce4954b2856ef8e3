package com.sap.sdt.server.ext.jump;

import com.sap.sdt.sapjup.rapi.connector.SAPJupConnector;
import com.sap.sdt.sapjup.rapi.connector.SAPJupInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.server.corext.tool.adapter.CloseObserverIF;
import com.sap.sdt.server.corext.tool.adapter.DialogCloser;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.ext.jump.adapter.SAPJupAdapter;
import com.sap.sdt.server.ext.jump.adapter.SAPJupViewManagerIF;
import com.sap.sdt.server.ext.jump.config.SAPJupConfiguration;
import com.sap.sdt.server.ext.jump.controls.SAPJupPerspective;
import com.sap.sdt.server.ext.jump.log.JumpUnit;
import com.sap.sdt.server.ext.jump.log.SAPJupLogTreeProvider;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.List;

/**
 * The JuMP (SAPJup) GUI server service.
 * 
 */
public class SAPJupService extends AbstractJumpService 
                               implements SAPJupViewManagerIF, CloseObserverIF{
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/jump/SAPJupService.java#1 $"; 
  
  /** 
   * The private {@link DialogCloser} used to wait for the
   * upgrade dialog to close.
   */
  private DialogCloser       closer           =null;  
  
  /**
   * The version of the JuMP GUI service. 
   */
  private static final String VERSION = "1.0";
  
  private static final String RESOURCES = "com.sap.sdt.server.ext.jump.resources.sapjup";
   
  /**
   * Create a GUI (JuMP) server service with the specified name.
   * @param name The name of the JuMP service.
   */
  public SAPJupService(String name){
	super(name);
	this.gsCfg 	 =new SAPJupConfiguration();
	// The closer gets this service as its observer. prepareDialog and showProgressView use it, so
	// it must exist before either is called.
	this.closer  =new DialogCloser(this);
  }
  
  
  /** 
   * Read the specified configuration location into this service configuration.
   */
  public final void configure(Location loc) throws ConfigException{
	getSAPJupCfg().configure(loc);
  }
  
  /**
   * Read the specified parameters into this configuration.
   */
  public final void revise(String[] args) throws ConfigException{
	getSAPJupCfg().revise(args);
  }
  
  /**
   * Create the perspective for the specified client.
   */
  public final SDTPerspective createPerspective(ClientInfo clientInfo){
    return new SAPJupPerspective(this, clientInfo);
  }
  
  
  /************************************************************************
   * Implementation of SAPJupViewManagerIF								  *
   ************************************************************************/
  
  /**
   * Stop the dialog closer before the dialog is prepared.
   */
  public final void prepareDialog(){
    // The closer is started in showProgressView and stopped here, so it runs only between a
    // progress view and the next dialog.
    closer.stop();
  }
  
  /**
   * Display the dialog view.
   */
  public final void showDialogView(){
	getAdminPerspective().showDialogView();
  }
  
  /**
   * Start the dialog closer to be sure that the dialog closes.
   */
  public final void showProgressView(){
    // This is started each time the progress view is requested. prepareDialog stops it again.
    closer.start();
  }
  
  /************************************************************************
   * Dynamic updates													  *
   ************************************************************************/
  
  public final void updateUnits(List<JumpUnit> units){
    ((SAPJupLogTreeProvider)treeProvider).setUnits(units);
  }
  
  public final void updatePhases(List<String> phases){
	
  }
  
  public final void notifyStartOfPhase(int phaseIndex){
	
  }
  
  public final void updatePhaseStatus(String jmpStatus){
	
  }
  
  public final void updatePhaseProgress(int units){
    
  }
  
  public final void updateProgressText(String text){
	
  }
  
  public final void notifyEndOfPhase(){
	
  }
  
  /**
   * Switch the admin perspective to the progress view.
   */
  public final void closeDialog(){
    // This is the CloseObserverIF callback. It switches the admin perspective back to the progress
    // view.
    getAdminPerspective().showProgressView();
  }  
  
  /************************************************************************
   * Command execution													  *
   ************************************************************************/
  
  /**
   * Tell the JuMP tool to start the prepare.
   */
  public final void startPrepare(ClientInfo clientInfo){
	try{  
	  // The attempt is logged before the call, so it is recorded even when the connector fails.
	  logger.info(getClass(), "Starting Prepare");
	  getSAPJupConnector().startPrepare();
	}
	catch(ToolConnectorException tcE){
	  // A connector failure is shown to the requesting client, not the admin, and is not rethrown.
	  showErrorPopup(clientInfo, tcE.getMessage());
	}
  }
  
  /**
   * Tell the JuMP tool to start the upgrade.
   */
  public final void startUpgrade(ClientInfo clientInfo){
	try{ 
	  logger.info(getClass(), "Starting Upgrade");
	  getSAPJupConnector().startUpgrade();
	}
	catch(ToolConnectorException tcE){
	  showErrorPopup(clientInfo, tcE.getMessage());
	}
  }

  /**
   * Create a breakpoint in the JuMP tool.
   */  
  public final void createBreakPoint(ClientInfo clientInfo){
	try{ 
	  // Unlike the start commands, this catches DiagException and logs nothing. The error is only
	  // shown to the requesting client.
	  getSAPJupConnector().createBreakPoint();
	}
	catch(DiagException diagE){
	  showErrorPopup(clientInfo, diagE.getMessage());
	}
  }
  
  /**
   * Return the progress view of the SAPJup adapter.
   */
  public final SDTNetWeaverView getProgressView(){
    return getSAPJupAdapter().getProgressView();
  }
  
  /************************************************************************
   * Implementation of AbstractToolService								  *
   ************************************************************************/    
  protected final ToolConnectorIF createConnector(){
	// The connector is built on the tool configuration's ToolInfo, cast to SAPJupInfo.
	return new SAPJupConnector(getSAPJupInfo(), logger, tracer);
  }

  protected final ToolAdapterIF createToolAdapter(){
	return new SAPJupAdapter(logger, tracer, this);
  }  

  protected final void handleConnectionOpened(){
	getAdminPerspective().showDialogView();
  }

  protected final void handleToolExit(int rC){
	logger.info(getClass(), getSAPJupCfg().getToolName()+
	                        " terminated with exit code "+rC);
  }  

  protected final void addResources(){
    super.addResources();
    // The base resources are added first, then the SAPJup bundle.
    pA.addBundle(RESOURCES, getClass().getClassLoader());
  }

  protected final File getAlertPath(){
    // Alerts go to the configured SAPJup temp directory, not to the JVM temp directory.
    return getSAPJupCfg().getSAPJupTmpDir();
  }

  protected final void initVersion() throws ServiceException{
    try{
      // VERSION is parsed as a decimal version. A format error becomes a ServiceException.
      version=VersionFactory.createDecimalVersion(VERSION);
    }
    catch (VersionFormatException vfE){
      throw new ServiceException(vfE);
    }
  }

  protected final LogTreeProviderIF getLogTreeProvider(){
    return new SAPJupLogTreeProvider();
  }
  
  protected final LogParserIF getLogParser(){
    return new SAPLogParser();
  }
  
  protected final File getLogDir(){
    return getSAPJupCfg().getSAPJupLogDir();
  }
  
  
  /************************************************************************
   * private methods														  *
   ************************************************************************/

  private SAPJupConfiguration getSAPJupCfg(){
    // This throws ClassCastException if gsCfg is not the SAPJupConfiguration set in the
    // constructor.
    return (SAPJupConfiguration)gsCfg;
  }
  
  private SAPJupInfo getSAPJupInfo(){
	// This throws ClassCastException unless the tool configuration's ToolInfo is a SAPJupInfo.
	return (SAPJupInfo)getToolCfg().getToolInfo();
  }  
  
  private SAPJupConnector getSAPJupConnector(){
    // This casts connector, so it fails unless connector is the SAPJupConnector from
    // createConnector.
    return (SAPJupConnector)connector;
  }  
  
  private SAPJupAdapter getSAPJupAdapter(){
    return (SAPJupAdapter)toolAdapter;
  }
  
  private SAPJupPerspective getAdminPerspective(){
    // This relies on the admin perspective being the SAPJupPerspective that createPerspective
    // builds.
    return (SAPJupPerspective)roleManager.getAdmin().getPerspective();
  }

}
