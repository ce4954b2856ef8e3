// Stand-in for a CIM instance of the landscape directory client (com.sap.sld.api.wbem.cim.CIMInstance):
// the properties of an instance. A property value is a String, a CIMReference or a List of CIMReferences.
package com.sap.sld.api.wbem.cim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CIMInstance extends CIMElement {

    private final ElementName className;
    private final Map properties = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    public CIMInstance(String className) {
        this.className = new ElementName(className);
    }

    public ElementName getClassName() {
        return className;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /** The properties by name. */
    public Map getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    /** A text property, null if not set. */
    public String getString(String name) {
        Object v = properties.get(name);
        return v instanceof String ? (String) v : null;
    }

    /** A reference property (or the first of a reference array), null if not set. */
    public CIMReference getReference(String name) {
        Object v = properties.get(name);
        if (v instanceof CIMReference) {
            return (CIMReference) v;
        }
        return v instanceof List && !((List) v).isEmpty() ? (CIMReference) ((List) v).get(0) : null;
    }

    /** A reference array property (a single reference gives a list of one), empty if not set. */
    public List getReferences(String name) {
        Object v = properties.get(name);
        if (v instanceof CIMReference) {
            return Collections.singletonList(v);
        }
        return v instanceof List ? new ArrayList((List) v) : new ArrayList();
    }
}
