package com.sap.sdt.j630.usages;

/**
 * Every id here is PREFIX plus a three-digit suffix. For example, CHECKING_USAGE is
 * "msg.j630.usages.007". The Javadoc above each id gives the message text. {0} and {1} in that
 * text are filled from the arguments the detectors pass to the logger, in order. Keep each suffix
 * unique and leave existing ones unchanged, because the detectors log these exact strings. Both
 * detectors implement this interface so they can use the ids without qualification. It extends the
 * general diag interface, so those ids are visible too.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * Version-control keyword string, as in every class of this package.
     */
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/usages/MsgIdConstants.java#1 $";

    //prefix
    final static public String PREFIX = "msg.j630.usages.";

    //Messages for UsageDetector

    /**
     * 001 Cannot find usage definition file...
     */
    final static public String CANNOT_FIND_USAGE_FILE = PREFIX + "001";

	/**
	 * 002 Usage source definitions found in the following directory:
	 */
	 final static public String SRC_USAGE_DEFINITION_FOUND = PREFIX + "002";

	/**
	 * 003 Source usage definition loaded from following file:
	 */
	 final static public String SRC_USAGE_DEFINITION_LOADED = PREFIX + "003";

	/**
	 * 004 Determine usages of the source release.
	 */
	 final static public String SRC_USAGE_DETERMINED = PREFIX + "004";

	/**
	 * 005 Deployed component {0} is not defined in usage {1}. It will be ignored for detecting this usage.
	 */
	 final static public String USAGE_CMP_NOT_FOUND = PREFIX + "005";

    /**
     * 006 Optional component {0} used in this usage is found installed
     */
    final static public String OPTIONAL_USAGE_CMP_FOUND = PREFIX + "006";

    /**
     * 007 Checking usage {0}.
     */
    final static public String CHECKING_USAGE = PREFIX + "007";

    /**
     * 008 Mandatory component {0} can not be found on the source system.
     */
    final static public String MANDATORY_USAGE_CMP_NOT_FOUND = PREFIX + "008";

    /**
     * 009	Mandatory component {0} used in this usage is found installed
     */
    final static public String MANDATORY_USAGE_CMP_FOUND = PREFIX + "009";

    /**
     * 010 All components are detected in the source release. Usage {0} is set as used in the source release.
     */
    final static public String USAGE_PRESENT = PREFIX + "010";

    /**
     * 011 Some components could not be detected in the source release. Usage {0} is set as not used in the source release.
     */
    final static public String USAGE_NOT_PRESENT = PREFIX + "011";

    /**
     * 012 Cannot execute confirm usages dialog. Unexpected error occured.
     */
    final static public String CANNOT_EXECUTE_DIALOG = PREFIX + "012";

    /**
     * 013 Usage {0} is set to unused
     */
    final static public String USAGE_NOT_SELECTED = PREFIX + "013";

    /**
     * 014 Usage {0} is set to used
     */
    final static public String USAGE_SELECTED = PREFIX + "014";

    /**
     * 015 Cannot process the selected usages. Unexpected error occured.
     */
    final static public String CANNOT_PROCESS_USER_INPUT = PREFIX + "015";

    /**
      * 016 The confirm usages dialog was cancelled.
      */
    final static public String CONFIRM_USAGE_DIALOG_CANCELLED = PREFIX + "016";

    /**
     * 017 Optional component {0} used in this usage can not be found installed.
     */
    final static public String OPTIONAL_USAGE_CMP_NOT_FOUND = PREFIX + "017";

    /**
     * 018 Source product {0} is found installed therefore it is set as used on the source system.
     */
    final static public String SOURCE_PRODUCT_IS_ACTIVE = PREFIX + "018";

    /**
     * 019 Source product {0} is not found installed therefore it is set as unused on the source system.
     */
    final static public String SOURCE_PRODUCT_IS_NOT_ACTIVE = PREFIX + "019";

    /**
     * ProductDetector:
     * 020 Error occured while gathering active components for product {0}/{1}.
     */
    final static public String SOURCE_PRODUCTS_COMPONENT_PARSE_ERROR = PREFIX + "020";

    /**
     * 021 Component {0} is mandatory for detected product usage but was not found installed.
     */
    final static public String MANDATORY_COMPONENT_NOT_FOUND_ON_SOURCE_RELEASE = PREFIX + "021";

    /**
     * 022 Component {0} is marked as inverse for detected product usage but it was found installed.
     */
    final static public String NOT_MANDATORY_COMPONENT_FOUND_ON_SOURCE_RELEASE = PREFIX + "022";

    /**
     * 023 The component {0} is installed and it is described for detected source product usage.
     */
    final static public String COMPONENT_WAS_FOUND_ON_THE_SOURCE_RELEASE = PREFIX + "023";

    /**
     * 024 The component {0} is not installed and it is not important for detected source product usage.
     */
    final static public String COMPONENT_WASNT_FOUND_ON_THE_SOURCE_RELEASE = PREFIX + "024";
    
}
