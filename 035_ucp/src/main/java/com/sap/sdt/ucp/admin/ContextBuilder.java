package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.rec.DialogRecorderIF;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactory;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.ctrl.ExecutionDialog;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.info.InfoProviderIF;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.main.MainVersionIF;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.xml.XMLAdmin;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Builder which can build the context according to
 * reading a property file and additional configuration lines.
 * <p>
 */
public class ContextBuilder implements ContextConstantsIF, AdminTraceIF {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextBuilder.java#1 $";

  private FileSystemIF fileSystem;

  public ContextBuilder( FileSystemIF fileSystem ) {
    this.fileSystem = fileSystem;
  }
  // ContextBuilder

  /**
   * List of context.* lines from the config file
   */
  private List plContext = null;
  
  /** List of logging.* lines from the config file */
  private List plLogging = null;
  
  /** List of pcecontrol.* lines from the config file */
  private List plPceControl = null;
  
  /** List of varhandler.* lines from the config file */
  private List plVarHandler = null;
  
  /** List of trace.* lines from the config file */
  private List plTrace = null;
  
  /** List of dialog.* lines from the config file */
  private List plDialog = null;
  
  /** List of info.* lines from the config file */
  private List plInfo = null;
  
  /** List of xml.* lines from the config file */
  private List plXML = null;
  
  /** Context name */
  private String contextName = null;
  
  /** Requested tool release */
  private String reqToolRelease = null;
  
  /** Context */
  private Context context = null;

  /**
   * Erstellt den Kontext mit den Parametern der Konfigurationsdatei.
   * @param mainVers Main-Version, aus der der AdminContext gebaut werden soll
   * @param addConfig Liste der zusaetzlichen Konfigurationsparameter, die nicht aus der Konfigurationsdatei gelesen werden
   * @throws ContextException Fehler beim Aufbauen des neuen Admin-Kontextes
   */
  public void buildContext( MainVersionIF mainVers, List addConfig ) throws ContextException {
    trc.debug( getClass(), "Entering method {0}.{1}", "ContextBuilder", "buildContext" );

    try {
      // This must run first, because it creates the parameter lists used by all later steps.
      readConfigFile( addConfig );

      // Sets the name and file system, which setVarHandler and setFactoryProperties read.
      context = createContext();

      // Order matters: setLogger reads the info provider, and setDialog reads the pce context set
      // by setPceControl.
      setInfoProvider( context, plInfo );
      setXMLElementFactory( context, plXML );
      setVarHandler( context, plVarHandler );
      setLogger( context, plLogging );
      setPceControl( context, plPceControl );
      setDialog( context, plDialog );
      setMainVersion( context, mainVers );
    } 
    catch( FileException e ) {
      trc.error( getClass(), e );
      throw new ContextException( e ); 
    } 
    catch( DiagException e ) {
      trc.error( getClass(), e );
      throw new ContextException( e );
    }

    // Listen nicht mehr notwendig
    plContext = null;
    plLogging = null;
    plPceControl = null;
    plVarHandler = null;
    plTrace = null;
    plDialog = null;
    plInfo = null;

    // Check the requested tool release against the main version
    String reqToolRelease = context.getRequestedToolRelease();
    // When no release was requested, the check is skipped. Otherwise the user sees an emergency
    // dialog before the exception is thrown. The field context stays set, so getContext still
    // returns it after this failure.
    if( reqToolRelease != null 
    && !mainVers.supportsToolRelease( reqToolRelease ) ) {
      ContextException cex = new ToolReleaseNotSupportedException( mainVers.getToolRelease(), reqToolRelease );
      ExecutionDialog ed = new ExecutionDialog( context, false );
      ed.sendEmergencyDialog( cex );
      throw cex;
    }

    trc.debug( getClass(), "Exiting  method {0}.{1}", "ContextBuilder", "buildContext" );
  }
  // buildContext

  /** @return returns the builded Context. */
  public AdminContextIF getContext() {
    return context;
  }
  // getContext

  /**
   * Creates the new admin context object.
   * @return the newly created context.
   */
  private Context createContext() {
    // Must run before the name and release fields are read below.
    extractContextParameters();
    Context ctx = ContextFactory.getContext();
    ctx.setFileSystem( this.fileSystem );
    ctx.setName( contextName );
    ctx.setRequestedToolRelease( reqToolRelease );
    return ctx;
  }
  // createContext

