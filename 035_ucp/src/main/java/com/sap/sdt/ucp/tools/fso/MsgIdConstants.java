package com.sap.sdt.ucp.tools.fso;

/**
 * This interface contains the message IDs for the log and the trace texts
 * used by the file system operations.
 */
public interface MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/MsgIdConstants.java#1 $"; //$NON-NLS-1$

    // prefix for all messages.

    public static final String PREFIX = "msg.fso."; //$NON-NLS-1$

    // fso messages

    public static final String MSG_OPERATION_EXECUTION_01 = PREFIX + "operation.execution.01"; //$NON-NLS-1$
    
    public static final String MSG_OPERATION_EXECUTION_02 = PREFIX + "operation.execution.02"; //$NON-NLS-1$

    /**
     * MSG_ constants are message keys under PREFIX, while the TRC_ constants below hold the text
     * itself with {0}-style placeholders.
     */
    public static final String MSG_OPERATION_LIST_04 = PREFIX
            + "operationList.04"; //$NON-NLS-1$
    
    // fso traces

    public static final String TRC_OPERATION_LIST_04 = "Executing operation {0} with restart flag: {1}";

    public static final String TRC_OPERATION_LIST_02 = "Validating operation {0}";

    /**
     * Traced with null parameters, so this text must not contain placeholders.
     */
    public static final String TRC_OPERATION_01 = "Operation result exists, skipping operation execution.";


}
