// Stand-in for the writer of PPMS data to a system's database
// (com.sap.sl.ut.manager.persistence.db.DataBaseInfoFactory); see AbstractDataBaseInfoFactory.
package com.sap.sl.ut.manager.persistence.db;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceDataIF;
import com.sap.sl.ut.infoprovider.info.PPMSProductDataIF;
import com.sap.sl.ut.manager.PPMSRecorder;

public class DataBaseInfoFactory extends AbstractDataBaseInfoFactory {

    /** Makes this factory the one AbstractDataBaseInfoFactory.getInstance returns. */
    public static void registerToAbstractFactory() {
        register(new DataBaseInfoFactory());
    }

    /**
     * Here sid, dataSourceName and the secure store arguments are ignored; products and instances
     * only go to PPMSRecorder, not to a system's database.
     */
    public void updatePPMSProductsInfo(PPMSProductDataIF[] products, String sid, String dataSourceName,
                                       String secStoreProps, String secStoreKey, String secStoreKeyPhrase)
            throws UTInfoException {
        PPMSRecorder.recordProducts(products);
    }

    public void addInstalledInstancesInfo(PPMSInstanceDataIF[] instances, String sid, String dataSourceName,
                                          String secStoreProps, String secStoreKey, String secStoreKeyPhrase)
            throws UTInfoException {
        PPMSRecorder.recordInstances(instances);
    }
}
