// Stand-in for the PPMS data of a product (com.sap.sl.ut.infoprovider.info.PPMSProductData).
package com.sap.sl.ut.infoprovider.info;

public class PPMSProductData implements PPMSProductDataIF {

    private final String id;
    private String name;
    private final String vendor;
    private final String version;
    private final String description;
    private String[] technicalUsages = new String[0];
    private PPMSProductDataIF[] replaced = new PPMSProductDataIF[0];

    public PPMSProductData(String id, String name, String vendor, String version, String description) {
        this.id = id;
        this.name = name;
        this.vendor = vendor;
        this.version = version;
        this.description = description;
    }

    public String getID() { return id; }
    /** The product code is its PPMS ID. */
    public String getCode() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getVendor() { return vendor; }
    public String getVersion() { return version; }
    public String getDescription() { return description; }
    public String[] getTechnicalUsages() { return technicalUsages; }
    public void setTechnicalUsages(String[] technicalUsages) { this.technicalUsages = technicalUsages; }
    public void setReplacedPPMSProducts(PPMSProductDataIF[] replaced) { this.replaced = replaced; }
    public PPMSProductDataIF[] getReplacedPPMSProducts() { return replaced; }

    public String toString() {
        return name + " / " + id;
    }
}
