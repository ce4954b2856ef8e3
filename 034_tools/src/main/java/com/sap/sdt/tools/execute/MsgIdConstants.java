/*
 * Message keys for the execute package, added to the keys inherited from the base diag
 * MsgIdConstants interface, and passed by the operation and builder code when they raise
 * exceptions or log messages.
 */
package com.sap.sdt.tools.execute;

/**
 * Constants for message identifiers in the execute module.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    /** RCS version information */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/MsgIdConstants.java#1 $";

    /** The MSG_EXEC common prefix */
    String PREFIX = "msg.tools.execute.";

    /**
     * Each MSG_EXEC key is PREFIX followed by a three-digit number; for example MSG_EXEC_007 is
     * "msg.tools.execute.007".
     */
    String MSG_EXEC_001 = PREFIX + "001";
    String MSG_EXEC_002 = PREFIX + "002";
    String MSG_EXEC_003 = PREFIX + "003";
    String MSG_EXEC_004 = PREFIX + "004";
    String MSG_EXEC_005 = PREFIX + "005";
    String MSG_EXEC_006 = PREFIX + "006";
    String MSG_EXEC_007 = PREFIX + "007";
    String MSG_EXEC_008 = PREFIX + "008";
    String MSG_EXEC_009 = PREFIX + "009";
    String MSG_EXEC_010 = PREFIX + "010";
    String MSG_EXEC_011 = PREFIX + "011";

    /**
     * These keys are written out in full rather than built from PREFIX, although they begin with
     * the same text.
     */
    String MSG_PROCESS_EXECUTION_03 = "msg.tools.execute.process.execution.03";
    String MSG_PROCESS_EXECUTION_04 = "msg.tools.execute.process.execution.04";
    String MSG_PROCESS_EXECUTION_07 = "msg.tools.execute.process.execution.07";
    String MSG_PROCESS_EXECUTION_08 = "msg.tools.execute.process.execution.08";
    String MSG_PROCESS_EXECUTION_11 = "msg.tools.execute.process.execution.11";
    String MSG_PROCESS_EXECUTION_12 = "msg.tools.execute.process.execution.12";
    String MSG_PROCESS_EXECUTION_RESULT_02 = "msg.tools.execute.process.execution.result.02";
    String MSG_PROCESS_EXECUTION_RESULT_03 = "msg.tools.execute.process.execution.result.03";
    String MSG_PROCESS_EXECUTION_RESULT_04 = "msg.tools.execute.process.execution.result.04";
    String MSG_PROCESS_EXECUTION_RESULT_05 = "msg.tools.execute.process.execution.result.05";
    String MSG_PROCESS_EXECUTION_RESULT_10 = "msg.tools.execute.process.execution.result.10";
    String MSG_PROCESS_EXECUTION_RESULT_11 = "msg.tools.execute.process.execution.result.11";
    String MSG_PROCESS_EXECUTION_RESULT_12 = "msg.tools.execute.process.execution.result.12";
    String MSG_PROCESS_EXECUTION_RESULT_13 = "msg.tools.execute.process.execution.result.13";
    /**
     * The verification keys use the "verification" segment, not the constant names' builder
     * wording.
     */
    String MSG_VERIFICATION_BUILDER_01 = "msg.tools.execute.verification.01";
    String MSG_VERIFICATION_BUILDER_02 = "msg.tools.execute.verification.02";
    String MSG_VERIFICATION_BUILDER_03 = "msg.tools.execute.verification.03";

}
