package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * Info about a development component patch.
 */
public class DevCompPatch extends SDTDeliveryUnit implements DevCompPatchIF, DataModelTraceIF {

    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DevCompPatch.java#1 $";

    private DevelopmentComponentIF patchedDevComp;
    private SDTDevelopmentComponentInfoIF[] developmentComponentInfos;
    
    /**
     * Every patch starts as ALWAYS_DEPLOYMENT until it is set otherwise.
     */
    private SLProcessType processType = SLProcessType.ALWAYS_DEPLOYMENT;

    /**
     * Default Ctor
     */
    public DevCompPatch() {
        /* default constructor */
    }

    public DevCompPatch(String counter, String spLevel) {
        super(counter, spLevel);
    }

    public DevCompPatch(String counter, String spLevel, String location, String archiveLocation) {
        super(counter, spLevel, location, archiveLocation);
    }

    public DevCompPatch(String counter, String spLevel, String location, String archiveLocation, String patchLevel) {
        super(counter, spLevel, location, archiveLocation, patchLevel);
    }

    /**
     * Returns the held array itself. It is null until it is set or the first info is added.
     */
    public SDTDevelopmentComponentInfoIF[] getDevelopmentComponentInfos() {
        return developmentComponentInfos;
    }

    public DevelopmentComponentIF getPatchedDevComp() {
        return patchedDevComp;
    }

    public void setDevelopmentComponentInfos(SDTDevelopmentComponentInfoIF[] infoIFs) {
        developmentComponentInfos = infoIFs;
    }

    public void setPatchedDevComp(DevelopmentComponentIF componentIF) {
        patchedDevComp = componentIF;
    }

    /**
     * A null array counts as empty. Each call copies everything into a new array one longer. The
     * array's runtime type is SDTDevelopmentComponentInfo[], so any other implementation of the
     * interface fails with ArrayStoreException.
     */
    public void addDevCompInfo(SDTDevelopmentComponentInfoIF newDevCompInfo) {
        if (developmentComponentInfos == null) {
            developmentComponentInfos = new SDTDevelopmentComponentInfo[0];
        }
        SDTDevelopmentComponentInfoIF[] destInfos = new SDTDevelopmentComponentInfo[developmentComponentInfos.length + 1];
        System.arraycopy(developmentComponentInfos, 0, destInfos, 0, developmentComponentInfos.length);
        destInfos[destInfos.length-1]= newDevCompInfo;
        developmentComponentInfos = destInfos;
    }

    public SDTDevelopmentComponentInfoIF addDevCompInfo(String name, String vendor) throws NotValidAttributeException {
        int index = (developmentComponentInfos != null) ? developmentComponentInfos.length : 0;
        SDTDevelopmentComponentInfo componentInfo = new SDTDevelopmentComponentInfo(name, vendor);
        addDevCompInfo(componentInfo);
        return componentInfo;
    }

    /**
     * Returns the property pairs, including those of the super class.
     */
    protected Map getPropertyPairs() {

        Map properties = new HashMap();
        properties.put(PATCHED_DEV_COMP, "patchedDevComp");
        properties.put(DEV_COMP_INFOS, "developmentComponentInfos");
        properties.put(SL_PROCESS_TYPE, "SLProcessType");

        properties.putAll(super.getPropertyPairs());
        return properties;
    }

    /**
     * Returns the own name, otherwise the name of the patched development component.
     * If none of both will return a value, {@code null} will be returned.
     * @return The name or {@code null}
     */
    public String getName() {
        // Falls back to the patched component only when the patch has no name of its own.
        if (super.getName() != null)
            return super.getName();
        if (patchedDevComp != null)
            return patchedDevComp.getName();
        return null;
    }

    /**
     * Returns the own vendor, otherwise the vendor of the patched development component.
     * If none of both will return a value, {@code null} will be returned.
     * @return The vendor or {@code null}
     */
    public String getVendor() {
        if (super.getVendor() != null)
            return super.getVendor();
        if (patchedDevComp != null)
            return patchedDevComp.getVendor();
        return null;
    }

    public SLProcessType getSLProcessType() {
        return processType;
    }

    public void setSLProcessType(SLProcessType processType) {
        this.processType = processType;
    }

    /**
     * This is the patched component, so it is null until setPatchedDevComp is called.
     */
    public ManagedComponentIF getManagedComponent() {
        return getPatchedDevComp();
    }

    /**
     * For a patch, the full version is the counter alone.
     */
    protected String getFullVersion() {
        return getCounter();
    }
}
