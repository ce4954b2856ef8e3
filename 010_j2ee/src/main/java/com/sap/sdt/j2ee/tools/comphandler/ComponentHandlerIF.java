/*
 * Contract every component handler fulfils: accept tells whether it handles a managed type, and
 * handle works from a raw property Map and returns a raw List. Both report failure as
 * ComponentHandlerException.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;
import java.util.Map;

public interface ComponentHandlerIF extends LoggingEnabledIF, MsgIdConstants, ComponentHandlerTraceIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/ComponentHandlerIF.java#1 $";

    boolean accept(ManagedTypeIF managedType) throws ComponentHandlerException;
    List handle(Map properties) throws ComponentHandlerException;
}
