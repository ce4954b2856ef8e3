package com.sap.sdt.cvl.model.functionality.api;

/**
 * A product line
 * 
 */
public interface ProductLineIF {

    /**
     * @return the name of the product line
     */
    public String getName();

    /**
     * @return the vendor of the product line
     */
    public String getVendor();

    /**
     * @return the product versions of the product line of this product
     */
    public ProductIF[] getProductVersions();
}
