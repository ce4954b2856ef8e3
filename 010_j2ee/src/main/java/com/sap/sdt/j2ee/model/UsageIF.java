package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;

import java.util.List;

/**
 * Instances that implement this interface describe usages
 * and their relations to managed components.
 */
public interface UsageIF extends DataModelElementIF{
	
	/** $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsageIF.java#1 $ */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsageIF.java#1 $";

	// Name of the property that holds the name of the usage.
	public static final String USAGE_NAME = "Name";
	
	// Name of the property that holds the vendor of the usage.
	public static final String USAGE_VENDOR = "Vendor";
	
	// Name of the property that holds the components of the usage.
	public static final String USAGE_COMPONENTS = "ComponentRelations";
	
	// Name of the property that holds the dependencies of the usage.
	public static final String USAGE_DEPENDENCIES = "Dependencies";
	
	// Name of the property that holds the usage relation
	// of the usage.
	public static final String USAGE_RELATION = "UsageRelation";
	
	// Name of the property that holds the usage template id
	// of the usage.
	public static final String USAGE_TEMPLATE = "UsageTemplate";
	
	//Name of the property that holds a additional textual description
	//of the usage
	public static final String USAGE_DESCRIPTION = "UsageDescription";	
	
	/**
	 * Set the usage id for this usage
	 * @param id usage id
	 */
	public void setUsageTypeId(String id); 
	
	/** 
	 * Get the usage id for this usage 
	 * @return the usage id of the usage.
	 * 		   May be <code>null</code>.
	 */
	public String getUsageTypeId();	
	
	/**
	 * Returns all components (mandatory and optional)
	 * that are part of the usage.
	 * @return the components.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public ManagedComponentIF[] getComponents();
	
	/**
	 * This method returns the name
	 * of this usage.
	 * @return the name of the usage.
	 */
	public String getName();
	
	/**
	 * This method sets the name of this
	 * usage.
	 * @param name the name to be set.
	 * 		  May be <code>null</code>.
	 */
	public void setName(String name);
	
	/**
	 * This method returns the vendor
	 * of this usage.
	 * @return the vendor of the usage.
	 */
	public String getVendor();

	/**
	 * This method sets the vendor of this
	 * usage.
	 * @param vendor the vendor to be set.
	 * 		  May be <code>null</code>.
	 */
	public void setVendor(String vendor);
	
	/**
	 * Returns the usageTemplate id of this usage
	 * @return the usageTemplate id
	 */
	public String getUsageTemplate();

	/** Sets the usageTemplate id of this usage
	 * @param usageTemplate the usageTemplate id to be set
	 */
	public void setUsageTemplate(String usageTemplate);
	
	/**
	 * Returns the full name of this usage
	 * @return the full name of this usage
	 */	
	public String getFullUsageName();
	
	/**
	 * Adds a component with a specified type
	 * to the Usage. 
	 * @param component the component to be added
	 * 		  May be <code>null</code>.
	 * @param type the type of the added component
	 * @param inverse the inverse flag of the added relation
	 */
	public void addComponent(ManagedComponentIF component, int type, boolean inverse);
	
	/**
	 * Adds a component with a specified type
	 * to the Usage. 
	 * @param component the component to be added
	 * 		  May be <code>null</code>.
	 * @param type the type of the added component
	 */
	public void addComponent(ManagedComponentIF component, int type);
	
	/**
	 * Returns all optional components
	 * that are part of the usage.
	 * @return the components.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public ManagedComponentIF[] getOptionalComponents();
	
	/**
	 * Returns all mandatory components
	 * that are part of the usage.
	 * @return the components.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public ManagedComponentIF[] getMandatoryComponents();
	
	/**
	 * Returns the component relations that are part of this usage.
	 * @return array of component relations
	 */
	public UsageComponentRelationIF[] getComponentRelations();
	
	/**
	 * Sets the component relations that are part of this usage.
	 * @param componentRelations array of component relations that are part of this usage
	 */
	public void setComponentRelations(UsageComponentRelationIF[] componentRelations);
	
	/**
	 * Removes the specified component from this usage.
	 * @param component the component to be removed
	 * @return <code>true</code> if the component was removed
	 * 		   <code>false</code> otherwise
	 */
	public boolean removeComponent(ManagedComponentIF component); 
	
	/**
	 * Clears the components in componentRelations
	 *
	 */
	public void clearComponents();

	/**
	 * Returns whether this usage contains the component
	 * that is specified using its fullComponentName.
	 * @param key the fullComponentName of the component
	 * @return True: when this usage contains the component.
	 * 		   False: when this usage doesn't contain the component.
	 */
	public boolean containsComponent(String key);
	
	/**
	 * Returns the dependencies of this usage
	 * @return the dependencies
	 * 		   May be <code>null</code>.
	 */
	public UsageIF[] getDependencies();
		
	/**
	 * Sets the dependencies 
	 * @param dependencies the dependencies to be set
	 * 		  May be <code>null</code>.
	 */
	public void setDependencies(UsageIF[] dependencies);
	
	/**
	 * Adds a usage to the list of dependencies
	 * of this usage. 
	 * @param depUsage the usage to be added
	 * 		  May be <code>null</code>.
	 */
	public void addDependency(UsageIF depUsage);
	
	/**
	 * Returns the {@link ProductUsageRelationIF}
	 * of this usage.
	 * @return the usage relation of this usage.
	 */
	public ProductUsageRelationIF getUsageRelation();

	/** 
	 * Sets the {@link ProductUsageRelationIF}
	 * of this usage.
	 * @param usageRelation this relation to be set.
	 */
	public void setUsageRelation(ProductUsageRelationIF usageRelation);

	/**
	 * Returns the description of this usage
	 * @return the description of this usage.
	 * 		   May be <code>null</code>.
	 */
	public String getDescription();

	/**
	 * Sets the description of this usage
	 * @param description the description to be set.
	 * 		  May be <code>null</code>.
	 */
	public void setDescription(String description);
	
	/**
	 * Returns the ids of all features which can replace each other at a version update.
	 * 
	 * This list is empty by default.
	 * 
	 * @return list of all feature ids which can replace each other at a version update
	 */
	public List<String> getEquivalentPPMSFeatureIDs();

	/**
	 * Setting the list of all feature ids which can replace each other at a version update.
	 * 
	 * @param equivalentPPMSFeatureIDs List of all feature ids which can replace each other at a version update.
	 * @see UsageIF#getEquivalentPPMSFeatureIDs()
	 */
	public void setEquivalentPPMSFeatureIDs(List<String> equivalentPPMSFeatureIDs);
}
