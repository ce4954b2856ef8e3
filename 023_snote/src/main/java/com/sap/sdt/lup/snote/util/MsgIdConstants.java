/*
 * Builds the message keys of the snote bundle by joining a shared prefix, a bundle part and a
 * short code, so every key reads as msg.snote.util. followed by a letter and three digits. The
 * letter sorts the keys into milestone (M), log (L) and error (E) messages. As fields of an
 * interface, all of them are public static final constants, and a class can implement the
 * interface to use the names unqualified.
 */
package com.sap.sdt.lup.snote.util;

/** 
 * MSG_ID Constants for snote bundle
 */
public interface MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/snote/_lupsnote/java/com/sap/sdt/lup/snote/util/MsgIdConstants.java#1 $";
  /**
   * Root of every key below. For example, MSNOTEUTIL_E038 resolves to msg.snote.util.E038, the
   * same text SnoteZipFileExtractor passes as a string literal. Changing this prefix or MSNOTEUTIL
   * therefore would not change such literals, and they would keep the old key.
   */
  public static final String MSG_PREFIX = "msg.";

  /**
   * Bundle part that is appended to MSG_PREFIX. Each constant below adds only its code to this
   * value, so changing it here changes every key in the interface at once.
   */
  public static final String MSNOTEUTIL = MSG_PREFIX+"snote.util.";
  
  //Milestone messages
  public static final String MSNOTEUTIL_M001 = MSNOTEUTIL+"M001";
  /**
   * These are compile-time constants, so their values are copied into the classes that use them
   * when those classes are compiled. A changed key takes effect there only after those classes are
   * recompiled.
   */
  public static final String MSNOTEUTIL_M002 = MSNOTEUTIL+"M002";
  public static final String MSNOTEUTIL_M003 = MSNOTEUTIL+"M003";
  public static final String MSNOTEUTIL_M004 = MSNOTEUTIL+"M004";
  public static final String MSNOTEUTIL_M005 = MSNOTEUTIL+"M005";
  public static final String MSNOTEUTIL_M006 = MSNOTEUTIL+"M006";
  public static final String MSNOTEUTIL_M007 = MSNOTEUTIL+"M007";
  public static final String MSNOTEUTIL_M008 = MSNOTEUTIL+"M008";
  public static final String MSNOTEUTIL_M009 = MSNOTEUTIL+"M009";
  
  
  // Log messages
  public static final String MSNOTEUTIL_L001 = MSNOTEUTIL+"L001";
  /**
   * Log keys follow the same pattern as the milestone keys. L006 is not defined, so the codes in
   * this block do not run straight from L001 to L014.
   */
  public static final String MSNOTEUTIL_L002 = MSNOTEUTIL+"L002";
  public static final String MSNOTEUTIL_L003 = MSNOTEUTIL+"L003";
  public static final String MSNOTEUTIL_L004 = MSNOTEUTIL+"L004";
  public static final String MSNOTEUTIL_L005 = MSNOTEUTIL+"L005";
  
  public static final String MSNOTEUTIL_L007 = MSNOTEUTIL+"L007";
  public static final String MSNOTEUTIL_L008 = MSNOTEUTIL+"L008";
  public static final String MSNOTEUTIL_L009 = MSNOTEUTIL+"L009";
  public static final String MSNOTEUTIL_L010 = MSNOTEUTIL+"L010";
  public static final String MSNOTEUTIL_L011 = MSNOTEUTIL+"L011";
  public static final String MSNOTEUTIL_L012 = MSNOTEUTIL+"L012";
  public static final String MSNOTEUTIL_L013 = MSNOTEUTIL+"L013";
  public static final String MSNOTEUTIL_L014 = MSNOTEUTIL+"L014";
  
  // Error messages
  public static final String MSNOTEUTIL_E001 = MSNOTEUTIL+"E001";
  /**
   * Error keys are the largest group. E038 and E039 are the keys SnoteZipFileExtractor uses when
   * the archive cannot be read or holds more than one entry.
   */
  public static final String MSNOTEUTIL_E002 = MSNOTEUTIL+"E002";
  public static final String MSNOTEUTIL_E003 = MSNOTEUTIL+"E003";
  public static final String MSNOTEUTIL_E004 = MSNOTEUTIL+"E004";
  public static final String MSNOTEUTIL_E005 = MSNOTEUTIL+"E005";
  public static final String MSNOTEUTIL_E006 = MSNOTEUTIL+"E006";
  public static final String MSNOTEUTIL_E007 = MSNOTEUTIL+"E007";
  public static final String MSNOTEUTIL_E008 = MSNOTEUTIL+"E008";
  public static final String MSNOTEUTIL_E009 = MSNOTEUTIL+"E009";
  public static final String MSNOTEUTIL_E010 = MSNOTEUTIL+"E010";
  public static final String MSNOTEUTIL_E011 = MSNOTEUTIL+"E011";
  public static final String MSNOTEUTIL_E012 = MSNOTEUTIL+"E012";
  public static final String MSNOTEUTIL_E013 = MSNOTEUTIL+"E013";
  public static final String MSNOTEUTIL_E014 = MSNOTEUTIL+"E014";
  public static final String MSNOTEUTIL_E015 = MSNOTEUTIL+"E015";
  public static final String MSNOTEUTIL_E016 = MSNOTEUTIL+"E016";
  public static final String MSNOTEUTIL_E017 = MSNOTEUTIL+"E017";
  public static final String MSNOTEUTIL_E018 = MSNOTEUTIL+"E018";
  public static final String MSNOTEUTIL_E019 = MSNOTEUTIL+"E019";
  public static final String MSNOTEUTIL_E020 = MSNOTEUTIL+"E020";
  public static final String MSNOTEUTIL_E021 = MSNOTEUTIL+"E021";
  public static final String MSNOTEUTIL_E022 = MSNOTEUTIL+"E022";
  public static final String MSNOTEUTIL_E023 = MSNOTEUTIL+"E023";
  public static final String MSNOTEUTIL_E024 = MSNOTEUTIL+"E024";
  public static final String MSNOTEUTIL_E025 = MSNOTEUTIL+"E025";
  public static final String MSNOTEUTIL_E026 = MSNOTEUTIL+"E026";
  public static final String MSNOTEUTIL_E027 = MSNOTEUTIL+"E027";
  public static final String MSNOTEUTIL_E028 = MSNOTEUTIL+"E028";
  public static final String MSNOTEUTIL_E029 = MSNOTEUTIL+"E029";
  public static final String MSNOTEUTIL_E030 = MSNOTEUTIL+"E030";
  public static final String MSNOTEUTIL_E031 = MSNOTEUTIL+"E031";
  public static final String MSNOTEUTIL_E032 = MSNOTEUTIL+"E032";
  public static final String MSNOTEUTIL_E033 = MSNOTEUTIL+"E033";
  public static final String MSNOTEUTIL_E034 = MSNOTEUTIL+"E034";
  public static final String MSNOTEUTIL_E035 = MSNOTEUTIL+"E035";
  public static final String MSNOTEUTIL_E036 = MSNOTEUTIL+"E036";
  public static final String MSNOTEUTIL_E037 = MSNOTEUTIL+"E037";
  public static final String MSNOTEUTIL_E038 = MSNOTEUTIL+"E038";
  public static final String MSNOTEUTIL_E039 = MSNOTEUTIL+"E039";
  public static final String MSNOTEUTIL_E040 = MSNOTEUTIL+"E040";
  public static final String MSNOTEUTIL_E041 = MSNOTEUTIL+"E041";
  public static final String MSNOTEUTIL_E042 = MSNOTEUTIL+"E042";
  public static final String MSNOTEUTIL_E043 = MSNOTEUTIL+"E043";
  public static final String MSNOTEUTIL_E044 = MSNOTEUTIL+"E044";
  public static final String MSNOTEUTIL_E045 = MSNOTEUTIL+"E045";
  /**
   * After E045 the next defined error codes are E100 and E104. A new error key should therefore
   * check that its code is not already used by one of these.
   */
  public static final String MSNOTEUTIL_E100 = MSNOTEUTIL+"E100";
  public static final String MSNOTEUTIL_E104 = MSNOTEUTIL+"E104";
}
