// Stand-in for the PPMS data of a product (com.sap.sl.ut.infoprovider.info.PPMSProductDataIF).
package com.sap.sl.ut.infoprovider.info;

public interface PPMSProductDataIF {

    String getID();

    String getCode();

    String getName();

    void setName(String name);

    String getVendor();

    String getVersion();

    String getDescription();

    String[] getTechnicalUsages();

    void setTechnicalUsages(String[] technicalUsages);

    void setReplacedPPMSProducts(PPMSProductDataIF[] replaced);

    PPMSProductDataIF[] getReplacedPPMSProducts();
}
