package com.sap.sdt.j2ee.model;

/**
 * This interface describes a software feature. It holds also the references 
 * to included features and the replaced features.
 * 
 */
public interface SoftwareFeatureIF extends ManagedTypeIF {
    /** RCS info */
    String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SoftwareFeatureIF.java#1 $";

    /**
     * sets the replaced features.
     * @param replacedFeatures the features replaced by this one.
     */
    void setReplacedFeatures(SoftwareFeatureIF[] replacedFeatures);
    
    /**
     * @return the replaced features of the software feature.
     */
    SoftwareFeatureIF[] getReplacedFeatures();
    
    /**
     * @param includedFeatures sets the included features of the software feature.
     */
    void setIncludedFeatures(SoftwareFeatureIF[] includedFeatures);

    /**
     * @return the included features of the software feature.
     */
    SoftwareFeatureIF[] getIncludedFeatures();
}
