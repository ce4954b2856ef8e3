package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.util.diag.DiagException;

import java.util.Map;

/**
 * This interface provides the possibility to get all current items.
 */
public interface AllCurrentItemsProvider {
    /**
     * Interface fields are implicitly public, static and final; this one only carries version
     * management info and plays no part in item lookup.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/AllCurrentItemsProvider.java#1 $";

    /**
     * Returns all current deployable items.
     * @param properties
     * @return an array of deployable items
     * @throws DiagException
     */
    DeployableItemIF[] getAllItems(WizardProperties properties) throws DiagException;
    /**
     * Returns an extended TRV representation.
     */
    public Map<String, ManagedComponentIF> getExtendedTRV() throws DiagException;
}
