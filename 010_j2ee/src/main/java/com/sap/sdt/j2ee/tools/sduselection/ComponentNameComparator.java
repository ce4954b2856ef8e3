/*
 * Orders managed components by their full component names, using String.compareTo on the two
 * names.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.util.diag.SDT;

import java.util.Comparator;

/**
 * Compare the component names from two {@link ManagedComponentIF}
 */
public class ComponentNameComparator implements Comparator<ManagedComponentIF> {

    /**
     * RCS info String for version management
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/ComponentNameComparator.java#1 $";

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(ManagedComponentIF o1, ManagedComponentIF o2) {
           // A null argument fails both instanceof tests and so reaches the SDT.check call.
           if(!(o1 instanceof ManagedComponentIF) || !(o2 instanceof ManagedComponentIF)){
                SDT.check(false,"ComponentNameComparator works only with object of type ManagedComponentIF");
            }
           ManagedComponentIF cmp1 = o1;
           ManagedComponentIF cmp2 = o2;
           String cmp1Name = cmp1.getFullComponentName();
           String cmp2Name = cmp2.getFullComponentName();          
           // String.compareTo is case-sensitive and compares character codes, so uppercase sorts
           // before lowercase: "sap.com/Abc" comes before "sap.com/abc" because 'A' (65) is less
           // than 'a' (97).
           return cmp1Name.compareTo(cmp2Name);
        }

}
