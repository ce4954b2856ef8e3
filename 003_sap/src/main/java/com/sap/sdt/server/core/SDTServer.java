package com.sap.sdt.server.core;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.LoggingConfigException;
import com.sap.sdt.server.core.config.Mapper;
import com.sap.sdt.server.core.config.ServerConfigException;
import com.sap.sdt.server.core.config.ServiceInstantiationException;
import com.sap.sdt.server.core.services.AbstractGuiService;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.EntityResolverIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/SDTServer.java#2 $
 * 
 * <br><br>
 * This is the main class of the SDT server. It is called to start the server.
 * For this, it configures the server, sets up the logging component, registers
 * the configured services and finally invokes the
 * SDTServerAdmin#start(int) method,
 * which will start the server's listener socket
 * and then waits for incoming connections. <BR>
 * 
 * <DL>
 *   <DT>Version:</DT>
 *   <DD>0.1</DD>
 * </DL>
 */
public final class SDTServer implements EntityResolverIF, ServerConstants {
   /**
    * RCSINFO and the message ID constants are inherited through the ServerConstants and
    * MsgIdConstants interfaces.
    */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/SDTServer.java#2 $";
   
   private static final String SERVER_NAME = "SDTServer";
   
   private ServerArguments              serverArgs = null;
   private SDTServerAdmin               sA         = null;
   
   /**
    * Stays -1 until a ServerPort entry is read; it is passed as is to SDTServerAdmin.start.
    */
   private int                          port       = -1;
   /**
    * Set by configure(String) before any XML is parsed, because resolveEntity builds DTD paths
    * from it.
    */
   private String                       rootDir    = null;
   private String                       logDir     = null;
   private String                       libDir     = null;
   private String                       propDir    = null;
   
   private XMLElementFactoryIF          xmlFactory = null;
   
   /**
    * Constructs a new instance.
    */
   private SDTServer() {
      super();
   }
   
   /**
   * Entry point of SDT server. Parses command line arguments and starts the server.
   *
   * @param args the command line arguments.
   */
   public static void main(String[] args) {   	
      Thread.currentThread().setName(SERVER_NAME);
      
      try {            
         // Only DiagException (and so ServerException) is caught here. Its message is printed with
         // a "Fatal error: " prefix and the process exits with status 1.
         new SDTServer().start(args);
      } catch (DiagException diagE) {
         exit("Fatal error: "+diagE.getMessage());
      }
   }
   
   
   // (non-Javadoc)
   // @see com.sap.sdt.util.xml.EntityResolverIF#resolveEntity(java.lang.String, java.lang.String)
   public InputStream resolveEntity(String publicId, String systemId) throws XMLException {
      InputStream in   = null;
      systemId = systemId.substring(systemId.lastIndexOf('/')+1); // the parser hands the DTD name resolved to a URI
      // For example, systemId "svc.dtd" becomes "config/svc.dtd", which is read from rootDir, as
      // in "/sdt/config/svc.dtd".
      String      file = CONFIG_DIR+File.separator+systemId;
      
      // The match is exact, so a systemId carrying any path prefix is loaded from rootDir instead.
      // The resource name is resolved relative to this class's package, and a missing resource
      // yields null rather than an exception.
      if (systemId.equals(CONFIG_DTD)) {
         // configuration file:
         // the DTD is provided as a resource next to this class
         in = this.getClass().getResourceAsStream(file);         
      } else {
         // other file:
         // load DTD from ROOT/config directory
         try {
            in = new FileInputStream(rootDir+File.separator+file);            
         } catch (FileNotFoundException fnfE) {
            // The exception is wrapped so the parser only sees XMLException.
            throw new XMLException(new JavaException(fnfE));
         }         
      }
      
      return in;
   }
   
   
   /**
    * Start the SDTServer
    * 
    * @param args the raw command line arguments passed to the server.
    * @throws ServerException 
    */
   private void start(String[] args) throws ServerException {
      this.serverArgs = new ServerArguments();
      // parseArgs reads nothing, so the -rootDir check below works on the raw args array.
      this.serverArgs.parseArgs(args);      
      
      this.initServer(this.serverArgs); 
          
      // This local shadows the rootDir field; the field is only assigned inside configure(String).
      String rootDir = null;
      // expects "-rootDir <path>" as the first two arguments
      if (args[0].equals("-rootDir")) {
         rootDir = args[1];
      } else  {
         // exit ends the JVM, so configure is never reached without a root directory.
         exit("No root directory specified - exiting.");
      }
      
      // Read configuration
      this.configure(rootDir);
      
      // start up server
      sA.start(port);
   }
   
   
   /**
    * Server initialization from the parsed command line arguments; currently does nothing.
    * @throws ServerException 
    */
   private void initServer(ServerArguments serverArgs) throws ServerException {      
   }
   
