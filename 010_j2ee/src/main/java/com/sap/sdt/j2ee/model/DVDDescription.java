package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/** This class is an description of a DVD. Contains a list of SupportPackages that are
 * included in this DVD.
 */
public class DVDDescription extends AbstractDataModelElement implements DVDDescriptionIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DVDDescription.java#1 $";

    private SupportPackageIF[] components;
    private String kitId;
    private String caption;

    /** Constructs an uninitialized object in order to be used by the persistence.
     */
    public DVDDescription() {
        // Starts with an empty array, and setComponents rejects null, so getComponents never
        // returns null.
        components = new SupportPackageIF[0];
    }

    public DVDDescription(String kitId, String caption) {
        this();
        setKitId(kitId);
        setCaption(caption);
    }

    /** 
     * This method returns an array containing the support packages of this DVD.
     *
     * @return array containing the support packages of this DVD.
     */
    public SupportPackageIF[] getComponents() {
        // Returns the stored array itself, and setComponents keeps the caller's array, so changes
        // through either reference affect this object.
        return components;
    }

    /** 
     * This method sets the array containing the support packages of this DVD.
     *
     * @param components The array containing the support packages of this DVD.
     */
    public void setComponents(SupportPackageIF[] components) {
      if (components==null) throw new IllegalArgumentException("vomponents is null");
      this.components = components;
    }


    /** (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    @Override
    @SuppressWarnings("unchecked")
	protected Map getPropertyPairs() {
        // Copies the superclass pairs so the additions do not change the map returned by the
        // superclass.
        Map props = new HashMap(super.getPropertyPairs());
        // core properties
        props.put(COMPONENTS, "Components"); // name ==> persistent name (don't change)
        // The key KIT_ID is "KitID" while the persistent name is "KitId"; the two differ in case.
        props.put(KIT_ID, "KitId"); // name ==> persistent name (don't change)
        props.put(CAPTION, "Caption"); // name ==> persistent name (don't change)
        return props;
    }

    /** 
     * {@inheritDoc}
     */
    public void setCaption(String caption) {
        // With the two-argument constructor, caption and kitId are never null. The no-argument
        // constructor leaves them null until they are set.
        if (caption==null) throw new IllegalArgumentException("caption is null");
        this.caption = caption;
    }
    /** 
     * {@inheritDoc}
     */
    public String getCaption() {
        return caption;
    }

    /** 
     * {@inheritDoc}
     */
    public void setKitId(String kitId) {
        if (kitId==null) throw new IllegalArgumentException("kitId is null");
        this.kitId = kitId;
    }
    
    /** 
     * {@inheritDoc}
     */
    public String getKitId() {
        return kitId;
    }

}
