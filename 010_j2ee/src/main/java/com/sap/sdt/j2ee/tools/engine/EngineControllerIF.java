package com.sap.sdt.j2ee.tools.engine;

import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlActionsIF;
import com.sap.sdt.j2ee.tools.sapcontrol.SAPControlConditionsIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * The controller interface reflects the lifecycle operations with the System Controller.
 * A J2EE engine can be either <i>running</i> or <i>stopped</i> from the controller point of
 * view (intentionally not mentioning the sub-states such as starting, stopping, initializing,
 * and others).  
 *
 */
public interface EngineControllerIF extends LoggingEnabledIF, SAPControlActionsIF, SAPControlConditionsIF {

	/**
	 * numRetries counts checks, while the wait methods take a timeout in seconds, so the two
	 * values are not interchangeable. Only startEngineE and stopEngineE declare the
	 * already-running and already-stopped exceptions. restartEngine can end with either the
	 * not-stopped or the not-started exception, depending on which phase failed. engineStopped is
	 * true only for an apparent stopped condition, so a false result does not mean the engine is
	 * running. rebootJavaInstance with a timeout may throw EngineNotStartedException, while the
	 * form without arguments does not declare it.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineControllerIF.java#1 $";

	/**
	 * Starts a J2EE engine instance asynchronously and returns as soon as the start procedure has
	 * been initiated.
	 *
	 * @param	numRetries	The number of retries for checking the engine start.
	 *
	 * @throws	ControllerProcessException	If the start procedure could not be initiated properly.
	 */
	void startEngine(int numRetries) throws ControllerProcessException, EngineNotStartedException;

	/**
	 * Starts a J2EE engine instance asynchronously and returns as soon as the start procedure has
	 * been initiated.
	 *
	 * @throws	ControllerProcessException	If the start procedure could not be initiated properly.
	 */
	void startEngine() throws ControllerProcessException, EngineNotStartedException;

	/**
	 * Starts a J2EE engine instance.
	 * <p>After the start procedure has been initiated the method waits for the engine node to
	 * complete the start procedure. If the engine did not start OK for the specified number
	 * of retries the exception is thrown.</p>
	 *
	 * @param	numRetries	The number of retries for checking the engine start.
	 *
	 * @throws	EngineAlreadyRunningException	If engine already running.
	 * @throws	ControllerProcessException	If the start procedure could not be initiated properly.
	 * @throws	EngineNotStartedException	If {@link #isEngineStartsOK} returns <code>false</code>
	 */
	void startEngineE(int numRetries) throws EngineAlreadyRunningException, 
										ControllerProcessException, EngineNotStartedException;
                                        
	/**
	 * Stops a J2EE engine instance asynchronously. The method waits for the completion of the
	 * stop action and returns as soon as the engine has been stopped.
	 *
	 * @param	numRetries	The number of retries for checking the engine stop.
	 *
	 * @throws	ControllerProcessException	If the stop action could not be initiated properly.
	 * @throws	EngineNotStoppedException	If the stop action did not complete for the specified
	 * 									timeout period.
	 */
	void stopEngine(int numRetries) throws ControllerProcessException, EngineNotStoppedException;

	/**
	 * Stops a J2EE engine instance asynchronously. The method waits for the completion of the
	 * stop action and returns as soon as the engine has been stopped.
	 *
	 * @throws	ControllerProcessException	If the stop action could not be initiated properly.
	 * @throws	EngineNotStoppedException	If the stop action did not complete for the specified
	 * 									timeout period.
	 */
	void stopEngine() throws ControllerProcessException, EngineNotStoppedException;

	/**
	 * Stops a J2EE engine instance.
	 * <p>After the stop procedure has been initiated the method waits for OS level worker processes
	 * to died. If the worker processes have not died out for the specified number of retries the
	 * exception is thrown.</p>
	 *
	 * @param	numRetries	The number of retries for checking the engine stop.
	 *
	 * @throws	EngineAlreadyStoppedException	If engine already stopped.
	 * @throws	ControllerProcessException	If the stop procedure could not be initiated properly.
	 * @throws	EngineNotStoppedException	If engine processes not stopped for the specified
	 * 									number of retries.
	 */
	void stopEngineE(int numRetries) throws EngineAlreadyStoppedException, 
									ControllerProcessException, EngineNotStoppedException;

	/**
	 * Stops and then starts a J2EE engine instance asynchronously. The method waits for the
	 * completion of the stop and start actions and returns as soon as the engine has been
	 * restarted.
	 *
	 * @param	numRetries	The number of retries for checking the engine restart.
	 *
	 * @throws	ControllerProcessException	If the stop or start action could not be initiated
	 *									properly.
	 * @throws	EngineNotStoppedException	If the stop action did not complete properly for the
	 * 									specified number of retries.
	 * @throws	EngineNotStartedException	If the start action did not complete properly for the
	 * 									specified number of retries.
	 */
	void restartEngine(int numRetries) throws ControllerProcessException, 
									EngineNotStoppedException, EngineNotStartedException;


