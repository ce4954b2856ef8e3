package com.sap.sdt.cvl.model.functionality.api;

/**
 * A software feature
 * 
 */
public interface SoftwareFeatureIF{
    
    /**
     * @return the name of the software feature version
     */
    public String getName();
    
    /**
     * @return the vendor of the software feature version
     */
    public String getVendor();
    
    /**
     * @return the version
     */
    public ModelVersionIF getVersion();
    
    /**
     * @return the software feature line this feature belongs to or null
     */
    public SoftwareFeatureLineIF getSoftwareFeatureLine();

}
