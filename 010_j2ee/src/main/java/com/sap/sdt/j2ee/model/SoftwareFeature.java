package com.sap.sdt.j2ee.model;

/**
 * This class holds the data of a software feature. It holds also the references 
 * to included features and the replaced features.
 * 
 */
public class SoftwareFeature extends ManagedType implements SoftwareFeatureIF,
    DataModelTraceIF, MsgIdConstants {

    /** RCS info */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SoftwareFeature.java#1 $";
	
    /**
     * Both arrays start null. Their getters return null until a set or add call.
     */
    private SoftwareFeatureIF[] replacedFeatures;
    private SoftwareFeatureIF[] includedFeatures;
    
    /**
     * Constructor.
     */
    public SoftwareFeature() {
    }
    
    /**
     * Constructor of a software feature. 
     * @param name the name of the software feature.
     * @param vendor the vendor of the software feature.
     */
    public SoftwareFeature(String name, String vendor){
        super(name, vendor);
    }
  
    /**
     * Constructor of a software feature. 
     * @param name the name of the software feature.
     * @param vendor the vendor of the software feature.
     * @param version the version of the software feature.
     */
    public SoftwareFeature(String name, String vendor, String version){
        super(name, vendor, version);
    }

    /**
     * Constructor of a software feature. 
     * @param name the name of the software feature.
     * @param vendor the vendor of the software feature.
     * @param version the version of the software feature.
     * @param id the id of the software feature.
     * @param caption the caption of the software feature.
     */
    public SoftwareFeature(String name, String vendor, String version, String id, String caption){
        super(name, vendor, version, id, caption);
    }

    /**
     * @return the replaced features of the software feature.
     */
    public SoftwareFeatureIF[] getReplacedFeatures() {
        return replacedFeatures;
    }

    /**
     * sets the replaced features.
     * @param replacedFeatures the features replaced by this one.
     */
    public void setReplacedFeatures(SoftwareFeatureIF[] replacedFeatures) {
        // The array is stored by reference. A later addReplacedFeature builds a new array, so the
        // caller's array stays as it was.
        this.replacedFeatures = replacedFeatures;
    }

    /**
     * adds a feature to replace another.
     * @param replacedFeature the feature to be replaced by this.
     */
    public void addReplacedFeature(SoftwareFeatureIF replacedFeature){
        // Created on first add. Each add copies into an array one longer and appends at the end.
        // For example, 2 entries become 3, with the new one at index 2. Nulls and duplicates are
        // accepted.
        if (replacedFeatures == null) {
            replacedFeatures = new SoftwareFeatureIF[0];
        }
        SoftwareFeatureIF[] replfeatures = new SoftwareFeatureIF[replacedFeatures.length+1];
        System.arraycopy(replacedFeatures, 0, replfeatures, 0, replacedFeatures.length);
        replfeatures[replfeatures.length-1] = replacedFeature;
        replacedFeatures = replfeatures;
    }

    /**
     * @return the included features of the software feature.
     */
    public SoftwareFeatureIF[] getIncludedFeatures() {
        return includedFeatures;
    }

    /**
     * @param includedFeatures the included features to set.
     */
    public void setIncludedFeatures(SoftwareFeatureIF[] includedFeatures) {
        this.includedFeatures = includedFeatures;
    }

    /**
     * adds an included feature.
     * @param includedFeature the feature to be included.
     */
    public void addIncludedFeature(SoftwareFeatureIF includedFeature){
        // Same growth as addReplacedFeature: the array is created on first add, then copied into
        // one of length plus one. Nulls and duplicates are not rejected.
        if (includedFeatures == null) {
            includedFeatures = new SoftwareFeatureIF[0];
        }
        SoftwareFeatureIF[] inclFeatures = new SoftwareFeatureIF[includedFeatures.length+1];
        System.arraycopy(includedFeatures, 0, inclFeatures, 0, includedFeatures.length);
        inclFeatures[inclFeatures.length-1] = includedFeature;
        includedFeatures = inclFeatures;
    }
}
