/*
 * Adds the detectors a DeployedComponentsProvider needs to the possessor that the superclass
 * holds. All fields are plain settable references with no validation. setLogger passes one logger
 * on to the detectors that take one.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

public class DeployedComponentsProviderProperties extends SimpleComponentsProviderProperties {

    /**
     * Fills the possessor during refresh and reads archive content. The provider assumes it is
     * set.
     */
    private ComponentDetectorIF componentDetector;
    
    /**
     * May stay null, in which case the provider skips usage detection.
     */
    private UsageDetectorIF usageDetector;

    /**
     * Null or empty means there are no non-deployable components. The array is stored as given,
     * not copied.
     */
    private NonDeployableComponentDetectorIF[] nonDeployableComponentDetectors;
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/DeployedComponentsProviderProperties.java#1 $";

    public ComponentDetectorIF getComponentDetector() {
        return componentDetector;
    }

    public void setComponentDetector(ComponentDetectorIF componentDetector) {
        this.componentDetector = componentDetector;
    }

    public NonDeployableComponentDetectorIF[] getNonDeployableComponentDetectors() {
        return nonDeployableComponentDetectors;
    }

    public void setNonDeployableComponentDetectors(
            NonDeployableComponentDetectorIF[] nonDeployableComponentDetectors) {
        this.nonDeployableComponentDetectors = nonDeployableComponentDetectors;
    }
    
    /**
     * The logger must be non-null. It goes to the component detector and to every non-null entry
     * of the non-deployable detector array. The usage detector is not given the logger here.
     */
    public void setLogger(LoggerIF logger) {
        SDT.check(logger != null, "logger != null");
        if (getComponentDetector() != null) {
            getComponentDetector().setLogger(logger);
        }
        NonDeployableComponentDetectorIF[] detectors = getNonDeployableComponentDetectors();
        int len = detectors == null ? 0 : detectors.length;

        for (int i = 0; i < len; i++) {
            if (detectors[i] != null) {
                detectors[i].setLogger(logger);
            }
        }
    }

    /**
     * @return the usageDetector used by this provider
     */
    public UsageDetectorIF getUsageDetector() {
        return usageDetector;
    }

    /**
     * setter method for usageDetector
     * 
     * @param usageDetector
     */
    public void setUsageDetector(UsageDetectorIF usageDetector) {
        this.usageDetector = usageDetector;
    }

}
