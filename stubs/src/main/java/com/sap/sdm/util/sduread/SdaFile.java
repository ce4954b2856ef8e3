// Stand-in for a development component archive read by the SDM archive reader (com.sap.sdm.util.sduread.SdaFile).
package com.sap.sdm.util.sduread;

public interface SdaFile extends SduFile {

    String getSoftwareType();

    Dependency[] getDependencies();
}