   /**
    * Read server configuration from ROOTDIR/config/configuration.xml or,
    * if that file does not exist, from the default configuration resource.
    * @param rootDir the name of the rootDir directory.
    * @throws ServerException 
    */
   private void configure(String rootDir) throws ServerException {
      File         configFile = null;
      String       configPath = null;
      InputStream  configStream = null;
      
      // This must run before configureXMLFactory and parsing, since resolveEntity depends on it.
      this.rootDir = rootDir;
      
      // configure XMLFactory
      this.configureXMLFactory();    
      
      // check if a config file is available at the default config directory to use
      configPath = CONFIG_DIR+File.separator+CONFIG_FILE;
      // For example, rootDir "/sdt" gives "/sdt/config/configuration.xml".
      configFile = new File(rootDir+File.separator+configPath);      
      if (configFile.exists()) {
         // config file was found within ROOTDIR - use this one (preferred)
         this.configure(configFile);
      } else {
         // use default configuration stored as a resource
         configStream = SDTServer.class.getResourceAsStream(configPath);         
         this.configure(configStream);
      }
   }
   
   private void configure(InputStream configStream) throws ServerException {
      try {
         // Parse errors from either source are reported as ServerConfigException.
         this.configure(this.xmlFactory.createXMLElement(configStream));
      } catch (XMLException xmlE) {
         throw new ServerConfigException(xmlE);
      }
   }
   
   private void configure(File configFile) throws ServerException {
      try {
         this.configure(this.xmlFactory.createXMLElement(configFile));
      } catch (XMLException xmlE) {
         throw new ServerConfigException(xmlE);
      }
   }
   
   /**
    * The root element must be SDTServerConfiguration. Its sections are handled in document order,
    * and any section other than General or Services is rejected. A General section is needed
    * because only readGeneralSettings creates sA, which start() then uses.
    */
   private void configure(XMLElementIF configuration) throws ServerException {
      int           type    = CONFIG_SECTION_TYPE_UNKNOWN;         
      XMLElementIF  section = null;    
      Iterator      it      = null;
       
      if (!configuration.getName().equals(CONFIGURATION_ROOT)) {
         throw new ServerConfigException(configuration);
      }
      
      it = configuration.getSubElements();
      while (it.hasNext()) {
         section = (XMLElementIF)it.next();
         type    = Mapper.getSectionType(section.getName());
         
         switch (type) {
            case CONFIG_SECTION_TYPE_GENERAL: {
               readGeneralSettings(section);
               break;
            }
            case CONFIG_SECTION_TYPE_SERVICES: {
               readServices(section);
               break;
            }
            default: {
               throw new ServerConfigException(section);
            }
         } // end of switch
      } // end of while
   }
   
   /**
    * A factory failure exits with status 1 straight away, without going through the handler in
    * main. Setting this as entity resolver routes DTD lookups through resolveEntity for every
    * later parse.
    */
   private void configureXMLFactory() {    
      try {
         xmlFactory = XMLAdmin.getNewElementFactory();
      } catch (XMLException xmlE) {
         xmlE.printStackTrace();
         System.exit(1);
      }
      
      this.xmlFactory.setChecksumming(false);
      this.xmlFactory.setIgnoreWhitespace(true);
      this.xmlFactory.setEntityResolver(this);
   }
   
