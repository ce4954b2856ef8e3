package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;

/**
 * Interface to process the components within a product description.
 * 
 */
public interface BaseProductDescriptionContentProcessorIF {
    /**
     * Called by the parser in this order: system license number (only for a full
     * productDescription root), then version number, then each component with its usage type id.
     */
    public void processProductVersionNumber(String productVersionNumber);
    public void processSystemLicenseNumber(String systemLicenseNumber);
    public void processComponent(String usageTypeID, ComponentIF comp) throws ProductDescriptionException;
}
