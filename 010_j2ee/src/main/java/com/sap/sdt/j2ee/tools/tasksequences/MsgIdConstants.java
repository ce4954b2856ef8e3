package com.sap.sdt.j2ee.tools.tasksequences;

/**
*	Local message ID constants.<br>
*  @version 	$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/tasksequences/MsgIdConstants.java#1 $
*/
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
  {
  /** the version and configuration information of this file */
  final static String   RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/tasksequences/MsgIdConstants.java#1 $";

  /**
   * Message ID prefix of this component.
   */
  final static String TASKSEQ = "msg.j2ee.tools.tasksequences.";

  /**
   * The full ID is this component's prefix plus "001", giving "msg.j2ee.tools.tasksequences.001".
   * Sequence.execute logs it with the sequence name after all tasks have run.
   */
  final static String MSG_TASKSEQ_001 = TASKSEQ + "001"; // Task sequence executed.
  }
