/*
 * Holds the possessor that providers share: DeployedComponentsProvider clears and fills it, and
 * SimpleComponentsProvider reads its managed components and usages.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;

public class SimpleComponentsProviderProperties extends ComponentsProviderProperties {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/SimpleComponentsProviderProperties.java#1 $";

    private SDTSoftwareComponentPossessorIF componentPossesor;

    public SDTSoftwareComponentPossessorIF getComponentPossesor() {
        return componentPossesor;
    }

    public void setComponentPossesor(SDTSoftwareComponentPossessorIF componentPossesor) {
        this.componentPossesor = componentPossesor;
    }
}
