// Stand-in for an installed PPMS instance as the landscape directory knows it
// (com.sap.sl.ut.infoprovider.info.SLDInstanceDataIF).
package com.sap.sl.ut.infoprovider.info;

public interface SLDInstanceDataIF {

    String getName();

    String getPPMSNumber();

    String getProductName();

    String getVendor();

    String getVersion();

    String getDescription();
}
