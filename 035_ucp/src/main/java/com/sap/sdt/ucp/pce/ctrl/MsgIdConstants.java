/*
 * Message IDs for this package, each a string constant that exception classes pass to the
 * diagnostic message machinery along with their own parameter arrays. Every ID is written out as a
 * literal that starts with the same text as PPCEC rather than being built from it, so editing
 * PPCEC leaves the IDs unchanged. The IDs fall into an E-numbered series and a plain numbered
 * series. ModuleSelectionException uses E020 to E022, and NoSuchExitCodeException uses E018.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * This intereface contains a list of message IDs to be used by
 * messages of the component <code>com.sap.sdt.ucp.pce.ctrl</code> .
 */
public interface MsgIdConstants extends MsgIdRegistry {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/MsgIdConstants.java#1 $";

  /** The PPCEC type for messages in component com.sap.sdt.ucp.pce.ctrl */
  public static final String PPCEC = "msg.ctrl.";

  public static final String MCTRL_E001 = "msg.ctrl.E001";

  public static final String MCTRL_E002 = "msg.ctrl.E002";
  public static final String MCTRL_E003 = "msg.ctrl.E003";
  public static final String MCTRL_E004 = "msg.ctrl.E004";

  public static final String MCTRL_E005 = "msg.ctrl.E005";

  public static final String MCTRL_E006 = "msg.ctrl.E006";

  public static final String MCTRL_E007 = "msg.ctrl.E007";

  public static final String MCTRL_E008 = "msg.ctrl.E008";
  public static final String MCTRL_E009 = "msg.ctrl.E009";
  public static final String MCTRL_E010 = "msg.ctrl.E010";

  public static final String MCTRL_E011 = "msg.ctrl.E011";
  public static final String MCTRL_E012 = "msg.ctrl.E012";
  public static final String MCTRL_E013 = "msg.ctrl.E013";
  public static final String MCTRL_E014 = "msg.ctrl.E014";
  public static final String MCTRL_E015 = "msg.ctrl.E015";
  public static final String MCTRL_E016 = "msg.ctrl.E016";
  public static final String MCTRL_E017 = "msg.ctrl.E017";
  /**
   * E019 is declared before E018 here, which has no effect, because only the string values matter.
   */
  public static final String MCTRL_E019 = "msg.ctrl.E019";
  /**
   * NoSuchExitCodeException uses this ID with three arguments: the rejected value, the valid
   * values joined by spaces with a trailing space, and a fixed name string.
   */
  public static final String MCTRL_E018 = "msg.ctrl.E018";

  /** ModuleSelectionException */
  public static final String MCTRL_E020 = "msg.ctrl.E020";
  /**
   * E021 is used with an empty parameter array when no selection was made, and E022 with just the
   * unknown module name.
   */
  public static final String MCTRL_E021 = "msg.ctrl.E021";
  public static final String MCTRL_E022 = "msg.ctrl.E022";

  public static final String MCTRL_E023 = "msg.ctrl.E023";

  public static final String MCTRL_E024 = "msg.ctrl.E024";
  public static final String MCTRL_E025 = "msg.ctrl.E025";
  public static final String MCTRL_E026 = "msg.ctrl.E026";
  public static final String MCTRL_E027 = "msg.ctrl.E027"; 

  public static final String MCTRL_0001 = "msg.ctrl.0001";
  public static final String MCTRL_0002 = "msg.ctrl.0002";
  public static final String MCTRL_0003 = "msg.ctrl.0003";  
  public static final String MCTRL_0004 = "msg.ctrl.0004"; 
  public static final String MCTRL_0005 = "msg.ctrl.0005";    
  public static final String MCTRL_0006 = "msg.ctrl.0006";
  
  public static final String MCTRL_0007 = "msg.ctrl.0007";
  public static final String MCTRL_0008 = "msg.ctrl.0008";  
  public static final String MCTRL_0009 = "msg.ctrl.0009";  
  public static final String MCTRL_0010 = "msg.ctrl.0010";    
  public static final String MCTRL_0011 = "msg.ctrl.0011";   
}
