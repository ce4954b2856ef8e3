package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * This class contains constant static frequently used IDs of diagnostic
 * messages, which can be reported by classes from com.sap.sdt.ucp.bootstrap
 * package and all its subpackages.
 */
public interface MsgIdConstants
extends MsgIdRegistry
{
  /** RCS identification String */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/bootstrap/MsgIdConstants.java#1 $";
    
  /*
   * Message IDs.
   */
  public final static String MBOOTSTRAP_E001 = "msg.ucp.bootstrap.E001";
  /**
   * Each value is the prefix msg.ucp.bootstrap. followed by the constant's own suffix, such as
   * E002 or I003. Keep the name and the value in step when adding an ID, because callers look
   * messages up by the value.
   */
  public final static String MBOOTSTRAP_E002 = "msg.ucp.bootstrap.E002";
  public final static String MBOOTSTRAP_I003 = "msg.ucp.bootstrap.I003";
  public final static String MBOOTSTRAP_I004 = "msg.ucp.bootstrap.I004";

  /**
   * The same naming pattern holds for every constant below, whether it sits on one line or two.
   */
  public final static String MBOOTSTRAP_I005 = "msg.ucp.bootstrap.I005";
  public final static String MBOOTSTRAP_I006 = "msg.ucp.bootstrap.I006";
  public final static String MBOOTSTRAP_I008 =
    "msg.ucp.bootstrap.I008";
  public final static String MBOOTSTRAP_I009 =
    "msg.ucp.bootstrap.I009";
  public final static String MBOOTSTRAP_I010 =
    "msg.ucp.bootstrap.I010";
  public final static String MBOOTSTRAP_I011 =
    "msg.ucp.bootstrap.I011";

  public final static String MBOOTSTRAP_I012 =
    "msg.ucp.bootstrap.I012";

  public final static String MBOOTSTRAP_I013 =
    "msg.ucp.bootstrap.I013";

}
