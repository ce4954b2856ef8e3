package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.j2ee.model.EngineInstanceIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface for classes capable of controlling the J2EE engine
 * (start, stop, etc.). Used to separate engine control for different
 * J2EE versions.
 * 
 */
public interface EngineHandlerIF extends LoggingEnabledIF {

	/**
	 * Start the system with the given engine instances.
	 * 
	 * @param j2eeInstances the engine instances to start
	 * @throws EngineHandlerException if the system cannot be started
	 */
	public void startSystem(EngineInstanceIF[] j2eeInstances) throws EngineHandlerException;

	/**
	 * Stop the system.
	 * @return the engine instances that were stopped
	 * and need to be re-enabled and started.
	 * 
	 * @throws EngineHandlerException if the system cannot be stopped
	 */
	public EngineInstanceIF[] stopSystem() throws EngineHandlerException;

	/**
	 * Reenables the remote services of the given instances.
	 * 
	 * @param localInstances local instances that
	 * were disabled before
	 * 
	 * @throws EngineHandlerException if we cannot restart the services.
	 */
	public void restartRemoteServices(EngineInstanceIF[] localInstances) throws EngineHandlerException;

	/**
	 * Is the system running?
	 * @return <code>true</code> whether the system is running
	 * @throws EngineHandlerException
	 */
	public boolean isSystemRunning() throws EngineHandlerException;

	/**
	 * Wait until the engine is started.
	 * @return true if we could evaluate the engine to running state,
	 * otherwise false.
	 * 
	 * @throws EngineHandlerException if the engine status cannot be checked
	 */
	public boolean waitEngineStart() throws EngineHandlerException;

	/**
	 * Wait until the engine is stopped.
	 * @return {@code true} when we could evaluate the engine to stopped state,
	 * otherwise {@code false}.
	 * 
	 * @throws EngineHandlerException if the engine status cannot be checked
	 */
	public boolean waitEngineStop() throws EngineHandlerException;

	/**
	* Block until the j2ee engine starts.
	* 
	* @return was the engine successfully started?
	*/
	public boolean waitJ2EEEngineStart() throws EngineHandlerException;
	
	/**
	 * Block until the j2ee engine starts in minimal config
	 * @return was the engine successfully started?
	 * @throws EngineHandlerException
	 */
	public boolean waitJ2EEEngineStartMinimal() throws EngineHandlerException;
	
	/**
	 * Waits until the j2ee engine stops
	 * @return true, if the engine stopped successfully.
	 * @throws EngineHandlerException
	 */
	public boolean waitJ2EEEngineStop() throws EngineHandlerException;
	
	/**
	 * Check if we could not start the system.
	 * @return <code>true</code> when we could not start the system.
	 * @throws EngineHandlerException
	 */
	public boolean isSystemStartFailed() throws EngineHandlerException;
}
