// Stand-in for the PPMS data of a product instance (com.sap.sl.ut.infoprovider.info.PPMSInstanceDataIF).
package com.sap.sl.ut.infoprovider.info;

public interface PPMSInstanceDataIF {

    String getID();

    String getName();

    String getVendor();

    String getVersion();

    String getDescription();

    void setIncludedPPMSInstances(PPMSInstanceDataIF[] included);

    PPMSInstanceDataIF[] getIncludedPPMSInstances();

    void setReplacedPPMSInstances(PPMSInstanceDataIF[] replaced);

    PPMSInstanceDataIF[] getReplacedPPMSInstances();
}
