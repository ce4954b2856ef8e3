package com.sap.sdt.j700.validator;

/**
 * Interface holding message IDs in the <code>com.sap.sdt.j700.validator</code> package.
 *
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * Revision and source control information
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/validator/MsgIdConstants.java#1 $";

    /**
     * Fixed soft-coded part of message id
     */
    String PREFIX = "msg.j700.validator.";//$NON-NLS-1$

    /**
     * Message id used when the SDM client cannot be created
     */
    String CANNOT_CREATE_SDM_CLIENT = PREFIX + "001";

    /**
     * Message id used when the SDM connection fails
     */
    String SDM_CONNECTION_FAILED = PREFIX + "002";


}
