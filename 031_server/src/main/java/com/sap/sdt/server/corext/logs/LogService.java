package com.sap.sdt.server.corext.logs;

import com.sap.sdt.server.corext.BuiltinService;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;

/**
 * This class represents the built-in log service.<br><br>
 *
 * This service is used for displaying log files.
**/
public class LogService extends BuiltinService {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogService.java#1 $";

    //------------------------------------------
    // PRIVATE STATIC
    //------------------------------------------

    /**
     * Name of the log service.
    **/
    private static final String NAME = "LogService";

    /**
     * Base name of the resource bundle returned by getDefaultResources().
     */
    private static final String RESOURCES = "com.sap.sdt.server.corext.logs.resources.LogResources";
    
    //------------------------------------------
    // PRIVATE CONSTRUCTORS
    //------------------------------------------

    /**
     * Constructor. Creates a new log service.
    **/
    private LogService() {
      super( NAME );
    }

    //------------------------------------------
    // PUBLIC STATIC METHODS
    //------------------------------------------

    /**
     * Returns the instance of the log service,
     * creating it on first use.
     *
     * @return log service instance
    **/
    public static LogService getInstance() {
      // Created on the first call and reused for every later call.
      if( instance == null )
        instance = new LogService();
      return instance;
    }

    //------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------

    /**
     * Returns a new log manager.
     *
     * @param parser parser to be used
     * @param logTreeProvider provider which fills the log files tree
    **/
    public LogManager getLogManager( LogParserIF parser, LogTreeProviderIF logTreeProvider ) {
      // Every call creates a new manager with its own log viewer, and managers are not cached
      // here.
      return new LogManager( this, parser, logTreeProvider );
    }

    //------------------------------------------
    // PRTECTED METHODS
    //------------------------------------------

    /**
     * Returns the default resource file name for this
     * service.
     *
     * @return default resource file name
    **/
    protected String getDefaultResources() {
      return RESOURCES;
    }

    //------------------------------------------
    // PRIVATE MEMBERS
    //------------------------------------------

    /**
     * The instance of the service.
    **/
    private static LogService instance = null;

}
