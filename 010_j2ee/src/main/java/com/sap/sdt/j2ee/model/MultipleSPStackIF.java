/*
 * Declares a support package stack that aggregates other stacks. In MultipleSPStack, the product,
 * feature stack and support package queries merge the results of the included stacks in insertion
 * order, and use the single-stack behaviour while no stack has been added.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.vers.DecimalVersion;

/**
 * Interface for multiple SP stack
 */
public interface MultipleSPStackIF extends SupportPackageStackIF {
      
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/MultipleSPStackIF.java#1 $";
    /**
     * Keys that MultipleSPStack.getPropertyPairs adds, mapped to the TargetSystemDescription and
     * DVDDescription properties.
     */
    public static final String TARGET_SYSTEM = "TargetSystem";
    public static final String DVD = "DVD";

    public ProductIF getProduct();
    public SoftwareFeatureStackIF[] getSoftwareFeatureStacks();
    public SoftwareFeatureStackIF[] getApplicableSoftwareFeaturesStacks();
    /**
     * MultipleSPStack keeps only the first package for each name and vendor pair across the
     * included stacks.
     */
    public SupportPackageIF[] getApplicableSupportPackages();
    public void addSoftwareFeatureStack(SoftwareFeatureStackIF softwareFeatureStack);
    public void addSPStack( SupportPackageStackIF spStack ) ;
    public void setSPStacks(SupportPackageStackIF[] spStack) ;
    public SupportPackageStackIF[] getSPStacks();
    public DecimalVersion getSupportedVersion() ;
    public DecimalVersion getCurrentVersion( ) ; 
    public void setTargetSystemDescription(TargetSystemDescriptionIF targetSystemDescription) ;
    public TargetSystemDescriptionIF getTargetSystemDescription() ;
    public void setDVDDescription(DVDDescriptionIF dvdDescription);
    public DVDDescriptionIF getDVDDescription();
    
    
} // MultipleSPStackIF
