// Stand-in for the landscape directory's installed product (com.sap.sld.api.std.tech.SLD_InstalledProduct):
// a product version installed on a system with the functional elements installed of it; see
// com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.tech;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.std.sl.SLD_FunctionalElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.cim.CIMReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SLD_InstalledProduct extends SLDElement {

    public SLD_InstalledProduct(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    private String product(String key) {
        CIMReference pv = object.getObject().getReference("ProductVersion");
        return pv == null ? null : pv.getValue(key);
    }

    public String getProductName() { return product("Name"); }
    public String getProductVendor() { return product("Vendor"); }
    public String getProductVersion() { return product("Version"); }

    /** The functional elements installed of the product on the system (with members when recursive). */
    public List<SLD_FunctionalElement> getInstalledFunctionalElements(SLD_ApplicationSystem system, boolean recursive)
            throws CIMException {
        List<SLD_FunctionalElement> result = new ArrayList<SLD_FunctionalElement>();
        if (system != null && !object.getObject().getReferences("System").contains(system.getReference())) {
            return result;
        }
        for (Iterator it = referenced("InstalledElements").iterator(); it.hasNext();) {
            add(SLD_FunctionalElement.view(client, (CIMObjectWithReference) it.next()), result, recursive);
        }
        return result;
    }

    private static void add(SLD_FunctionalElement fe, List<SLD_FunctionalElement> result, boolean recursive)
            throws CIMException {
        if (result.contains(fe)) {
            return;
        }
        result.add(fe);
        if (recursive) {
            for (SLD_FunctionalElement m : fe.getCoreMembers()) {
                add(m, result, true);
            }
        }
    }

    /** Removes the installed product from the model (and from where the model is kept). */
    public void remove() throws CIMException {
        client.deleteInstance(object.getReference());
    }
}
