package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.services.ServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageLogger;

import java.io.File;

/**
 * Service represents the basic service.
 * Subclasses implement:
 * <ul>
 *  <li> <code>init()</code> to initialize the service when it is started. </li>
 *  <li> <code>cleanup()</code> to release the resources when it is shut down. </li>
 * </ul>
 */
abstract public class Service implements ServiceIF
{
   /** The RCS information */
  public static final String        RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/Service.java#1 $";
  
    // Admin reference
  protected SDTServerAdmin                     sA       = null;
   // Key of the Service
  protected ServiceKey                         key      = null;
    // Status of the Service: started or stopped
  protected boolean                            isStarted = false;
    // Logger of the Service
  protected LoggerIF                           logger   = null;
    // Tracer of the Service
  protected TracerIF                           tracer   = null;

  //---------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param name of the service
   */
  protected Service(String name)
  {
  	// Must be set before generateKey, which reads the server admin id.
  	sA = SDTServerAdmin.getInstance();
    // Called from the constructor, so an override runs before the subclass fields are initialised.
    generateKey(name);
      // Initialize logger
    logger = new NullLogger();

    // Logger and tracer are placeholders until start replaces them, so calls made before start
    // have an object to use.
    tracer = new NullTracer();

  }

  //---------------------------------------------------------------------------
  /**
   * Constructor.
   *
   * @param name of the service
   * @param serverAdmin Administrator of the server, an <code>SDTServerAdmin</code>
   */
  protected Service(String name, ServerAdminIF serverAdmin)
  {
    this(name);
    sA = (SDTServerAdmin)serverAdmin;
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the Key of the Service.
   *
   * @return ServiceKey
   */
  public ServiceKey getKey()
  {
    return key;
  }

  //---------------------------------------------------------------------------
  /**
   * Starts the Service.
   *
   * @exception ServiceException
   */
  public final void start() throws ServiceException
  {
	  // Set up logger and tracer
    logger = new MessageLogger(LoggerAdmin.getLogger(key.getName(), getLogFile()));
    // Logger and tracer are replaced before init, so messages written during init go to the
    // service's own log file.
    tracer = TracerAdmin.getTracer();

    logger.info(this.getClass(), "Starting service \"{0}\" ...", 
    		  	      key.getName());

    // If init throws, isStarted stays false and the "started" message is not written.
    init();

    isStarted = true;

    logger.info(this.getClass(), "Service \"{0}\" started.", key.getName());
  }

  //---------------------------------------------------------------------------
  /**
   * Returns whether the service started or not.
   *
   * @return boolean Indicates whether the service is started
   */
  public boolean isStarted()
  {
    return isStarted;
  }

  //---------------------------------------------------------------------------
  /**
   * Stops the service and cleans up the resources.
   */
  public final void shutdown()
  {
    // Marks the service stopped before cleanup releases its resources.
    isStarted = false;

    cleanup();

    logger.info(this.getClass(), "Service \"{0}\" stopped.", key.getName());
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the server admin.
   *
   * @return SDTServerAdmin
   */
  public SDTServerAdmin getServerAdmin()
  {
     return sA;
  }
  //---------------------------------------------------------------------------
  /**
   * Gets the Logger of the service.
   *
   * @return LoggerIF
   */
  public LoggerIF getLogger()
  {
    return logger;
  }

  //---------------------------------------------------------------------------
  /**
   * Gets the Tracer of the service.
   *
   * @return TracerIF
   */
  public TracerIF getTracer()
  {
    return tracer;
  }
  
  //---------------------------------------------------------------------------
  /**
   * Initializes and starts the service.
   */
  protected abstract void init() throws ServiceException;

  //---------------------------------------------------------------------------
  /**
   * Stops the service and cleans up the used resources.
   */
  protected abstract void cleanup();

  //---------------------------------------------------------------------------
  /**
   * Generates a Key for the service.
   *
   * @param name the name of the service
   */
  protected void generateKey(String name)
  {
    // The key combines the server admin id with the service name.
    key = new ServiceKey(sA.getID(), name);
  }

  //---------------------------------------------------------------------------
  /**
   * Returns the File where all messages of this particular service shall be logged to.
   */
  protected File getLogFile()
  {
    // The log file is named after the service name, so the key must exist before this is called.
    return sA.getFileSystem().getLogFile(key.getName());
  }
}
