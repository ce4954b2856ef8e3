/*
 * Holds trace constants for the components provider; AbstractComponentsProvider implements it.
 */
package com.sap.sdt.j2ee.tools.compprovider;

public interface CompProviderTraceIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/CompProviderTraceIF.java#1 $";

}
