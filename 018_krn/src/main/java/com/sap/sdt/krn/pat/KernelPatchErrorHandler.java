package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.CannotWriteException;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.dir.KernelItemIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * For each kernel item, a failed exchange is either rethrown or turned into an intervention
 * request that returns false.
 */
public class KernelPatchErrorHandler extends AbstractLoggingEnabled implements KernelPatchErrorHandlerIF
{
	private SDTRequestIF req;
	private SDTInterventionObserverIF ivObserver;
	
	public KernelPatchErrorHandler(LoggerIF log, SDTRequestIF req, SDTInterventionObserverIF ivObserver)
	{
		super(log);
		this.req = req;
		this.ivObserver = ivObserver;
	}
		
	/**
	 * Template Hook Method.
	 * <p>
	 * Is called to check whether <code>item</code> is owned by root.
	 * Default implementation is to return false. It is recommended
	 * that this method is overwritten by the caller to get more flexibility
	 * then default behavior. Thus, requiring root user for unzipping becomes
	 * configurable. 
	 * 
	 * @param item	Kernel Item which shall be copied
	 * 
	 * @return true if <code>item</code> is owned by root, otherwise false
	 */
	protected boolean isRootOwned(KernelItemIF item)
	{
		// With this default, every handleExchangeError overload rethrows. Only a subclass
		// returning true reaches the non-throwing paths.
		return false;
	}
	
	public boolean handleExchangeError(KernelItemIF item, DiagException ex) throws DiagException
	{
		// Only a write refusal on a root-owned item is tolerated. It returns false without
		// requesting any intervention.
		if (ex instanceof CannotWriteException && isRootOwned(item))
		{
			return false;
		}
		else
		{
			throw ex;
		}
	}

	public boolean handleExchangeError(KernelItemIF item, KernelDirIF toDir, DiagException ex) throws DiagException
	{
		// For a root-owned item, any error type leads to a request for a manual copy to toDir, and
		// the method returns false.
		if (isRootOwned(item))
		{
			SDTInterventionIF msg = new CopyKernelItemMessage(req, item, toDir);
			
			ivObserver.requestFor(msg);
			
			return false;
		}
		else
		{
			throw ex;
		}
	}

	public boolean handleExchangeError(KernelItemIF item,
									   KernelDirIF toDir,
									   KernelDirIF backupDir,
									   DiagException ex
									  ) throws DiagException
	{
		// This works like the copy case, but it requests a move involving toDir and backupDir.
		if (isRootOwned(item))
		{
			SDTInterventionIF msg =
				new MoveKernelItemMessage(req, item, toDir, backupDir);
			
			ivObserver.requestFor(msg);
			
			return false;
		}
		else
		{
			throw ex;
		}
	}
}
