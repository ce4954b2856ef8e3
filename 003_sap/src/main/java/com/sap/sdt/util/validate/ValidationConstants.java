/*
 * Shared constants for validators: numeric type codes, type and file-check names, boolean words,
 * message placeholders and a name delimiter. Implementing the interface, as ValidationError does,
 * brings these names into scope unqualified.
 */
package com.sap.sdt.util.validate;

public interface ValidationConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/ValidationConstants.java#2 $";

    //
    // VALIDATOR TYPES
    //
    public static final int VALIDATOR_TYPE_STRING = 0x1;

    public static final int VALIDATOR_TYPE_INT = 0x2;

    public static final int VALIDATOR_TYPE_DOUBLE = 0x3;

    public static final int VALIDATOR_TYPE_BOOLEAN = 0x4;

    /**
     * Joins the four codes into "1,2,3,4".
     */
    public static final String VALIDATOR_TYPES =
        "" + VALIDATOR_TYPE_STRING + "," + VALIDATOR_TYPE_INT + "," + VALIDATOR_TYPE_DOUBLE + "," + VALIDATOR_TYPE_BOOLEAN;

    /**
     * The three TEMPLATE strings are placeholders that ValidationError.replaceTemplates
     * substitutes in a validator's error message with the field name, the field value and the
     * validator name.
     */
    public static final String FIELD_NAME_TEMPLATE = "TEMPLATE(field.name)";

    public static final String FIELD_VALUE_TEMPLATE = "TEMPLATE(field.value)";

    public static final String VALIDATOR_NAME_TEMPLATE = "TEMPLATE(validator.name)";

    public static final String TYPE_NAME_INT = "int";

    public static final String TYPE_NAME_INTEGER = "integer";

    public static final String TYPE_NAME_STR = "str";

    public static final String TYPE_NAME_STRING = "string";

    public static final String TYPE_NAME_DBL = "dbl";

    public static final String TYPE_NAME_DOUBLE = "double";

    public static final String TYPE_NAME_BOOLEAN = "boolean";

    /**
     * Evaluates to "int,integer,str,string,double,dbl", with two spellings each for int, string
     * and double.
     */
    public static final String TYPE_NAMES =
        TYPE_NAME_INT
            + ","
            + TYPE_NAME_INTEGER
            + ","
            + TYPE_NAME_STR
            + ","
            + TYPE_NAME_STRING
            + ","
            + TYPE_NAME_DOUBLE
            + ","
            + TYPE_NAME_DBL;

    public static final String BOOLEAN_VALUE_TRUE = "true";

    public static final String BOOLEAN_VALUE_FALSE = "false";

    public static final String BOOLEAN_VALUE_YES = "yes";

    public static final String BOOLEAN_VALUE_NO = "no";

    /**
     * File check codes are 12 for exists, 10 for an existing file and 11 for an existing
     * directory; the matching names follow.
     */
    public static final int SDTFILE_CHECK_EXISTS = 12;

    public static final int SDTFILE_CHECK_EXISTING_FILE = 10;

    public static final int SDTFILE_CHECK_EXISTING_DIRECTORY = 11;

    public static final String SDTFILE_CHECK_NAME_EXIST_FILE = "file";

    public static final String SDTFILE_CHECK_NAME_DIRECTORY = "directory";

    public static final String SDTFILE_CHECK_NAME_DIR = "dir";

    public static final String SDTFILE_CHECK_NAME_EXISTS = "exists";

    /**
     * Evaluates to "file,directory,dir,exists", so both "dir" and "directory" appear.
     */
    public static final String SDT_CKECK_TYPE_NAMES =
        SDTFILE_CHECK_NAME_EXIST_FILE
            + ","
            + SDTFILE_CHECK_NAME_DIRECTORY
            + ","
            + SDTFILE_CHECK_NAME_DIR
            + ","
            + SDTFILE_CHECK_NAME_EXISTS;

    public static final String VALIDATEABLE_NAME_DELIMITER = ",";
}
