/*
 * Declares string keys for the validator's diagnostic messages, each of the form
 * "msg.j2ee.tools.validator." followed by a three-digit number. Code passes the key rather than
 * the text: to MessageProvider.getMessage, to ValidationFailureException and to
 * IllegalArgumentException. Because this is an interface, every field is implicitly public, static
 * and final. Classes that implement it, such as OSNameConvertor and SDMPasswordValidator,
 * therefore use the keys unqualified. It extends a more general constants interface of the same
 * simple name, so the inherited keys are reachable through it as well.
 */
package com.sap.sdt.j2ee.tools.validator;

/**
 * Message Id Constants for messages of j2eeTools internal validator implementation. Use {@link com.sap.sdt.util.diag.MessageProvider} to
 * get a message text
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/MsgIdConstants.java#1 $";

    /**
     * For each MSG_nnn constant, the digits in the name match the key's numeric suffix, so MSG_013
     * holds the key ending in 013. Keep the two in step when adding entries, because the message
     * lookup uses the key string, not the field name.
     */
    final static String MSG_001 = "msg.j2ee.tools.validator.001";

    final static String MSG_002 = "msg.j2ee.tools.validator.002";

    final static String MSG_003 = "msg.j2ee.tools.validator.003";

    final static String MSG_004 = "msg.j2ee.tools.validator.004";

    final static String MSG_005 = "msg.j2ee.tools.validator.005";

    final static String MSG_006 = "msg.j2ee.tools.validator.006";

    final static String MSG_007 = "msg.j2ee.tools.validator.007";

    final static String MSG_008 = "msg.j2ee.tools.validator.008";

    final static String MSG_009 = "msg.j2ee.tools.validator.009";

    final static String MSG_010 = "msg.j2ee.tools.validator.010";

    final static String MSG_011 = "msg.j2ee.tools.validator.011";

    final static String MSG_012 = "msg.j2ee.tools.validator.012";

    final static String MSG_013 = "msg.j2ee.tools.validator.013";

    final static String MSG_014 = "msg.j2ee.tools.validator.014";

    final static String MSG_015 = "msg.j2ee.tools.validator.015";

    final static String MSG_016 = "msg.j2ee.tools.validator.016";

    final static String MSG_017 = "msg.j2ee.tools.validator.017";

    final static String MSG_019 = "msg.j2ee.tools.validator.019";

    final static String MSG_020 = "msg.j2ee.tools.validator.020";

    final static String MSG_021 = "msg.j2ee.tools.validator.021";

    final static String MSG_022 = "msg.j2ee.tools.validator.022";

    final static String MSG_023 = "msg.j2ee.tools.validator.023";

    final static String MSG_024 = "msg.j2ee.tools.validator.024";

    /**
     * From here the names describe the message instead of carrying a number, but the keys continue
     * one sequence. NOT_FOUND_SOURCE_COMPONENT is 025, and each following constant in this block
     * takes the next number, up to CAN_NOT_PROCESS_SDU_SELECTION at 040.
     */
    final static String NOT_FOUND_SOURCE_COMPONENT = "msg.j2ee.tools.validator.025";

    final static String NOT_FOUND_TARGET_COMPONENT = "msg.j2ee.tools.validator.026";

    final static String INVALID_SP_RELEASE_VERSION = "msg.j2ee.tools.validator.027";

    final static String SOURCE_COMPONENT_VERSION_IS_LOWER = "msg.j2ee.tools.validator.028";

    final static String SOURCE_COMPONENT_VERSION_IS_HIGHER = "msg.j2ee.tools.validator.029";

    final static String SOURCE_COMPONENT_VERSION_IS_IN_RANGE = "msg.j2ee.tools.validator.030";

    final static String TARGET_COMPONENT_VERSION_IS_LOWER = "msg.j2ee.tools.validator.031";

    final static String TARGET_COMPONENT_VERSION_IS_LOWER_OR_EQUAL = "msg.j2ee.tools.validator.032";

    final static String TARGET_COMPONENT_VERSION_IS_HIGHER = "msg.j2ee.tools.validator.033";

    final static String TARGET_COMPONENT_VERSION_IS_IN_RANGE = "msg.j2ee.tools.validator.034";

    final static String NOT_READ_INFO_OF_COMPONENT_VERSIONS = "msg.j2ee.tools.validator.035";

    final static String CAN_NOT_VALIDATE_COMPONENT_VERSION = "msg.j2ee.tools.validator.036";

    final static String MISSING_VARAIBLE = "msg.j2ee.tools.validator.037";

    final static String VARIABLE_MISMATCH = "msg.j2ee.tools.validator.038";

    final static String INCORRCT_VERSION_FORMAT = "msg.j2ee.tools.validator.039";

    final static String CAN_NOT_PROCESS_SDU_SELECTION = "msg.j2ee.tools.validator.040";

    /**
     * SAPJVMSupportedValidator attaches this key to the ValidationFailureException it throws when
     * reading its supported flag fails.
     */
    final static String MSG_041 = "msg.j2ee.tools.validator.041";

    /**
     * OSNameConvertor raises IllegalArgumentException with this key when it is handed a null
     * operating-system name.
     */
    final static String MSG_042 = "msg.j2ee.tools.validator.042";

    /**
     * The names from here combine the key number with a short label. MSG043_PLEASE_PROVIDE_BIND
     * holds the key ending in 043, and in general the digits after MSG are the key's suffix.
     */
    final static String MSG043_PLEASE_PROVIDE_BIND = "msg.j2ee.tools.validator.043";

    /**
     * Keys 050 to 054 form one run, one key per constant in declaration order.
     */
    final static String MSG050_MARKED_AS_SKIP = "msg.j2ee.tools.validator.050";
    final static String MSG051_MARKED_AS_NOT_FOUND = "msg.j2ee.tools.validator.051";
    final static String MSG052_JEE_ADMIN_PASSWORD_NOT_FOUND = "msg.j2ee.tools.validator.052";
    final static String MSG053_JEE_ADMIN_USER_NOT_FOUND = "msg.j2ee.tools.validator.053";
    final static String MSG054_VALIDATING_USER = "msg.j2ee.tools.validator.054";

    /**
     * Keys 060 to 062 follow the same pattern, with the label after the number.
     */
    final static String MSG060_NO_DETECTD_BUSY_INS_NUMBERS = "msg.j2ee.tools.validator.060";
    final static String MSG061_INVALID_INSTANCE_ERROR_MESSAGE = "msg.j2ee.tools.validator.061";
    final static String MSG062_BUSY_INSTANCE_NUMBER_MESSAGE = "msg.j2ee.tools.validator.062";

    /**
     * Keys 070 to 075 run consecutively, one per line.
     */
    final static String MSG070_PARAM_IS_MISSING = "msg.j2ee.tools.validator.070";
    final static String MSG071_DIALOG_VALUES_ARE = "msg.j2ee.tools.validator.071";
    final static String MSG072_WRONG_CREDENTIALS = "msg.j2ee.tools.validator.072";
    final static String MSG073_PROBLEM_WHILE_VALIDATION = "msg.j2ee.tools.validator.073";
    final static String MSG074_UNKNOWN_ERROR = "msg.j2ee.tools.validator.074";
    final static String MSG075_OUT_FILE_MISSING = "msg.j2ee.tools.validator.075";

    final static String MSG076_PROBLEM_WHILE_ANALYSING_FAILURE = "msg.j2ee.tools.validator.076";
    final static String MSG077_IGNORABLE_PROBLEM_WHILE_DISCONNECTING_WIN_DRIVE = "msg.j2ee.tools.validator.077";
    /**
     * UNSUPPORTED_UPGRADE_PATH through VALIDATE_STACK_AGAINST_DVD take keys 078 to 083 in order,
     * continuing directly after MSG077. In this block the suffix, not the name, decides which text
     * is shown.
     */
    final static String UNSUPPORTED_UPGRADE_PATH = "msg.j2ee.tools.validator.078";
    final static String CAN_NOT_FIND_SOURCE_COMPONENT = "msg.j2ee.tools.validator.079";
    final static String VALIDATE_STACK_AGAINST_SYSTEM_COMPNENTS = "msg.j2ee.tools.validator.080";
    final static String STACK_VALIDATE_COMPLETED_WITH_ERRORS = "msg.j2ee.tools.validator.081";
    final static String STACK_VALIDATE_COMPLETED_SUCCESSFULLY = "msg.j2ee.tools.validator.082";
    final static String VALIDATE_STACK_AGAINST_DVD = "msg.j2ee.tools.validator.083";

    /**
     * Keys 180 to 207 run consecutively across the next twenty-eight constants, ending with
     * MSG207_NEW_JDBC_DRIVER_PATH_EMPTY.
     */
    final static String MSG180_AT_LEAST_ONE_SELECTION_REQUIRED = "msg.j2ee.tools.validator.180";
    final static String MSG181_THERE_ARE_ARCHIVES_MISSING = "msg.j2ee.tools.validator.181";
    final static String MSG182_ERROR_READING_FREE_LETTER_OUTPUT_FILE = "msg.j2ee.tools.validator.182";
    final static String MSG183_VALIDATION_OF_ALL_LETTERS_FAILED = "msg.j2ee.tools.validator.183";
    final static String MSG184_VALIDATION_VALIED = "msg.j2ee.tools.validator.184";
    final static String MSG185_VALIDATION_STATUS_IS = "msg.j2ee.tools.validator.185";
    final static String MSG186_DEPENDANCY_VALIDATION_PROBLEMS = "msg.j2ee.tools.validator.186";
    final static String MSG187_DEPENDANCY_STATUS = "msg.j2ee.tools.validator.187";
    final static String MSG188_UPG_VALIDAITON_ISSUES = "msg.j2ee.tools.validator.188";
    final static String MSG189_STATUS_FOR_COMPONENT = "msg.j2ee.tools.validator.189";
    final static String MSG190_WILL_SKIP = "msg.j2ee.tools.validator.190";
    final static String MSG191_WILL_IGNORE = "msg.j2ee.tools.validator.191";
    final static String MSG192_ONLY_IGNORABLE_ERRORS = "msg.j2ee.tools.validator.192";
    final static String MSG193_COMBINATION = "msg.j2ee.tools.validator.193";
    final static String MSG194_SRC_COMP_MISSING = "msg.j2ee.tools.validator.194";
    final static String MSG195_SRC_PROVIDER_NULL = "msg.j2ee.tools.validator.195";
    final static String MSG196_SRC_PROVIDER_NOT_NULL_LOOK_LIKE_MODIFIED = "msg.j2ee.tools.validator.196";
    final static String MSG197_BOTH_PROVIDERS_NULL = "msg.j2ee.tools.validator.197";
    final static String MSG198_IGNORING_SDM_OR_KERNEL = "msg.j2ee.tools.validator.198";
    final static String MSG199_COMPONENT_MISSING_IN_TRV = "msg.j2ee.tools.validator.199";
    final static String MSG200_WILL_IGNORE_ROOT_LEVEL_DC = "msg.j2ee.tools.validator.200";
    final static String MSG201_NO_PATH_FOR_COMP_ENTRY = "msg.j2ee.tools.validator.201";
    final static String MSG202_ROOT_LEVEL_DC_IN_TRV = "msg.j2ee.tools.validator.202";
    final static String MSG203_UTL_MODIFICATION_CHECK_FAILED = "msg.j2ee.tools.validator.203";
    final static String MSG204_INNER_VALIDATION_FLAED = "msg.j2ee.tools.validator.204";
    final static String MSG205_VALI_ERR_TXT = "msg.j2ee.tools.validator.205";
    final static String MSG206_WILL_IGNORE_FREE_INSTANCES_VALIDATION = "msg.j2ee.tools.validator.206";
    final static String MSG207_NEW_JDBC_DRIVER_PATH_EMPTY = "msg.j2ee.tools.validator.207";

    final static String MSG220_SYSTEM_STACK_REQUIRED = "msg.j2ee.tools.validator.220";

    // ZIP content extraction / processing
    final static String MSG221_ZIP_EXTRACT_FAILED = "msg.j2ee.tools.validator.221";
    final static String MSG222_ZIP_READ_FAILED = "msg.j2ee.tools.validator.222";
    final static String MSG223_ZIP_IS_NOT_FOUND = "msg.j2ee.tools.validator.223";
    final static String MSG224_CREATE_DIRECTORY_FAILED = "msg.j2ee.tools.validator.224";
    /**
     * 225 is the highest key declared here. A new constant should take a number no other field
     * uses, so that two names never resolve to the same text.
     */
    final static String MSG225_DIRECTORY_NEEDED = "msg.j2ee.tools.validator.225";

}
