package com.sap.sdt.j2ee.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A class to resolve the usage and product dependencies for technical usages
 * (repository of managed components).
 * One object of this class handles the dependencies of a version of the technical usage repository
 */
public class ComponentIndex {

    
    /**
     * Keyed by full component name. Each entry collects the usages and products from every add
     * call, and no shown code removes entries.
     */
    private Map<String,ComponentInfo> idxComponents = new HashMap<String,ComponentInfo>();

    /**
     * returns the names of all products of the version of the technical usage repository that
     * contain the managed component
     * @param componentName the name of the managed component
     * @return names of all products of the version of the technical usage repository that
     * contain the managed component. 
     */
    public Set<String> getOwnProducts(String componentName) {
        // Returns the set held in the index, so a caller that changes it changes the index. An
        // unknown name gets a new empty set that is not stored.
        if (idxComponents.containsKey(componentName))
            return idxComponents.get(componentName).getProducts();
        else
        return new HashSet<String>();
    }

    /**
     * returns the names of all technical usages of the version of the technical usage repository that
     * contain the managed component
     * @param componentName the name of the managed component
     * @return names of all technical usages of the version of the technical usage repository that
     * contain the managed component.
     */
    public Set<String> getOwnUsages(String componentName) {
        if (idxComponents.containsKey(componentName))
            return idxComponents.get(componentName).getUsages();
        else 
            return new HashSet<String>();
    }

    /**
     * adds the technical usage and all its managed components to this index
     * @param usage technical usage that should be added to this index
     */
    public void addUsageToIndex(UsageIF usage) {
        int componentCount;
        
        ManagedComponentIF[] components = usage.getComponents();
        // A null component array counts as empty, so the usage adds nothing.
        componentCount = (components!=null)?components.length:0;

        for (int componentIndex=0; componentIndex<componentCount;componentIndex++) {
            // Components without a full name or a vendor are skipped, so lookups for them always
            // return empty sets.
            if (components[componentIndex].getFullComponentName()!=null && components[componentIndex].getVendor()!=null) {
                // add component only if its not partial
                String componentName = components[componentIndex].getFullComponentName();
                // For an unseen name this returns an object that is not yet in the map; the put
                // below registers it. For a known name the put stores the same object again.
                ComponentInfo compInfo = getComponentInfo(componentName); 
                compInfo.addUsage(usage.getFullUsageName());
                idxComponents.put(componentName, compInfo);
            }
        }
    }

    /**
     * adds the product to this index.
     * only components of the product's usages that have a full name
     * and a vendor are added
     * @param product technical product that should be added to this index
     */
    public void addProductToIndex(ProductIF product) {
        int usageIndex;
        int componentIndex;
        int componentCount;
        int usageCount;
        ManagedComponentIF[] components;
        // For a product, getComponents returns its usages, and each usage's managed components are
        // indexed.
        UsageIF[] usageArray = product.getComponents();
        usageCount = (usageArray!=null)?usageArray.length:0;

        for (usageIndex=0; usageIndex<usageCount;usageIndex++) {
            components = usageArray[usageIndex].getComponents();
            componentCount = (components!=null)?components.length:0;

            for (componentIndex=0; componentIndex<componentCount;componentIndex++) {
                if (components[componentIndex].getFullComponentName()!=null && components[componentIndex].getVendor()!=null) {
                    // add component only if its not partial
                    String componentName = components[componentIndex].getFullComponentName();
                    ComponentInfo compInfo = getComponentInfo(componentName); 
                    // Records the product's name, not the usage's. If two usages of one product
                    // share a component, the product is stored once because the set ignores
                    // duplicates.
                    compInfo.addProduct(product.getFullComponentName());
                    idxComponents.put(componentName, compInfo);
                }
            }
        }
    }
    


    /**
     * Gets the component info for this index
     * @param componentName
     * @return ComponentInfo instance
     */
    private  ComponentInfo getComponentInfo(String componentName) {
        // Never inserts into the map; callers must put the result themselves.
        if (idxComponents.containsKey(componentName))
            return idxComponents.get(componentName);
        else 
            return new ComponentInfo(componentName);
    }

/**
 * Internal class to handle the dependency information for a managed component
 */
    class ComponentInfo {
		

 		/**
 		 * Sets drop repeated usage and product names.
 		 */
 		private Set<String> usages = new HashSet<String>();
		private Set<String> products = new HashSet<String>();
		private String name;

		   
		    ComponentInfo(String name) {
			   this.name = name; 
			   
		   }

		   void addUsage(String usageName) {
			   usages.add(usageName);
		   }
		   
		   void addProduct(String productName) {
			   products.add(productName);
		   }

		   void removeUsage(String usageName) {
			   usages.remove(usageName);
		   }
		   
		   void removeProduct(String productName) {
			   products.remove(productName);
		   }
		   
	
	/**
	 * Returns the live set, not a copy.
	 */
	public Set<String> getProducts() {
		return products;
	}

	public Set<String> getUsages() {
		return usages;
	}

	public String getName() {
		return name;
	}
    }
}
