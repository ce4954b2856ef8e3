/*
 * Message id keys, each built from the msg.j2ee.tools.eval. prefix and a four-digit suffix, so
 * MEVAL0007 is msg.j2ee.tools.eval.0007. CreateSAPJupEvaluation implements this package-private
 * interface to use the ids unqualified.
 */
package com.sap.sdt.j2ee.tools.eval;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/eval/MsgIdConstants.java#1 $";
  
  public static final String J2EE = "msg.j2ee.";	
  public static final String J2EETOOLSEVAL = J2EE + "tools.eval.";
	
  public static final String MEVAL0001 = J2EETOOLSEVAL + "0001";
  public static final String MEVAL0002 = J2EETOOLSEVAL + "0002";
  public static final String MEVAL0003 = J2EETOOLSEVAL + "0003";
  public static final String MEVAL0004 = J2EETOOLSEVAL + "0004";
  public static final String MEVAL0005 = J2EETOOLSEVAL + "0005";
  public static final String MEVAL0006 = J2EETOOLSEVAL + "0006";
  /**
   * Logged when a migration controller's times cannot be parsed; MEVAL0008 is logged when JSPM
   * component data cannot be read.
   */
  public static final String MEVAL0007 = J2EETOOLSEVAL + "0007";  //JMT
  public static final String MEVAL0008 = J2EETOOLSEVAL + "0008"; //JSPM
}
