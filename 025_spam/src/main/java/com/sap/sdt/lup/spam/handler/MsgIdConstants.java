/*
 * Holds the message ids that the SPAM handler classes use for log output and exceptions; each id
 * is built at class-initialization time by joining MSG_PREFIX, the handler segment and a code, so
 * MSPAMHDL_L006 becomes "msg." + "spam.handler." + "L006" = "msg.spam.handler.L006". Classes
 * implementing this interface use the names unqualified.
 */
package com.sap.sdt.lup.spam.handler;

/**
 * The class <code>MsgIdConstants</code> contains constants for the
 * message ids of the SPAM handler.
 *
 */
public interface MsgIdConstants {

  /**
   * Version control identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/handler/MsgIdConstants.java#1 $";
  /**
   * Namespace prefix for standard messages.
   */
  public static final String MSG_PREFIX         = "msg.";

  /**
   * Shared prefix for every log and exception id below, so changing it renames all of them
   * together.
   */
  public static final String PSPAMHDL = MSG_PREFIX+"spam.handler.";

  // Log message IDs

  /**
   * Constants for Log messages
   */
  public static final String MSPAMHDL_L001      = PSPAMHDL+"L001";
  /**
   * AdjustModificationsIntervention passes L006 and LockedRequestsIntervention passes L003 as
   * their message templates.
   */
  public static final String MSPAMHDL_L002      = PSPAMHDL+"L002";
  public static final String MSPAMHDL_L003      = PSPAMHDL+"L003";
  public static final String MSPAMHDL_L004      = PSPAMHDL+"L004";
  public static final String MSPAMHDL_L005      = PSPAMHDL+"L005";
  public static final String MSPAMHDL_L006      = PSPAMHDL+"L006";
  public static final String MSPAMHDL_L007      = PSPAMHDL+"L007";
  public static final String MSPAMHDL_L008      = PSPAMHDL+"L008";
  public static final String MSPAMHDL_L009      = PSPAMHDL+"L009";
  public static final String MSPAMHDL_L010      = PSPAMHDL+"L010";
  public static final String MSPAMHDL_L011      = PSPAMHDL+"L011";
  public static final String MSPAMHDL_L012      = PSPAMHDL+"L012";
  public static final String MSPAMHDL_L013      = PSPAMHDL+"L013";
  public static final String MSPAMHDL_L014      = PSPAMHDL+"L014";
  public static final String MSPAMHDL_L015      = PSPAMHDL+"L015";
  

  // Exception IDs

  /**
   * Constants for exceptions
   */
  public static final String MSPAMHDL_E001      = PSPAMHDL+"E001";
  /**
   * NoLogonCredentialsException picks E001 for "USER", E002 for "PASSWORD" and E003 for any other
   * credential name; SpamCanRevokeFailedException uses E022 with the request id as its single
   * argument.
   */
  public static final String MSPAMHDL_E002      = PSPAMHDL+"E002";
  public static final String MSPAMHDL_E003      = PSPAMHDL+"E003";
  public static final String MSPAMHDL_E004      = PSPAMHDL+"E004";
  /**
   * AbstractSpamRequestHandler.check passes the literal "msg.spam.handler.E007" instead of this
   * constant; the two stay equal only while the prefix is unchanged.
   */
  public static final String MSPAMHDL_E007      = PSPAMHDL+"E007";
  public static final String MSPAMHDL_E008      = PSPAMHDL+"E008";
  public static final String MSPAMHDL_E009      = PSPAMHDL+"E009";
  public static final String MSPAMHDL_E010      = PSPAMHDL+"E010";
  public static final String MSPAMHDL_E011      = PSPAMHDL+"E011";
  public static final String MSPAMHDL_E012      = PSPAMHDL+"E012";
  /**
   * Equals the literal that AbstractSpamRequestHandler.execute passes on a wrapped DiagException.
   */
  public static final String MSPAMHDL_E013      = PSPAMHDL+"E013";
  public static final String MSPAMHDL_E014      = PSPAMHDL+"E014";
  /**
   * Equals the literal that AbstractSpamRequestHandler.extract passes on a wrapped DiagException.
   */
  public static final String MSPAMHDL_E019      = PSPAMHDL+"E019";
  public static final String MSPAMHDL_E020      = PSPAMHDL+"E020";
  public static final String MSPAMHDL_E021      = PSPAMHDL+"E021";
  public static final String MSPAMHDL_E022      = PSPAMHDL+"E022";
  public static final String MSPAMHDL_E023      = PSPAMHDL+"E023";
  public static final String MSPAMHDL_E025      = PSPAMHDL+"E025";
  public static final String MSPAMHDL_E026      = PSPAMHDL+"E026";
  public static final String MSPAMHDL_E032      = PSPAMHDL+"E032";
  public static final String MSPAMHDL_E035      = PSPAMHDL+"E035";
  public static final String MSPAMHDL_E036      = PSPAMHDL+"E036";
  public static final String MSPAMHDL_E037      = PSPAMHDL+"E037";
  public static final String MSPAMHDL_E038      = PSPAMHDL+"E038";

}
