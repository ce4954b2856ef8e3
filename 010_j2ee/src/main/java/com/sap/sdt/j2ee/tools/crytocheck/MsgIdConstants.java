package com.sap.sdt.j2ee.tools.crytocheck;

/**
 * List of messages IDs, symbolic constants.
 *
 */
public class MsgIdConstants implements com.sap.sdt.util.diag.MsgIdConstants {

  /**
   * RCS info. 
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java" + "/com/sap/sdt/j2ee/tools/crytocheck/MsgIdConstants.java#1 $";

    /**
   * copy files successfull .
   */
  public static final String COPY_SUCCESSFUL =
    "msg.j2ee.tools.cryptocheck.001";
  
    /**
   * crypto file dont exists .
   */
  public static final String CRYPTO_FILES_DONT_EXISTS =
    "msg.j2ee.tools.cryptocheck.002";
  
    /**
   * crypto strenght not exists .
   */
  public static final String CRYPTO_STRENGTHT_NOT_EXIST =
    "msg.j2ee.tools.cryptocheck.003";
  
    /**
   * extract jar successfull .
   */
  public static final String EXTRACT_SUCCESSFULL =
    "msg.j2ee.tools.cryptocheck.004";
  
    /**
   * not a directory exception .
   */
  public static final String NOT_DIRECTORY =
    "msg.j2ee.tools.cryptocheck.005";
  
    /**
   * file does not exist exception .
   */
  public static final String FILES_NOT_EXISTS =
    "msg.j2ee.tools.cryptocheck.006";
  
}
