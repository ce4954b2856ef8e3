package com.sap.sdt.jspm.deployedsdu;

/**
 * Contains log ID connstants for deployed components provider
 *
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.MsgIdConstants {
  /**
   * Inherits com.sap.sdt.jspm.MsgIdConstants. A field here with an inherited name would hide the
   * inherited one.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployedsdu/MsgIdConstants.java#1 $";

  /**
   * Each id is this prefix plus a three-digit suffix, for example MSG_SPECIAL_CONTENT_009 is
   * "msg.jspm.deployedsdu.009". Both name groups share one numbering, so suffixes must stay
   * unique.
   */
  public static final String MSG_DEPLOYEDSDU_PREFIX = "msg.jspm.deployedsdu.";

  /**
   * An error occurred when refreshing deployed components {0}: {1}
   */
  public static final String MSG_DEPLOYED_SDU_001 = MSG_DEPLOYEDSDU_PREFIX + "001";
  
  /**
   * Incorrect number of detected {0} deployment packages found: {1}
   */
  public static final String MSG_SPECIAL_CONTENT_002 = MSG_DEPLOYEDSDU_PREFIX + "002";
  
 /**
   * Cannot identify, which one of the detected {0} deployment packages found on the EE is {1} 
   */
 public static final String MSG_SPECIAL_CONTENT_003 = MSG_DEPLOYEDSDU_PREFIX + "003";
  
  /**
   * Cannot find deployment package {0} on the EE
   */
  public static final String MSG_SPECIAL_CONTENT_004 = MSG_DEPLOYEDSDU_PREFIX + "004";

  /**
   * Exception occurred while  opening component info file {0}
   */
  public static final String MSG_SPECIAL_CONTENT_005 = MSG_DEPLOYEDSDU_PREFIX + "005";

  /**
   * Cannot read software component file {0}
   */
  public static final String MSG_SPECIAL_CONTENT_006 = MSG_DEPLOYEDSDU_PREFIX + "006";

  /**
   * Cannot deploy {0} on the EE
   */
  public static final String MSG_SPECIAL_CONTENT_007 = MSG_DEPLOYEDSDU_PREFIX + "007";

  /**
   * Cannot undeploy {0} on the EE
   */
  public static final String MSG_SPECIAL_CONTENT_008 = MSG_DEPLOYEDSDU_PREFIX + "008";
  
  /**
   * Failed to detect Functional Elements from System Landscape Domain.
   */
  public static final String MSG_SPECIAL_CONTENT_009 = MSG_DEPLOYEDSDU_PREFIX + "009";
}