   /**
    * Evaluate all general settings of server configuration and initialize
    * server accoring to that set up.
    * 
    * @param generalSettings the general settings section of server configuration
    * @throws ServerException 
    */
   private void readGeneralSettings(XMLElementIF generalSettings) throws ServerException {
      // Entries are read in document order, and a repeated entry overwrites the earlier value.
      // Default paths, logging and configuration are set up only after all entries are read, so
      // each directory is final before initLogging uses it.
      Iterator      it      = null;
      int           type    = CONFIG_ENTRY_TYPE_UNKNOWN;
      XMLElementIF  entry   = null;
         
      it = generalSettings.getSubElements();
      while (it.hasNext()) {
         entry = (XMLElementIF)it.next();
         type  = Mapper.getEntryType(entry.getName());
         
         switch (type) {
            case CONFIG_ENTRY_TYPE_PORT: {
               readPortNumber(entry);
               break;
            }
            case CONFIG_ENTRY_TYPE_LOGDIR: {
               readLogDir(entry);
               break;
            }
            case CONFIG_ENTRY_TYPE_LIBDIR: {
               readLibDir(entry);
               break;
            }
            case CONFIG_ENTRY_TYPE_PROPDIR: {
               readPropDir(entry);
               break;
            }
            default: {
               throw new ServerConfigException(entry);
            }
         } // end of switch               
      } // end of while
      
      // generate paths that are not specified
      this.generateDefaultPathes();
      
      // service specific initializations
      this.initLogging();
      this.initConfig();
   }
   
   private void readPortNumber(XMLElementIF entry) throws ServerException {
      try {
         // Content that is not a plain integer, such as text with spaces around it, raises
         // NumberFormatException, which is reported as a configuration error.
         this.port = Integer.parseInt(entry.getContent());
      } catch (NumberFormatException nfE) {
         throw new ServerConfigException(entry, new JavaException(nfE));
      }
   }
   
   private void readLogDir(XMLElementIF entry) throws ServerException {
      this.logDir = entry.getContent();
      this.checkPath(this.logDir);
   }
      
   private void readLibDir(XMLElementIF entry) throws ServerException {
      this.libDir = entry.getContent();
      this.checkPath(this.libDir);
   }   
   
   private void readPropDir(XMLElementIF entry) throws ServerException {
      this.propDir = entry.getContent();
      this.checkPath(propDir);
   }
   
   private void checkPath(String path) throws ServerException {
   }
   
   /**
    * Only ServiceDefinition entries are allowed here; anything else is rejected.
    */
   private void readServices(XMLElementIF serviceSettings) throws ServerException {
      Iterator      it   = null;
      int           type = CONFIG_ENTRY_TYPE_UNKNOWN;
      XMLElementIF  entry = null;
         
      it = serviceSettings.getSubElements();
      while (it.hasNext()) {
         entry = (XMLElementIF)it.next();
         type  = Mapper.getEntryType(entry.getName());

         switch (type) {
            case CONFIG_ENTRY_TYPE_SERVICE: {
               readService(entry);
               break;
            }
            default: {
               throw new ServerConfigException(entry);
            }
         } // end of switch                  
      } // end of while
   }
   
