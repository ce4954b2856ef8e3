/*
 * Keys for the diagnosis and log messages of the request executors and builders in this package,
 * each made by appending a code to the shared ASERVREQ prefix. Classes such as
 * MigrationReqExecutor implement the interface so they can pass keys unqualified to log.info, for
 * example MASERVREQ_0017 with the path of the written list file. RenameTableReqDescBuilder names
 * the interface explicitly instead, for MASERVREQ_0052.
 */
package com.sap.sdt.j2ee.aserv.req;

/**
 *
 * Diagnosis constants for the package
 * <br>
 */
public interface MsgIdConstants {
  // RCS information, do not remove
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/MsgIdConstants.java#1 $";

  /**
   * Prefix of every key below, so changing it changes all of them at once; for example
   * MASERVREQ_0017 is then this prefix followed by "0017", giving "msg.j2ee.aserv.req.0017".
   */
  public static final String ASERVREQ = "msg.j2ee.aserv.req.";

  /**
   * Error keys carry an E in their suffix, and so does EASERVREQ_002 at the end, even though that
   * constant puts the E in front of its Java name rather than in the code part.
   */
  public static final String MASERVREQ_E001 = ASERVREQ + "E001";

  /**
   * args: {0}=id, {1}=quality, {2}=tpflags, {3}=tpstate
   * 
   */
  public static final String MASERVREQ_0001 = ASERVREQ + "0001";

  /**
   * Keys without an args comment take no documented arguments; the ones that do list them in order
   * as {0}, {1} and so on.
   */
  public static final String MASERVREQ_0002 = ASERVREQ + "0002";

  /**
   * args: {0}=servicename, {1}=variablename, {2}=number of controllers,
   * {3}=number of controllers added
   * 
   */
  public static final String MASERVREQ_0003 = ASERVREQ + "0003";

  public static final String MASERVREQ_0004 = ASERVREQ + "0004";

  public static final String MASERVREQ_0005 = ASERVREQ + "0005";

  public static final String MASERVREQ_0006 = ASERVREQ + "0006";

  public static final String MASERVREQ_0007 = ASERVREQ + "0007";

  public static final String MASERVREQ_0008 = ASERVREQ + "0008";

  public static final String MASERVREQ_0009 = ASERVREQ + "0009";

  public static final String MASERVREQ_0010 = ASERVREQ + "0010";

  public static final String MASERVREQ_0011 = ASERVREQ + "0011";

  public static final String MASERVREQ_0012 = ASERVREQ + "0012";

  public static final String MASERVREQ_0013 = ASERVREQ + "0013";

  public static final String MASERVREQ_0014 = ASERVREQ + "0014";

  public static final String MASERVREQ_0015 = ASERVREQ + "0015";

  /**
   * args: {absolute path}
   * 
   */
  public static final String MASERVREQ_0016 = ASERVREQ + "0016";

  /**
   * args: {0}=path to the migrationlist
   */
  public static final String MASERVREQ_0017 = ASERVREQ + "0017";

  /**
   * Numbering skips 0018 here, and further on 0024–0025, 0030–0031 and 0033–0035. A new key needs
   * a suffix no other constant uses, or two names would yield the same key string.
   */
  public static final String MASERVREQ_0019 = ASERVREQ + "0019";

  public static final String MASERVREQ_0020 = ASERVREQ + "0020";

  public static final String MASERVREQ_0021 = ASERVREQ + "0021";

  public static final String MASERVREQ_0022 = ASERVREQ + "0022";

  public static final String MASERVREQ_0023 = ASERVREQ + "0023";

  public static final String MASERVREQ_0026 = ASERVREQ + "0026";

  public static final String MASERVREQ_0027 = ASERVREQ + "0027";

  /**
   * args: {0}=file name {1}= variable name
   */
  public static final String MASERVREQ_0028 = ASERVREQ + "0028";

  /**
   * args: {absolute path}, {inbox}
   * 
   */
  public static final String MASERVREQ_0029 = ASERVREQ + "0029";

  public static final String MASERVREQ_0032 = ASERVREQ + "0032";

  public static final String MASERVREQ_0036 = ASERVREQ + "0036";

  public static final String MASERVREQ_0037 = ASERVREQ + "0037";

  public static final String MASERVREQ_0038 = ASERVREQ + "0038";

  public static final String MASERVREQ_0039 = ASERVREQ + "0039";

  public static final String MASERVREQ_0040 = ASERVREQ + "0040";

  /**
   * args: {table}
   */
  public static final String MASERVREQ_0041 = ASERVREQ + "0041";

  /**
   * args: {0}=classname
   */
  public static final String MASERVREQ_0042 = ASERVREQ + "0042";

  /**
   * args: {0}=dummy {1}={classname}
   */
  public static final String MASERVREQ_0043 = ASERVREQ + "0043";

  /**
   * args: {0}=dummy {1}={classname} {2}=methodname
   */
  public static final String MASERVREQ_0044 = ASERVREQ + "0044";

  public static final String MASERVREQ_0045 = ASERVREQ + "0045";

  public static final String MASERVREQ_0046 = ASERVREQ + "0046";

  public static final String MASERVREQ_0047 = ASERVREQ + "0047";

  public static final String MASERVREQ_0048 = ASERVREQ + "0048";

  /**
   * args: {sdaControllerJarPath} {controllerClassName} {sdaControllerXmlPath}
   */
  public static final String MASERVREQ_0049 = ASERVREQ + "0049";

  /**
   * 0050 and 0051 have no documented arguments, unlike their neighbours 0049 and 0052.
   */
  public static final String MASERVREQ_0050 = ASERVREQ + "0050";

  public static final String MASERVREQ_0051 = ASERVREQ + "0051";

  /**
   * args: {0}=table name
   */
  public static final String MASERVREQ_0052 = ASERVREQ + "0052";

  public static final String MASERVREQ_0053 = ASERVREQ + "0053";

  public static final String MASERVREQ_0054 = ASERVREQ + "0054";

  /**
   * args: {Path}
   */
  public static final String MASERVREQ_0055 = ASERVREQ + "0055";

  /**
   * Its value is the prefix followed by "E002", in the same form as MASERVREQ_E001 above.
   */
  public static final String EASERVREQ_002 = ASERVREQ + "E002";
}
