// Stand-in for the landscape directory client (com.sap.sld.api.wbem.client.WBEMClient), written from its
// callers in 013_j710 (functionalelements, feimport) and the stand-in com.sap.sld.api.std classes. The
// client works on a CIM model held in memory (read by the com.sap.sdt.slconvenienceapi client factories
// from CIM XML documents); when an instance is removed, the model is handed to the client's store, if it
// has one, to be kept.
package com.sap.sld.api.wbem.client;

import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.cim.CIMReference;
import com.sap.sld.api.wbem.exception.CIMException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WBEMClient {

    private final Map objects = new LinkedHashMap();
    private final Store store;

    /** Keeps a changed model (e.g. writes it back where it was read from). */
    public interface Store {
        void save(List objects) throws Exception;
    }

    /** @param store where a changed model is kept, null for a model that is only read */
    public WBEMClient(List objects, Store store) {
        for (Iterator it = objects.iterator(); it.hasNext();) {
            CIMObjectWithReference o = (CIMObjectWithReference) it.next();
            this.objects.put(o.getReference(), o);
        }
        this.store = store;
    }

    /** All instances of the class (name compared without case), in the order of the model. */
    public synchronized List enumerateInstances(String className) {
        List result = new ArrayList();
        for (Iterator it = objects.values().iterator(); it.hasNext();) {
            CIMObjectWithReference o = (CIMObjectWithReference) it.next();
            if (o.getReference().getClassName().toString().equalsIgnoreCase(className)) {
                result.add(o);
            }
        }
        return result;
    }

    /** The instance of the path, null if the model does not hold it. */
    public synchronized CIMObjectWithReference getInstance(CIMReference reference) {
        return (CIMObjectWithReference) objects.get(reference);
    }

    /** Removes the instance and hands the changed model to the store. */
    public synchronized void deleteInstance(CIMReference reference) throws CIMException {
        if (objects.remove(reference) == null) {
            throw new CIMException("No instance " + reference);
        }
        if (store != null) {
            try {
                store.save(new ArrayList(objects.values()));
            } catch (Exception e) {
                throw new CIMException("Cannot keep the changed model: " + e.getMessage(), e);
            }
        }
    }

    public String toString() {
        return "WBEM client on " + objects.size() + " instances";
    }
}
