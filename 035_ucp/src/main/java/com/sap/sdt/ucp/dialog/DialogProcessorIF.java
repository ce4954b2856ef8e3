package com.sap.sdt.ucp.dialog;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.dialog.UtilDialogIF;

/**
 * Interface that bridges between Dialog stack of UCP and Dialog stack of Util.
 */
public interface DialogProcessorIF extends LoggingEnabledIF
{
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogProcessorIF.java#1 $";

	/**
	 * process the dialog, i.e. send to client and receive result
	 */
	public abstract UtilDialogIF process(UtilDialogIF dialog, boolean isExpertUser) throws SendException, ReceiveException;

	/**
	 * close the connection
	 */
	public abstract void close();
	

}
