package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.inst.InstanceServiceException;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.tools.prof.InstanceProfileIF;

/**
 * This controls one instance through its profile: check, start, stop, a full restart, or a restart
 * of the instance service only. The two counts tell callers how many items checkInstance and
 * restart cover. Failures are reported through the specific exception type of each operation.
 */
public interface InstanceRestarterIF extends PatchInfoProviderIF
{
	/**
	 * Returns the instance profile for this instance controller.
	 *  
	 * @return Instance profile 
	 */
	public InstanceProfileIF getInstanceProfile();
	
	/**
	 * Check if instance is up and running.
	 * 
	 * @throws InstanceCheckException
	 */
	public void checkInstance() throws InstanceCheckException;
	
	/**
	 * Starts an instance.
	 * 
	 * @throws InstanceStartException
	 */
	public void startInstance() throws InstanceStartException;
	
	/**
	 * Stops an instance.
	 * 
	 * @throws InstanceStopException
	 */
	public void stopInstance() throws InstanceStopException;
	
	/**
	 * Restarts an instance.
	 * 
	 * @throws InstanceStopException
	 * @throws InstanceStartException
	 * @throws InstanceServiceException
	 */
	public void restartInstance() throws InstanceStopException, InstanceStartException, InstanceServiceException;
	
	/**
	 * Restarts the instance service.
	 * 
	 * @throws InstanceServiceException
	 */
	public void restartService() throws InstanceServiceException;
	
	/**
	 * @return Returns the number of instances which have to be checked.   
	 */
	public int getNumberItemsToCheck();
	
	/**
	 * @return Returns the number of instances which have to be restarted.
	 */
	public int getNumberItemsToRestart();
}
