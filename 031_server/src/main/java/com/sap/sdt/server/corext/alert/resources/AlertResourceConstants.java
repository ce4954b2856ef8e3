/*
 * Holds the string keys that AlertScreen hands to its field, check box and button factories, plus
 * keys for the alert dialog messages.
 */
package com.sap.sdt.server.corext.alert.resources;

public interface AlertResourceConstants {
	
	/**
	 * Texts to define the output on the display
	 */
	public static final String PATH_ALERT_CMD								= "PATH_ALERT_CMD";
	public static final String PATH_ALERT_FILE								= "PATH_ALERT_FILE";		
	/**
	 * The delay field this key creates is filled from AlertInfo's delay string and reset to 500 by
	 * AlertScreen.clear.
	 */
	public static final String FIELD_ALERT_DELAY							= "FIELD_ALERT_DELAY";
	public static final String CHECK_ALERT_ACTIVE							= "CHECK_ALERT_ACTIVE";	

	/**
	 * AlertListener.handleCmd compares incoming commands to these four values with equals, so each
	 * must stay distinct.
	 */
	public static final String BUTTON_OK 									= "BUTTON_OK";
	public static final String BUTTON_TEST 									= "BUTTON_TEST";
	public static final String BUTTON_CLEAR 								= "BUTTON_CLEAR";
	public static final String BUTTON_HELP 									= "BUTTON_HELP";

	public static final String ALERT_INFO_TEST_SUCCESS						= "ALERT_INFO_TEST_SUCCESS";
	
	/**
	 * Keys of the dialog messages
	 */
	public static final String INFO_DIALOG_ALERT_MSG						= "INFO_DIALOG_ALERT_MSG";
	public static final String ERROR_DIALOG_ALERT_MSG						= "INFO_DIALOG_ALERT_MSG";
		
}
