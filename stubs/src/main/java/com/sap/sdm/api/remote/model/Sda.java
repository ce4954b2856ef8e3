// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.model.Sda): a deployed development
// component archive.
package com.sap.sdm.api.remote.model;

import com.sap.sdm.api.remote.RemoteException;
import com.sap.sl.util.components.impl.ComponentElement;

public class Sda extends Sdu {

    public Sda(ComponentElement element, String archiveFileLocation) {
        super(element, archiveFileLocation);
    }

    public Dependency[] getDependencies() throws RemoteException {
        String[][] deps = ((ComponentElement) element).getDependencies();
        Dependency[] result = new Dependency[deps.length];
        for (int i = 0; i < deps.length; i++) {
            result[i] = new Dependency(deps[i][0], deps[i][1]);
        }
        return result;
    }
}
