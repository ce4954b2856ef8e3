package com.sap.sdt.ucp.tools.fso.builder;

/**
 * Messages identifiers.
 * 
 */
public interface MsgIdConstants {

    /** RCS-Info */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/builder/MsgIdConstants.java#1 $";

    /** Message prefix. */
    String PREFIX = "msg.fso.builder.";
    /** Message: build operation failed, using XML file. */
    String MSG_OPERATION_BUILDER_01 = PREFIX + "01";
    /** Message: build operation caught an unknown exception. */
    String MSG_OPERATION_BUILDER_02 = PREFIX + "02";
    /** Message: task not found in input file. */
    String MSG_OPERATION_BUILDER_04 = PREFIX + "04";

}
