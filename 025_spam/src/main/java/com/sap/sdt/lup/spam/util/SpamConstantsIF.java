package com.sap.sdt.lup.spam.util;

/**
 * Shared constants for SPAM/SAINT imports. The XML_* names are attributes of the request file. The
 * request type values tell which kind of request the file holds. The mode values are
 * single-character strings compared as strings. SPAM uses "S", "T", "X" and "U", SAINT uses "A",
 * "B" and "Y", and the web service variant uses "0", "1" and "3". All ten codes differ, so one
 * mode value names both the tool and the variant. The two *_INTERVENTION values group the
 * parameters of one conflict type. The remaining strings name the import phases. Phase names are
 * matched as whole strings. The names OBJECTS_LOCKED, ADDON_CONFLICTS, RUN_SPDD and RUN_SPAU end
 * in a literal "_?" that belongs to the name itself.
 */
public interface SpamConstantsIF {
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 * The value starts to define the content of the file, i.e. if there are support packages
	 * or software update packages.
	 */
	public static final String XML_REQUEST_TYPE = "type";
	
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 * The value holds the absolute path to the folder where the files to define the ABAP webservice endpoint are found.
	 */

	public static final String XML_WS_PATH = "abapWSConfigPath";

	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_CAPTION = "caption";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_SOFT_COMP = "software-component";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_SUPP_PACK = "support-package";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_NAME = "name";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_VENDOR = "vendor";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_VERSION = "version";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_SP_LEVEL = "sp-level";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_PATCH_LEVEL = "patch-level";
	/**
	 * This constant contains the value of the attribute {@value} of the XML file
	 * contining the supportpackage/updates which are to be imported by SPAM/SAINT.
	 */
	public static final String XML_ARCHIVE_NAME = "archive-name";

	/**
	 * This constant contains the value {@value} of the attribute type of the xml file
	 * which defines the support packages to be imported by SPAM.
	 */
	public static final String MT_TP_MAINTAIN_REQUEST = "tpMaintainRequest";
	
	/**
	 * This constant contains the value {@value} of the attribute type of the xml file
	 * which defines the support packages to be imported by SPAM using web services.
	 */
	public static final String ABAP_SUPPORT_PACKAGE_REQUEST = "abapSPRequest";
	
	/**
	 * This constant contains the value {@value} of the attribute type of the xml file
	 * which defines the support packages to be imported by SPAM using web services.
	 */
	public static final String SPAM_UPDATE_REQUEST = "spamUpdateRequest";
	
	/**
	 * Constant contains the value {@value} of the SPAM update component, which is to 
	 * be imported as Addon by the web service implementation.
	 */
	public static final String SPAM_UPDATE_COMPONENT = "SAP_OCS";
	
	/**
	 * This constant contains the value {@value} which is used to group parameters
	 * used in the handling of the conflict for replacing standard objects by user
	 * modified objects
	 */
	
	public static final String ADJUST_MODIFICATIONS_INTERVENTION = "AdjustModificationsIntervention";
	
	/**
	 * This constant contains the value {@value} which is used to group parameters
	 * used in the handling of the conflict for deleting locked requests
	 */
	
	public static final String LOCKED_REQUESTS_INTERVENTION = "LockedRequestsIntervention";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported by SPAM, which frees all add-ons
	 * within the target release for the import.
	 */
	public static final String SPAM_STD_SCENARIO = "S";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported by SPAM, which frees only components
	 * to be updated and marks components to be in test import mode.
	 */
	public static final String SPAM_TST_SCENARIO = "T";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported by SPAM, which frees only components
	 * to be updated and does not mark componentst to be in test import mode.
	 */
	public static final String SPAM_DTM_SCENARIO = "X";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported by SPAM, which does not free
	 * any compoent to be updated.
	 */
	public static final String SPAM_UPD_SCENARIO = "U";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the updates to be imported by SAINT.
	 */
	public static final String SAINT_STD_SCENARIO = "A";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the updates to be imported by SAINT.
	 */
	public static final String SAINT_TST_SCENARIO = "B";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the updates to be imported by SAINT.
	 */
	public static final String SAINT_DTM_SCENARIO = "Y";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported as ABAP web service
	 */
	public static final String TST_SCENARIO = "0";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported as ABAP web service
	 */
	public static final String STD_SCENARIO = "1";
	
