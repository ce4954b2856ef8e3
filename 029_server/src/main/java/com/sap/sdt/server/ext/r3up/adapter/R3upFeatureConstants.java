package com.sap.sdt.server.ext.r3up.adapter;

/** 
 * Constants for the R3/UPGRADE feature types.
 */
public interface R3upFeatureConstants {

	// constants used to encode the feature component names
	int FEATURE_UNKNOWN = -1;

	/**
	 * Values index the name table in R3upFeatureMapper and must stay contiguous from 0 to
	 * FEATURE_LAST - 1.
	 */
	int FEATURE_DIALOGUE = 0;
	int FEATURE_HTMLDIALOGUE = 1;
	int FEATURE_CONSOLE = 2;
	int FEATURE_PROGRESS = 3;
	int FEATURE_CONFIGURATION = 4;
	int FEATURE_MID = 5;
	int FEATURE_UNITCONTROL = 6;
	int FEATURE_REMOTECONTROL = 7;
	int FEATURE_SYNCHRONIZATION = 8;
	int FEATURE_ERROR = 9;
    int FEATURE_DIALOG_HELP = 10;
	int FEATURE_EVALUATION = 11;
	/**
	 * Size of the name table. A new feature needs a new value below this and this bumped by one.
	 */
	int FEATURE_LAST = 12;

	// constants used as XML attribute names
	String FEATURE_ATTR = "type";
	String REPLY_ATTR = "reply";

}
