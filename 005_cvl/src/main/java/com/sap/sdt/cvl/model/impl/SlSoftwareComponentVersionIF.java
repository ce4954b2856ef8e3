package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

/**
 * Extra methods of software component versions built from
 * SAPDTT Software Lifecycle objects.
 * 
 */
public interface SlSoftwareComponentVersionIF extends SoftwareComponentVersionIF {
    
    /**
     * Get the SAPDTT Software Lifecycle component used for the balanced software 
     * component version construction.
     * @return The SAPDTT Software Lifecycle component used for the balanced software 
     * component version construction.
     */
    ComponentElementIF getSLComponentElement();

    /**
     * Get the SAPDTT Software Lifecycle component version used for the balanced software 
     * component version construction.
     * @return The SAPDTT Software Lifecycle component version used for the balanced software 
     * component version construction.
     */
    SCVersionIF getSLComponentVersion();

    /**
     * Get the components provider to be used to read file data.
     * @return The components provider to be used to read file data.
     */
    ComponentsProviderIF getComponentsProvider();
}