   /**
    * The name attribute is required and becomes the ServiceManager registration key. Child
    * elements other than class, config and jar are skipped without error, and a repeated child
    * overwrites the earlier one.
    */
   private void readService(XMLElementIF entry) throws ServerException {
      String         name             = null;
      String         cls              = null;
      String         jar              = null;
      String         config           = null;
      AbstractGuiService gS           = null;
      XMLElementIF   elem             = null;
      XMLElementIF   serviceConfiguration    = null;
      Iterator       it               = null;
      int            type             = CONFIG_ENTRY_TYPE_UNKNOWN;
      
      try {
         name = entry.getAttrString(ATTR_SERVICE_NAME);
      } catch (XMLException xmlE) {
         throw new ServerConfigException(entry, xmlE);
      }
      
      it = entry.getSubElements();
      while (it.hasNext()) {
         elem = (XMLElementIF)it.next();
         type = Mapper.getEntryType(elem.getName());
         switch (type) {
            case CONFIG_ENTRY_TYPE_CLASS: {
               cls = elem.getContent();
               break;
            }
            case CONFIG_ENTRY_TYPE_CONFIG: {
               config = elem.getContent();
               break;
            }
            case CONFIG_ENTRY_TYPE_JARFILE: {
               jar = elem.getContent();
               break;
            }
         } // end of switch               
      } // end of while

      // instantiate service
      try {
         // The class needs an accessible no-argument constructor. A class that does not implement
         // GuiServiceIF raises ClassCastException, which is not wrapped here.
         gS = (AbstractGuiService)Class.forName(cls).newInstance();
      } catch (InstantiationException iE) {
         throw new ServiceInstantiationException(cls, new JavaException(iE));
      } catch (IllegalAccessException iaE) {
         throw new ServiceInstantiationException(cls, new JavaException(iaE));
      } catch (ClassNotFoundException cnfE) {
         throw new ServiceInstantiationException(cls, new JavaException(cnfE));
      }
      
      // load service config
      try {
         // For example, config "svc.xml" with rootDir "/sdt" loads "/sdt/config/svc.xml".
         serviceConfiguration = this.xmlFactory.createXMLElement(this.rootDir+File.separator+CONFIG_DIR+File.separator+config);
      } catch (XMLException xmlE) {
         throw new ServerConfigException(entry, xmlE);
      }
      
      // configure service
      gS.configure(serviceConfiguration);
      
      // register service
      ServiceManager.register(name, gS.getInterface(), gS);
   }
   
   
   /**
    * Set log, lib and property directories below the root directory
    * where they were not configured.
    */
   private void generateDefaultPathes() {
      // For example, rootDir "/sdt" gives the defaults "/sdt/log", "/sdt/lib" and
      // "/sdt/properties".
      if (this.logDir == null) {
         this.logDir = this.rootDir+File.separator+LOG_DIR;
      }
      if (this.libDir == null) {
         this.libDir = this.rootDir+File.separator+LIB_DIR;
      }
      if (this.propDir == null) {
         this.propDir = this.rootDir+File.separator+PROP_DIR;
      }
   }
   
   private void initLogging() throws ServerException {
      // Setup SAPLogManager properties
      // Set the log pattern.
      File       propFile = null;
      Properties prop     = null;
      File       log      = null;
            
      // Load logging properties
      propFile = new File(this.propDir+File.separator+DEFAULT_LOGGING_PROPS);
      // There is no resource fallback here as there is for configuration.xml, so a missing
      // logging.properties fails startup.
      if (!propFile.exists()) {
         FileNotFoundException fnfE = new FileNotFoundException(this.propDir+File.separator+DEFAULT_LOGGING_PROPS);
         throw new LoggingConfigException(new JavaException(fnfE));
      }
      
      prop  = new Properties();
      log   = new File(this.logDir);
               
      try {      	
         // A relative logDir is resolved against the working directory; for example, "/sdt/log"
         // gives the pattern "/sdt/log/engine.trc".
         String logDir = log.getAbsolutePath()+File.separator;
         prop.load(new FileInputStream(propFile));
         // These keys are set after load, so they override the same keys in logging.properties.
         prop.setProperty("log[engine].pattern", logDir + "engine.trc");
         prop.setProperty("log[server].pattern", logDir + "server.trc");
         prop.setProperty("log[SAPinst].pattern", logDir + "adapter.sapinst.%u.trc");
         SapLoggingAdmin.configure(prop);
      } catch (Exception e) {
         // Any failure while reading or applying the properties becomes a LoggingConfigException.
         throw new LoggingConfigException(new JavaException(e));
      }
   }
   
   private void initConfig() {
      Configuration.setType(1);
      Configuration.setTracer(ServerTraceIF.trc);
      // sA is created here, once for each General section processed.
      this.sA = SDTServerAdmin.getInstance();
      Configuration.setServerAdmin(sA);
   }
   

   
   /**
    * Print given error message and exit.
		 *
		 * @param msg the error message to print upon exit.
		 */
   private static void exit(String msg) {
      // Show error message.
      System.err.println(msg);
                        
      // Quit SDT server.
      System.exit(1);
   }
   
   
}
