package com.sap.sdt.updcli.desc;

/**
 * Describes the version of a product that is officially released by SAP and
 * therefore has a product version number assigned
 * 
 */
public interface PPMSProductDescriptionIF extends BaseProductDescriptionIF {

    /**
     * Returns all components of the product.
     * 
     * @return a list containing all components of the product.
     */
    PPMSComponentIF[] getAllComponents();
}
