// Stand-in for a CIM instance with its path (com.sap.sld.api.wbem.cim.CIMObjectWithReference).
package com.sap.sld.api.wbem.cim;

public class CIMObjectWithReference extends CIMElement {

    private final CIMReference reference;
    private final CIMInstance object;

    public CIMObjectWithReference(CIMReference reference, CIMInstance object) {
        this.reference = reference;
        this.object = object;
    }

    public CIMReference getReference() {
        return reference;
    }

    public CIMInstance getObject() {
        return object;
    }

    public String toString() {
        return reference.toString();
    }
}
