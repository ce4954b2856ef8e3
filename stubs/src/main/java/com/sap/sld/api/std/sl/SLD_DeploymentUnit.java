// Stand-in for the landscape directory's functional element of this kind (com.sap.sld.api.std.sl.SLD_DeploymentUnit);
// see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.sl;

import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;

public class SLD_DeploymentUnit extends SLD_FunctionalElement {

    public SLD_DeploymentUnit(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }
}
