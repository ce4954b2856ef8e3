/*
 * Builds an in-memory client from every CIM XML document stored for a system and saves the
 * client's changes back through the same store. Each call creates its own SLDomainStore from the
 * properties, and the store connects per operation, so nothing stays open between calls.
 */
package com.sap.sdt.slconvenienceapi.dbaccess.api;

import com.sap.sdt.slconvenienceapi.api.MissingPropertiesException;
import com.sap.sdt.slconvenienceapi.api.SLConvenienceException;
import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactory;
import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactoryProperties;
import com.sap.sdt.slconvenienceapi.fileaccess.api.LdContent;
import com.sap.sdt.slconvenienceapi.trace.api.Logger;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.client.WBEMClient;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates clients on the software logistics domain of a system (see SLDomainStore). A later document
 * replaces instances of the same path of an earlier one. A change of the model (e.g. a removed
 * installed product) is written back as the one document of the system.
 */
public class DBAccessWBEMClientFactory extends SlWBEMClientFactory {

    public WBEMClient createClient(SlWBEMClientFactoryProperties properties)
            throws MissingPropertiesException, SLConvenienceException {
        final SLDomainStore store = store(properties);
        // Keyed by reference: when a later document holds an object with the same reference, it
        // replaces the earlier value but keeps its first position. For example, documents A (r1,
        // r2) and B (r2', r3) give r1, r2', r3.
        Map objects = new LinkedHashMap();
        try {
            // readDocuments returns the documents ordered by name, so that order decides which
            // duplicate wins.
            for (Iterator<String> it = store.readDocuments().values().iterator(); it.hasNext();) {
                List read = LdContent.objects(new ByteArrayInputStream(it.next().getBytes("UTF-8")));
                for (int i = 0; i < read.size(); i++) {
                    CIMObjectWithReference o = (CIMObjectWithReference) read.get(i);
                    objects.put(o.getReference(), o);
                }
            }
        } catch (SLConvenienceException e) {
            throw e;
        } catch (Exception e) {
            throw new SLConvenienceException("Cannot read the SL domain: " + e.getMessage(), e);
        }
        Logger.trace("DB access client on " + objects.size() + " instances");
        // The list the client passes to save is stored as the single document "model.xml"; because
        // replaceAll is true, every other document of the system is deleted in the same
        // transaction.
        return new WBEMClient(new ArrayList(objects.values()), new WBEMClient.Store() {
            public void save(List changed) throws Exception {
                store.writeDocument("model.xml", SLDomainStore.toXML(changed), true);
            }
        });
    }

    public boolean isModelExist(SlWBEMClientFactoryProperties properties)
            throws MissingPropertiesException, SLConvenienceException {
        // True when at least one row exists for the system; a missing table reads as an empty map
        // and gives false.
        return !store(properties).readDocuments().isEmpty();
    }

    public void cleanUp() {
        // connections are closed after each call
    }

    private static SLDomainStore store(SlWBEMClientFactoryProperties properties) throws MissingPropertiesException {
        // Any other kind of properties fails this cast with a ClassCastException; null system name
        // or secure file fails in the SLDomainStore constructor.
        DBAccessWBEMClientFactoryProperties p = (DBAccessWBEMClientFactoryProperties) properties;
        return new SLDomainStore(p.getSystemName(), p.getSecFileLoc(), p.getSecKeyFile());
    }
}
