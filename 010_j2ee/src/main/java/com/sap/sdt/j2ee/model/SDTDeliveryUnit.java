/*
 * Holds a delivery unit's version data (counter, SP level and patch level), its location and
 * archive location, and a list of compatible versions, on top of ManagedType. The constructors
 * chain, each filling more fields than the shorter one it calls. The counter, location, SP level
 * and patch level setters run checkAttribute before storing, while the archive location and
 * compatible versions setters store directly. getPropertyPairs maps attribute-name constants to
 * bean property names for the parent data model. toString builds a readable label from the
 * component name, provider, full version and archive file name.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SDTDeliveryUnit extends ManagedType implements SDTDeliveryUnitIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTDeliveryUnit.java#1 $";

    private String location;

    private String archiveLocation;

    private String spLevel;

    private String patchLevel;
    
    private String counter; 

    private String[] compatibleVersions = null;

    public SDTDeliveryUnit() {
    }

    /**
     * Sets only counter and SP level, so location, archive location and patch level stay null
     * until set.
     */
    public SDTDeliveryUnit(String counter, String spLevel) {
        this.counter = counter;
        this.spLevel = spLevel;
    }

    public SDTDeliveryUnit(String counter, String spLevel, String location, String archiveLocation) {
        this(counter,spLevel);
        this.location = location;
        this.archiveLocation = archiveLocation;
    }

    public SDTDeliveryUnit(String counter, String spLevel, String location, String archiveLocation, String patchLevel) {
        this(counter,spLevel,location,archiveLocation);
        this.patchLevel = patchLevel;
    }

    /**
     * checkAttribute runs first, so a rejected value throws NotValidAttributeException and the
     * previous value stays in place.
     */
    public void setSpLevel(String spLevel) throws NotValidAttributeException {
        checkAttribute(SDTComponentVersionIF.SP_LEVEL, spLevel);
        this.spLevel = spLevel;        
    }
    
    public void setLocation(String location) throws NotValidAttributeException {
        checkAttribute(SDTComponentVersionIF.LOCATION, location);
        this.location = location;        
    }

    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.SDTDeliveryUnitIF#getArchiveLocation()
     */
    public String getArchiveLocation() {
        return this.archiveLocation;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.SDTDeliveryUnitIF#setArchiveLocation(java.lang.String)
     */
    public void setArchiveLocation(String archiveLocation) {
        // Unlike the checked setters, this stores the value without calling checkAttribute.
        this.archiveLocation = archiveLocation;
    }

    public String getPatchLevel() {
        return this.patchLevel;
    }

    public void setPatchLevel(String patchLevel) throws NotValidAttributeException {
        checkAttribute(SDTComponentVersionIF.PATCH_LEVEL, patchLevel);
        this.patchLevel = patchLevel;        
    }

    public String getCounter() {
        return counter;
    }

    public String getLocation() {
        return location;
    }

    public String getSpLevel() {
        return spLevel;
    }

    public void setCounter(String counter) throws NotValidAttributeException {
        checkAttribute(SDTComponentVersionIF.COUNTER, counter);
        this.counter = counter;        
    }


    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.SDTDeliveryUnitIF#getManagedComponent()
     */
    public ManagedComponentIF getManagedComponent() {
        // No managed component is linked to a delivery unit here, so callers get null.
        return null;
    }

    public void setCompatibleVersions(String[] compatibleVersions) {
        // Keeps the caller's array reference, so later changes to that array show through
        // getCompatibleVersions.
        this.compatibleVersions = compatibleVersions;
    }

    public String[] getCompatibleVersions() {
        return compatibleVersions;
    }


    /**
     * Adds the attributes of this element to the property pairs of the parent class.
     * 
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        // Keys are attribute-name constants and values are the matching bean property names of
        // this class.
        Map properties = new HashMap();
        properties.put(SDTComponentVersionIF.LOCATION, "location");
        properties.put(SDTDeliveryUnitIF.ARCHIVE_LOCATION, "archiveLocation");
        properties.put(SDTComponentVersionIF.SP_LEVEL, "spLevel");
        properties.put(SDTComponentVersionIF.PATCH_LEVEL, "patchLevel");
        properties.put(SDTComponentVersionIF.COUNTER, "counter");
        properties.put(SDTDeliveryUnitIF.COMPATIBLE_VERSIONS, "compatibleVersions");
        // The parent's pairs are added last, so a parent entry with the same key replaces the one
        // put above.
        properties.putAll(super.getPropertyPairs());
        return properties;
    }
    
    public String toString() {
        // Example: name "X", provider "P", version "1.5.2" and archive "/a/b/x.sca" give "X [P]
        // 1.5.2 (x.sca)". The provider and archive parts are left out when they are null.
        StringBuilder s = new StringBuilder();
        s.append(getFullComponentName());
        if (this.getProvider() != null) {
            s.append(" [" + getProvider() + "]");
        }
        s.append(" " + getFullVersion());
        if (getArchiveDescription() != null) {
            s.append(" (" + getArchiveDescription() + ")");
        }
        return s.toString();
    }

    protected String getArchiveDescription() {
        // File.getName keeps only the last path element, so "/a/b/x.sca" yields "x.sca". A null
        // archive location yields null.
        return this.getArchiveLocation() == null ? null : new File(this.getArchiveLocation()).getName();        
    }
    
    protected String getFullVersion() {
        // Joins three parts with dots: version "1", SP level "5" and patch level "2" give "1.5.2".
        // A null part appears as the text "null".
        return this.getVersion() + "." + this.getSpLevel() + "." + this.getPatchLevel();                
    }
}
