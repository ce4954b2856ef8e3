// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.model.Sca): a deployed software
// component archive with its development component archives.
package com.sap.sdm.api.remote.model;

import com.sap.sdm.api.remote.RemoteException;
import com.sap.sl.util.components.api.ComponentElementIF;

public class Sca extends Sdu {

    private final Sda[] sdas;

    public Sca(ComponentElementIF element, String archiveFileLocation, Sda[] sdas) {
        super(element, archiveFileLocation);
        this.sdas = sdas;
    }

    public String getSPNumber() throws RemoteException { return element.getServiceLevel(); }
    public String getSPPatchLevel() throws RemoteException { return element.getPatchLevel(); }
    public Sda[] getSdas() throws RemoteException { return sdas; }
}
