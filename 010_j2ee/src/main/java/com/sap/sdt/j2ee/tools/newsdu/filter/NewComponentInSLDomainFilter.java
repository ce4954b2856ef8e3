package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.MetaSoftwareComponentIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This filter is used in case of indirect deployment and checks new units against the
 * direct components of functional elements which are installed according to the SL data.
 * The SDUs that can be filtered are identified by unit their fullName.
 * The functional elements are passed in the constructor.
 */
public class NewComponentInSLDomainFilter extends AbstractLoggingEnabled  implements DeployableItemFilterIF {

    /**
     * Interface file revision info
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/NewComponentInSLDomainFilter.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    // fill this map from direct components of installed functional elements
    private Map<String,List<FunctionalElementIF>> components = new HashMap<String, List<FunctionalElementIF>> ();

    /**
     * Constructor
     * @param functionalElements functional elements from SL
     * @param log Logger
     */
    public NewComponentInSLDomainFilter(FunctionalElementIF[] functionalElements,
                                           LoggerIF log) {
        super(log);
        // The array must be non-null. Its elements must be non-null and have a non-null installed
        // status, because equals is called on it.
        SDT.check(functionalElements != null, "functionalElements != null");
        buildComponentMap(functionalElements);
    }

    //----------------------------------------------
    // implementation of interface DeployableItemFilterIF
    //----------------------------------------------
    /**
     * Method decides if object can used for deployment
     * @param item the deployable object
     * @return true if object can be used for deployment
     */
    public boolean accept(DeployableItemIF item) {
        trc.path(this.getClass(),"Entering accept({0})", item);
        boolean accepted = false;
        // Only units that are new to the system are checked. Any item with an old unit or without
        // a new unit returns false.
        if (item.getOldUnit() == null && item.getNewUnit() != null) {
            String fullComponentName = item.getNewUnit().getFullComponentName();
            accepted = components.containsKey(fullComponentName);
            if (accepted) {
                trc.debug(this.getClass(), "Component {0} found in functionalElements {1}.", fullComponentName, components.get(fullComponentName));
                // Names are listed in the order the functional elements were added while building
                // the map.
                List<String> feNames = getFENames(components.get(fullComponentName));
                // Both messages get the component name and the list of functional element names.
                log.info(this.getClass(), MsgIdConstants.MSG_SDUPROVIDER_FILTER_030, fullComponentName, feNames);
                log.info(this.getClass(), MsgIdConstants.MSG_SDUPROVIDER_FILTER_029, fullComponentName, feNames);
            } else {
                trc.debug(this.getClass(), "Component {0} is not applicable.", item.getNewUnit().getFullComponentName());
            }
        }
        trc.path(this.getClass(),"accept({0}) returning {1}", item, accepted + "");
        return accepted;
    }
    // end implementation of interface DeployableItemFilterIF

    /**
     * Get names of functional elements.
     * @param feList functional elements
     * @return list of their names
     */
    private List<String> getFENames(List<FunctionalElementIF> feList) {
        // This is only called for a key found in the map, so the list is never null there.
        SDT.check(feList != null, "feList != null");
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < feList.size(); i++) {
            result.add(feList.get(i).getName());
        }
        return result;
    }
    
    /**
     * Method collects direct components from functional elements which are installed from SL
     * 
     * @param functionalElements to build map
     */
    private void buildComponentMap(FunctionalElementIF[] functionalElements) {
        SDT.check(functionalElements != null, "functionalElements != null");
        for (FunctionalElementIF functionalElement: functionalElements) {
            // Only installed functional elements contribute. Their direct components are what a
            // new unit is matched against.
            if (functionalElement.getInstalledStatus().equals( FunctionalElementInstalledStatus.INSTALLED) ) {
                trc.info(this.getClass(), "Functional element {0} is with status installed. Adding it's direct components.", functionalElement);
                MetaSoftwareComponentIF[] directComponents = functionalElement.getDirectComponents();
                // A null component array is skipped rather than treated as an error.
                if (directComponents != null) {
                    for (MetaSoftwareComponentIF component: directComponents) {
                        // The key is built from name and vendor, and must match
                        // getFullComponentName of the new unit checked in accept.
                        String compName = ManagedType.getFullComponentName(component.getName(), component.getVendor());
                        List<FunctionalElementIF> fes = null;
                        // Get or create the list. A functional element naming the same component
                        // twice is added to its list twice.
                        if (components.containsKey(compName)) {
                            fes = components.get(compName);
                        } 
                        if (fes == null) {
                            fes = new ArrayList<FunctionalElementIF>();
                            components.put(compName, fes);
                            trc.info(this.getClass(), "Adding new component {0} to component map.", component);
                        }
                        fes.add(functionalElement);
                    }
                }
            }
        }
    }
}
