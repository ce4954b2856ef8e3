package com.sap.sdt.cvl.model.api;

import com.sap.sdt.cvl.provider.api.ComponentProviderException;

/**
 * Represents a software component version
 * 
 */
public interface SoftwareComponentVersionIF {
    
    /**
     * @return the software component this version belongs to
     */
    public SoftwareComponentIF getComponent();
    
    /**
     * @return the location of the software component version
     */
    public String getLocation();
    
    /**
     * @return the provider for this version
     */
    public String getProvider();
    
    /**
     * @return the version information
     */
    public VersionInfoIF getVersionInfo();
    
    /**
     * @return the count in this level
     */
    public String getCounter();
    
    /**
     * @return the required versions from other components
     */
    public RequirementIF[] getRequirements() throws ComponentProviderException;
    
    /**
     * @return the version coverages
     */
    public VersionInfoIF[] getCoverages() throws ComponentProviderException;
    
    /**
     * @return the (backward) interface compatible versions
     */
    public VersionInfoIF[] getInterfaceCompatibles() throws ComponentProviderException;
    
    /**
     * @return the source pointer or null if this is no pointer
     */
    public SoftwareComponentVersionIF getSourcePointer() throws ComponentProviderException;
    
    /**
     * @return whether this is a version which is interface compatible with every other version of the same release level
     */
    public boolean isAlwaysInterfaceCompatible() throws ComponentProviderException;
    
    /**
     * @return whether this is a version which is extended data model compatible with every other version of the same release level
     */
    public boolean isExtendedDataModelCompatible() throws ComponentProviderException;

}
