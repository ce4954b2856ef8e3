// Stand-in for a product of the usage types library (com.sap.sl.ut.infoprovider.info.ProductIF); see
// com.sap.sl.ut.manager.UtlMain for the definition format.
package com.sap.sl.ut.infoprovider.info;

public interface ProductIF {

    String getName();

    String getCode();

    String getVersionNumber();

    String getDescription();

    PartIF[] getParts();
}