  /**
   * method that extracts the parameters of the context element
   * out of the plContext list. 
   */
  private void extractContextParameters() {
    Parameter param = null;
    Object o = null;
    Iterator it = plContext.iterator();
    // Entries that are not Parameters are skipped, and unknown names are ignored. A later entry
    // overrides an earlier one with the same name.
    its: while( it.hasNext() ) {
      o = it.next();
      if( !( o instanceof Parameter ) ) continue its;
      param = (Parameter)o;
      if( param.getName().equalsIgnoreCase( "name" ) ) {
        contextName = param.getValue();
      }
      else if( param.getName().equalsIgnoreCase( "toolrelease" ) ) {
        reqToolRelease = param.getValue();
      }
    } // while
  }
  // extractContextParameters

  /**
   * @param addLines the lines which will be added to those read from the config file
   * @exception FileException the file was not found or any other file exception occured.
   */
  protected void readConfigFile( List addLines ) throws FileException { 
    // Fresh lists are created on each call, so values from a previous build are discarded.
    plContext = new LinkedList();
    plLogging = new LinkedList();
    plPceControl = new LinkedList();
    plVarHandler = new LinkedList();
    plTrace = new LinkedList();
    plDialog = new LinkedList();
    plInfo = new LinkedList();
    plXML = new LinkedList();

    /*
     * Read the config File
     */
    File configFile = this.fileSystem.getJumpPropertiesFile();
    trc.info( getClass(), "Reading config file {0}", configFile.getAbsolutePath() );

    List lines;
    try {
      lines = SFile.getFileLines( configFile, false );
    } 
    catch( FileException ex ) {
      trc.error( getClass(), "Configuration file {0} not found: {1}", 
                 configFile.getAbsolutePath(), ex.getMessage() );
      // Rethrown after tracing so that buildContext wraps it in a ContextException.
      throw ex;
    }

    /*
     * Interprete the lines
     */
    trc.info( getClass(), "Analysing parameters:" );

    Iterator it = lines.iterator(); 
    String line = null;
    while( it.hasNext() ) {
      line = (String)it.next();
      if( line != null ) handleLine( line );
    } // while

    // Added lines are handled after the file lines, so a repeated context name or toolrelease from
    // them overrides the file value.
    if( addLines != null ) {
      it = addLines.iterator();
      while( it.hasNext() ) {
        line = (String)it.next();
        if( line != null ) handleLine( line );
      } // while
    }
    // if
  }
  // readConfigFile

  private void handleLine( String line ) {
    // Lines that do not split into a name and a value, or that have a null side, are ignored.
    String[] param = SString.getPartsOfEquation( line );
    if( param == null ) return;
    if( param[0] == null || param[1] == null ) return;
    distributeParameter( param );
  }
  // handleLine

