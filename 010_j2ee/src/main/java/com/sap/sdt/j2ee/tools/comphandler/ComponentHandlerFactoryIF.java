/*
 * Factory contract that yields the Portal and KMC component handlers, each created with the logger
 * passed in.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.trace.LoggerIF;

public interface ComponentHandlerFactoryIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/ComponentHandlerFactoryIF.java#1 $";

    ComponentHandlerIF createPortalComponentHandler(LoggerIF logger);
    ComponentHandlerIF createKMCComponentHandler(LoggerIF logger);
}
