package com.sap.sdt.ucp.dialog;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/** 
 * Defines Log and trace topics of the dialog package
 */
public interface DialogTraceIF
{
	/** RCSINFO */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogTraceIF.java#1 $";
	/** Tracer used by all classes in the package*/ 
	public static final TracerIF trc = TracerAdmin.getTracer();
	
	
	// create dialog
	public static final String LOG_MSG_001
	= "Current server connection is {0}";
  	
	// input recording
	public static final String LOG_MSG_002
	= "Recording dialog name \"{0}\" type \"{1}\" input using id \"{2}\"";
  	
	// dialog processing
	public static final String LOG_MSG_003
	= "Processing dialog name \"{0}\" type \"{1}\"";
  	
	/**
	 * The parameters are dialog name, dialog type, variable name and new value. InputRecordPlayer
	 * passes exactly these four.
	 */
	public static final String LOG_MSG_004
	= "Dialog name \"{0}\" type \"{1}\" variable \"{2}\" set to \"{3}\"";
  	
	/**
	 * {0} is the dialog name and {1} the dialog type.
	 */
	public static final String LOG_MSG_005
	= "Dialog name \"{0}\" type \"{1}\" was canceled";
  	
	// errors  
	public static final String LOG_MSG_006
	= "Unable to create input record server connection: {0}";
  	
	/**
	 * {0} is the recorded dialog id and {1} the cause.
	 */
	public static final String LOG_MSG_007
	= "Unable to save dialog id \"{0}\" recorded input: {1}";
  	
}
