// Stand-in for the landscape directory's functional entity (com.sap.sld.api.std.sl.SLD_FunctionalEntity);
// see com.sap.sld.api.std.SLDElement.
package com.sap.sld.api.std.sl;

import com.sap.sld.api.std.SLDElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SLD_FunctionalEntity extends SLDElement {

    protected SLD_FunctionalEntity(WBEMClient client, CIMObjectWithReference object) {
        super(client, object);
    }

    /** All usage types, functional units and deployment units; with onlyTopLevel only those of a product version. */
    public static List<SLD_FunctionalEntity> getAllFunctionalEntitys(WBEMClient client, boolean onlyTopLevel)
            throws CIMException {
        List<SLD_FunctionalEntity> result = new ArrayList<SLD_FunctionalEntity>();
        String[] classes = { SLDElementNames.C_UsageType, SLDElementNames.C_FunctionalUnit, SLDElementNames.C_DeploymentUnit };
        for (int i = 0; i < classes.length; i++) {
            for (Iterator it = client.enumerateInstances(classes[i]).iterator(); it.hasNext();) {
                CIMObjectWithReference o = (CIMObjectWithReference) it.next();
                if (!onlyTopLevel || !o.getObject().getReferences("ProductVersions").isEmpty()) {
                    result.add(SLD_FunctionalElement.view(client, o));
                }
            }
        }
        return result;
    }
}
