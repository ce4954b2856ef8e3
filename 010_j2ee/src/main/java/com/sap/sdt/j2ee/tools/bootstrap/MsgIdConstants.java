/*
 * Builds the message ids of this package by appending a three-digit number to a common prefix;
 * classes pick them up by implementing the interface, as AbstractBootstrapCall does.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * The message ids for the j2ee tools bootstrap package
 *
 */
interface MsgIdConstants extends MsgIdRegistry {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/MsgIdConstants.java#1 $";

    public final static String J2EETOOLSBOOTSTRAP = "msg.j2ee.tools.bootstrap.";
    /**
     * Used when the bootstrap run fails, with the stdout and stderr file paths as parameters.
     */
    public final static String M001 = J2EETOOLSBOOTSTRAP + "001";                   // see AbstractBootstrapCall.java
    public final static String M002 = J2EETOOLSBOOTSTRAP + "002";                   // see AbstractBootstrapCall.java
    /**
     * BootstrapComponentHandler writes these four ids as literal strings, so a change here does
     * not reach it.
     */
    public final static String M003 = J2EETOOLSBOOTSTRAP + "003";                   // see BootstrapComponentHandler.java
    public final static String M004 = J2EETOOLSBOOTSTRAP + "004";                   // see BootstrapComponentHandler.java
    public final static String M005 = J2EETOOLSBOOTSTRAP + "005";                   // see BootstrapComponentHandler.java
    public final static String M006 = J2EETOOLSBOOTSTRAP + "006";                   // see BootstrapComponentHandler.java
}