  /**
   * distributes the parameter to the appropriate parameter lists.
   * @param pair name and value of the parameter
   */
  protected void distributeParameter( String[] pair ) {
  
    // Matching ignores the first character of the key and uses Locale.ENGLISH so the default
    // locale cannot change the case mapping. The first matching group wins, and keys that match no
    // group are dropped.
    if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "context", 1 ) )
      handleParameter( plContext, "context", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "logging", 1 ) ) 
      handleParameter( plLogging, "logging", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "pcecontrol", 1 ) ) 
      handleParameter( plPceControl, "pcecontrol", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "varhandler", 1 ) ) 
      handleParameter( plVarHandler, "varhandler", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "trace", 1 ) ) 
      handleParameter( plTrace, "trace", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "dialog", 1 ) ) 
      handleParameter( plDialog, "dialog", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "info", 1 ) ) 
      handleParameter( plInfo, "info", pair );
    else if( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( "xml", 1 ) ) 
      handleParameter( plXML, "xml", pair );
  }
  // distributeParameter

  /**
   * sorts out the parameter which do not fit the handlers parameterwise.
   * @param list the parameter list.
   * @param grp the group prefix e.g. 'varhandler'
   * @param pair the pair of names and values.
   */
  protected void handleParameter( List list, String grp, String[] pair ) {
    // Repeats the group test so that callers passing a non-matching group add nothing.
    if( !( pair[0].toLowerCase( Locale.ENGLISH ).startsWith( grp, 1 ) ) ) return;
    // Skips one leading character, the group and one separator. For group "context" (7
    // characters), the name starts at index 9. The key must be at least 9 characters long, or
    // substring throws. The name keeps its original case.
    String pName = pair[0].substring( grp.length() + 2, pair[0].length() );
    trc.info( getClass(), LOG_MSG_005, new String[] { grp, pName, pair[1] } );
    list.add( new Parameter( pName, pair[1] ) );
  }
  // handleParameter

  private static void setLogger( Context c, List paramList ) {
    // Wraps the jump logger with the info provider, so setInfoProvider must run before this.
    LoggerIF logger = LoggerAdmin.getJumpLogger();
    c.setLogger( new MessageLogger( logger, c.getInfoProvider() ) );
  }
  // setLogger

  private static Properties paramListToProps( String name, List paramList ) {
    Properties p = new Properties();
    Parameter param = null;
    Object o = null;
    Iterator it = paramList.iterator();
    while( it.hasNext() ) {
      o = it.next();
      if( !( o instanceof Parameter ) ) continue;
      param = (Parameter)o;
      p.setProperty( name + '.' + param.getName(), param.getValue() );
    } // while
    return p;
  }
  // paramListToProps

  private static void setPceControl( Context context, List plPceControl ) throws ContextException {
    // A BuilderException is wrapped in a ContextException. On success, the pce context and the
    // execution info are the same object.
    PceContextBuilder pceCb = new PceContextBuilder( context, plPceControl );
    PceContextIF pceC = null;
    try {
      trc.info( ContextBuilder.class, LOG_MSG_006, "PceContext" );
      pceCb.buildPceContext();
    } 
    catch( BuilderException e ) {
      trc.error( ContextBuilder.class, 
                 LOG_MSG_E01, 
                 e.getClass().getName() );
      throw new ContextException( e );
    }
    pceC = pceCb.getPceContext();
    context.setPceContext( pceC );
    context.setExecutionInfo( pceC );
  }
  // setPceControl

  private static void setVarHandler( Context context, List plVarHandler ) throws VariableHandlerException {
    trc.info( ContextBuilder.class, LOG_MSG_006, "VariableAdmin" );

    VariableAdminIF variableFactory = VariableAdmin.getInstance();

    // With no varhandler lines, the factory keeps its existing properties.
    if( plVarHandler.size() > 0 )
      setFactoryProperties( variableFactory, context, plVarHandler );

    context.setVariableAdmin( variableFactory );
    // The handler is looked up by context name, which is null if no context name line was given.
    context.setVariableHandler( variableFactory.getVariableHandlerE( context.getName() ) );
  }
  // setVarHandler

  private static void setDialog( Context context, List plDialog ) {
    trc.info( ContextBuilder.class, LOG_MSG_006, "DialogFactory" );

    // Needs the pce context, so setPceControl must run earlier.
    DialogRecorderIF recorder = context.getPceContext().getPhaseRecorder();
    DialogFactoryIF dialogFactory = DialogFactory.getInstance( recorder );

    // Unlike the other setters, this runs even for an empty list, so the root directory is always
    // set.
    setFactoryProperties( dialogFactory, context, plDialog );

    context.setDialogFactory( dialogFactory );
  }
  // setDialog

  private static void setInfoProvider( Context context, List plInfo ) {
    trc.info( ContextBuilder.class, LOG_MSG_006, "InfoProvider" );

    InfoProviderIF infoProvider = IP.getIP();

    if( plInfo.size() > 0 )
      setFactoryProperties( infoProvider, context, plInfo );

    context.setInfoProvider( infoProvider );
  }
  // setInfoProvider

  private static void setXMLElementFactory( Context context, List plXML ) {
    trc.info( ContextBuilder.class, LOG_MSG_006, "XMLAdmin" );

    XMLAdmin xmlAdmin = new XMLAdmin();

    if( plXML.size() > 0 )
      setFactoryProperties( xmlAdmin, context, plXML );
  }
  // setXMLElementFactory

  private static void setFactoryProperties( Object factory, ContextIF context, List pl ) {
    // Factories that do not implement the interface are left unchanged without notice.
    if( factory instanceof FactoryPropertiesCapableIF ) {
        
      FactoryPropertiesIF prop = ((FactoryPropertiesCapableIF)factory).getFactoryProperties();
      
      // The root directory is set before the individual parameters are applied.
      prop.setRootDirectory( context.getFileSystem().getRootDir() );
      Iterator it = pl.iterator();
      while( it.hasNext() ) {
          
        Object o = it.next();
        if( !( o instanceof Parameter ) ) continue;
        Parameter param = (Parameter)o;
        prop.setProperty( param.getName(), param.getValue() );
      } // while
      
      ((FactoryPropertiesCapableIF)factory).setFactoryProperties( prop );
    }
    // if
  }
  // setFactoryProperties

    
    private static void setMainVersion( Context context, MainVersionIF mainVers ) {
        context.setMainVersion( mainVers );
    }
    // setMainVersion

}
// ContextBuilder
