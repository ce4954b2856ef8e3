package com.sap.sdt.cvl.model.impl;

import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.ComponentsProviderIF;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

/**
 * Specialization of the software component version class that keeps extra references to
 * the SAPDTT Software Lifecycle components API objects used to build it.
 * 
 */
public class SlSoftwareComponentVersion extends SoftwareComponentVersion implements SlSoftwareComponentVersionIF {
    
    /**
     * The SAPDTT Software Lifecycle component used for the balanced software 
     * component version construction.
     */
    private ComponentElementIF slComponent;

    /**
     * The SAPDTT Software Lifecycle component version used for the balanced software 
     * component construction.
     */
    private SCVersionIF slVersion;

    /**
     * Initialize a new instance of the SlSoftwareComponentVersion class with the specified parameters.
     * @param slComponent The SAPDTT Software Lifecycle component used for the balanced version construction.
     * @param slVersion The SAPDTT Software Lifecycle component version; its presence marks the version as
     * extended data model compatible.
     * @param componentsProvider The components provider to be used to read file data.
     * @throws ComponentProviderException in case of errors.
     */
    public SlSoftwareComponentVersion(
        ComponentElementIF slComponent,
        SCVersionIF slVersion, 
        ComponentsProviderIF componentsProvider) throws ComponentProviderException 
    {
        super(componentsProvider);
        this.slComponent = slComponent;
        // slVersion is only checked for presence and is not stored, so getSLComponentVersion
        // returns null for instances built by this constructor.
        this.readBasicProperties(this.slComponent, slVersion);
    }
    
    /**
     * Initialize a new instance of the SlSoftwareComponentVersion class with the specified parameters.
     * @param slVersion The SAPDTT Software Lifecycle component version used for balanced version construction.
     * @param componentsProvider The components provider to be used to read file data.
     * @throws ComponentProviderException in case of errors.
     */
    public SlSoftwareComponentVersion(
            SCVersionIF slVersion,
            ComponentsProviderIF componentsProvider) throws ComponentProviderException 
    {
        super(componentsProvider);
        this.slVersion = slVersion;
        // Built this way, no component element is kept and getSLComponentElement returns null.
        this.readBasicProperties(this.slVersion);
    }
    
    
    /**
     * @see com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersionIF#getSLComponentElement()
     */
    public ComponentElementIF getSLComponentElement() {
        return this.slComponent;
    }
    
    /**
     * @see com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersionIF#getSLComponentVersion()
     */
    public SCVersionIF getSLComponentVersion() {
        return this.slVersion;
    }
    
    /**
     * Read basic properties from SAPDTT Software Lifecycle objects.
     * @param slComponent The SAPDTT Software Lifecycle component.
     * @param slVersion The SAPDTT Software Lifecycle component version.
     * @throws ComponentProviderException in case of errors.
     */
    private void readBasicProperties(ComponentElementIF slComponent, SCVersionIF slVersion) throws ComponentProviderException {
        // With a null component nothing is set, and component, counter, location, provider and
        // version info all stay null.
        if(slComponent != null) {
            this.setComponent(new SoftwareComponent(slComponent.getName(), slComponent.getVendor()));
            this.setCounter(slComponent.getCounter());
            this.setLocation(slComponent.getLocation());
            this.setProvider(slComponent.getComponentProvider());
            // The flag passed to VersionInfo is true exactly when slVersion is non-null. It
            // selects the comparison mode in VersionInfo.isLower and does not set the extended
            // data model flag of this object, which is still read lazily from the provider.
            this.setVersionInfo(new VersionInfo(
                slComponent.getRelease(), 
                slComponent.getServiceLevel(), 
                slComponent.getPatchLevel(),
                slVersion != null));
        }
    }
    
    /**
     * Read basic properties from SAPDTT Software Lifecycle objects.
     * @param slVersion The SAPDTT Software Lifecycle component version.
     * @throws ComponentProviderException in case of errors.
     */
    private void readBasicProperties(SCVersionIF slVersion) throws ComponentProviderException {
        if(slVersion != null) {
            this.setComponent(new SoftwareComponent(slVersion.getName(), slVersion.getVendor()));
            this.setCounter(slVersion.getCounter());
            this.setLocation(slVersion.getLocation());
            this.setProvider(slVersion.getProvider());
            // Without a component level, the version info stays null while the other properties
            // are set.
            if(slVersion.getComponentLevel() != null) {
                // A version built from a component version always compares in extended data model
                // mode.
                this.setVersionInfo(new VersionInfo(
                    slVersion.getComponentLevel().getRelease(), 
                    slVersion.getComponentLevel().getServiceLevel(), 
                    slVersion.getComponentLevel().getPatchLevel(),
                    true));
            } 
        }
    }
    
}
