/*
 * Defines the message keys for trace (L) and error (E) messages, each built by appending a code to
 * a shared prefix, so MLC_L001 becomes msg.lup.lc.L001. Classes implement the interface to use the
 * keys unqualified; SetDirectoryException, for example, uses E001 to E003.
 */
package com.sap.sdt.lup.lc;

public interface MsgIdConstants {
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lc/_luplc/java/com/sap/sdt/lup/lc/MsgIdConstants.java#1 $";

  static final String MSG_PREFIX = "msg.";

  /**
   * Every key below is PLC plus its code, so changing either prefix renames all keys at once.
   */
  static final String PLC = MSG_PREFIX + "lup.lc.";
  //TRACE messages
  static final String MLC_L001 = PLC + "L001";
  static final String MLC_L002 = PLC + "L002";
  static final String MLC_L003 = PLC + "L003";
  static final String MLC_L004 = PLC + "L004";
  static final String MLC_L005 = PLC + "L005";
  static final String MLC_L006 = PLC + "L006";
  static final String MLC_L014 = PLC + "L014";
  static final String MLC_L015 = PLC + "L015";
  static final String MLC_L018 = PLC + "L018";
  static final String MLC_L012 = PLC + "L012";
  static final String MLC_L007 = PLC + "L007";
  static final String MLC_L008 = PLC + "L008";
  static final String MLC_L013 = PLC + "L013";
  static final String MLC_L009 = PLC + "L009";
  static final String MLC_L017 = PLC + "L017";
  static final String MLC_L010 = PLC + "L010";
  static final String MLC_L011 = PLC + "L011";
  static final String MLC_L016 = PLC + "L016";
  /**
   * OcsApiWsConnector.logon logs with L100 and L200; L200 carries a step label such as
   * WS:logon:L003 as its argument.
   */
  static final String MLC_L100 = PLC + "L100";
  static final String MLC_L101 = PLC + "L101";
  static final String MLC_L102 = PLC + "L102";
  static final String MLC_L200 = PLC + "L200";

  //ERROR messages
  static final String MLC_E001 = PLC + "E001";
  static final String MLC_E002 = PLC + "E002";
  static final String MLC_E003 = PLC + "E003";
  static final String MLC_E004 = PLC + "E004";
  static final String MLC_E005 = PLC + "E005";
  static final String MLC_E006 = PLC + "E006";
  static final String MLC_E007 = PLC + "E007";

  /**
   * NoLogonCredentialsException picks from E010 to E016 by which credential is missing, and E012
   * covers any unknown name.
   */
  static final String MLC_E010 = PLC + "E010";
  static final String MLC_E011 = PLC + "E011";
  static final String MLC_E012 = PLC + "E012";
  static final String MLC_E013 = PLC + "E013";
  static final String MLC_E014 = PLC + "E014";
  static final String MLC_E015 = PLC + "E015";
  static final String MLC_E016 = PLC + "E016";

  /**
   * Used by WsLogonFailedException and WsLogoffFailedException respectively.
   */
  static final String MLC_E020 = PLC + "E020";
  static final String MLC_E021 = PLC + "E021";
}
