// Stand-in for the landscape directory's software unit (com.sap.sld.api.std.soft.SLD_SoftwareUnit); see
// com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.soft;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SLD_SoftwareUnit extends SLDElement {

    public SLD_SoftwareUnit(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    public String getIdentifyingNumber() { return get(SLDElementNames.P_IdentifyingNumber); }

    public List<SLD_SoftwareComponentVersion> getSoftwareComponentVersions() throws CIMException {
        List<SLD_SoftwareComponentVersion> result = new ArrayList<SLD_SoftwareComponentVersion>();
        for (Iterator it = referenced("SoftwareComponentVersions").iterator(); it.hasNext();) {
            result.add(new SLD_SoftwareComponentVersion(client, (CIMObjectWithReference) it.next()));
        }
        return result;
    }
}
