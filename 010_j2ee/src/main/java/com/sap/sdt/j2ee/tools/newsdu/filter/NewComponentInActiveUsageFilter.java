package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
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
 * The filter of new components which has dependencies on
 * non-updated components where are mandatory in product usage to be filtered.
 */
public class NewComponentInActiveUsageFilter extends AbstractLoggingEnabled  implements DeployableItemFilterIF {

    /**
     * Interface file revision info
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/NewComponentInActiveUsageFilter.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    // fill this map from last active usages which will not be deployed
    private Map<String,List<UsageIF>> usageComponents = new HashMap<String, List<UsageIF>> ();

    /**
     * Constructor
     * @param currentUsages current product usages which are set on component level
     * @param newUsages new product usages which are set on component level
     * @param log Logger
     */
    public NewComponentInActiveUsageFilter(UsagesIF currentUsages,
                                           UsagesIF newUsages,
                                           LoggerIF log) {
        // An empty list means no product's usages are excluded from the map.
        this (currentUsages, newUsages, new ArrayList<String>(), log);
    }

    /**
     * Constructor
     * @param currentUsages current product usages which are set on component level
     * @param newUsages new product usages which are set on component level
     * @param filteredProducts product which are filtered by backup filters
     * @param log Logger
     */
    public NewComponentInActiveUsageFilter(UsagesIF currentUsages,
                                           UsagesIF newUsages,
                                           List<String> filteredProducts,
                                           LoggerIF log) {
        super(log);
        // currentUsages is required. newUsages may be null, in which case only the installed
        // usages are used.
        SDT.check(currentUsages != null, "currentUsages != null");
        // filteredProducts must be non-null whenever currentUsages returns usages, because
        // contains is called on it for each one.
        buildComponentMap(currentUsages, newUsages, filteredProducts);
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
        // Only items that add a unit without replacing an old one are checked. Updates, removals
        // and items without a new unit always return false.
        if (item.getOldUnit() == null && item.getNewUnit() != null) {
            String fullComponentName = item.getNewUnit().getFullComponentName();
            boolean contains = usageComponents.containsKey(fullComponentName);
            if (contains) {
                trc.debug(this.getClass(), "Component {0} found in usages {1}.", fullComponentName, usageComponents.get(fullComponentName));
                // Both messages are logged for every matched component, with the usages holding it
                // as the second argument.
                log.info(this.getClass(), MsgIdConstants.MSG_SDUPROVIDER_FILTER_006, new Object[] { fullComponentName, usageComponents.get(fullComponentName) });
                log.info(this.getClass(), MsgIdConstants.MSG_SDUPROVIDER_FILTER_005, new Object[] { fullComponentName, usageComponents.get(fullComponentName) });
            } else {
                trc.debug(this.getClass(), "Component {0} is not applicable.", item.getNewUnit().getFullComponentName());
            }
            // This returns before the exit trace, so only non-new items reach the trace below.
            return contains;
        }
        trc.path(this.getClass(),"accept({0}) returning {1}", item, accepted + "");
        return accepted;
    }
    // end implementation of interface DeployableItemFilterIF

    /**
     * Method collects usages from last sets which are updated with new components and fills
     * internal map usageComponents. Algorithm will fails if new usage has to be included, but usage is missed
     * in last active usages.
     * @param currentUsages current product usages which are set on component level
     * @param newUsages new product usages which are set on component level
     * @param filteredProducts product which are filtered by backup filters      
     */
    private void buildComponentMap(UsagesIF currentUsages,
                                   UsagesIF newUsages,
                                   List<String> filteredProducts) {
        Map<String,UsageIF> usages = new HashMap<String,UsageIF>();
        UsageIF[] activeUsages, allNewUsages;
        // add to map usages which are installed in system
        if (currentUsages != null) {
            activeUsages = currentUsages.getCurrentUsages();
            for (UsageIF item: activeUsages) {
                // Usages of products in filteredProducts are left out, so their components can
                // never cause a match.
                if (!filteredProducts.contains(item.getUsageRelation().getProduct().getName())) {
                    // Keyed by full usage name. If two active usages share a name, the later one
                    // is kept.
                    usages.put(item.getFullUsageName(), item);
                }
            }
        }

        // replace usage which are founded in last active usages in system and there is a new one
        if (newUsages != null) {
            allNewUsages = newUsages.getAllUsages();
            for (UsageIF usageItem: allNewUsages) {
                // Only new usages with an active counterpart replace it. New usages not active in
                // the system are ignored entirely.
                if (usages.containsKey(usageItem.getFullUsageName())) {
                    usages.put(usageItem.getFullUsageName(), usageItem);
                    // get referenced usages from new usage, because they also could be taken into account
                    // they will not be removed from last active set, because we get unexpanded usages
                    // and some of them could be already collected
                    fillDependUsages(usages, usageItem);
                }
            }
        }
        // fill usage components map
        for (UsageIF item: usages.values()) {
            ManagedComponentIF[] components = item.getComponents();
            for (ManagedComponentIF component: components) {
                String compName = component.getFullComponentName();
                List<UsageIF> usgs = null;
                // Get or create the list of usages holding this component. A component in several
                // usages lists each of them.
                if (usageComponents.containsKey(compName)) {
                    usgs = usageComponents.get(compName);
                }
                if (usgs == null) {
                    usgs = new ArrayList<UsageIF>();
                }
                usgs.add(item);
                // Re-putting the same list is harmless. It only stores the list once when it was
                // just created.
                usageComponents.put(component.getFullComponentName(), usgs);
            }
        }
    }

    // adds the dependencies of the usage recursively, skipping already collected ones
    private void fillDependUsages(Map<String,UsageIF> usages, UsageIF usageItem) {
        UsageIF[] dependUsages;
        dependUsages = usageItem.getDependencies();
        if (dependUsages != null ) {
            for (UsageIF depUsageItem: dependUsages ) {
                // The containsKey check before recursing makes each usage visited once, so cyclic
                // dependencies terminate.
                if (!usages.containsKey(depUsageItem.getFullUsageName())) {
                    usages.put(depUsageItem.getFullUsageName(), depUsageItem);
                    fillDependUsages(usages, depUsageItem);
                }
            }
        }
    }
}
