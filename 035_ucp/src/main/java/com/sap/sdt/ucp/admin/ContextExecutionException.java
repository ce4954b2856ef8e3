/*
 * Admin exception raised when running a unit fails, built either from an explicit message ID and
 * parameters or by wrapping a DiagException.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.util.diag.DiagException;

 public class ContextExecutionException extends AdminException
 {
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextExecutionException.java#1 $";

 	public ContextExecutionException()
 	{
 		super();
 	}

 	public ContextExecutionException(String msgID, String[] msgParams)
 	{
 		super(msgID, msgParams);
 	}

 	/**
 	 * Only attaches the cause; no message ID is set here.
 	 */
 	public ContextExecutionException(DiagException diagEx)
 	{
 		addChild(diagEx);
 	}
 }
