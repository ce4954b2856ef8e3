// Stand-in for the landscape directory's functional element (com.sap.sld.api.std.sl.SLD_FunctionalElement):
// a usage type, functional unit or deployment unit; see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.sl;

import com.sap.sld.api.std.soft.SLD_ProductVersion;
import com.sap.sld.api.std.soft.SLD_SoftwareComponentVersion;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SLD_FunctionalElement extends SLD_FunctionalEntity {

    protected SLD_FunctionalElement(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    /** The view of the instance's class: SLD_UsageType, SLD_FunctionalUnit or SLD_DeploymentUnit. */
    public static SLD_FunctionalElement view(WBEMClient client, CIMObjectWithReference o) throws CIMException {
        String c = o.getReference().getClassName().toString();
        if (c.equalsIgnoreCase(SLDElementNames.C_UsageType)) {
            return new SLD_UsageType(client, o);
        } else if (c.equalsIgnoreCase(SLDElementNames.C_FunctionalUnit)) {
            return new SLD_FunctionalUnit(client, o);
        } else if (c.equalsIgnoreCase(SLDElementNames.C_DeploymentUnit)) {
            return new SLD_DeploymentUnit(client, o);
        }
        throw new CIMException(o.getReference() + " is no functional element");
    }

    private List<SLD_FunctionalElement> elements(String property) throws CIMException {
        List<SLD_FunctionalElement> result = new ArrayList<SLD_FunctionalElement>();
        for (Iterator it = referenced(property).iterator(); it.hasNext();) {
            result.add(view(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }

    public List<SLD_FunctionalElement> getCoreMembers() throws CIMException {
        return elements("CoreMembers");
    }

    public List<SLD_FunctionalElement> getOptionalMembers() throws CIMException {
        return elements("OptionalMembers");
    }

    /** The functional elements this one requires. */
    public List<SLD_FunctionalEntity> getLocallyRequiredFEs() throws CIMException {
        return new ArrayList<SLD_FunctionalEntity>(elements("RequiredElements"));
    }

    public List<SLD_SoftwareComponentVersion> getSoftwareComponents() throws CIMException {
        List<SLD_SoftwareComponentVersion> result = new ArrayList<SLD_SoftwareComponentVersion>();
        for (Iterator it = referenced("SoftwareComponents").iterator(); it.hasNext();) {
            result.add(new SLD_SoftwareComponentVersion(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }

    /** The product versions the element belongs to. */
    public List<SLD_ProductVersion> getProducts() throws CIMException {
        List<SLD_ProductVersion> result = new ArrayList<SLD_ProductVersion>();
        for (Iterator it = referenced("ProductVersions").iterator(); it.hasNext();) {
            result.add(new SLD_ProductVersion(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }
}
