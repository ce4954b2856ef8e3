// Stand-in for the landscape directory's software component version
// (com.sap.sld.api.std.soft.SLD_SoftwareComponentVersion); see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.soft;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.sap.SLDElementNames;

public class SLD_SoftwareComponentVersion extends SLDElement {

    public SLD_SoftwareComponentVersion(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    public String getRuntimeType() { return get(SLDElementNames.P_RuntimeType); }
}
