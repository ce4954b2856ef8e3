/*
 * Message identifiers are PREFIX followed by a three-digit suffix, so FAIL_PARSE_XML_ELEMENT is
 * "msg.jspm.deployment.order.004". DeploymentOrderSubSet raises FAIL_PARSE_XML_ELEMENT when an
 * attribute read fails.
 */
package com.sap.sdt.jspm.deployment.order;

/** 
 * Constants for message identifiers.
 */
public interface MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/MsgIdConstants.java#1 $";

  /**
   * Prefix of message ids.
   */
  String PREFIX = "msg.jspm.deployment.order.";
  String FINISH_PARSE_DODF = PREFIX + "002";
  String FAIL_PARSE_DODF = PREFIX + "003";
  String FAIL_PARSE_XML_ELEMENT =  PREFIX + "004";
  String START_PARSE_DODF = PREFIX + "005";
  String MSG_ORDER_PROVIDER_006 = PREFIX + "006";
  String MSG_ORDER_PROVIDER_007 = PREFIX + "007";
  String MSG_ORDER_PROVIDER_008 = PREFIX + "008";
  String MSG_ORDER_PROVIDER_009 = PREFIX + "009";
  String MSG_ORDER_PROVIDER_010 = PREFIX + "010";
  String MSG_ORDER_PROVIDER_011 = PREFIX + "011";
  
  /**
   * The undeployment operation logs 012 and 013 around undeployList and throws with 014. Each of
   * the three takes the undeployment path as its only parameter.
   */
  String MSG_DEPLOY_012 = PREFIX + "012";
  String MSG_DEPLOY_013 = PREFIX + "013";
  String MSG_DEPLOY_014 = PREFIX + "014";

}
