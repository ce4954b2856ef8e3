// Stand-in for a CIM element name of the landscape directory client (com.sap.sld.api.wbem.cim.ElementName).
package com.sap.sld.api.wbem.cim;

public class ElementName {

    private final String name;

    public ElementName(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof ElementName && ((ElementName) o).name.equalsIgnoreCase(name);
    }

    public int hashCode() {
        return name.toLowerCase().hashCode();
    }

    public String toString() {
        return name;
    }
}
