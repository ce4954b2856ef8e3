package com.sap.sdt.tools.validate.validator.builder;

/**
 * MsgIdConstants defines the message ids for messages used in the validator builders
 */
public interface MsgIdConstants
{    
    // RCS file information
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/validate/validator/builder/MsgIdConstants.java#1 $";

    /**
     * Common prefix of all message ids; each id appends a three digit number, e.g. MSG + "004"
     * gives "msg.tools.validate.validator.builder.004".
     */
    static final String MSG = "msg.tools.validate.validator.builder.";	

    /**
     * message id used when no builder is known for a declaration name
     */
    public static final String CANNOT_FIND_BUILDER = MSG + "001"; 

    /**
     * message id used when mandatory sub elements are missing
     */
    public static final String MANDATORY_ELEMENTS = MSG + "002"; 

    /**
     * message id used when a mandatory attribute is missing
     */
    public static final String MANDATORY_ATTRIBUTES = MSG + "003";    

    /**
     * message id used when building a validator failed with an exception
     */
    public static final String XML_EXCEPTION_OCCURED = MSG + "004"; 
}
