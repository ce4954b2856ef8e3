package com.sap.sdt.server.core.services;

import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.services.ServiceIF;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.NullTracer;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageLogger;

import java.io.File;

/**
 * Abstract class for services.
 * Services can be used to organize complex behaviour. This behaviour
 * will be done by the service class and called from inside the framework if it
 * is necessary.
 */
public abstract class Service implements ServiceIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/Service.java#1 $"; //$NON-NLS-1$
	
	/**
	* Standard constructor for <code>Service</code>.
	*
	* @param name Name of the <code>Service</code>.
	* @param serverAdmin Administrator of the server.
	*/
	protected Service(String name, ServerAdminIF serverAdmin)
	{
		// sA must be assigned before generateKey, which reads its ID.
		sA = serverAdmin;
		generateKey(name);
		// placeholders until the service is started
		this.logger = new NullLogger();
		// The null logger and tracer let logging before start() do nothing instead of failing.
		// start() replaces them.
		this.tracer = new NullTracer();
	}





	/**
	* Return the key of this service.
	*
	* @return ServiceKey.
	*/
	public final ServiceKey getKey()
	{
		return key;
	}





	/*
	*   R U L E S
	*/

	/**
	 * Starts the service.
	 *
	 * @throws ServiceException The service throw a exception on startup.
	 */
	public final void start() throws ServiceException
	{
		// The real logger is installed before init(), so messages written during initialization
		// reach the service log file.
		logger = new MessageLogger(LoggerAdmin.getLogger(key.getName(), getLogFile()));
		tracer = TracerAdmin.getTracer();
		logger.info(getClass(), "Starting service \"{0}\" ...", key.getName());
		init();
		// This is reached only if init() returns normally. If it throws, isStarted stays false.
		isStarted = true;
		logger.info(getClass(), "Service \"{0}\" started.", key.getName());
	}



	/**
	 * Returns if the service is running.
	 *
	 * @return <code>true</code> if the service started successfully.
	 */
	public final boolean isStarted()
	{
		return isStarted;
	}



	/**
	 * Shutdown the service.
	 */
	public final void shutdown()
	{
		// The service reports not started before cleanup releases its parts. The logger is not
		// cleared, so the final message can still be written.
		isStarted = false;
		cleanup();
		logger.info(getClass(), "Service \"{0}\" stopped.", key.getName());
	}



	/**
	 * Returns the service logger.
	 * 
	 * @return The service logger.
	 */
	public final LoggerIF getLogger()
	{
		return logger;
	}
	
	
	
	/**
	 * Returns the service tracer.
	 * 
	 * @return The service tracer.
	 */
	public final TracerIF getTracer()
	{
		return tracer;
	}


	/**
	 * Initializes the service.
	 *
	 * @throws ServiceException Initialization failed.
	 */
	protected abstract void init() throws ServiceException;


	/**
	 * Cleans up the service.
	 */
	protected abstract void cleanup();

	/**
	 * Returns the service log file.
	 * 
	 * @return The service log file.
	 */
	protected abstract File getLogFile();
	
	/*
	*   P R O T E C T E D   M E T H O D S
	*/

	/**
	* Generates the service specific key.
	*
	* @param name Name of the service.
	*/
	protected final void generateKey(String name)
	{
		// The key combines the server admin's ID with the service name.
		key = new ServiceKey(sA.getID(), name);
	}



	/*
	*   P R O T E C T E D   D A T A
	*/

	/** The information about the server and his parts */
	protected ServerAdminIF sA = null;

	/** The unique ID of this service */
	protected ServiceKey key = null;

	/** The service is started or not */
	protected boolean isStarted = false;

	/** The Logger of the service */
	protected LoggerIF logger = null;

	/** The Tracer of the service */
	protected TracerIF tracer = null;
}
