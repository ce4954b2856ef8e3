/*
 * Request handler that forwards each lifecycle call to a delegate picked per request by
 * getHandler, so one wrapper can serve several concrete handlers. Each forwarding method passes
 * the same request object on, and any exception from the delegate propagates unchanged.
 * setOperation is the only call here not routed per request: it is pushed to every handler that
 * getHandlers lists. A subclass supplies both lookups and any interface methods this class leaves
 * unimplemented.
 */
package com.sap.sdt.lup.handler;

import com.sap.sdt.lup.request.SDTRequestIF;

import java.util.List;

public abstract class AbstractSDTRequestHandlerWrapper implements
                     SDTRequestHandlerIF
{
	/**
	 * Every forwarder calls getHandler afresh, so the delegate can differ between calls for the
	 * same request if the subclass lookup changes. A null delegate throws NullPointerException.
	 */
	public boolean canRevokeCheck (SDTRequestIF request)
			throws CanRevokeFailedException
	{
		return getHandler(request).canRevokeCheck(request);
	}

	public boolean canRevokeConfigure (SDTRequestIF request)
			throws CanRevokeFailedException
	{
		return getHandler(request).canRevokeConfigure(request);
	}

	public boolean canRevokeExecute (SDTRequestIF request
			                        ,boolean onlyCoreTask)
			throws CanRevokeFailedException
	{
		return getHandler(request).canRevokeExecute(request,onlyCoreTask);
	}

	public boolean canRevokeExtract (SDTRequestIF request)
			throws CanRevokeFailedException
	{
		return getHandler(request).canRevokeExtract(request);
	}

	public boolean canRevokePostExecute (SDTRequestIF request)
			throws CanRevokeFailedException
	{
		return getHandler(request).canRevokePostExecute(request);
	}

	public boolean canRevokePreExecute (SDTRequestIF request)
			throws CanRevokeFailedException
	{
		return getHandler(request).canRevokePreExecute (request);
	}

	public void check (SDTRequestIF request)
			throws CheckFailedException
	{
		getHandler(request).check(request);
	}

	public void configure (SDTRequestIF request)
			throws ConfigureFailedException
	{
		getHandler(request).configure(request);
	}

	/**
	 * Like the other phase methods, execute adds no checks, logging or wrapping of its own.
	 */
	public void execute (SDTRequestIF request)
			throws ExecutionFailedException
	{
		getHandler(request).execute(request);
	}

	public void extract (SDTRequestIF request)
			throws ExtractionFailedException
	{
		getHandler(request).extract(request);
	}

	public void initCheck (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initCheck(request);
	}

	public void initConfigure (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initConfigure(request);
	}

	public void initExecute (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initExecute(request);
	}

	public void initExtract (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initExtract(request);
	}

	public void initPostExecute (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initPostExecute(request);
	}

	public void initPreExecute (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initPreExecute(request);
	}

	public void initRevokeCheck (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initRevokeCheck(request);
	}

	public void initRevokeConfigure (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initRevokeConfigure(request);
	}

	public void initRevokeExecute (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initRevokeExecute (request);
	}

	public void initRevokeExtract (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initRevokeExtract(request);
	}

	public void initRevokePostExecute (SDTRequestIF request)
			throws InitializationFailedException
	{
		getHandler(request).initRevokePostExecute(request);
	}

	public void initRevokePreExecute (SDTRequestIF request)
		throws InitializationFailedException
	{
		getHandler(request).initRevokePreExecute(request);
	}

	public void postExecute (SDTRequestIF request)
			throws PostExecutionFailedException
	{
		getHandler(request).postExecute(request);
	}

	public void preExecute (SDTRequestIF request)
			throws PreExecutionFailedException
	{
		getHandler(request).preExecute(request);
	}

	public void reset (SDTRequestIF request) throws ResetFailedException
	{
		getHandler(request).reset(request);
	}

	public void revokeCheck (SDTRequestIF request)
			throws RevokeFailedException
	{
		getHandler(request).revokeCheck(request);
	}

	public void revokeConfigure (SDTRequestIF request)
			throws RevokeFailedException
	{
		getHandler(request).revokeConfigure(request);
	}

	/**
	 * onlyCoreTask reaches the chosen delegate untouched.
	 */
	public void revokeExecute (SDTRequestIF request
			                  ,boolean onlyCoreTask)
			throws RevokeFailedException
	{
		getHandler(request).revokeExecute (request, onlyCoreTask);
	}

	public void revokeExtract (SDTRequestIF request)
			throws RevokeFailedException
	{
		getHandler(request).revokeExtract(request);
	}

	public void revokePostExecute (SDTRequestIF request)
			throws RevokeFailedException
	{
		getHandler(request).revokePostExecute(request);
	}

	public void revokePreExecute (SDTRequestIF request)
			throws RevokeFailedException
	{
		getHandler(request).revokePreExecute(request);
	}
	
	/**
	 * Only the delegate chosen for this request gets the flag, and other handlers keep their own.
	 */
	public void setIsResume(SDTRequestIF request, boolean isResume)
	{
		getHandler(request).setIsResume(request,isResume);
	}
	
	/**
	 * Must return the handler responsible for the given request. Every forwarding method depends
	 * on a non-null result.
	 */
	public abstract SDTRequestHandlerIF getHandler(SDTRequestIF request);
	
	/**
	 * Stores the operation, then copies it to each non-null entry of getHandlers in list order. A
	 * handler added to that list later does not receive it unless setOperation is called again.
	 */
	public void setOperation(SDTRequestOperationIF operation)
	{
		this.operation = operation;
		
		List<SDTRequestHandlerIF> handlers = getHandlers();
		for (int i=0; i<handlers.size(); i++)
		{
			SDTRequestHandlerIF handler = handlers.get(i);
			if (handler != null)
			{
				handler.setOperation(operation);
			}
		}
	}
	
	/**
	 * The list may contain null entries, which setOperation skips.
	 */
	protected abstract List<SDTRequestHandlerIF> getHandlers();

	/**
	 * setOperation writes this field, and each forwarded handler holds its own reference to the
	 * same operation.
	 */
	private SDTRequestOperationIF operation;
}
