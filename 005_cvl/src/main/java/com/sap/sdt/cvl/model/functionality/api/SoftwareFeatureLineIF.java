package com.sap.sdt.cvl.model.functionality.api;

/**
 * A software feature line
 * 
 */
public interface SoftwareFeatureLineIF {
    
    /**
     * @return the name of the software feature
     */
    public String getName();
    
    /**
     * @return the vendor of the software feature
     */
    public String getVendor();
    
    /**
     * @return the software feature versions of the line this line
     */
    public SoftwareFeatureIF[]  getSoftwareFeatureVersions();

}
