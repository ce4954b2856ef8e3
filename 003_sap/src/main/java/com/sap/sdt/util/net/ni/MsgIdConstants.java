/*
 * Declares the message ids the route-string exceptions of this package pass to setDiagMessage, all
 * built on one shared prefix.
 */
package com.sap.sdt.util.net.ni;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * The message id registry of a SAP Remote Access Toolkit.
 */
interface MsgIdConstants extends MsgIdRegistry {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/net/ni/MsgIdConstants.java#1 $";

    /**
     * Shared prefix: MNI0001, for example, becomes "msg.util.net.ni.0001".
     */
    static final String PNI   = "msg.util.net.ni.";
    static final String MNI0001 = PNI + "0001";
    static final String MNI0002 = PNI + "0002";
    static final String MNI0003 = PNI + "0003";
    static final String MNI0004 = PNI + "0004";
    static final String MNI0005 = PNI + "0005";
}
