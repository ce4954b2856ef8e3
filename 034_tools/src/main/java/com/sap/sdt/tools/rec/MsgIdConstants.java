package com.sap.sdt.tools.rec;

/**
 * This interface defines the message ids of the recorder package.
 */
public interface MsgIdConstants
{
  
  /**
   * Every message id is PREC plus a code, and PREC is MSG_PREFIX followed by "rec.".
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/MsgIdConstants.java#1 $";
  
  
  /** Prefix for message IDs. */
  final public static String MSG_PREFIX = "msg.";
  
  /** Message prefix of the recorder package. */
  final public static String PREC = "msg.rec.";
  
  
  /** MessageId E001. */
  final public static String MREC_E001 = "msg.rec.E001";

  /** MessageId E002. */
  final public static String MREC_E002 = "msg.rec.E002";
  
  /** MessageId for load record failed, argument: path. */
  final public static String MREC_E003 = "msg.rec.E003";

  /** MessageId for load record failed, arguments: name, dir. */
  final public static String MREC_E004 = "msg.rec.E004";
  
  /** MessageId E005. */
  final public static String MREC_E005 = "msg.rec.E005";

  /** MessageId E006. */
  final public static String MREC_E006 = "msg.rec.E006";

  /** MessageId for illegal record, argument: line. */
  final public static String MREC_E007 = "msg.rec.E007";

  /** MessageId E008. */
  final public static String MREC_E008 = "msg.rec.E008";
}
