/*
 * Post-execution failure that takes any message ID and parameters, with or without a cause, or
 * uses fixed message E012 built from a request.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.PostExecutionFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelPatchPostExecutionFailedException extends PostExecutionFailedException implements MsgIdConstants
{
	private static final long serialVersionUID = 1L;
	
	public KernelPatchPostExecutionFailedException(final String msgID, final String[] msgParams)
	{
		super(msgID, msgParams);
	}

	public KernelPatchPostExecutionFailedException(final String msgID, final String[] msgParams, final Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}
	
	public KernelPatchPostExecutionFailedException(final String msgID, final String[] msgParams, final DiagException dex)
	{
		super(msgID, msgParams, dex);
	}
	
	/**
	 * Fixed form: message E012 with the request's id as its only parameter and the diagnostic
	 * cause chained.
	 */
	public KernelPatchPostExecutionFailedException(final SDTRequestIF req, final DiagException e)
	{
		super("msg.krn.req.E012", new String[]{ req.getId() }, e);
	}	
}
