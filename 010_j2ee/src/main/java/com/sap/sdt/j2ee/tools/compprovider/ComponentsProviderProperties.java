/*
 * Passed to ComponentsProviderFactoryIF and provider constructors; it declares only the RCSINFO
 * constant.
 */
package com.sap.sdt.j2ee.tools.compprovider;

public class ComponentsProviderProperties
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/ComponentsProviderProperties.java#1 $";
}