	// condition
	/**
	 * Returns the condition of the J2EE engine instance.
	 *
	 * @return	<code>true</code> if J2EE engine isrunning, <code>false</code> if the engine should
	 *		be considered 'not running'.
	 *
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 */
	boolean engineRunning() throws ControllerProcessException;

	/**
	 * Returns the engine condition.
	 *
	 * @return	<code>true</code> if the engine condition appears to be 'stopped', <code>false</code>
	 *		for all other engine conditions.
	 *
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 */
	boolean engineStopped() throws ControllerProcessException;


	// waiting
	/**
	 * Waits until the OS layer worker processes appear and initialize the OK and J2EE engine node
	 * comes out of startup unhealthy status.
	 *
	 * @param	timeout	The timeout value to wait for (in seconds).
	 *
	 * @throws	EngineNotStartedException	If instance is still down for the specified timeout
	 *									period.
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 */
	void waitEngineStart(int timeout) throws ControllerProcessException, EngineNotStartedException;

	/**
	 * Identical to {@link #waitEngineStart} but includes test of J2EE engine status 
	 * (engine is ready, server cache is ready).
	 * 
	 * @param	timeout	The timeout value to wait for (in seconds).
	 *
	 * @throws	EngineNotStartedException	If instance is still down for the specified timeout
	 *									period.
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 * 
	 * @see #waitEngineStart
	 */
	void waitJ2EEEngineStart(int timeout) 
			throws ControllerProcessException, EngineNotStartedException;
	
	/**
	 * Checks the J2EE engine status (engine is ready). It doesn't check if instance is in service 
	 * and/or if server cache is ready.
	 * 
	 * @param	timeout	The timeout value to wait for (in seconds).
	 *
	 * @throws	EngineNotStartedException	If instance is still down for the specified timeout
	 *									period.
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 * 
	 * @see #waitEngineStart
	 */
	void waitJ2EEEngineStartMinimal(int timeout)
			throws ControllerProcessException, EngineNotStartedException;

	/**
	 * Waits until the J2EE engine worker processes disappear from OS level on the local host.
	 *
	 * @param	timeout	The timeout value to wait for (in seconds).
	 *
	 * @throws	EngineNotStoppedException	If instance is still running for the specified timeout.
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 */
	void waitEngineStop(int timeout) throws ControllerProcessException, EngineNotStoppedException;

	/**
	 * Checks the J2EE engine status (engine is not ready). It doesn't check if SCS is in service.
	 * 
	 * @param	timeout	The timeout value to wait for (in seconds).
	 *
	 * @throws	EngineNotStoppedException	If instance is still up for the specified timeout
	 *									period.
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 * 
	 * @see #waitEngineStart
	 */
	void waitJ2EEEngineStop(int timeout) 
			throws ControllerProcessException, EngineNotStoppedException;

	
	// system
	/**
	 * Starts a J2EE system.
	 *
	 * @throws	ControllerProcessException	If the underlying system level procedure fails.
	 */
	void startSystem() throws ControllerProcessException;

	/**
	 * Stops a J2EE system.
	 *
	 * @throws	ControllerProcessException	If the underlying system level procedure fails.
	 */
	void stopSystem() throws ControllerProcessException;

	/**
	 * Restarts a J2EE system.
	 *
	 * @throws	ControllerProcessException	If the underlying system level procedure fails.
	 */
	void restartSystem() throws ControllerProcessException;


	// sapstartsrv
	/**
	 * Reboot java instance.
	 *
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 */
	void rebootJavaInstance() throws ControllerProcessException;

	/**
	 * Reboot java instance.
	 *
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 */
	void rebootJavaInstance(int timeout) 
			throws ControllerProcessException, EngineNotStartedException;


	// sapstartsrv service
	/**
	 * Starts a SAP Start Service for the J2EE instance.
	 *
	 * @throws	ControllerProcessException	If the underlying system command fails.
	 */
	void startService() throws ControllerProcessException;

	/**
	 * Restarts a SAP Start Service for the J2EE instance.
	 *
	 * @throws	ControllerProcessException	If the underlying system command fails.
	 */
	void restartService() throws ControllerProcessException;

	/**
	 * Stops a SAP Start Service for the J2EE instance.
	 *
	 * @throws	ControllerProcessException	If the underlying system command fails.
	 */
	void stopService() throws ControllerProcessException;


	// status
	/**
	 * Returns the success status of the start engine procedure.
	 *
	 * @return	<code>false</code> if the OK or J2EE engine nodes died during start procedure,
	 *		<code>true</code> if OK and engine nodes are running at the end of the start
	 *		procedure.
	 *
	 * @throws	ControllerProcessException	If the underlying command OS level fails.
	 *
	 * @see	#startEngine()
	 */
	boolean isEngineStartsOK() throws ControllerProcessException;
}
