/*
 * Defines message key strings for deployment steps, each built by appending a three-digit code to
 * one shared prefix. Classes that implement or reference this interface also get every key of the
 * parent deployment interface it extends. The constants hold no state and need no call order; they
 * only supply names that other code passes along as message ids.
 */
package com.sap.sdt.jspm.deployment.deploy;

/**
 * Extending the parent interface brings its constants into scope under this type, so an
 * implementing class sees both sets unqualified; a field declared here with the same name as a
 * parent field would hide the parent's one.
 */
public interface MsgIdConstants extends
                               com.sap.sdt.jspm.deployment.MsgIdConstants {

  // constants
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/MsgIdConstants.java#1 $";

  /**
   * Every key below starts with this prefix, trailing dot included, so editing it renames all keys
   * at once; for example MSG_DEPLOYMENT_MANAGER_001 evaluates to "msg.jspm.deployment.deploy.001".
   */
  public static final String MSG_JSPM_DEPLOY_PREFIX = "msg.jspm.deployment.deploy.";

  /**
   * Prefix and suffix are both compile-time constants, so the concatenation is folded by the
   * compiler and the finished string is inlined into classes that use it; a changed value reaches
   * them only after they are recompiled too.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_001 = MSG_JSPM_DEPLOY_PREFIX
      + "001";
  /**
   * Each constant name ends in the same three digits as its suffix, here 002; keeping the two
   * aligned matters because a mismatch would make the name resolve to a different key than it
   * reads.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_002 = MSG_JSPM_DEPLOY_PREFIX
      + "002";
  /**
   * Fields of an interface are implicitly public, static and final, so the explicit modifiers here
   * change nothing; the same holds for every constant in this interface.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_003 = MSG_JSPM_DEPLOY_PREFIX
      + "003";
  public static final String MSG_DEPLOYMENT_MANAGER_006 = MSG_JSPM_DEPLOY_PREFIX
      + "006";
  public static final String MSG_DEPLOYMENT_MANAGER_007 = MSG_JSPM_DEPLOY_PREFIX
      + "007";
  /**
   * Suffixes are zero-padded to three digits so that string order follows numeric order: "...008"
   * sorts before "...010", whereas an unpadded "10" would sort after "099".
   */
  public static final String MSG_DEPLOYMENT_MANAGER_008 = MSG_JSPM_DEPLOY_PREFIX
      + "008";
  public static final String MSG_DEPLOYMENT_MANAGER_009 = MSG_JSPM_DEPLOY_PREFIX
      + "009";
  public static final String MSG_DEPLOYMENT_MANAGER_010 = MSG_JSPM_DEPLOY_PREFIX
      + "010";

  /**
   * Declared suffixes are not consecutive, as 010 is followed by 012; a new key may take any
   * unused suffix, but reusing a declared one would give two names the same key string.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_012 = MSG_JSPM_DEPLOY_PREFIX
      + "012";

  public static final String MSG_DEPLOYMENT_MANAGER_014 = MSG_JSPM_DEPLOY_PREFIX
      + "014";

  public static final String MSG_DEPLOYMENT_MANAGER_016 = MSG_JSPM_DEPLOY_PREFIX
      + "016";

  public static final String MSG_DEPLOYMENT_MANAGER_018 = MSG_JSPM_DEPLOY_PREFIX
      + "018";

  public static final String MSG_DEPLOYMENT_MANAGER_020 = MSG_JSPM_DEPLOY_PREFIX
      + "020";

  public static final String MSG_DEPLOYMENT_MANAGER_023 = MSG_JSPM_DEPLOY_PREFIX
      + "023";

  public static final String MSG_DEPLOYMENT_MANAGER_024 = MSG_JSPM_DEPLOY_PREFIX
      + "024";

  /**
   * The value is "msg.jspm.deployment.deploy.025"; two constants built from equal suffixes would
   * be equal strings, so uniqueness rests only on choosing distinct suffixes.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_025 = MSG_JSPM_DEPLOY_PREFIX
      + "025";
  public static final String MSG_DEPLOYMENT_MANAGER_026 = MSG_JSPM_DEPLOY_PREFIX
      + "026";
  public static final String MSG_DEPLOYMENT_MANAGER_027 = MSG_JSPM_DEPLOY_PREFIX
      + "027";
  public static final String MSG_DEPLOYMENT_MANAGER_028 = MSG_JSPM_DEPLOY_PREFIX
      + "028";
  public static final String MSG_DEPLOYMENT_MANAGER_029 = MSG_JSPM_DEPLOY_PREFIX
      + "029";
  public static final String MSG_DEPLOYMENT_MANAGER_030 = MSG_JSPM_DEPLOY_PREFIX
      + "030";
  public static final String MSG_DEPLOYMENT_MANAGER_031 = MSG_JSPM_DEPLOY_PREFIX
      + "031";
  public static final String MSG_DEPLOYMENT_MANAGER_032 = MSG_JSPM_DEPLOY_PREFIX
      + "032";
  public static final String MSG_DEPLOYMENT_MANAGER_033 = MSG_JSPM_DEPLOY_PREFIX
      + "033";
  public static final String MSG_DEPLOYMENT_MANAGER_034 = MSG_JSPM_DEPLOY_PREFIX
      + "034";
  public static final String MSG_DEPLOYMENT_MANAGER_035 = MSG_JSPM_DEPLOY_PREFIX
      + "035";

  /**
   * The sequence jumps from 035 to 045 here; the order of declarations has no effect on values,
   * since each key depends only on its own suffix.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_045 = MSG_JSPM_DEPLOY_PREFIX
      + "045";
  public static final String MSG_DEPLOYMENT_MANAGER_046 = MSG_JSPM_DEPLOY_PREFIX
      + "046";

  public static final String MSG_DEPLOYMENT_MANAGER_047 = MSG_JSPM_DEPLOY_PREFIX
      + "047";
  public static final String MSG_DEPLOYMENT_MANAGER_048 = MSG_JSPM_DEPLOY_PREFIX
      + "048";
  public static final String MSG_DEPLOYMENT_MANAGER_049 = MSG_JSPM_DEPLOY_PREFIX
      + "049";
  public static final String MSG_DEPLOYMENT_MANAGER_050 = MSG_JSPM_DEPLOY_PREFIX
      + "050";

  public static final String MSG_DEPLOYMENT_MANAGER_051 = MSG_JSPM_DEPLOY_PREFIX
      + "051";

  public static final String MSG_DEPLOYMENT_MANAGER_052 = MSG_JSPM_DEPLOY_PREFIX
      + "052";

  public static final String MSG_DEPLOYMENT_MANAGER_055 = MSG_JSPM_DEPLOY_PREFIX
      + "055";
  public static final String MSG_DEPLOYMENT_MANAGER_056 = MSG_JSPM_DEPLOY_PREFIX
      + "056";
  public static final String MSG_DEPLOYMENT_MANAGER_057 = MSG_JSPM_DEPLOY_PREFIX
      + "057";

  /**
   * Value "msg.jspm.deployment.deploy.058"; like every key here it contains no placeholders
   * itself, so any message parameters must be supplied separately by the code that raises or logs
   * the message.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_058 = MSG_JSPM_DEPLOY_PREFIX
      + "058";
  public static final String MSG_DEPLOYMENT_MANAGER_059 = MSG_JSPM_DEPLOY_PREFIX
      + "059";

  public static final String MSG_DEPLOYMENT_MANAGER_060 = MSG_JSPM_DEPLOY_PREFIX
      + "060";

  public static final String MSG_DEPLOYMENT_MANAGER_061 = MSG_JSPM_DEPLOY_PREFIX
      + "061";

  public static final String MSG_DEPLOYMENT_MANAGER_062 = MSG_JSPM_DEPLOY_PREFIX
      + "062";

  public static final String MSG_DEPLOYMENT_MANAGER_063 = MSG_JSPM_DEPLOY_PREFIX
      + "063";
  public static final String MSG_DEPLOYMENT_MANAGER_064 = MSG_JSPM_DEPLOY_PREFIX
      + "064";

  public static final String MSG_DEPLOYMENT_MANAGER_065 = MSG_JSPM_DEPLOY_PREFIX
      + "065";
  public static final String MSG_DEPLOYMENT_MANAGER_066 = MSG_JSPM_DEPLOY_PREFIX
      + "066";
  public static final String MSG_DEPLOYMENT_MANAGER_067 = MSG_JSPM_DEPLOY_PREFIX
      + "067";
  public static final String MSG_DEPLOYMENT_MANAGER_068 = MSG_JSPM_DEPLOY_PREFIX
      + "068";
  public static final String MSG_DEPLOYMENT_MANAGER_069 = MSG_JSPM_DEPLOY_PREFIX
      + "069";

  public static final String MSG_DEPLOYMENT_MANAGER_070 = MSG_JSPM_DEPLOY_PREFIX
      + "070";
  public static final String MSG_DEPLOYMENT_MANAGER_071 = MSG_JSPM_DEPLOY_PREFIX
      + "071";

  public static final String MSG_DEPLOYMENT_MANAGER_072 = MSG_JSPM_DEPLOY_PREFIX
      + "072";
  public static final String MSG_DEPLOYMENT_MANAGER_073 = MSG_JSPM_DEPLOY_PREFIX
      + "073";

  public static final String MSG_DEPLOYMENT_MANAGER_074 = MSG_JSPM_DEPLOY_PREFIX
      + "074";
  public static final String MSG_DEPLOYMENT_MANAGER_075 = MSG_JSPM_DEPLOY_PREFIX
      + "075";
  public static final String MSG_DEPLOYMENT_MANAGER_076 = MSG_JSPM_DEPLOY_PREFIX
      + "076";
  public static final String MSG_DEPLOYMENT_MANAGER_077 = MSG_JSPM_DEPLOY_PREFIX
      + "077";
  public static final String MSG_DEPLOYMENT_MANAGER_078 = MSG_JSPM_DEPLOY_PREFIX
      + "078";

  /**
   * Suffixes jump from 078 to 081; the name-to-suffix pairing still holds, giving
   * "msg.jspm.deployment.deploy.081".
   */
  public static final String MSG_DEPLOYMENT_MANAGER_081 = MSG_JSPM_DEPLOY_PREFIX
      + "081";
  public static final String MSG_DEPLOYMENT_MANAGER_082 = MSG_JSPM_DEPLOY_PREFIX
      + "082";
  public static final String MSG_DEPLOYMENT_MANAGER_083 = MSG_JSPM_DEPLOY_PREFIX
      + "083";

  public static final String MSG_DEPLOYMENT_MANAGER_084 = MSG_JSPM_DEPLOY_PREFIX
      + "084";

  public static final String MSG_DEPLOYMENT_MANAGER_085 = MSG_JSPM_DEPLOY_PREFIX
      + "085";

  public static final String MSG_DEPLOYMENT_MANAGER_086 = MSG_JSPM_DEPLOY_PREFIX
      + "086";

  public static final String MSG_DEPLOYMENT_MANAGER_087 = MSG_JSPM_DEPLOY_PREFIX
      + "087";

  public static final String MSG_DEPLOYMENT_MANAGER_088 = MSG_JSPM_DEPLOY_PREFIX
      + "088";

  public static final String MSG_DEPLOYMENT_MANAGER_089 = MSG_JSPM_DEPLOY_PREFIX
      + "089";

  /**
   * Only the line wrapping differs from the keys above; the value is built the same way and is
   * "msg.jspm.deployment.deploy.090".
   */
  public static final String MSG_DEPLOYMENT_MANAGER_090 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "090";

  public static final String MSG_DEPLOYMENT_MANAGER_091 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "091";

  public static final String MSG_DEPLOYMENT_MANAGER_093 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "093";

  public static final String MSG_DEPLOYMENT_MANAGER_094 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "094";

  public static final String MSG_DEPLOYMENT_MANAGER_095 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "095";

  /**
   * Suffix 098 is followed by 100, the first key needing all three digits without leading zeros;
   * the padding scheme keeps working up to 999, and a four-digit code would break the sort order
   * described above.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_098 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "098";

  public static final String MSG_DEPLOYMENT_MANAGER_100 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "100";

  public static final String MSG_DEPLOYMENT_MANAGER_101 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "101";

  public static final String MSG_DEPLOYMENT_MANAGER_102 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "102";

  public static final String MSG_DEPLOYMENT_MANAGER_103 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "103";

  public static final String MSG_DEPLOYMENT_MANAGER_104 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "104";

  public static final String MSG_DEPLOYMENT_MANAGER_105 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "105";

  public static final String MSG_DEPLOYMENT_MANAGER_106 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "106";

  public static final String MSG_DEPLOYMENT_MANAGER_107 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "107";

  public static final String MSG_DEPLOYMENT_MANAGER_108 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "108";

  public static final String MSG_DEPLOYMENT_MANAGER_109 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "109";

  public static final String MSG_DEPLOYMENT_MANAGER_110 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "110";

  public static final String MSG_DEPLOYMENT_MANAGER_111 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "111";

  /**
   * The suffixes skip from 111 to 115 here; the gap does not shift any value, since each constant
   * names its own literal suffix.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_115 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "115";

  public static final String MSG_DEPLOYMENT_MANAGER_116 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "116";

  public static final String MSG_DEPLOYMENT_MANAGER_117 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "117";

  public static final String MSG_DEPLOYMENT_MANAGER_118 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "118";

  public static final String MSG_DEPLOYMENT_MANAGER_119 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "119";

  public static final String MSG_DEPLOYMENT_MANAGER_120 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "120";

  public static final String MSG_DEPLOYMENT_MANAGER_121 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "121";

  public static final String MSG_DEPLOYMENT_MANAGER_122 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "122";
                                                                    
  /**
   * Value "msg.jspm.deployment.deploy.123"; the blank line above holds only whitespace and has no
   * effect on the constants.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_123 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "123";

  public static final String MSG_DEPLOYMENT_MANAGER_124 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "124";

  public static final String MSG_DEPLOYMENT_MANAGER_125 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "125";

  public static final String MSG_DEPLOYMENT_MANAGER_126 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "126";

  public static final String MSG_DEPLOYMENT_MANAGER_127 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "127";
                                                            
  /**
   * Like all keys here, this one resolves to one fixed string, "msg.jspm.deployment.deploy.128",
   * shared by every class that references it.
   */
  public static final String MSG_DEPLOYMENT_MANAGER_128 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "128";
                                                            
  public static final String MSG_DEPLOYMENT_MANAGER_129 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "129";

  public static final String MSG_DEPLOYMENT_MANAGER_130 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "130";

  /**
   * Highest suffix declared in this interface; adding a key after it with 132 keeps the scheme,
   * giving "msg.jspm.deployment.deploy.132".
   */
  public static final String MSG_DEPLOYMENT_MANAGER_131 = MSG_JSPM_DEPLOY_PREFIX
                                                            + "131";

}
