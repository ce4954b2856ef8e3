/*
 * Base for the SAPinst services: it wires the shared tool-service framework to SAPinst by
 * supplying the configuration, connector, adapters, log parser, log tree provider, resources,
 * version and about text. It reacts to connection events with views, popups or a server shutdown.
 * During init the roadmap steps are built, then the subclass's createView attaches them to a view,
 * and then the log parser gets the log manager. Most UI calls go through the admin role's
 * perspective, cast to the SAPinst perspective type. Subclasses choose the view style and
 * perspective, and add behaviour for when the connection opens or is refused.
 */
package com.sap.sdt.server.ext.sapinst;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapStep;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.sapinst.rapi.connector.SAPinstConnector;
import com.sap.sdt.sapinst.rapi.connector.SAPinstInfo;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.logs.LogTreeProviderIF;
import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.tool.AbstractToolService;
import com.sap.sdt.server.corext.tool.adapter.ToolAdapterIF;
import com.sap.sdt.server.corext.tool.mid.MIDAdapterIF;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstAdapter;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstViewManagerIF;
import com.sap.sdt.server.ext.sapinst.config.SAPinstConfiguration;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstAbstractPerspective;
import com.sap.sdt.server.ext.sapinst.log.SAPinstLogParser;
import com.sap.sdt.server.ext.sapinst.log.SAPinstLogTreeProvider;
import com.sap.sdt.server.ext.sapinst.mid.SAPinstMIDAdapter;
import com.sap.sdt.server.ext.sapinst.resources.ResourceConstants;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Iterator;

/**
 * This class supplies functionality that is common to all SAPinst services.
 */
