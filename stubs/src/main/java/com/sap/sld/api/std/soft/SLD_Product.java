// Stand-in for the landscape directory's product (com.sap.sld.api.std.soft.SLD_Product); see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.soft;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SLD_Product extends SLDElement {

    public SLD_Product(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    public static List<SLD_Product> getAllProducts(WBEMClient client) throws CIMException {
        List<SLD_Product> result = new ArrayList<SLD_Product>();
        for (Iterator it = client.enumerateInstances(SLDElementNames.C_Product).iterator(); it.hasNext();) {
            result.add(new SLD_Product(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }

    public List<SLD_ProductVersion> getProductVersions() throws CIMException {
        List<SLD_ProductVersion> result = new ArrayList<SLD_ProductVersion>();
        for (Iterator it = referring(SLDElementNames.C_ProductVersion, "Product").iterator(); it.hasNext();) {
            result.add(new SLD_ProductVersion(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }
}
