/*
 * Provides a DeployableItem that takes its old unit, new unit and type from the base class but
 * reports the full component name of a separately held managed component. The static getArchLoc
 * builds one string from the archive locations of every dev comp patch in a support package's
 * software component.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.util.diag.SDT;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * DeployableItem for TRV pass through
 */
public class DeployableItemWrapper extends DeployableItem {

    /**
     * RCS info String for version management.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/DeployableItemWrapper.java#1 $";

    /**
     * The Trv component that corresponds to this deployable item
     */
    ManagedComponentIF trvComp;

    /**
     * Constructor
     * @param oldSdu
     * @param newSdu
     * @param sduType
     * @param _trvComp
     */
    public DeployableItemWrapper(SDTDeliveryUnitIF oldSdu, SDTDeliveryUnitIF newSdu, DeployableItemType sduType, ManagedComponentIF _trvComp) {
        // The component is used only for the name lookup, and getFullComponentName dereferences
        // it, so it must be non-null by the time that method is called.
        super(oldSdu, newSdu, sduType);
        trvComp=_trvComp;
    }

    /**
     * @see com.sap.sdt.j2ee.model.DeployableItem#getFullComponentName()
     */
    public String getFullComponentName() {
        return trvComp.getFullComponentName();
    }
    
    /**
     * Generate an artificial arch loc from the dev comp patches.
     * @param newUnit
     * @return the concatenated archive locations
     */
    public static String getArchLoc(SDTDeliveryUnitIF newUnit){
        // Precondition: only support packages are handled, because the software component and its
        // dev components are reached through SupportPackageIF.
        SDT.check(newUnit instanceof SupportPackageIF,"Could not work with delivery units that are not SupportPackageIF!");
        SupportPackageIF sp = (SupportPackageIF)newUnit;    
        DevelopmentComponentIF[] developementComponents = sp.getSoftwareComponent().getDevComponents();
        // The case-insensitive TreeSet both removes duplicates and sorts, so "A.sca" and "a.sca"
        // count as one entry (the first one added is kept). The result order therefore does not
        // depend on the order of the dev components.
        Set<String> locations = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
            for (int i=0; i<developementComponents.length;i++){
                DevCompPatchIF[] patches =  developementComponents[i].getDevCompPatches();
                // Null or empty patch arrays are skipped. Each remaining patch is cast to
                // NonDeployableDevCompPatchIF, so any other patch type raises ClassCastException.
                if (patches!=null && patches.length>0){
                    for (int j=0;j<patches.length;j++){
                        String[] archives = ((NonDeployableDevCompPatchIF)patches[j]).getArchiveLocations();
                        for (int k=0;k<archives.length;k++){
                            locations.add(archives[k]);
                        }
                    }
                }
            }        
        // The locations are joined with no separator, so {"b.sca", "A.sca"} yields "A.scab.sca",
        // and an empty set yields an empty string.
        StringBuffer buff = new StringBuffer();
        Iterator it = locations.iterator();
        while (it.hasNext()){
            buff.append(it.next());
        }
        return buff.toString();
    }
}
