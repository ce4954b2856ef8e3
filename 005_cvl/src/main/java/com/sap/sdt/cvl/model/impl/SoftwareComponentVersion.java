package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;

/**
 * Full software component representation.
 *  
 */
public class SoftwareComponentVersion implements SoftwareComponentVersionIF {
    
    /**
     * The software component version provider.
     */
    private ComponentsProviderIF componentsProvider;
    
    /**
     * The software component.
     */
    private SoftwareComponentIF component;
    
    /**
     * The file location in file system.
     */
    private String location;
    
    /**
     * The version provider name.
     */
    private String provider;
    
    /**
     * The version information.
     */
    private VersionInfoIF versionInfo;
    
    /**
     * The component instance counter.
     */
    private String counter;
    
    /**
     * The balanced version requirements.
     * Loaded lazily from the components provider unless set explicitly.
     */
    private RequirementIF[] requirements;
    
    /**
     * Indicates if the requirements property was already set.
     */
    private boolean areRequirementSet;
    
    /**
     * The balanced version coverages.
     * Loaded lazily from the components provider unless set explicitly.
     */
    private VersionInfoIF[] coverages;

    /**
     * Indicates if the coverages property was already set.
     */
    private boolean areCoveragesSet;

    /**
     * The balanced version interface compatibility info.
     * Loaded lazily from the components provider unless set explicitly.
     */
    private VersionInfoIF[] interfaceCompatibles;

    /**
     * Indicates if the interface compatible property was already set.
     */
    private boolean areInterfaceCompatiblesSet;
    
    /**
     * The balanced version source info.
     * Loaded lazily from the components provider unless set explicitly.
     */
    private SoftwareComponentVersionIF sourcePointer;

    /**
     * Indicates if the source pointer property was already set.
     */
    private boolean isSourcePointerSet;

    /**
     * Indicates if the versions is extended data model compatible.
     */
    private boolean isExtendedDataModelCompatible;

    /**
     * Indicates if the extended data model compatible property was already set.
     */
    private boolean isExtendedDataModelCompatibleSet;

    /**
     * Initialize a new instance of the SoftwareComponentVersion class.
     */
    public SoftwareComponentVersion() {
        // Creates an empty instance.
    }

    /**
     * Initialize a new instance of the SoftwareComponentVersion class with the specified parameters.
     * @param componentsProvider The components provider to be used to read file data.
     */
    public SoftwareComponentVersion(ComponentsProviderIF componentsProvider) {
        this();
        this.componentsProvider = componentsProvider;
    }
    
