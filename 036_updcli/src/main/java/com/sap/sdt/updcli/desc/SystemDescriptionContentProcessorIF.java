/*
 * Receives, as callbacks from a system description parser, the license number and each parsed
 * product.
 */
package com.sap.sdt.updcli.desc;

public interface SystemDescriptionContentProcessorIF {
    
    public void processProduct(BaseProductDescriptionIF product);
    
    public void processSystemLicenseNumber(String licenseNo);
  
}
