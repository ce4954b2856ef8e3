package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Methods for a general component
 */
public class Component extends AbstractDataModelElement implements JMTComponentIF {

      /**
       * All version parts (release, SP level, patch level, counter) are kept as plain strings;
       * nothing in this class parses or compares them.
       */
      private String componentName;
      private String vendor; 
      private String provider;
      private String release;
      private String spLevel;
      private String patchLevel;
      private String counter;
      private String type;
      private String archiveLocation;

    /**
     * Leaves every field null; the fields are then filled through the setters.
     */
    public Component() {
        super();
    }

    /**
     * @param name
     * @param vendor
     * @param provider
     * @param release
     * @param spLevel
     * @param patchLevel
     * @param counter
     * @param type
     * @param archiveLocation
     */
    public Component(String name, String vendor, String provider,
            String release, String spLevel, String patchLevel, String counter,
            String type, String archiveLocation) {
        // The name argument is stored as componentName, which is the property the COMP_NAME
        // element maps to in getPropertyPairs.
        super();
        this.componentName = name;
        this.vendor = vendor;
        this.provider = provider;
        this.release = release;
        this.spLevel = spLevel;
        this.patchLevel = patchLevel;
        this.counter = counter;
        this.type = type;
        this.archiveLocation = archiveLocation;
    }

    /**
     * Set the value of archiveLocation property
     * @param archiveLocation the archiveLocation to set
     */
    public void setArchiveLocation(String archiveLocation) {
        this.archiveLocation = archiveLocation;
    }

    /**
     * Get the value of archiveLocation property
     * @return the archiveLocation
     */
    public String getArchiveLocation() {
        return archiveLocation;
    }

    /**
     * Set the value of type property
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Get the value of type property
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Set the value of counter property
     * @param counter the counter to set
     */
    public void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     * Get the value of counter property
     * @return the counter
     */
    public String getCounter() {
        return counter;
    }

    /**
     * Set the value of patchLevel property
     * @param patchLevel the patchLevel to set
     */
    public void setPatchLevel(String patchLevel) {
        this.patchLevel = patchLevel;
    }

    /**
     * Get the value of patchLevel property
     * @return the patchLevel
     */
    public String getPatchLevel() {
        return patchLevel;
    }

    /**
     * Set the value of spLevel property
     * @param spLevel the spLevel to set
     */
    public void setSpLevel(String spLevel) {
        this.spLevel = spLevel;
    }

    /**
     * Get the value of spLevel property
     * @return the spLevel
     */
    public String getSpLevel() {
        return spLevel;
    }

    /**
     * Set the value of release property
     * @param release the release to set
     */
    public void setRelease(String release) {
        this.release = release;
    }

    /**
     * Get the value of release property
     * @return the release
     */
    public String getRelease() {
        return release;
    }

    /**
     * Set the value of provider property
     * @param provider the provider to set
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Get the value of provider property
     * @return the provider
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Set the value of vendor property
     * @param vendor the vendor to set
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Get the value of vendor property
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Set the value of componentName property
     * @param componentName the componentName to set
     */
    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Get the value of componentName property
     * @return the componentName
     */
    public String getComponentName() {
        return componentName;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    @Override
    protected Map getPropertyPairs() {
        // A fresh map is built on every call. Keys are the element names from JMTComponentIF, and
        // values name the getter/setter pair on this class. COMP_NAME maps to "componentName" and
        // COMP_TYPE to "type", so element and property names differ. A new field needs a constant,
        // an accessor pair and an entry here.
        Map props = new HashMap();
        props.put(COMP_NAME, "componentName");
        props.put(VENDOR, "vendor");
        props.put(PROVIDER, "provider");
        props.put(RELEASE, "release");
        props.put(SP_LEVEL, "spLevel");
        props.put(PATCH_LEVEL, "patchLevel");
        props.put(COUNTER, "counter");
        props.put(COMP_TYPE, "type");
        props.put(ARCHIVE_LOCATION, "archiveLocation");        
        
        return props;
    }

    
}
