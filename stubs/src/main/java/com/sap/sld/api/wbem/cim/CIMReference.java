// Stand-in for a CIM instance path of the landscape directory client (com.sap.sld.api.wbem.cim.CIMReference):
// the class name and the key values that identify an instance.
package com.sap.sld.api.wbem.cim;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class CIMReference extends CIMElement {

    private final ElementName className;
    private final Map keys = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    public CIMReference(String className, Map keys) {
        this.className = new ElementName(className);
        this.keys.putAll(keys);
    }

    public ElementName getClassName() {
        return className;
    }

    /** The value of the key, null if the path has no such key. */
    public String getValue(String key) {
        return (String) keys.get(key);
    }

    /** The key names and values. */
    public Map getKeys() {
        return new TreeMap(keys);
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMReference)) {
            return false;
        }
        CIMReference r = (CIMReference) o;
        return r.className.equals(className) && r.keys.equals(keys);
    }

    public int hashCode() {
        return className.hashCode() * 31 + keys.hashCode();
    }

    public String toString() {
        StringBuffer b = new StringBuffer(className.toString());
        for (Iterator it = keys.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            b.append(b.length() == className.toString().length() ? "." : ",").append(e.getKey()).append("=\"")
                .append(e.getValue()).append('"');
        }
        return b.toString();
    }
}
