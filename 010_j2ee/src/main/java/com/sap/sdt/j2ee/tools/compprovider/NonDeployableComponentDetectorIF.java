package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * 
 * Interface which provides functionality to detect components which are not 
 * deployed.
 *
 */
public interface NonDeployableComponentDetectorIF extends LoggingEnabledIF {
    
    /**
     * May return null, which callers in this package treat as no components.
     */
    public NonDeployableSupportPackageIF[] detectComponentsFromSystem() throws DeployedComponentsProviderException;
    
}
