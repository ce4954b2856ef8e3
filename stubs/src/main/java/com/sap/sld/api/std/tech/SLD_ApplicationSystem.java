// Stand-in for the landscape directory's application system (com.sap.sld.api.std.tech.SLD_ApplicationSystem);
// see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.tech;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SLD_ApplicationSystem extends SLDElement {

    public SLD_ApplicationSystem(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    public List<SLD_InstalledProduct> getInstalledProducts() throws CIMException {
        List<SLD_InstalledProduct> result = new ArrayList<SLD_InstalledProduct>();
        for (Iterator it = referring(SLDElementNames.C_InstalledProduct, "System").iterator(); it.hasNext();) {
            result.add(new SLD_InstalledProduct(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }
}
