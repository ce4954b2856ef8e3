/*
 * Collects the message IDs that ReadWsil logs, each formed as "msg.wsil." plus a level letter and
 * a number. The interface is package-private, so only this package can use them. WSIL_L001 is
 * logged when a lookup starts, with the service name, host, port and user name.
 */
package com.sap.sdt.util.wsil;

/**
 * Interface for defining constants for prefixes and message IDs of diagnosis messages, which
 * are part of the WSIL module.
 *
 */
interface MsgIdConstants 
{
  final static String PVERSION              = "msg.wsil.";          // prefix of WSIL messages
  /*************************************************************************
   * CAUTION: please do not change the ids                                 *
   * see the corresponding properties files for comments                   *
   *                                                                       *
   *                                                                       *
   *************************************************************************/
  final static String WSIL_L001         = PVERSION + "L001";    // do not change
  /**
   * Logged with the computed WSIL URL before the connection opens; L003 follows with the same URL
   * once the response is parsed.
   */
  final static String WSIL_L002         = PVERSION + "L002";    // do not change
  final static String WSIL_L003         = PVERSION + "L003";    // do not change
  /**
   * Logged with the service name and the endpoint found, which may be empty.
   */
  final static String WSIL_L004         = PVERSION + "L004";    // do not change
  /**
   * Logged on every failure in getWsilXML; ReadWsilException's service-name constructor uses the
   * same ID as a literal.
   */
  final static String WSIL_E001         = PVERSION + "E001";    // do not change
  final static String WSIL_E002         = PVERSION + "E002";    // do not change
  final static String WSIL_E003         = PVERSION + "E003";    // do not change
  final static String WSIL_E004         = PVERSION + "E004";    // do not change
  final static String WSIL_E005         = PVERSION + "E005";    // do not change
  final static String WSIL_E006         = PVERSION + "E006";    // do not change
  final static String WSIL_E007         = PVERSION + "E007";    // do not change
  final static String WSIL_E008         = PVERSION + "E008";    // do not change

} // MsgIdConstants
