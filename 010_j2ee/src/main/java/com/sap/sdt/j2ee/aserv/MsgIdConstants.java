/*
 * Declares message keys for log and error output, each built by appending a code to the shared
 * ASERV prefix. Keys with an E code are passed as exception messages, as MASERV_E004 is in
 * UTLExtractionsBuilder, while numeric codes are passed to logger info calls, as MASERV_0009 is by
 * J2eeApplPackScanner and MASERV_0100 to MASERV_0103 are by UTLExtractionsBuilder. Classes can
 * implement the interface to reach the constants without qualification, since interface fields are
 * implicitly public static final.
 */
package com.sap.sdt.j2ee.aserv;

/**
 *         $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/MsgIdConstants.java#1 $
 */
public interface MsgIdConstants {
  /**
   * Unlike the constants below, this revision string is not built from ASERV and is not a message
   * key.
   */
  public final static String  RCSINFO                                         = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/MsgIdConstants.java#1 $";

  /**
   * Shared prefix for every key; concatenation with a code gives the full key, so ASERV + "E001"
   * yields msg.j2ee.aserv.E001. Changing the prefix changes every key below at once.
   */
  public final static String  ASERV                                           = "msg.j2ee.aserv.";
  /**
   * Error codes E001 to E004; MASERV_E004 is the message key of every UTLRequestsBuildingException
   * that UTLExtractionsBuilder throws.
   */
  public final static String  MASERV_E001                                     = ASERV + "E001";
  public final static String  MASERV_E002                                     = ASERV + "E002";
  public final static String  MASERV_E003                                     = ASERV + "E003";
  public final static String  MASERV_E004                                     = ASERV + "E004";
  /**
   * Informational codes start here; the declared numbers are not contiguous (no 0021 or 0022 key
   * is declared), so a new key has to use a suffix not already assigned below.
   */
  public final static String  MASERV_0001                                     = ASERV + "0001";
  public final static String  MASERV_0002                                     = ASERV + "0002";
  public final static String  MASERV_0003                                     = ASERV + "0003";
  public final static String  MASERV_0004                                     = ASERV + "0004";
  public final static String  MASERV_0005                                     = ASERV + "0005";
  public final static String  MASERV_0006                                     = ASERV + "0006";
  public final static String  MASERV_0007                                     = ASERV + "0007";
  public final static String  MASERV_0008                                     = ASERV + "0008";
  /**
   * Logged by the inbox scan with two arguments: the absolute inbox path and the number of items
   * found.
   */
  public final static String  MASERV_0009                                     = ASERV + "0009";
  public final static String  MASERV_0010                                     = ASERV + "0010";
  public final static String  MASERV_0011                                     = ASERV + "0011";
  public final static String  MASERV_0012                                     = ASERV + "0012";
  public final static String  MASERV_0013                                     = ASERV + "0013";
  public final static String  MASERV_0014                                     = ASERV + "0014";
  public final static String  MASERV_0015                                     = ASERV + "0015";
  public final static String  MASERV_0016                                     = ASERV + "0016";
  public final static String  MASERV_0017                                     = ASERV + "0017";
  public final static String  MASERV_0018                                     = ASERV + "0018";
  public final static String  MASERV_0019                                     = ASERV + "0019";
  public final static String  MASERV_0020                                     = ASERV + "0020";
  public final static String  MASERV_0023                                     = ASERV + "0023";
  public final static String  MASERV_0024                                     = ASERV + "0024";
  public final static String  MASERV_0025                                     = ASERV + "0025";
  public final static String  MASERV_0026                                     = ASERV + "0026";
  public final static String  MASERV_0027                                     = ASERV + "0027";
  public final static String  MASERV_0028                                     = ASERV + "0028";
  public final static String  MASERV_0029                                     = ASERV + "0029";
  
  public final static String  MASERV_0030                                     = ASERV + "0030";
  public final static String  MASERV_0031                                     = ASERV + "0031";
  public final static String  MASERV_0032                                     = ASERV + "0032";
  public final static String  MASERV_0033                                     = ASERV + "0033";
  public final static String  MASERV_0034                                     = ASERV + "0034";
  public final static String  MASERV_0040                                     = ASERV + "0040";
  public final static String  MASERV_0041                                     = ASERV + "0041";
  public final static String  MASERV_0042                                     = ASERV + "0042";
  public final static String  MASERV_0043                                     = ASERV + "0043";
  public final static String  MASERV_0044                                     = ASERV + "0044";
  /**
   * Declared out of numeric order; the position in the interface has no effect on the value, which
   * stays msg.j2ee.aserv.0057.
   */
  public final static String  MASERV_0057                                     = ASERV + "0057";
  public final static String  MASERV_0045                                     = ASERV + "0045"; 
  public final static String  MASERV_0046                                     = ASERV + "0046";
  public final static String  MASERV_0047                                     = ASERV + "0047";
  public final static String  MASERV_0048                                     = ASERV + "0048";
  public final static String  MASERV_0049                                     = ASERV + "0049";
  public final static String  MASERV_0050                                     = ASERV + "0050";
  
  public final static String  MASERV_0051                                     = ASERV + "0051";
  public final static String  MASERV_0052                                     = ASERV + "0052";
  public final static String  MASERV_0053                                     = ASERV + "0053";
  public final static String  MASERV_0054                                     = ASERV + "0054";
  public final static String  MASERV_0055                                     = ASERV + "0055";
  public final static String  MASERV_0056                                     = ASERV + "0056"; 
  
  /**
   * MASERV_0100 to MASERV_0103 are logged while building UTL extraction requests: the number of
   * request lists with their type, each request's application name, the total number of requests
   * with their type, and the number of request files found.
   */
  public final static String  MASERV_0100                                     = ASERV + "0100";
  public final static String  MASERV_0101                                     = ASERV + "0101";
  public final static String  MASERV_0102                                     = ASERV + "0102";
  public final static String  MASERV_0103                                     = ASERV + "0103";
  /**
   * From here on the names carry a descriptive suffix, but each key is still only ASERV plus the
   * code in the string literal.
   */
  public final static String  MASERV_0104_WILL_MARK_ADDITIONAL_COMPONENT_FOR_DEPLOY  = ASERV + "0104";
  /**
   * The key is msg.j2ee.aserv.0115, taken from the literal rather than from the 0105 in the
   * constant's name.
   */
  public final static String  MASERV_0105_NO_PREDECESSORS                     =ASERV+"0115";
  public final static String  MASERV_0106_VNCE                                =ASERV+"0106";
  public final static String  MASERV_0107_FOUND_X_PREDECESSORS_OF            =ASERV+"0107";
  public final static String  MASERV_0108_FOUND_PREDECESSOR_OF_COMPONENT      =ASERV+"0108";
  public final static String  MASERV_0109_COMPONENT_IS_PROBABLY_RENAMED_CUSTOMER_COMPONENT  =ASERV+"0109";
  
  /**
   * The key is msg.j2ee.aserv.0105, built like the keys above.
   */
  public final static String  INVALID_UPGRADE_OPERATION                       =ASERV+"0105";
}
