// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.DynSizeParamContainer): the substitution
// parameters of the SDM server. Called by 012_j700 DeploymentManagerImpl.
package com.sap.sdm.api.remote;

import java.util.ArrayList;
import java.util.List;

public class DynSizeParamContainer {

    private final List params = new ArrayList();

    public synchronized Param[] getParams() throws RemoteException {
        return (Param[]) params.toArray(new Param[0]);
    }

    /** The parameter, null if there is none with the name. */
    public synchronized Param getParamByName(String name) throws RemoteException {
        for (int i = 0; i < params.size(); i++) {
            Param p = (Param) params.get(i);
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** Adds the parameter, replacing one with the same name. */
    public synchronized void addParam(Param param) throws RemoteException {
        Param old = getParamByName(param.getName());
        if (old != null) {
            params.remove(old);
        }
        params.add(param);
    }
}
