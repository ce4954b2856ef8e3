// Stand-in for the landscape directory's product version (com.sap.sld.api.std.soft.SLD_ProductVersion);
// see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.soft;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.std.sl.SLD_FunctionalElement;
import com.sap.sld.api.std.tech.SLD_InstalledProduct;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SLD_ProductVersion extends SLDElement {

    public SLD_ProductVersion(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    public String getIdentifyingNumber() { return get(SLDElementNames.P_IdentifyingNumber); }

    public SLD_Product getProduct() throws CIMException {
        List p = referenced("Product");
        if (p.isEmpty()) {
            throw new CIMException("Product version " + this + " names no product");
        }
        return new SLD_Product(client, (CIMObjectWithReference) p.get(0));
    }

    /** The functional elements of the product version; with recursive also all their members. */
    public List<SLD_FunctionalElement> getFunctionalElements(boolean recursive) throws CIMException {
        Set<SLD_FunctionalElement> result = new LinkedHashSet<SLD_FunctionalElement>();
        String[] classes = { SLDElementNames.C_UsageType, SLDElementNames.C_FunctionalUnit, SLDElementNames.C_DeploymentUnit };
        for (int i = 0; i < classes.length; i++) {
            for (Iterator it = referring(classes[i], "ProductVersions").iterator(); it.hasNext();) {
                SLD_FunctionalElement fe = SLD_FunctionalElement.view(client, (CIMObjectWithReference) it.next());
                result.add(fe);
                if (recursive) {
                    addMembers(fe, result);
                }
            }
        }
        return new ArrayList<SLD_FunctionalElement>(result);
    }

    private static void addMembers(SLD_FunctionalElement fe, Set<SLD_FunctionalElement> result) throws CIMException {
        List<SLD_FunctionalElement> members = new ArrayList<SLD_FunctionalElement>(fe.getCoreMembers());
        members.addAll(fe.getOptionalMembers());
        for (SLD_FunctionalElement m : members) {
            if (result.add(m)) {
                addMembers(m, result);
            }
        }
    }

    public List<SLD_SoftwareUnit> getSoftwareUnits() throws CIMException {
        List<SLD_SoftwareUnit> result = new ArrayList<SLD_SoftwareUnit>();
        for (Iterator it = referring(SLDElementNames.C_SoftwareUnit, "ProductVersion").iterator(); it.hasNext();) {
            result.add(new SLD_SoftwareUnit(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }

    public List<SLD_InstalledProduct> getInstalledProducts() throws CIMException {
        List<SLD_InstalledProduct> result = new ArrayList<SLD_InstalledProduct>();
        for (Iterator it = referring(SLDElementNames.C_InstalledProduct, "ProductVersion").iterator(); it.hasNext();) {
            result.add(new SLD_InstalledProduct(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }
}
