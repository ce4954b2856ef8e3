/*
 * Message keys for the unattended request processors, each built as PREFIX plus a three-digit
 * code. For example, MSG_UNATT_REQUESTPROCESSORS_019 equals "msg.jspm.unattended.processors.019".
 * Classes such as LoginRequestProcessor implement the interface and use the keys unqualified in
 * logger calls and DiagException constructors.
 */
package com.sap.sdt.jspm.unattended.processors;

/**
 * Interface fields are implicitly public, static and final, so every implementing class inherits
 * all keys as well as PREFIX and RCSINFO.
 */
public interface MsgIdConstants {
  /**
   * Not a message key, since it is not built from PREFIX; LoginRequestProcessor declares its own
   * RCSINFO, which hides this inherited one.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/MsgIdConstants.java#1 $"; //$NON-NLS-1$

  /**
   * Each key is a compile-time constant expression, so Java folds PREFIX into every key and
   * inlines the strings into the classes that use them; changing PREFIX or a key therefore needs
   * those classes recompiled too.
   */
  public static final String PREFIX = "msg.jspm.unattended.processors.";
  /**
   * The compiler does not check that the codes are distinct, so two constants with the same suffix
   * would compile and share one key string.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_001        = PREFIX+"001";
  public static final String MSG_UNATT_REQUESTPROCESSORS_002        = PREFIX+"002";
  public static final String MSG_UNATT_REQUESTPROCESSORS_003        = PREFIX+"003";
  public static final String MSG_UNATT_REQUESTPROCESSORS_004        = PREFIX+"004";
  public static final String MSG_UNATT_REQUESTPROCESSORS_005        = PREFIX+"005";
  public static final String MSG_UNATT_REQUESTPROCESSORS_006        = PREFIX+"006";
  public static final String MSG_UNATT_REQUESTPROCESSORS_007        = PREFIX+"007";
  public static final String MSG_UNATT_REQUESTPROCESSORS_008        = PREFIX+"008";
  public static final String MSG_UNATT_REQUESTPROCESSORS_009        = PREFIX+"009";
  public static final String MSG_UNATT_REQUESTPROCESSORS_010        = PREFIX+"010";
  public static final String MSG_UNATT_REQUESTPROCESSORS_011        = PREFIX+"011";
  public static final String MSG_UNATT_REQUESTPROCESSORS_012        = PREFIX+"012";
  public static final String MSG_UNATT_REQUESTPROCESSORS_013        = PREFIX+"013";
  public static final String MSG_UNATT_REQUESTPROCESSORS_014        = PREFIX+"014";
  public static final String MSG_UNATT_REQUESTPROCESSORS_015        = PREFIX+"015";
  public static final String MSG_UNATT_REQUESTPROCESSORS_016        = PREFIX+"016";
  public static final String MSG_UNATT_REQUESTPROCESSORS_017        = PREFIX+"017";
  public static final String MSG_UNATT_REQUESTPROCESSORS_018        = PREFIX+"018";
  /**
   * Logged with the user name when a login request arrives.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_019        = PREFIX+"019";
  /**
   * Logged with the user name after every login step finishes without an exception.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_020        = PREFIX+"020";
  /**
   * Used both to wrap a non-DiagException failure of a login and to log that failure with the user
   * name.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_021        = PREFIX+"021";
  public static final String MSG_UNATT_REQUESTPROCESSORS_022        = PREFIX+"022";
  public static final String MSG_UNATT_REQUESTPROCESSORS_023        = PREFIX+"023";
  public static final String MSG_UNATT_REQUESTPROCESSORS_024        = PREFIX+"024";
  public static final String MSG_UNATT_REQUESTPROCESSORS_025        = PREFIX+"025";
  public static final String MSG_UNATT_REQUESTPROCESSORS_026        = PREFIX+"026";
  public static final String MSG_UNATT_REQUESTPROCESSORS_027        = PREFIX+"027";
  public static final String MSG_UNATT_REQUESTPROCESSORS_028        = PREFIX+"028";
  public static final String MSG_UNATT_REQUESTPROCESSORS_029        = PREFIX+"029";
  public static final String MSG_UNATT_REQUESTPROCESSORS_030        = PREFIX+"030";
  public static final String MSG_UNATT_REQUESTPROCESSORS_031        = PREFIX+"031";
  public static final String MSG_UNATT_REQUESTPROCESSORS_032        = PREFIX+"032";
  public static final String MSG_UNATT_REQUESTPROCESSORS_034        = PREFIX+"034";
  public static final String MSG_UNATT_REQUESTPROCESSORS_035        = PREFIX+"035";
  public static final String MSG_UNATT_REQUESTPROCESSORS_036        = PREFIX+"036";
  public static final String MSG_UNATT_REQUESTPROCESSORS_037        = PREFIX+"037";
  public static final String MSG_UNATT_REQUESTPROCESSORS_038        = PREFIX+"038";
  public static final String MSG_UNATT_REQUESTPROCESSORS_039        = PREFIX+"039";
  public static final String MSG_UNATT_REQUESTPROCESSORS_040        = PREFIX+"040";
  public static final String MSG_UNATT_REQUESTPROCESSORS_041        = PREFIX+"041";
  public static final String MSG_UNATT_REQUESTPROCESSORS_042        = PREFIX+"042";
  public static final String MSG_UNATT_REQUESTPROCESSORS_043        = PREFIX+"043";
  public static final String MSG_UNATT_REQUESTPROCESSORS_045        = PREFIX+"045";
  public static final String MSG_UNATT_REQUESTPROCESSORS_046        = PREFIX+"046";
  public static final String MSG_UNATT_REQUESTPROCESSORS_047        = PREFIX+"047";
  public static final String MSG_UNATT_REQUESTPROCESSORS_048        = PREFIX+"048";
  public static final String MSG_UNATT_REQUESTPROCESSORS_049        = PREFIX+"049";
  public static final String MSG_UNATT_REQUESTPROCESSORS_050        = PREFIX+"050";
  public static final String MSG_UNATT_REQUESTPROCESSORS_051        = PREFIX+"051";
  public static final String MSG_UNATT_REQUESTPROCESSORS_052        = PREFIX+"052";
  public static final String MSG_UNATT_REQUESTPROCESSORS_053        = PREFIX+"053";
  public static final String MSG_UNATT_REQUESTPROCESSORS_054        = PREFIX+"054";
  public static final String MSG_UNATT_REQUESTPROCESSORS_055        = PREFIX+"055";
  public static final String MSG_UNATT_REQUESTPROCESSORS_056        = PREFIX+"056";
  public static final String MSG_UNATT_REQUESTPROCESSORS_060        = PREFIX+"060";
  public static final String MSG_UNATT_REQUESTPROCESSORS_061        = PREFIX+"061";
  public static final String MSG_UNATT_REQUESTPROCESSORS_062        = PREFIX+"062";
  public static final String MSG_UNATT_REQUESTPROCESSORS_063        = PREFIX+"063";
  public static final String MSG_UNATT_REQUESTPROCESSORS_064        = PREFIX+"064";
  public static final String MSG_UNATT_REQUESTPROCESSORS_065        = PREFIX+"065";
  public static final String MSG_UNATT_REQUESTPROCESSORS_066        = PREFIX+"066";
  public static final String MSG_UNATT_REQUESTPROCESSORS_067        = PREFIX+"067";
  public static final String MSG_UNATT_REQUESTPROCESSORS_068        = PREFIX+"068";
  public static final String MSG_UNATT_REQUESTPROCESSORS_069        = PREFIX+"069";
  public static final String MSG_UNATT_REQUESTPROCESSORS_070        = PREFIX+"070";
  public static final String MSG_UNATT_REQUESTPROCESSORS_071        = PREFIX+"071";
  public static final String MSG_UNATT_REQUESTPROCESSORS_072        = PREFIX+"072";
  public static final String MSG_UNATT_REQUESTPROCESSORS_073        = PREFIX+"073";
  public static final String MSG_UNATT_REQUESTPROCESSORS_074        = PREFIX+"074";
  /**
   * Wraps an account check failure that cannot continue, with the user name as its single
   * argument.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_075        = PREFIX+"075";
  public static final String MSG_UNATT_REQUESTPROCESSORS_076        = PREFIX+"076";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_077        = PREFIX+"077";      
  public static final String MSG_UNATT_REQUESTPROCESSORS_078        = PREFIX+"078";     
  public static final String MSG_UNATT_REQUESTPROCESSORS_079        = PREFIX+"079";     
  public static final String MSG_UNATT_REQUESTPROCESSORS_080        = PREFIX+"080";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_081        = PREFIX+"081";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_083        = PREFIX+"083";
  public static final String MSG_UNATT_REQUESTPROCESSORS_084        = PREFIX+"084";  
  public static final String MSG_UNATT_REQUESTPROCESSORS_085        = PREFIX+"085"; 
  public static final String MSG_UNATT_REQUESTPROCESSORS_086        = PREFIX+"086";   
  public static final String MSG_UNATT_REQUESTPROCESSORS_087        = PREFIX+"087";     
  public static final String MSG_UNATT_REQUESTPROCESSORS_088        = PREFIX+"088";     
  public static final String MSG_UNATT_REQUESTPROCESSORS_089        = PREFIX+"089";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_090        = PREFIX+"090";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_091        = PREFIX+"091";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_092        = PREFIX+"092";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_093        = PREFIX+"093";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_094        = PREFIX+"094";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_095        = PREFIX+"095";    
  public static final String MSG_UNATT_REQUESTPROCESSORS_097        = PREFIX+"097"; 
  /**
   * Warned when a login request carries no OS credentials.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_100        = PREFIX+"100";
  /**
   * Logged with the OS user after the admin account is set from the first credential.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_101        = PREFIX+"101";
  public static final String MSG_UNATT_REQUESTPROCESSORS_102        = PREFIX+"102";
  public static final String MSG_UNATT_REQUESTPROCESSORS_103        = PREFIX+"103";
  public static final String MSG_UNATT_REQUESTPROCESSORS_104        = PREFIX+"104";
  public static final String MSG_UNATT_REQUESTPROCESSORS_105        = PREFIX+"105";
  public static final String MSG_UNATT_REQUESTPROCESSORS_106        = PREFIX+"106";
  public static final String MSG_UNATT_REQUESTPROCESSORS_107        = PREFIX+"107";
  public static final String MSG_UNATT_REQUESTPROCESSORS_108        = PREFIX+"108";
  public static final String MSG_UNATT_REQUESTPROCESSORS_109        = PREFIX+"109";
  public static final String MSG_UNATT_REQUESTPROCESSORS_110        = PREFIX+"110";
  public static final String MSG_UNATT_REQUESTPROCESSORS_111        = PREFIX+"111";
  /**
   * Logged with the result of ClassPathHelper.get over the new JDBC driver paths.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_112        = PREFIX+"112";
  /**
   * Highest code here; a new key needs its own unused code, written with three digits so its
   * string keeps the same form.
   */
  public static final String MSG_UNATT_REQUESTPROCESSORS_113        = PREFIX+"113"; 
  
}
