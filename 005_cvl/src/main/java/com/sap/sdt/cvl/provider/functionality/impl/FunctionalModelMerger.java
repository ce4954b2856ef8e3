/*
 * Concrete FunctionalModelMergerIF whose mergeModels takes a master and a slave
 * FunctionalModelProviderIF and hands back a FunctionalModelProviderIF; the class has no fields,
 * so one instance can serve any number of calls.
 */
package com.sap.sdt.cvl.provider.functionality.impl;

import com.sap.sdt.cvl.provider.functionality.api.FunctionalModelMergerIF;
import com.sap.sdt.cvl.provider.functionality.api.FunctionalModelProviderIF;

public class FunctionalModelMerger implements FunctionalModelMergerIF {

    /*
     * (non-Javadoc)
     *
     * @see com.sap.sdt.cvl.provider.functionality.api.FunctionalModelMergerIF#mergeModels(com
     * .sap.sdt.cvl.provider.functionality.api.FunctionalModelProviderIF,
     * com.sap.sdt.cvl.provider.functionality.api.FunctionalModelProviderIF)
     */
    public FunctionalModelProviderIF mergeModels(FunctionalModelProviderIF master,
            FunctionalModelProviderIF slave) {
        // TODO implement
        return null;
    }

}
