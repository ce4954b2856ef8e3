/*
 * Gives the dialog package one shared tracer and a set of message patterns with numbered
 * placeholders, such as {0}, that callers fill with arguments in that order.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Tracing and Message Keys Interface.
 *
 * @version   $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DialogTraceIF.java#2 $
 */
public interface DialogTraceIF {
   /** RCS Information **/
	String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DialogTraceIF.java#2 $";

   /**
    * Interface fields are implicitly static and final, so getTracer runs once when the interface
    * is initialized and every user shares that instance.
    */
   TracerIF trc = TracerAdmin.getTracer(); // This is the trace :-)
   
	String LOG_MSG_001 = "Current server connection is {0}";
	String LOG_MSG_002 = "Recording dialog name \"{0}\" type \"{1}\" input using id \"{2}\"";
	String LOG_MSG_003 = "Processing dialog name \"{0}\" type \"{1}\"";
	/**
	 * Takes four arguments: dialog name, dialog type, variable name and the new value.
	 */
	String LOG_MSG_004 = "Dialog name \"{0}\" type \"{1}\" variable \"{2}\" set to \"{3}\"";
	String LOG_MSG_005 = "Dialog name \"{0}\" type \"{1}\" was canceled";
	String LOG_MSG_006 = "Unable to create input record server connection: {0}";
	String LOG_MSG_007 = "Unable to save dialog id \"{0}\" recorded input: {1}";
	String NO_VALIDATORS_FOUND = "There are no validators assigned to the field with name: {0}!";
	String NO_VALIDATION_CONTAINER_ASSIGNED = "No validatorContainer assigned to the dialog: {0}!";
	String NO_VALIDATION_PROCESSOR = "Supplied null value instead of valid ValidationProcessor. No validation will be performed!";
}
