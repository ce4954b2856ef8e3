/*
 * Builds a ComponentsProviderIF from ComponentsProviderProperties and reports failure with
 * ComponentsProviderCreationException.
 */
package com.sap.sdt.j2ee.tools.compprovider;

public interface ComponentsProviderFactoryIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/ComponentsProviderFactoryIF.java#1 $";

    public ComponentsProviderIF createComponentsProvider(ComponentsProviderProperties properties) throws ComponentsProviderCreationException;
}
