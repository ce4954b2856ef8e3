// Part of the stand-in for the landscape directory's standard model (com.sap.sld.api.std): the common base
// of the stand-in SLD_* views. A view shows one CIM instance of a WBEMClient's model; the model's classes
// and their properties are named in com.sap.sld.api.wbem.sap.SLDElementNames:
//   SAP_Product (Name, Vendor); SAP_ProductVersion (Name, Vendor, Version, Caption, Description,
//   IdentifyingNumber, reference Product); SAP_SoftwareUnit (Name, Vendor, Version, Caption, Description,
//   IdentifyingNumber, reference ProductVersion, references SoftwareComponentVersions);
//   SAP_SoftwareComponentVersion (Name, Vendor, Version, RuntimeType); SAP_UsageType, SAP_FunctionalUnit,
//   SAP_DeploymentUnit (Name, Vendor, Version, Caption, Description, references ProductVersions,
//   CoreMembers, OptionalMembers, RequiredElements, SoftwareComponents); SAP_J2EEEngineCluster (Name,
//   IsLocal); SAP_InstalledProduct (references System, ProductVersion, InstalledElements).
package com.sap.sld.api.std;

import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.cim.CIMReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SLDElement {

    protected final WBEMClient client;
    protected final CIMObjectWithReference object;

    protected SLDElement(WBEMClient client, CIMObjectWithReference object) {
        this.client = client;
        this.object = object;
    }

    protected String get(String property) {
        String v = object.getObject().getString(property);
        return v != null ? v : object.getReference().getValue(property);
    }

    public String getName() { return get("Name"); }
    public String getVendor() { return get("Vendor"); }
    public String getVersion() { return get("Version"); }
    public String getCaption() { return get("Caption"); }
    public String getDescription() { return get("Description"); }

    /** The path of the instance. */
    public CIMReference getReference() {
        return object.getReference();
    }

    /** The instances a reference property points to (missing ones are an error). */
    protected List referenced(String property) throws CIMException {
        List result = new ArrayList();
        for (Iterator it = object.getObject().getReferences(property).iterator(); it.hasNext();) {
            CIMReference r = (CIMReference) it.next();
            CIMObjectWithReference o = client.getInstance(r);
            if (o == null) {
                throw new CIMException("Instance " + object.getReference() + " refers to the missing " + r);
            }
            result.add(o);
        }
        return result;
    }

    /** The instances of the class whose reference property points to this instance. */
    protected List referring(String className, String property) {
        List result = new ArrayList();
        for (Iterator it = client.enumerateInstances(className).iterator(); it.hasNext();) {
            CIMObjectWithReference o = (CIMObjectWithReference) it.next();
            if (o.getObject().getReferences(property).contains(object.getReference())) {
                result.add(o);
            }
        }
        return result;
    }

    public boolean equals(Object o) {
        return o instanceof SLDElement && ((SLDElement) o).object.getReference().equals(object.getReference());
    }

    public int hashCode() {
        return object.getReference().hashCode();
    }

    public String toString() {
        return object.getReference().toString();
    }
}
