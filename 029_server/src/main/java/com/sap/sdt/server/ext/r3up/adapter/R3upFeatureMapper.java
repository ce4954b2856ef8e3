package com.sap.sdt.server.ext.r3up.adapter;

/** 
 * The R3upFeatureMapper helper class maps the internal constants for the SL Controller
 * with the XML names resp. messages defined within the R3/UPGRADE specification. 
 */

public class R3upFeatureMapper implements R3upFeatureConstants {

	// overwrite the default constructor in order to prohibit object instantiation
	private R3upFeatureMapper() {}
	
	/**
	 * Every slot from 0 to FEATURE_LAST - 1 must be filled. getFeatureType calls equals on each
	 * slot, so a null slot would throw.
	 */
	private static final String[] featureNames = new String[FEATURE_LAST];
	
	/* initialize the feature names */
	static {
		featureNames[FEATURE_DIALOGUE] = "dialogue";
		featureNames[FEATURE_HTMLDIALOGUE] = "html";
		featureNames[FEATURE_CONSOLE] = "console";
		featureNames[FEATURE_PROGRESS] = "progress";
		featureNames[FEATURE_CONFIGURATION] = "configuration";
		featureNames[FEATURE_MID] = "mid";
		featureNames[FEATURE_UNITCONTROL] = "unitcontrol";
		featureNames[FEATURE_REMOTECONTROL] = "remotecontrol";
		featureNames[FEATURE_SYNCHRONIZATION] = "synchronization";
		featureNames[FEATURE_ERROR] = "error";
        featureNames[FEATURE_DIALOG_HELP] = "dialoghelp";
		featureNames[FEATURE_EVALUATION] = "evaluation";
	}
	
	
	// given a feature name as defined by the R3UP specification return the internal
	// integer constant so the relevant adapter can react accordingly
	public static int getFeatureType(String feature) {
		// Case-sensitive linear search. A null or unmatched name returns FEATURE_UNKNOWN.
		for (int i = 0; i < FEATURE_LAST; i++) {
			if (featureNames[i].equals(feature)) {
				return i;
			}
		}
		return FEATURE_UNKNOWN;
	}
	
	// given an internal feature name constant, return the feature name as defined by the R3/UPGRADE specification
	public static String getFeatureName(int featureType) {
		// Only 0 to FEATURE_LAST - 1 are valid. For example, 9 gives "error", while -1 or 12 give
		// "<unknown feature type>".
		if ((featureType > FEATURE_UNKNOWN) && (featureType < FEATURE_LAST)) {
			return featureNames[featureType];
		} else {
			return "<unknown feature type>";
		}
	}

}
