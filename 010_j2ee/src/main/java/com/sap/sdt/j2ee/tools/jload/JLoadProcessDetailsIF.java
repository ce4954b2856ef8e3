/*
 * Adds the init-mode data the controller needs to the Java process details: the init flag, the
 * status file name, and the replacement pair.
 */
package com.sap.sdt.j2ee.tools.jload;

import com.sap.sdt.tools.procx.JavaProcessDetailsIF;
import com.sap.sdt.util.value.StringPair;

public interface JLoadProcessDetailsIF extends JavaProcessDetailsIF
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/JLoadProcessDetailsIF.java#1 $";

    public boolean isInitMode();

    public String getStatusFileName();

    /**
     * The controller replaces the left value with the right value on each status-file line.
     */
    public StringPair getStatusFileCouple();
}
