/*
 * Message identifiers for the validation package, each formed by appending a three-digit number to
 * one shared prefix.
 */
package com.sap.sdt.util.validate;

/** ****************************************************************************************************************
 *                                                                                                               *
 *      Interface that contains the message ids for the validate package
 *                                                                                                               *
 **************************************************************************************************************** */
public interface MsgIdConstants {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/validate/MsgIdConstants.java#2 $";

    /**
     * Common prefix; each id below is this prefix plus a suffix such as "002".
     */
    String MSG = "msg.tools.validate.";

    /**
     * ValidationException base message.
     */
    static final String VALIDATION_EXCEPTION_BASE_MESSAGE = MSG + "001";

    /**
     * Used by ValidationProcessor when a validateable, a validator or their collection is null.
     */
    static final String INVALID_PARAMETER = MSG + "002";

    static final String UNKNOWN_RANGE_VALIDATOR_TYPE = MSG + "003";

    /**
     * ValidationProcessor logs this id for each failed check, and VALIDATION_PASSED for each
     * passing one.
     */
    static final String VALIDATION_FAILED = MSG + "004";

    static final String VALIDATION_PASSED = MSG + "005";

}
