// Stand-in for the usage type information of a system (com.sap.sl.ut.infoprovider.info.SystemIF).
package com.sap.sl.ut.infoprovider.info;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;

import java.util.List;

public interface SystemIF {

    ProductIF[] getProductList();

    /** The product, null if the system has none of the name. */
    ProductIF getProductByName(String name) throws UTInfoException;

    /** The PPMSProductData recorded as installed. */
    List getInstalledProducts() throws UTInfoException;

    /** The SLDInstanceDataIFs recorded as installed. */
    List getInstalledInstances() throws UTInfoException;
}
