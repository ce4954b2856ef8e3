// Part of the stand-in for the usage types library (com.sap.sl.ut.manager): records PPMS data in the
// system's usage type information (see UtlMain).
package com.sap.sl.ut.manager;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceData;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceDataIF;
import com.sap.sl.ut.infoprovider.info.PPMSProductData;
import com.sap.sl.ut.infoprovider.info.PPMSProductDataIF;

import java.util.Iterator;

public final class PPMSRecorder {

    private PPMSRecorder() {
    }

    public static void recordProducts(PPMSProductDataIF[] products) throws UTInfoException {
        UtModel m = UtlMain.readSystem();
        for (int i = 0; i < products.length; i++) {
            for (Iterator it = m.installedProducts.iterator(); it.hasNext();) {
                if (((PPMSProductData) it.next()).getID().equals(products[i].getID())) {
                    it.remove();
                }
            }
            PPMSProductData d = new PPMSProductData(products[i].getID(), products[i].getName(), products[i].getVendor(),
                products[i].getVersion(), products[i].getDescription());
            d.setTechnicalUsages(products[i].getTechnicalUsages());
            m.installedProducts.add(d);
        }
        UtlMain.writeSystem(m);
    }

    public static void recordInstances(PPMSInstanceDataIF[] instances) throws UTInfoException {
        UtModel m = UtlMain.readSystem();
        for (int i = 0; i < instances.length; i++) {
            for (Iterator it = m.installedInstances.iterator(); it.hasNext();) {
                if (((PPMSInstanceData) it.next()).getID().equals(instances[i].getID())) {
                    it.remove();
                }
            }
            m.installedInstances.add(new PPMSInstanceData(instances[i].getID(), null, instances[i].getName(),
                instances[i].getVendor(), instances[i].getVersion(), instances[i].getDescription()));
        }
        UtlMain.writeSystem(m);
    }
}
