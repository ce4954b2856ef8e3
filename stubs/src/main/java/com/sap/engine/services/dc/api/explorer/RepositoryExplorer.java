// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.explorer.RepositoryExplorer), written from its
// callers in 013_j710 and 014_j710. What is deployed, read back from the archives kept by the server stand-in\n// (com.sap.sl.util.components.impl.EngineRepository).
package com.sap.engine.services.dc.api.explorer;

import com.sap.engine.services.dc.api.model.Sca;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.engine.services.dc.api.model.SdaId;
import com.sap.engine.services.dc.api.model.Sdu;
import com.sap.sl.util.components.impl.ComponentElement;
import com.sap.sl.util.components.impl.EngineRepository;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SduContentMember;
import com.sap.sl.util.sduread.api.SduFile;

import java.util.ArrayList;
import java.util.List;

public class RepositoryExplorer {

    /** All deployed units: each SCA and each SDA (also the SDAs of the SCAs). */
    public Sdu[] findAll() throws RepositoryExplorerException {
        SduFile[] units = EngineRepository.readDeployed();
        List result = new ArrayList();
        for (int i = 0; i < units.length; i++) {
            ComponentElement e = (ComponentElement) units[i].getComponentElement();
            if (units[i] instanceof ScaFile) {
                SduContentMember[] members = ((ScaFile) units[i]).getContents();
                List ids = new ArrayList();
                List sdas = new ArrayList();
                for (int j = 0; j < members.length; j++) {
                    ComponentElement m = (ComponentElement) members[j].getComponentElement();
                    if (m != null) {
                        ids.add(new SdaId(m.getVendor(), m.getName()));
                        sdas.add(new Sda(m));
                    }
                }
                result.add(new Sca(e, (SdaId[]) ids.toArray(new SdaId[0])));
                result.addAll(sdas);
            } else {
                result.add(new Sda(e));
            }
        }
        return (Sdu[]) result.toArray(new Sdu[0]);
    }

    /** The deployed SCA, null if it is not deployed. */
    public Sca findSca(String name, String vendor) throws RepositoryExplorerException {
        Sdu[] all = findAll();
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof Sca && all[i].getName().equals(name) && all[i].getVendor().equals(vendor)) {
                return (Sca) all[i];
            }
        }
        return null;
    }

    /** The deployed SDA, null if it is not deployed. */
    public Sda findSda(String name, String vendor) throws RepositoryExplorerException {
        Sdu[] all = findAll();
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof Sda && all[i].getName().equals(name) && all[i].getVendor().equals(vendor)) {
                return (Sda) all[i];
            }
        }
        return null;
    }
}
