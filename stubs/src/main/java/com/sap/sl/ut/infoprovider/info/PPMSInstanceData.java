// Stand-in for the PPMS data of a product instance (com.sap.sl.ut.infoprovider.info.PPMSInstanceData).
package com.sap.sl.ut.infoprovider.info;

public class PPMSInstanceData implements PPMSInstanceDataIF, SLDInstanceDataIF {

    private final String id;
    private final String productName;
    private final String name;
    private final String vendor;
    private final String version;
    private final String description;
    private PPMSInstanceDataIF[] included = new PPMSInstanceDataIF[0];
    private PPMSInstanceDataIF[] replaced = new PPMSInstanceDataIF[0];

    public PPMSInstanceData(String id, String productName, String name, String vendor, String version, String description) {
        this.id = id;
        this.productName = productName;
        this.name = name;
        this.vendor = vendor;
        this.version = version;
        this.description = description;
    }

    public String getID() { return id; }
    /** The PPMS number is the instance's ID. */
    public String getPPMSNumber() { return id; }
    public String getProductName() { return productName == null || productName.length() == 0 ? name : productName; }
    public String getName() { return name; }
    public String getVendor() { return vendor; }
    public String getVersion() { return version; }
    public String getDescription() { return description; }
    public void setIncludedPPMSInstances(PPMSInstanceDataIF[] included) { this.included = included; }
    public PPMSInstanceDataIF[] getIncludedPPMSInstances() { return included; }
    public void setReplacedPPMSInstances(PPMSInstanceDataIF[] replaced) { this.replaced = replaced; }
    public PPMSInstanceDataIF[] getReplacedPPMSInstances() { return replaced; }

    public String toString() {
        return name + " / " + id;
    }
}
