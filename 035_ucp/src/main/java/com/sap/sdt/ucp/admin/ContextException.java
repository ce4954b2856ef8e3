/*
 * Admin exception for context failures. The constructors taking a FileException, DiagException or
 * JavaException each pick their own message ID from MsgIdConstants, pass the cause's class name as
 * the only message parameter and attach the cause as a child. The one taking a
 * ContextExecutionException uses the given name as the parameter instead. The rest pass an ID
 * through to AdminException or build a message from a file and key.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;

 public class ContextException extends AdminException
 {
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextException.java#1 $";

 	public ContextException()
 	{
 		super();
 	}

 	public ContextException(String msgID, String[] msgParams)
   {
 		super(msgID, msgParams);
 	}
   
 	public ContextException(FileException ex)
   {
   	String[] msgParams = { ex.getClass().getName() };
     setDiagMessage(MsgIdConstants.MADMIN_E001, msgParams);
     addChild(ex);
   }

 	public ContextException(DiagException ex)
 	{
 		String[] msgParams = { ex.getClass().getName() };
     setDiagMessage(MsgIdConstants.MADMIN_E005, msgParams);
 		addChild(ex);
 	}
   
 	public ContextException(JavaException ex)
   {
   	String[] msgParams = { ex.getClass().getName() };
     setDiagMessage(MsgIdConstants.MADMIN_E002, msgParams);
     addChild(ex);
   }
   
 	/**
 	 * Reports a property key in a file with message E003; no child is attached, and propFile must
 	 * not be null because its absolute path is read.
 	 */
 	public ContextException(final File propFile, final String key)
   {
   	String[] msgParams = { propFile.getAbsolutePath(), key };
     setDiagMessage(MsgIdConstants.MADMIN_E003, msgParams);
   }
   
 	public ContextException(String name, ContextExecutionException ex)
 	{
 	  String[] msgParams = { name };
 	  setDiagMessage(MsgIdConstants.MADMIN_E006, msgParams);
 	  addChild(ex);
 	}
 }
