/*
 * Declares the two ways to obtain a NewSDUProviderIF: from provider properties alone, or from
 * properties plus non-deployable SP detectors and an SDU comparator.
 */
package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;

public interface NewSDUProviderFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/NewSDUProviderFactoryIF.java#1 $";

    NewSDUProviderIF createNewSDUProvider(NewSDUProviderProperties properties);
    
    NewSDUProviderIF createNewSDUProvider(NewSDUProviderProperties properties,
                          NonDeployableSPDetectorIF[] nonDeployableDetectors,
                          SDUComparatorIF sduComparator);

}
