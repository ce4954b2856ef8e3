/*
 * Holds the diagnostic message keys of the mail exceptions, each the shared PMAIL prefix plus a
 * four-digit number; MailException implements this interface, so it and its subclasses use the
 * names unqualified.
 */
package com.sap.sdt.server.corext.mail;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
  final static String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/mail/MsgIdConstants.java#1 $";

  //
  // Prefix
  //
  public final static String PMAIL = "msg.server.corext.mail.";   
  
  //
  // Classes
  //

  final static String MMAIL0001 = PMAIL + "0001";

  final static String MMAIL0002 = PMAIL + "0002";

  final static String MMAIL0003 = PMAIL + "0003";

  final static String MMAIL0004 = PMAIL + "0004";
  
  final static String MMAIL0005 = PMAIL + "0005";

  final static String MMAIL0006 = PMAIL + "0006";

  final static String MMAIL0007 = PMAIL + "0007";
}
