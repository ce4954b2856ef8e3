/*
 * Drives stop, start, service restart and check of one instance through an instance controller
 * obtained from the kernel factory manager. Each start, stop or service restart first sends a
 * status message naming the host and the instance. It then records success or failure, with the
 * start time and the profile file name, and on failure rethrows the controller's exception
 * unchanged. The override of setProgressInfoObserver keeps the controller's progress observer in
 * step with this object's own. Two protected helpers save Properties to XML files and load them
 * back.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.inst.InstanceControllerIF;
import com.sap.sdt.krn.inst.InstanceServiceException;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class InstanceRestarter
	extends AbstractPatchInfoProvider
	implements InstanceRestarterIF
{
	/**
	 * Profile of the controlled instance; its file name labels every recorded step.
	 */
	private InstanceProfileIF pf;
	/**
	 * Controller that does the actual work; every constructor assigns it, and the last factory
	 * call made decides which controller is kept.
	 */
	private InstanceControllerIF ic;

	protected InstanceRestarter
		( InstanceProfileIF pf
		, File tempDir
		, LoggerIF log
		, String statId
		)
	{
		super(log, tempDir, statId);
		this.pf = pf;
										// Set Instance Controller 
		ic = KernelFactoryManager.getInstanceControllerFactory()
							  .getInstanceController(pf,
							  					     log,
							  					     getProgressInfoObserver());
	}
	
	/**
	 * Chains to the basic constructor, which already builds a profile-only controller, then
	 * overwrites it with a controller that carries the user and password.
	 */
	protected InstanceRestarter
		( InstanceProfileIF pf
		, File tempDir
		, String user
		, String password
		, LoggerIF log
		, String statId
		)
	{
		this(pf, tempDir, log, statId);
									// Set Instance Controller IF
		ic = KernelFactoryManager.getInstanceControllerFactory()
								 .getInstanceController(pf,
								 					    user,
								 					    password,
								 					    log,
								 					    getProgressInfoObserver());
	}
	
	/**
	 * Same chaining as the constructor above, but the replacing controller also receives the local
	 * profile.
	 */
	protected InstanceRestarter
		( InstanceProfileIF pf
		, InstanceProfileIF localProfile
		, File tempDir
		, String user
		, String password
		, LoggerIF log
		, String statId
		)
	{
		this(pf, tempDir, log, statId);
								// Set Instance Controller
		ic = KernelFactoryManager.getInstanceControllerFactory()
								 .getInstanceController(pf,
								 					    localProfile,
								 					    user,
								 					    password, 
								 					    log,
								 					    getProgressInfoObserver());
	}
	
	public final InstanceProfileIF getInstanceProfile()
	{
		return pf;
	}
	
	public void checkInstance() throws InstanceCheckException
	{
		try
		{							// Ensure that progress info observer is set. 
			// Reapplies the current observer before the check, so the controller reports to the
			// same observer as this object.
			ic.setProgressInfoObserver(getProgressInfoObserver());
			ic.checkInstance();
			
		}
		catch (DiagException e)
		{
			// Any diagnostic failure from the check is wrapped, so callers only ever see
			// InstanceCheckException.
			throw new InstanceCheckException(e);
		}
	}
	
	public void restartService() throws InstanceServiceException
	{
		statusProvider.sendStatusMessage("msg.krn.pat.L044", new String[]{ic.getHostname(), ic.getInstanceName()});
		
		// Taken before the controller call, so the recorded entry covers the whole run whether the
		// call succeeds or fails.
		long startTimeInMillis = record().getCurrentTimeInMillis();
		
		try
		{
			ic.restartService();
		
			record().succeeded("restartService " + pf.getFile().getName(), startTimeInMillis);		
		}
		catch(InstanceServiceException e)
		{
			record().failed("restartService " + pf.getFile().getName(), startTimeInMillis);
			
			throw e;
		}
	}
	
	public void startInstance() throws InstanceStartException
	{
		statusProvider.sendStatusMessage("msg.krn.pat.L003", new String[]{ic.getHostname(), ic.getInstanceName()});
		
		long startTimeInMillis = record().getCurrentTimeInMillis();
		
		try
		{
			ic.startInstance();
		
			record().succeeded("start " + pf.getFile().getName(), startTimeInMillis);
		}
		catch(InstanceStartException e)
		{
			record().failed("start " + pf.getFile().getName(), startTimeInMillis);
			
			throw e;
		}
	}
	
	public void stopInstance() throws InstanceStopException
	{
		statusProvider.sendStatusMessage("msg.krn.pat.L004", new String[]{ic.getHostname(), ic.getInstanceName()});
		
		long startTimeInMillis = record().getCurrentTimeInMillis();
		
		try
		{
			ic.stopInstance();
		
			record().succeeded("stop " + pf.getFile().getName(), startTimeInMillis);
		}
		catch(InstanceStopException e)
		{
			// The label is the verb plus the profile file name, for example "stop " followed by
			// the name, and it is the same for success and failure.
			record().failed("stop " + pf.getFile().getName(), startTimeInMillis);
			
			throw e;
		}
	}
	
	/**
	 * Stop has to succeed before start is tried: an exception from stop propagates and start is
	 * never called.
	 */
	public final void restartInstance() throws 	InstanceStopException,
												InstanceStartException,
												InstanceServiceException
	{
		stopInstance();
		
		startInstance();
	}
	
	/**
	 * Sets the observer both here and on the controller, so progress from both ends up in the same
	 * place.
	 */
	public final void setProgressInfoObserver(ProgressInfoObserverIF piObserver)
	{
		super.setProgressInfoObserver(piObserver);
		
		ic.setProgressInfoObserver(piObserver);
	}

	public int getNumberItemsToCheck()
	{
		return ic.getNumberItemsToCheck();
	}

	public int getNumberItemsToRestart()
	{
		return ic.getNumberItemsToRestart();
	}
	
	/**
	 * Simple request persistence mechanism implementation.
	 * 
	 * @param file File which will contain the request in XML format
	 * @param props Request object which will be stored
	 * @throws IOException
	 */
	protected void saveProperties(File file, Properties props) throws IOException
	{
		// Any existing file is removed and recreated empty before writing, so the new XML replaces
		// all earlier content.
		if (file.exists()) file.delete();
		
		file.createNewFile();
			
		FileOutputStream outStream = null;
		
		try
		{
			outStream = new FileOutputStream(file);
			
			// A null comment means no comment element is written into the XML.
			props.storeToXML(outStream, null);
		}
		finally
		{
			// Closing in finally releases the file handle even when writing fails.
			if (outStream != null) outStream.close();
		}
	}

	/**
	 * Simple request persistence mechanism implementation.
	 * 
	 * @param file File which contains the request in XML format
	 * @return Reconstructed request object
	 * @throws IOException
	 */
	protected Properties loadProperties(File file) throws IOException
	{
		Properties props = new Properties();
		
		// A missing file yields an empty Properties object instead of an error.
		if (file.exists() == false) return props;
		
		FileInputStream inStream = null;
		
		try
		{
			inStream = new FileInputStream(file);
			
			// Expects the XML format written by saveProperties; a malformed file surfaces as an
			// IOException.
			props.loadFromXML(inStream);
		}
		finally
		{
			if (inStream != null) inStream.close();
		}
		
		return props;
	}
}