	/**
	 * This constant contains the value {@value} of the attribute mode of the xml file
	 * which defines the support packages to be imported as ABAP web service
	 */
	public static final String DTM_SCENARIO = "3";
	
	
	/**
	 * This constant contains the name of the phase <i>PROLOGUE</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String PROLOGUE = "PROLOGUE";

	/**
	 * This constant contains the name of the phase <i>CHECK REQUIREMENTS</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String CHECK_REQUIREMENTS = "CHECK_REQUIREMENTS";

	/**
	 * This constant contains the name of the phase <i>DISASSEMBLE COMPONENTS</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String DISASSEMBLE = "DISASSEMBLE";

	/**
	 * This constant contains the name of the phase <i>CREATE COMPONENTS</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String CREATE_COMPONENTS = "CREATE_COMPONENTS";

	/**
	 * This constant contains the name of the phase <i>ADD TO BUFFER</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String ADD_TO_BUFFER = "ADD_TO_BUFFER";

	/**
	 * This constant contains the name of the phase <i>MODIFY BUFFER</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String MODIFY_BUFFER = "MODIFY_BUFFER";

	/**
	 * This constant contains the name of the phase <i>ADD SYNC MARKS</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String ADD_SYNCMARKS = "ADD_SYNCMARKS";

	/**
	 * This constant contains the name of the phase <i>IMPORT OBJECT LIST</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String IMPORT_OBJECT_LIST = "IMPORT_OBJECT_LIST";

	/**
	 * This constant contains the name of the phase <i>TEST_IMPORT</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String TEST_IMPORT = "TEST_IMPORT";

	/**
	 * This constant contains the name of the phase <i>OBJECTS LOCKED</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String OBJECTS_LOCKED = "OBJECTS_LOCKED_?";

	/**
	 * This constant contains the name of the phase <i>ADDON CONFLICTS</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String ADDON_CONFLICTS = "ADDON_CONFLICTS_?";

	/**
	 * This constant contains the name of the phase <i>SCHEDULE RDDIMPDP</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String SCHEDULE_RDDIMPDP = "SCHEDULE_RDDIMPDP";

	/**
	 * This constant contains the name of the phase <i>CREATE VERS BEFORE</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String CREATE_VERS_BEFORE = "CREATE_VERS_BEFORE";
	
	/**
	 * This constant contains the name of the phase <i>SPDD_SPAU_CHECK</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String SPDD_SPAU_CHECK = "SPDD_SPAU_CHECK";

	/**
	 * This constant contains the name of the phase <i>DDIC IMPORT</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String DDIC_IMPORT = "DDIC_IMPORT";
	
	/**
	 * This constant contains the name of the phase <i>AUTO_MOD_SPDD</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String AUTO_MOD_SPDD = "AUTO_MOD_SPDD";

	/**
	 * This constant contains the name of the phase <i>RUN SPDD</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String RUN_SPDD = "RUN_SPDD_?";

	/**
	 * This constant contains the value of the phase <i>LOCK EU</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String LOCK_EU = "LOCK_EU";

	/**
	 * This constant contains the value of the phase <i>INACTIVE IMPORT</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String INACTIVE_IMPORT = "INACTIVE_IMPORT";

	/**
	 * This constant contains the value of the phase <i>DDIC ACTIVATION</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String DDIC_ACTIVATION = "DDIC_ACTIVATION";

	/**
	 * This constant contains the value of the phase <i>IMPORT PROPER</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String IMPORT_PROPER = "IMPORT_PROPER";

	/**
	 * This constant contains the value of the phase <i>PREPARE XPRA</i> of the SPAM/SAINT
	 * support package import process.
	 */
	public static final String PREPARE_XPRA = "PREPARE_XPRA";

	/**
	 * UNLOCK_EU pairs with LOCK_EU above. Both are plain phase names without a suffix.
	 */
	public static final String UNLOCK_EU = "UNLOCK_EU";

	/**
	 * AUTO_MOD_SPAU is the SPAU counterpart of AUTO_MOD_SPDD. Its name has no "_?" suffix, unlike
	 * RUN_SPAU.
	 */
	public static final String AUTO_MOD_SPAU = "AUTO_MOD_SPAU";

	/**
	 * XPRA_EXECUTION follows PREPARE_XPRA in declaration order. Each name counts once toward
	 * NUMBER_OF_STEPS.
	 */
	public static final String XPRA_EXECUTION = "XPRA_EXECUTION";

	/**
	 * ABAP_GENERATION is a plain phase name, matched exactly like the others.
	 */
	public static final String ABAP_GENERATION = "ABAP_GENERATION";

	/**
	 * The trailing "_?" is part of the phase name, as in RUN_SPDD. A comparison that strips or
	 * ignores it will not match this phase.
	 */
	public static final String RUN_SPAU = "RUN_SPAU_?";

	/**
	 * CLEAR_OLD_REPORTS is the last phase declared before EPILOGUE.
	 */
	public static final String CLEAR_OLD_REPORTS = "CLEAR_OLD_REPORTS";

	/**
	 * EPILOGUE is the last phase name declared, and PROLOGUE is the first.
	 */
	public static final String EPILOGUE = "EPILOGUE";
	
	/**
	 * This equals the count of phase-name constants from PROLOGUE to EPILOGUE. There are 22 with
	 * Javadoc plus the 7 declared above, 22 + 7 = 29. Adding or removing a phase constant requires
	 * changing this number to match.
	 */
	public static final int NUMBER_OF_STEPS = 29;
}
