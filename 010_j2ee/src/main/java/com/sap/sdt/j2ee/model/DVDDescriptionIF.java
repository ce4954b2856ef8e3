package com.sap.sdt.j2ee.model;

/** Interface of DVDDescription
 */
public interface DVDDescriptionIF {

    /**
     * Attribute name to get or set the DVD components of this DVD description
     */
    public static final String COMPONENTS = "Components";

    /**
     * Attribute name to get or set the support package stack ID of this DVD description.
     * Can be something like 'INST731NW04'.
     */
    public static final String KIT_ID = "KitID";

    /**
     * Attribute name to get or set the caption of this DVD description.
     * Will be displayed by the dialogs.
     */
    public static final String CAPTION = "Caption";


    /** 
     * This method returns an array with all technical components of this DVD.
     *
     * @return array containing the components of this DVD.
     */
    public SupportPackageIF[] getComponents();

    /** 
     * This method sets the array containing the technical components of this DVD.
     *
     * @param components The array containing the technical components of this DVD.
     */
    public void setComponents(SupportPackageIF[] components);
    
    /** 
     * Sets the caption of this DVD. Will be displayed by the dialogs.
     * @param caption The caption of this DVD.
     */
    public void setCaption(String caption);
    
    /** 
     * This method returns the caption of this DVD. Will be displayed by the dialogs.
     *
     * @return The caption of this DVD.
     */
    public String getCaption();

    /** 
     * This method sets the support package stack ID containing the support packages of this DVD.
     * Can be something like 'INST731NW04'.
     *
     * @param supportPackageStackId The support package stack ID of this DVD.
     */
    public void setKitId(String supportPackageStackId);

    /** 
     * This method returns the support package stack ID containing the support packages of this DVD.
     * Can be something like 'INST731NW04'.
     *
     * @return The support package stack ID of this DVD.
     */
    public String getKitId();
}
