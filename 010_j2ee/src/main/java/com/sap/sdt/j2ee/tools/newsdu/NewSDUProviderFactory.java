/*
 * Hands out new SDU providers through one shared factory instance. The one-argument create call
 * wraps the given properties in a NewSDUProvider, while the overload that also takes detectors and
 * a comparator builds a NewNonDeployableSDUProvider instead.
 */
package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;

public class NewSDUProviderFactory implements NewSDUProviderFactoryIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/NewSDUProviderFactory.java#1 $";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static NewSDUProviderFactory instance = new NewSDUProviderFactory();
    
    /**
     * Private, so this static field stays the only factory and callers must use getInstance.
     */
    private NewSDUProviderFactory() {
    }
    
    public static NewSDUProviderFactoryIF getInstance() {
        return instance;
    }

    public NewSDUProviderIF createNewSDUProvider(NewSDUProviderProperties properties) {
        return new NewSDUProvider(properties);
    }
    
    public NewSDUProviderIF createNewSDUProvider(NewSDUProviderProperties properties,
                          NonDeployableSPDetectorIF[] nonDeployableDetectors,
                          SDUComparatorIF sduComparator) {
        return new NewNonDeployableSDUProvider(properties, nonDeployableDetectors, sduComparator);
    }

}
