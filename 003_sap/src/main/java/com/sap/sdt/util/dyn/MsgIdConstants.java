package com.sap.sdt.util.dyn;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message IDs of the dynamic invocation framework.
 */
interface MsgIdConstants extends MsgIdRegistry {

  /**  RCSINFO field of SCCS is to identify a class file with his source. */
  static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dyn/MsgIdConstants.java#1 $";


  /** Prefix "msg.util.dyn" */
  static final String PDYN = "msg.util.dyn.";
  /** Loading and linking problem. */
  static final String MDYN0001 = PDYN + "0001";
  /** Invocation problem. */
  static final String MDYN0002 = PDYN + "0002";
  /** Exception thrown by the called method. */
  static final String MDYN0003 = PDYN + "0003";

}
