// Stand-in for a CIM declaration of the landscape directory client (com.sap.sld.api.wbem.cim.CIMDeclaration):
// the content of a CIM XML document, in groups of objects.
package com.sap.sld.api.wbem.cim;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CIMDeclaration extends CIMElement {

    private final List groups = new ArrayList();

    public void addGroup(CIMGroup group) {
        groups.add(group);
    }

    public Iterator<CIMGroup> iterateGroups() {
        return new ArrayList<CIMGroup>(groups).iterator();
    }

    public String toString() {
        return "CIM declaration of " + groups.size() + " groups";
    }

    /** A group of objects (instances with their paths). */
    public static class CIMGroup {
        private final List objects = new ArrayList();

        public void addObject(CIMElement object) {
            objects.add(object);
        }

        public Iterator<CIMElement> iterateObjects() {
            return new ArrayList<CIMElement>(objects).iterator();
        }

        public String toString() {
            return "CIM group of " + objects.size() + " objects";
        }
    }
}
