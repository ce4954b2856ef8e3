package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * Interface that provides a common abstraction for
 * development component patches.
 */
public interface DevCompPatchIF extends SDTDeliveryUnitIF {

    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DevCompPatchIF.java#1 $";

    /**
     * These keys are matched as exact strings. DevCompPatch maps them to its fields.
     */
    static final public String PATCHED_DEV_COMP = "PatchedDevComp";
    static final public String DEV_COMP_INFOS = "DevCompInfos";
    static final public String SL_PROCESS_TYPE = "SLProcessType";

    public DevelopmentComponentIF getPatchedDevComp();

    /**
     * In DevCompPatch this may be null when nothing has been added or set. Callers must handle
     * that case.
     */
    public SDTDevelopmentComponentInfoIF[] getDevelopmentComponentInfos();

    /**
     * Appends given development component to the list of known development components.
     * @param newDevCompInfo The development component.
     */
    public void addDevCompInfo(SDTDevelopmentComponentInfoIF newDevCompInfo);

    /**
     * Appends information about a development component.
     * @param name The name of the development component.
     * @param vendor The vendor of the development component.
     * @return The appended development component information.
     * @throws NotValidAttributeException Can be thrown when the development component is not valid.
     */
    public SDTDevelopmentComponentInfoIF addDevCompInfo(String name, String vendor) throws NotValidAttributeException;

    /**
     * Besides setting the patch's own component, this is the fallback for getName and getVendor in
     * DevCompPatch.
     */
    public void setPatchedDevComp(DevelopmentComponentIF patchedDevComp);
    
    public void setSLProcessType(SLProcessType processType);

    public SLProcessType getSLProcessType();
}
