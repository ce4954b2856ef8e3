/*
 * Message keys for the configuration commands, each of the form "msg.j2ee.tools.configutils." plus
 * a numeric suffix, which the commands pass to J2EEConfigurationOperationException together with
 * an argument array. The interface extends the diag package's MsgIdConstants, so commands
 * referring to MsgIdConstants see the constants of both.
 */
package com.sap.sdt.j2ee.tools.configutils;

public interface MsgIdConstants
extends com.sap.sdt.util.diag.MsgIdConstants
{
  /**
   * Not a message key: unlike every other constant here it does not follow the
   * msg.j2ee.tools.configutils pattern.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/MsgIdConstants.java#1 $";

  /**
   * MSG_CNF_OP_0008 is raised by the setProperty command on a BatchConfigException, with eleven
   * arguments: the operation name plus five name/value pairs.
   */
  public static final String MSG_CNF_OP_0001 = "msg.j2ee.tools.configutils.0001";
  public static final String MSG_CNF_OP_0002 = "msg.j2ee.tools.configutils.0002";
  public static final String MSG_CNF_OP_0003 = "msg.j2ee.tools.configutils.0003";
  public static final String MSG_CNF_OP_0004 = "msg.j2ee.tools.configutils.0004";
  public static final String MSG_CNF_OP_0005 = "msg.j2ee.tools.configutils.0005";
  public static final String MSG_CNF_OP_0006 = "msg.j2ee.tools.configutils.0006";
  public static final String MSG_CNF_OP_0007 = "msg.j2ee.tools.configutils.0007";
  public static final String MSG_CNF_OP_0008 = "msg.j2ee.tools.configutils.0008";
  public static final String MSG_CNF_OP_0009 = "msg.j2ee.tools.configutils.0009";
  public static final String MSG_CNF_OP_0010 = "msg.j2ee.tools.configutils.0010";
  public static final String MSG_CNF_OP_0011 = "msg.j2ee.tools.configutils.0011";
  public static final String MSG_CNF_OP_0012 = "msg.j2ee.tools.configutils.0012";
  public static final String MSG_CNF_OP_0020 = "msg.j2ee.tools.configutils.0020";
  public static final String MSG_CNF_OP_0021 = "msg.j2ee.tools.configutils.0021";

  public static final String MSG_CNF_OP_0030 = "msg.j2ee.tools.configutils.0030";
  public static final String MSG_CNF_OP_0031 = "msg.j2ee.tools.configutils.0031";
  public static final String MSG_CNF_OP_0032 = "msg.j2ee.tools.configutils.0032";
  
  /** Exception when the command arguments are missing or invalid */
  public static final String MSG_CNF_OP_0100 = "msg.j2ee.tools.configutils.0100";

  /** Exception when the configuration operation of a command fails */
  public static final String MSG_CNF_OP_0101 = "msg.j2ee.tools.configutils.0101";
  /**
   * MSG_CNF_OP_0101, declared above, is raised by the JVM parameter, engine mode and VM vendor
   * commands, with the command name as its only argument.
   */
  public static final String MSG_CNF_OP_0102 = "msg.j2ee.tools.configutils.0102";
  public static final String MSG_CNF_OP_0103 = "msg.j2ee.tools.configutils.0103";
  
  public static final String MSG_CNF_OP_0150 = "msg.j2ee.tools.configutils.0150";
  public static final String MSG_CNF_OP_0151 = "msg.j2ee.tools.configutils.0151";

  public static final String MSG_CNF_OP_0160 = "msg.j2ee.tools.configutils.0160";
  public static final String MSG_CNF_OP_0161 = "msg.j2ee.tools.configutils.0161";
  public static final String MSG_CNF_OP_0162 = "msg.j2ee.tools.configutils.0162";
  public static final String MSG_CNF_OP_0163 = "msg.j2ee.tools.configutils.0163";
  
  public static final String MSG_CNF_OP_0171 = "msg.j2ee.tools.configutils.0171";
  public static final String MSG_CNF_OP_0172 = "msg.j2ee.tools.configutils.0172";
  public static final String MSG_CNF_OP_0173 = "msg.j2ee.tools.configutils.0173";
  /**
   * The lockPath command raises 0174, unlockPath raises 0175 and setUpgradeMode raises 0177, each
   * with a null argument array and the BatchConfigException as cause.
   */
  public static final String MSG_CNF_OP_0174 = "msg.j2ee.tools.configutils.0174";
  public static final String MSG_CNF_OP_0175 = "msg.j2ee.tools.configutils.0175";
  public static final String MSG_CNF_OP_0176 = "msg.j2ee.tools.configutils.0176";
  public static final String MSG_CNF_OP_0177 = "msg.j2ee.tools.configutils.0177";

  /**
   * These three keys have three-digit suffixes, so MSG_CNF_OP_020 ("…020") and MSG_CNF_OP_0020
   * ("…0020") are different keys. MSG_CNF_OP_019 is raised by setProperty when a
   * root-configuration key contains no "/", with the key as its argument.
   */
  public static final String MSG_CNF_OP_018 = "msg.j2ee.tools.configutils.018";
  public static final String MSG_CNF_OP_019 = "msg.j2ee.tools.configutils.019";
  public static final String MSG_CNF_OP_020 = "msg.j2ee.tools.configutils.020";
}
