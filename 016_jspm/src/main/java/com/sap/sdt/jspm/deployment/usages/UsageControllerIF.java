package com.sap.sdt.jspm.deployment.usages;

import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Activates usages based on SL data and records PPMS data.
 */
public interface UsageControllerIF extends LoggingEnabledIF {
    
    /**
     * Implementations also take a logger through LoggingEnabledIF. UsageController forwards that
     * logger to its usage types library.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/usages/UsageControllerIF.java#1 $";

    /**
     * Activates usage definitions based on SL data and returns the newly activated usages.
     */
    public UsageIF[] activateUsages(ComponentsProviderIF componentsProvider, DeploymentQueueIF queue) throws UsageControllerException;
    /**
     * Saves PPMS read data into the usage types library
     * @param ppmsSoftwareProducts
     * @param ppsmIinstances
     * @throws UsageControllerException
     */
    public void setPPMSData(ProductIF[] ppmsSoftwareProducts, PPMSInstanceIF[] ppsmIinstances) throws UsageControllerException;
}
