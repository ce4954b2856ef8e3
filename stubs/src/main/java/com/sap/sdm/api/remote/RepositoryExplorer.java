// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.RepositoryExplorer): what is deployed
// on the SDM server stand-in, read back from the deployed archives
// (com.sap.sl.util.components.impl.EngineRepository). Called by 012_j700 compdetector.ComponentDetector700.
package com.sap.sdm.api.remote;

import com.sap.sdm.api.remote.model.Sca;
import com.sap.sdm.api.remote.model.Sda;
import com.sap.sdm.api.remote.model.Sdu;
import com.sap.sl.util.components.impl.ComponentElement;
import com.sap.sl.util.components.impl.EngineRepository;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SduContentMember;
import com.sap.sl.util.sduread.api.SduFile;

import java.util.ArrayList;
import java.util.List;

public class RepositoryExplorer {

    /** All deployed units: each SCA and each SDA (also the SDAs of the SCAs). */
    public Sdu[] findAll() throws RemoteException {
        SduFile[] units = EngineRepository.readDeployed();
        List result = new ArrayList();
        for (int i = 0; i < units.length; i++) {
            ComponentElement e = (ComponentElement) units[i].getComponentElement();
            if (units[i] instanceof ScaFile) {
                SduContentMember[] members = ((ScaFile) units[i]).getContents();
                List sdas = new ArrayList();
                for (int j = 0; j < members.length; j++) {
                    if (members[j].getComponentElement() != null) {
                        sdas.add(new Sda((ComponentElement) members[j].getComponentElement(), units[i].getPathName()));
                    }
                }
                result.add(new Sca(e, units[i].getPathName(), (Sda[]) sdas.toArray(new Sda[0])));
                result.addAll(sdas);
            } else {
                result.add(new Sda(e, units[i].getPathName()));
            }
        }
        return (Sdu[]) result.toArray(new Sdu[0]);
    }

    /** SCAs the server knows without having deployed them; the server stand-in keeps deployed units only. */
    public Sca[] findAllUndeployedScas() throws RemoteException {
        return new Sca[0];
    }
}