abstract public class SAPinstAbstractService
 extends AbstractToolService
   implements SAPinstViewManagerIF, ResourceConstants
{

  
  //
  // Constants
  //
  public static final String   RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/SAPinstAbstractService.java#1 $";
  
  private static final String RESOURCES = "com.sap.sdt.server.ext.sapinst.resources.SAPinst";
  
  //
  // Members
  //
  protected RoadMapModel         roadMapModel;
  protected SDTNetWeaverView     view = null;
  

  
  //
  // Methods
  //
  /**
   * Constructor.
   * 
   * @param name service name
   */
  public SAPinstAbstractService(String name)
  {
    super(name);
    // The configuration object is kept in the inherited gsCfg field, and getSAPinstCfg casts it
    // back, so it must stay a SAPinstConfiguration.
    gsCfg = new SAPinstConfiguration();
  }

  /** 
   * Do the SAPinst configuration
   */
  public final void configure(Location loc)
    throws ConfigException
  {
    // configure and revise forward to the SAPinst configuration object created in the constructor.
    getSAPinstCfg().configure(loc);
  }

  /** 
   * Do the SAPinst revisioning
   */
  public final void revise(String[] args)
    throws ConfigException
  {
    getSAPinstCfg().revise(args);
  }
  
  /** 
   * Return the view
   */
  public final SDTView getView()
  {
    // Returns null until init has called createView.
    return view;
  }

  /**
   * Show the log view and select the installation log
   */
  public final void showLogView()
  {
    getAdminPerspective().showLogView();
    
    SDTLogViewer logViewer = getLogView();
    
    SDTLogTreeNode rootNode     = logViewer.getLogFilesTreeRoot();
    Iterator       iterator     = rootNode.getChildren().iterator();
    
    while (iterator.hasNext())
    {
      SDTLogTreeNode logTreeNode = (SDTLogTreeNode)iterator.next();
      
      // Only the first top-level node whose display name is exactly this literal is selected. If
      // none matches, nothing is selected and the log view stays shown.
      if ("Installation Log".equals(logTreeNode.getDisplayName()))
      {
        logViewer.selectNode(logTreeNode);
        break;
      }
    }
  }

  /**
   * Show the about info 
   */
  public final void showAboutInfo()
  {
    getAdminPerspective().showAboutInfo();
  }

  /**
   * Show the log inquirer view 
   */
  public final void showLogInquirerView()
  {
    getAdminPerspective().showLogInquirerView();
  }

  /**
   * Set the log inquirer data 
   */
  public void setLogInquirerData(String htmlTextSimple, String htmlTextFull)
  {
    getAdminPerspective().setLogInquirerData(htmlTextSimple, htmlTextFull);
  }

  /** 
   * Show the URL
   */
  public final void showURL(String url, String altText)
  {
    try
    {
      showDocument(roleManager.getAdmin(), url, altText);
    }
    catch(MalformedURLException murlE)
    {
       // A malformed URL is not passed on to the caller; its message is shown to the admin as an
       // error popup.
       showErrorPopup(roleManager.getAdmin(), murlE.getMessage());
    }
  }

  /**
   * Create the view
   */
  abstract public void createView();
  
  /**
   * Notify the adapter that the log viewer has been closed
   */
  final public void logViewerClosed()
  {
    // Logs the viewer off at the adapter and resets the log parser, which is cast to
    // SAPinstLogParser as getLogParser creates it.
    getSAPinstAdapter().logoffLogViewer();
    ((SAPinstLogParser)logParser).reset();
  }

  /** 
   * Initialize the service
   */
  @Override
  protected void init()
    throws ServiceException
  {
    super.init();
    
    // The model is created and filled before createView, because each subclass's createView
    // attaches roadMapModel to its view.
    roadMapModel = new RoadMapModel();
    
    initRoadMapModel();
    
    createView();
    
    // Traces the service name and the JVM and operating-system properties once, at start.
    tracer.info(getClass(), "Running service \"" + key.getName() + "\" in following environment:");
    tracer.info(getClass(), "   Java Runtime Version          : " + System.getProperty("java.version"));
    tracer.info(getClass(), "   Java Home Directory           : " + System.getProperty("java.home"));
    tracer.info(getClass(), "   Java Vendor                   : " + System.getProperty("java.vendor"));
    tracer.info(getClass(), "   Operating System Architecture : " + System.getProperty("os.arch"));
    tracer.info(getClass(), "   Operating System Name         : " + System.getProperty("os.name"));
    tracer.info(getClass(), "   Operating System Version      : " + System.getProperty("os.version"));

    ((SAPinstLogParser)logParser).setLogManager(lM);
  }

  /** 
   * Add resources
   */
  @Override
  protected final void addResources()
  {
    super.addResources();
    
    // The SAPinst bundle is added on top of the base bundles and loaded through this class's
    // loader, so the pA.get keys used here resolve.
    pA.addBundle(RESOURCES, getClass().getClassLoader());
  }

  /** 
   * Initialize version
   */
  @Override
  protected final void initVersion()
    throws ServiceException
  {
    try
    {
      // The version is fixed at decimal 2.0, and a parse failure is wrapped as a ServiceException.
      version = VersionFactory.createDecimalVersion("2.0");
    }
    catch(VersionFormatException vfE)
    {
      throw new ServiceException(vfE);
    }
  }

  /** 
   * Return information to be displayed in the About dialog
   */
  @Override
  protected final String getAboutInfo()
  {
    StringBuffer aboutInfo = new StringBuffer(super.getAboutInfo());
    String          toolMakeVariant = getSAPinstInfo().getMakeVariant();
    String          toolABIVersion  = getSAPinstInfo().getABIVersion();
    String          toolCompileTime = getSAPinstInfo().getCompileTime();
    String          toolUser        = getSAPinstInfo().getUser();
    
    // The user line is added only when the tool reports a user.
    if (toolUser != null)
    {
      aboutInfo.append("<br>");
      aboutInfo.append(pA.get("SAPINST_USER_TEXT", toolUser));
    }

    // The version line needs all three parts. For ABI 7, variant R and compile time T it reads "7
    // R (T)".
    if (   (toolMakeVariant != null)
        && (toolABIVersion  != null)
        && (toolCompileTime != null)   )
    {
      String sapinstVersion = toolABIVersion + " " + toolMakeVariant + " (" + toolCompileTime + ")";
      
      aboutInfo.append("<br>");
      aboutInfo.append(pA.get("SAPINST_VERSION_TEXT", sapinstVersion));
    }
    
    return aboutInfo.toString();
  }
  
  /** 
   * Create the connector
   */
  @Override
  protected final ToolConnectorIF createConnector()
  {
    // The connector gets the absolute path of the HTTP manager's root directory, along with the
    // tool info, logger and tracer.
    String         httpRootDirPath = (SDTServerAdmin.getInstance().getHttpManager().getRoot().getAbsolutePath());
    ToolConnectorIF connector      = new SAPinstConnector(getSAPinstInfo(), httpRootDirPath, logger, tracer);
    
    // Connection attempts are retried 30 times, with a delay setting of 1000 between them.
    connector.setNoRetries(30);
    connector.setDelayTime(1000);
    
    return connector;
  }

  /** 
   * Create the adapter.
   */
  @Override
  protected final ToolAdapterIF createToolAdapter()
  {
    return new SAPinstAdapter(logger, tracer, this);
  }

  /** 
   * Create the MID adapter.
   */
  @Override
  protected final MIDAdapterIF createMIDAdapter()
  {
    return new SAPinstMIDAdapter(logger, tracer);
  }
  
  /** 
   * Connection refused
   */
  @Override
  protected void handleConnectionRefused(ToolConnectorException tcE)
  {
    
    // A refused logon replaces the view's dialog title and description and appends a text with the
    // tool name and the exception message. Subclasses then show the dialog view.
    view.setDialogTitle(pA.get("LOGON_ERROR_TITLE"));
    view.setDescription(pA.get("LOGON_ERROR_DESC"));

    String[]        params = { getToolCfg().getToolName(), tcE.getMessage() };
    SDTStyledText stText = new SDTStyledText(false);
    
    stText.setText(pA.get("CONN_REFUSED_TEXT", params));
    view.add(stText);
  }

  /** 
   * Connection failed -> show dialog
   */
  @Override
  protected final void handleConnectionFailed(ToolConnectorException tcE)
  {
    String[] params = { getToolCfg().getToolName(), tcE.getMessage() };
    String text = pA.get("CONN_FAILED_TEXT", params);
    // A failed connection only shows an error popup to the admin; unlike a broken link, it does
    // not shut the server down.
    showErrorPopup(roleManager.getAdmin(), text);
  }

  /** 
   * Connection closed by tool -> shut down server
   */
  @Override
  protected final void handleConnectionClosed()
  {
    // When the tool closes the connection, the whole server is shut down, with this service passed
    // to the shutdown call.
    SDTServerAdmin.getInstance().shutdown(this);
  }

  /** 
   * Connection broken -> show dialog
   */
  @Override
  protected final void handleConnectionError(CommLinkException clE)
  {
    String[]           params = { getToolCfg().getToolName(), clE.getMessage() };
    String             title  = pA.get("ERROR_TITLE");
    String             text   = pA.get("CONN_BROKEN_TEXT", params);
    SDTMessageBox mB     = new SDTMessageBox();
   
    mB.setMessageText(text);
    
    // One listener serves both the Close button and the dialog's close action, so either way of
    // dismissing the popup shuts the server down.
    SDTActionListener oListener = new SDTActionListener()
                                  {
                                    @Override
                                    public void actionPerformed(SDTActionEvent e)
                                    {
                                      SDTServerAdmin.getInstance().shutdown(SAPinstAbstractService.this);
                                    }
                                  };
    SDTButton close     = new SDTButton();
    
    close.addActionListener(oListener);
    close.setCaption("Close", 'c');
    mB.addButton(close);
    
    SDTDialog popup = new SDTDialog();
    
    popup.setTitle(title);
    popup.setModal(true);
    popup.setContent(mB);
    popup.setDefaultButton(close);
    popup.addCloseActionSource(close);
    popup.setCloseListener(oListener);
    
    roleManager.getAdmin().getPerspective().showDialog(popup);
  }

  /** 
   * Handle tool exit.
   */
  @Override
  protected final void handleToolExit(int rC)
  {
    // The exit code is only logged here; no view changes follow.
    logger.info(getClass(), getSAPinstCfg().getToolName() + " terminated with exit code " + rC);
  }

  /**
   * Return the alert path
   */
  @Override
  protected final File getAlertPath()
  {
    // No alert path is offered for SAPinst.
    return null;
  }
  
  /**
   * Return the log tree provider 
   */
  @Override
  protected final LogTreeProviderIF getLogTreeProvider()
  {
    return new SAPinstLogTreeProvider();
  }

  /** 
   * Return the log parser
   */
  @Override
  protected final LogParserIF getLogParser()
  {
    SAPinstLogParser logParser = new SAPinstLogParser(connector); 

    // The parser is registered as an observer of the connector so it receives the connector's
    // notifications. The connector must already exist when this is called.
    connector.addObserver(logParser);
    
    return logParser;
  }
  
  /**
   * Return the log directory 
   */
  @Override
  protected final File getLogDir()
  {
    // Logs are read from the tool directory of the SAPinst configuration.
    return getSAPinstCfg().getToolDir();
  }

  /*
   * Initialize the roadmap model
   */
  protected void initRoadMapModel()
  {
    // Each row is a step id and its display text. The array order is the order in which the steps
    // are added to the roadmap.
    String[][] stepList = {
                           {"chooseService",    "Choose Option"},   
                           {"defineParameters", "Define Parameters"},  
                           {"reviewParameters", "Summary"},   
                           {"executeService",    "Execute"},
                           {"completedService",    "Completed"}};

   
    for (int i=0; i<stepList.length; i++)
    {
      String[] stepAttributes  = stepList[i];
      RoadMapStep step            = new RoadMapStep(stepAttributes[0]);
      
      step.setText(stepAttributes[1]);

      roadMapModel.addStep(step);
    }
    
  }
  
  //
  // Inline methods
  //
  private SAPinstConfiguration getSAPinstCfg()
  {
    return (SAPinstConfiguration)gsCfg;
  }
  
  private SAPinstInfo getSAPinstInfo()
  {
    // The tool info from the tool configuration is cast to SAPinstInfo.
    return (SAPinstInfo)getToolCfg().getToolInfo();
  }
  
  private SAPinstAdapter getSAPinstAdapter()
  {
    return (SAPinstAdapter)toolAdapter;
  }
  
  private SAPinstAbstractPerspective getAdminPerspective()
  {
    // Subclasses have their own private getAdminPerspective with a narrower cast.
    return (SAPinstAbstractPerspective)roleManager.getAdmin().getPerspective();
  }

}
