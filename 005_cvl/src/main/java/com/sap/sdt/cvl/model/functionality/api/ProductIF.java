package com.sap.sdt.cvl.model.functionality.api;

/**
 * A product
 * 
 */
public interface ProductIF {

    /**
     * @return the name of the product
     */
    public String getName();

    /**
     * @return the vendor of the product
     */
    public String getVendor();

    /**
     * @return the version of the product
     */
    public ModelVersionIF getVersion();

    /**
     * @return the product line
     */
    public ProductLineIF getProductLine();

    /**
     * @return the product functions of the product
     */
    public FunctionalElementIF[] getProductFunctions();

    /**
     * @return the software component versions of the product
     */
    public SoftwareComponentModelVersionIF[] getSoftwareComponents();

    /**
     * @return the features of the product
     */
    public SoftwareFeatureIF[] getProductFeatures();
}
