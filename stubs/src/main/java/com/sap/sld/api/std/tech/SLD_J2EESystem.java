// Stand-in for the landscape directory's J2EE engine system (com.sap.sld.api.std.tech.SLD_J2EESystem); see
// com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.tech;

import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.List;

public class SLD_J2EESystem extends SLD_ApplicationSystem {

    public SLD_J2EESystem(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    /** The system marked IsLocal=true, else the only system of the model; null if there is none. */
    public static SLD_ApplicationSystem getLocalSystem(WBEMClient client) throws CIMException {
        List systems = client.enumerateInstances(SLDElementNames.C_J2EESystem);
        for (int i = 0; i < systems.size(); i++) {
            CIMObjectWithReference o = (CIMObjectWithReference) systems.get(i);
            if ("true".equalsIgnoreCase(o.getObject().getString("IsLocal"))) {
                return new SLD_J2EESystem(client, o);
            }
        }
        return systems.size() == 1 ? new SLD_J2EESystem(client, (CIMObjectWithReference) systems.get(0)) : null;
    }
}
