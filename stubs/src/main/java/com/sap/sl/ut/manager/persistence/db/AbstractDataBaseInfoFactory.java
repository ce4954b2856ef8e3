// Stand-in for the writer of PPMS data to a system's database
// (com.sap.sl.ut.manager.persistence.db.AbstractDataBaseInfoFactory), written from its callers 012_j700 and
// 014_j710 usagetypeslibrary.MainInfo. The data goes to the system's usage type information (see
// com.sap.sl.ut.manager.UtlMain).
package com.sap.sl.ut.manager.persistence.db;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceDataIF;
import com.sap.sl.ut.infoprovider.info.PPMSProductDataIF;

public abstract class AbstractDataBaseInfoFactory {

    private static AbstractDataBaseInfoFactory instance = null;

    static synchronized void register(AbstractDataBaseInfoFactory factory) {
        instance = factory;
    }

    /** The registered factory (see DataBaseInfoFactory.registerToAbstractFactory). */
    public static synchronized AbstractDataBaseInfoFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("No data base info factory registered");
        }
        return instance;
    }

    /** Records the products as the installed PPMS products (replacing those of the same ID). */
    public abstract void updatePPMSProductsInfo(PPMSProductDataIF[] products, String sid, String dataSourceName,
                                                String secStoreProps, String secStoreKey, String secStoreKeyPhrase)
            throws UTInfoException;

    /** Adds the instances to the installed PPMS instances (replacing those of the same ID). */
    public abstract void addInstalledInstancesInfo(PPMSInstanceDataIF[] instances, String sid, String dataSourceName,
                                                   String secStoreProps, String secStoreKey, String secStoreKeyPhrase)
            throws UTInfoException;
}