    /**
     * Returns the components provider to be used to read file data.
     * @return The components provider to be used to read file data.
     */
    public ComponentsProviderIF getComponentsProvider() {
        return this.componentsProvider;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getComponent()
     */
    public SoftwareComponentIF getComponent() {
        return this.component;
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getCounter()
     */
    public String getCounter() {
        return this.counter;
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getLocation()
     */
    public String getLocation() {
        return this.location;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getProvider()
     */
    public String getProvider() {
        return this.provider;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getVersionInfo()
     */
    public VersionInfoIF getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getCoverages()
     */
    public VersionInfoIF[] getCoverages() throws ComponentProviderException {
        // The provider is asked at most once. setCoverages marks the value as set even when the
        // provider returns null, so a null result is kept and not requested again. If the provider
        // throws, the flag stays unset and the next call retries. Without a provider, only an
        // explicitly set value, or null, is returned.
        if(!this.areCoveragesSet && this.componentsProvider != null) {
            this.setCoverages(this.componentsProvider.getCoverages(this));
        }
        return this.coverages; 
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getInterfaceCompatibles()
     */
    public VersionInfoIF[] getInterfaceCompatibles() throws ComponentProviderException {
        // Same lazy, load-once rule as getCoverages.
        if(!this.areInterfaceCompatiblesSet && this.componentsProvider != null) {
            this.setInterfaceCompatibles(this.componentsProvider.getInterfaceCompatibles(this));
        }
        return this.interfaceCompatibles; 
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getRequirements()
     */
    public RequirementIF[] getRequirements() throws ComponentProviderException {
        // Same lazy, load-once rule as getCoverages.
        if(!this.areRequirementSet && this.componentsProvider != null) {
            this.setRequirements(this.componentsProvider.getRequirements(this));
        }
        return this.requirements; 
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#getSourcePointer()
     */
    public SoftwareComponentVersionIF getSourcePointer() throws ComponentProviderException {
        // Same lazy, load-once rule as getCoverages. A null source pointer from the provider is
        // kept as the final answer.
        if(!this.isSourcePointerSet && this.componentsProvider != null) {
            this.setSourcePointer(this.componentsProvider.getSourcePointer(this));
        }
        return this.sourcePointer; 
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#isAlwaysInterfaceCompatible()
     */
    public boolean isAlwaysInterfaceCompatible() throws ComponentProviderException {
        // Goes through the getter rather than the field so that the lazy load from the provider
        // takes place.
        VersionInfoIF[] interfaceCompatibles = this.getInterfaceCompatibles();
        // A null or empty list of interface compatible versions yields true.
        return (interfaceCompatibles == null || interfaceCompatibles.length <= 0 ? true : false);
    }
    
    /**
     * @see com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF#isExtendedDataModelCompatible()
     */
    public boolean isExtendedDataModelCompatible() throws ComponentProviderException {
        // Without a provider and with no explicit value set, this returns false, the field
        // default. VersionInfo's own flag defaults to true instead.
        if(!this.isExtendedDataModelCompatibleSet && this.componentsProvider != null) {
            this.setExtendedDataModelCompatible(this.componentsProvider.isExtendedDataModelCompatible(this));
        }
        return this.isExtendedDataModelCompatible;
    }
    
    /**
     * Set the software component.
     * @param component The software component.
     */
    public void setComponent(SoftwareComponentIF component) {
        this.component = component;
    }

    /**
     * Set the component instance counter.
     * @param counter The component instance counter.
     */
    public void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     * Set the balanced version coverages.
     * @param coverages The balanced version coverages.
     */
    public void setCoverages(VersionInfoIF[] coverages) {
        // Marking the value as set makes later getters return it without asking the provider, even
        // when it is null.
        this.coverages = coverages;
        this.areCoveragesSet = true;
    }

    /**
     * Set the balanced version interface compatibility info.
     * @param interfaceCompatibles The balanced version interface compatibility info.
     */
    public void setInterfaceCompatibles(VersionInfoIF[] interfaceCompatibles) {
        this.interfaceCompatibles = interfaceCompatibles;
        this.areInterfaceCompatiblesSet = true;
    }

    /**
     * Set the file location in file system.
     * @param location The file location in file system.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Set the version provider name.
     * @param provider The version provider name.
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Set the balanced version requirements.
     * @param requirements The balanced version requirements.
     */
    public void setRequirements(RequirementIF[] requirements) {
        this.requirements = requirements;
        this.areRequirementSet = true;
    }

    /**
     * Set the balanced version source info.
     * @param sourcePointer The balanced version source info.
     */
    public void setSourcePointer(SoftwareComponentVersionIF sourcePointer) {
        this.sourcePointer = sourcePointer;
        this.isSourcePointerSet = true;
    }

    /**
     * Set the version information.
     * @param versionInfo The version information.
     */
    public void setVersionInfo(VersionInfoIF versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Set whether the version is extended data model compatible.
     * @param isExtendedDataModelCompatible Is the version extended data model compatible ?
     */
    public void setExtendedDataModelCompatible(boolean isExtendedDataModelCompatible) {
        this.isExtendedDataModelCompatible = isExtendedDataModelCompatible;
        // From here on isExtendedDataModelCompatible returns this value and never queries the
        // provider.
        this.isExtendedDataModelCompatibleSet = true;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Uses only fields already held, so printing never triggers a provider call.
        return this.component + "(" + this.provider + ", " + this.versionInfo + ")";
    }
}
