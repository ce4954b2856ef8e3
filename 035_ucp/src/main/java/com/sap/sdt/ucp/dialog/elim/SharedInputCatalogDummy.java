/*
 * Shared input catalog that holds nothing: every lookup reports no property, reads give null,
 * writes are discarded, and listings are empty arrays.
 */
package com.sap.sdt.ucp.dialog.elim;

import com.sap.sdt.util.sic.AbstractLocalSharedInputCatalog;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetAllException;
import com.sap.sdt.util.sic.SharedInputCatalogGetChangedException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;

/**
 * dummy implementation
 */
public class SharedInputCatalogDummy extends AbstractLocalSharedInputCatalog {

    /**
     *default constructor
     */
    public SharedInputCatalogDummy(){
    }
    public boolean hasProperty(String groupid,
                               int order,
                               String key)
                                          throws SharedInputCatalogHasException {
        // No key is ever present, whatever the group, order or key.
        return false;
    }
    public String getProperty(String groupid, int order, String key)
                                                throws SharedInputCatalogGetException {
            // Gives null for every key, because nothing is ever stored.
            return null;
    }
    /**
     * The value is discarded, so a later getProperty for the same key still gives null.
     */
    public void setProperty(String groupid,
                            int order,
                            String key,
                            String value,
                            String typeId)  throws SharedInputCatalogSetException {
    }
    /**
     * Encrypted writes are discarded in the same way as plain ones.
     */
    public void setEncryptedProperty(String groupid,
                                     int order,
                                     String key,
                                     String value,
                                     String typeId)
                                                   throws SharedInputCatalogSetException {
    }
    public SharedInputCatalogEntryIF[] getChangedProperties()
                                                             throws SharedInputCatalogGetChangedException {
        // A new empty array on each call rather than null, so callers can loop over the result at
        // once.
        return new SharedInputCatalogEntryIF[0];
    }
    public SharedInputCatalogEntryIF[] getAllProperties() throws SharedInputCatalogGetAllException {
        // Empty for the same reason: setProperty never stores anything.
        return new SharedInputCatalogEntryIF[0];
    }
}
