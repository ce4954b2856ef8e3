package com.sap.sdt.j2ee.tools.ppmsdetector;

/** Defines the action which can be executed after return from a dialog */
public enum PPMSDialogAction
{
	/**
	 * EXECUTE_THIS_DIALOG makes PPMSDialogSequence prepare and show the same dialog again.
	 */
	EXECUTE_THIS_DIALOG, EXECUTE_NEXT_DIALOG, EXECUTE_PREVIOUS_DIALOG,
	EXECUTE_NO_DIALOG
}
