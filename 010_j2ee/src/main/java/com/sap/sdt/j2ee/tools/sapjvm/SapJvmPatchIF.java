package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.util.comp.OSTribe;

/**
 * Describes one JVM in the PAR/Runtime file.
 */
public interface SapJvmPatchIF extends NonDeployableDevCompPatchIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmPatchIF.java#1 $";

    /** Key for the operation system tribe property. */
    public static final String OS_TRIBE = "OSTribe";

    /**
     * @return the patchVersion
     */
    public SapJvmVersion getPatchVersion();

    /**
     * @return the osTribe
     */
    public OSTribe getOsTribe();

    /**
     * @param osTribe to set
     */
    public void setOsTribe(OSTribe osTribe);

}
