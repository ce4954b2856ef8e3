// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.model.Sdu): a unit deployed on the SDM
// server stand-in, described by the component element of its archive. Read by 012_j700
// compdetector.ComponentDetector700.
package com.sap.sdm.api.remote.model;

import com.sap.sdm.api.remote.RemoteException;
import com.sap.sl.util.components.api.ComponentElementIF;

public abstract class Sdu {

    protected final ComponentElementIF element;
    private final String archiveFileLocation;

    protected Sdu(ComponentElementIF element, String archiveFileLocation) {
        this.element = element;
        this.archiveFileLocation = archiveFileLocation;
    }

    public String getName() throws RemoteException { return element.getName(); }
    public String getVendor() throws RemoteException { return element.getVendor(); }
    public String getLocation() throws RemoteException { return element.getLocation(); }
    public String getCounter() throws RemoteException { return element.getCounter(); }
    public String getRelease() throws RemoteException { return element.getRelease(); }
    public String getServiceLevel() throws RemoteException { return element.getServiceLevel(); }
    public String getPatchLevel() throws RemoteException { return element.getPatchLevel(); }
    public String getComponentProvider() throws RemoteException { return element.getComponentProvider(); }

    /** The version of the unit as SDM knows it: its counter. */
    public String getVersion() throws RemoteException { return element.getCounter(); }

    /** The archive the unit was deployed from, as the server keeps it. */
    public String getArchiveFileLocation() throws RemoteException { return archiveFileLocation; }

    public String toString() {
        return element.toString();
    }
}
