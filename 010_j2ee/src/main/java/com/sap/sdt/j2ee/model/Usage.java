package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A usage and its relations to managed components.
 */
public class Usage extends AbstractDataModelElement implements UsageIF {

	/** $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/Usage.java#1 $ */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/Usage.java#1 $";
	
	private String name;
	private String vendor;
	private String id;
	private String usageTemplate;
	private UsageIF[] dependencies;
	private UsageComponentRelationIF[] componentRelations;
	private ProductUsageRelationIF usageRelation;
	private String description;
	/**
	 * Collections.emptyList() is immutable. Adding to the default list throws
	 * UnsupportedOperationException, so replace it through the setter instead.
	 */
	private List<String> equivalentPPMSFeatureIDs = Collections.emptyList();

	/**
	 * Creates a new instance of this class.
	 */
	public Usage() {
		// Every constructor ends up here, so componentRelations starts as an empty array and the
		// readers can loop over it without a null check. dependencies stays null until the first
		// addDependency or setDependencies.
		componentRelations = new UsageComponentRelationIF[0];
	}
	
	/**
	 * Creates a new instance of this class with the specified
	 * name.
	 * @param name the name of the usage to be created
	 * 		  May be <code>null</code>.
	 */
	public Usage(String name) {
		this();
		
		this.name = name;
	}	

	/**
	 * Creates a new instance of this class with the specified name and 
	 * vendor.
	 * @param name the name of the usage to be created
	 * 		  May be <code>null</code>.
	 * @param vendor the vendor of the usage to be created
	 * 		  May be <code>null</code>.
	 */
	public Usage(String name, String vendor) {
		this();
		
		this.name = name;
		this.vendor = vendor;
	}
	
	/**
	 * Creates a new instance of this class with the specified name and 
	 * vendor and template id.
	 * @param name the name of the usage to be created
	 * 		  May be <code>null</code>.
	 * @param vendor the vendor of the usage to be created
	 * 		  May be <code>null</code>.
	 * @param usageTemplate the template id of the usage to be created
	 * 		  May be <code>null</code>.
	 */
	public Usage(String name, String vendor, String usageTemplate) {
		this(name, vendor);
		
		this.usageTemplate = usageTemplate;
	}
	
	public void setUsageTypeId(String id) {
		this.id = id;
	}
	
	public String getUsageTypeId() {
		return id;
	}	
	
	/**
	 * Returns all components (mandatory and optional)
	 * that are part of the usage.
	 * @return the components.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public ManagedComponentIF[] getComponents() {
		// Relies on componentRelations not being null. The constructors and clearComponents keep
		// it non-null, and setComponentRelations must not be given null. A relation with a null
		// component yields a null entry.
		ManagedComponentIF[] components = new ManagedComponentIF[componentRelations.length];
		for (int i = 0; i < componentRelations.length; i++) {
			components[i] = componentRelations[i].getComponent();
		}

		return components;
	}
	
	/**
	 * Returns all optional components
	 * that are part of the usage.
	 * @return the components.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public ManagedComponentIF[] getOptionalComponents() {
		List components = new ArrayList();
		// relation type 0 marks an optional component
		for (int i = 0; i < componentRelations.length; i++)
			if (0 == componentRelations[i].getType())
				components.add(componentRelations[i].getComponent());

		return (ManagedComponentIF[]) components.toArray(new ManagedComponentIF[components.size()]);
	}
	
	/**
	 * Returns whether this usage contains the component
	 * that is specified using its fullComponentName.
	 * @param key the fullComponentName of the component
	 * @return True: when this usage contains the component.
	 * 		   False: when this usage doesn't contain the component.
	 */
	public boolean containsComponent(String key) {
		// key must not be null, and every relation must have a component, since its full name is
		// read for each one. Matching stops at the first hit.
		for (int i = 0; i < componentRelations.length; i++)
			if (key.equals(componentRelations[i].getComponent().getFullComponentName()))
				return true;

		return false;
	}
	
	/**
	 * Returns all mandatory components
	 * that are part of the usage.
	 * @return the components.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public ManagedComponentIF[] getMandatoryComponents() {
		// Mandatory is decided by isMandatory(), while getOptionalComponents() tests for type 0,
		// so the two lists come from different checks.
		List components = new ArrayList();
		for (int i = 0; i < componentRelations.length; i++)
			if (componentRelations[i].isMandatory())
				components.add(componentRelations[i].getComponent());

		return (ManagedComponentIF[]) components.toArray(new ManagedComponentIF[components.size()]);
	}	
	
	/**
	 * Returns the component relations that are part
	 * of this usage.
	 * @return component relations that are part
	 * 		   of this usage.
	 * 		   Must not be <code>null</code>
	 *         but may have length 0.
	 */
	public UsageComponentRelationIF[] getComponentRelations() {
		return componentRelations;
	}	
	
	/**
	 * Sets the component relations that are part
	 * of this usage.
	 * @param componentRelations component relations that are part
	 * 					  		 of this usage.
	 * 		   					 Must not be <code>null</code>
	 *         					 but may have length 0.
	 */
	public void setComponentRelations(UsageComponentRelationIF[] componentRelations) {
		// The array is stored as given, not copied, and getComponentRelations() hands the same
		// array back.
		this.componentRelations = componentRelations;
	}
	
	/**
	 * Adds a component with a specified type
	 * to the Usage. 
	 * @param component the component to be added
	 * 		  May be <code>null</code>.
	 * @param type the type of the added component
	 * @param inverse the inverse flag of the added relation
	 */
	public void addComponent(ManagedComponentIF component, int type, boolean inverse) {
		int length;
		UsageComponentRelation relation = new UsageComponentRelation(type, component, inverse);
		UsageComponentRelationIF[] destComponents;
		// A null array is only reachable through setComponentRelations(null). The first add then
		// starts a one-element array.
		if (componentRelations == null) {
			componentRelations = new UsageComponentRelationIF[1];
			length = 1;
		} else {
			// Each add copies the whole array into one a slot longer. With 3 relations, 3 are
			// copied into a new array of 4 and the new relation goes to index 3.
			length = componentRelations.length + 1;
			destComponents = new UsageComponentRelationIF[length];
			System.arraycopy(componentRelations, 0, destComponents, 0, length - 1);
			componentRelations = destComponents;
		}
		componentRelations[length - 1] = relation;
	}
	

	/**
	 * Adds a component with a specified type
	 * to the Usage. 
	 * @param component the component to be added
	 * 		  May be <code>null</code>.
	 * @param type the type of the added component
	 */
	public void addComponent(ManagedComponentIF component, int type) {
		int length;
		UsageComponentRelation relation = new UsageComponentRelation(type, component);
		UsageComponentRelationIF[] destComponents;
		// Same growth as the three-argument variant, but the relation keeps its default inverse
		// flag of false.
		if (componentRelations == null) {
			componentRelations = new UsageComponentRelationIF[1];
			length = 1;
		} else {
			length = componentRelations.length + 1;
			destComponents = new UsageComponentRelationIF[length];
			System.arraycopy(componentRelations, 0, destComponents, 0, length - 1);
			componentRelations = destComponents;
		}
		componentRelations[length - 1] = relation;
	}
	
	/**
	 * Adds a usage to the list of dependencies
	 * of this usage. 
	 * @param depUsage the usage to be added
	 * 		  May be <code>null</code>.
	 */
	public void addDependency(UsageIF depUsage) {
		int length;
		UsageIF[] destDependencies;
		// dependencies starts as null, so the first call makes a one-element array. Later calls
		// grow it by one and copy, as addComponent does.
		if (dependencies == null) {
			dependencies = new UsageIF[1];
			length = 1;
		} else {
			length = dependencies.length + 1;
			destDependencies = new UsageIF[length];
			System.arraycopy(dependencies, 0, destDependencies, 0, length - 1);
			dependencies = destDependencies;
		}
		dependencies[length - 1] = depUsage;
	}

	/**
	 * Clears the components in componentRelations
	 *
	 */
	public void clearComponents() {
		componentRelations = new UsageComponentRelationIF[0];
	}
	
	/**
	 * Removes the specified component from this usage.
	 * @param component the component to be removed
	 * @return <code>true</code> if the component was removed
	 * 		   <code>false</code> otherwise
	 */
	public boolean removeComponent(ManagedComponentIF component){
		// Nothing can be removed from an empty array. Returning here also keeps length - 1 below
		// from going negative.
		if (componentRelations == null || componentRelations.length == 0)
			return false;

		int length = componentRelations.length;
		UsageComponentRelationIF[] relations = new UsageComponentRelationIF[length - 1];

		int index = 0;
		for (int i = 0; i < length; i++) {
			// Components are matched with equals() called on the argument, so component must not
			// be null.
			if (!component.equals(componentRelations[i].getComponent())) {
				// If no relation matches, the last non-matching relation finds no room in the
				// shorter array. The method then returns false and componentRelations is left
				// unchanged. Example: with 3 relations and no match, the third non-match sees
				// index 2 and returns false.
				if (index < length - 1)
					relations[index++] = componentRelations[i];
				else
					return false;
			}
		}

		// A component listed more than once leaves unused slots; they are cut off.
		if (index < length - 1) {
			UsageComponentRelationIF[] trimmed = new UsageComponentRelationIF[index];
			System.arraycopy(relations, 0, trimmed, 0, index);
			relations = trimmed;
		}

		componentRelations = relations;

		return true;
	}	
	
	/**
	 * Returns the name of this usage
	 * @return the name of this usage
	 */
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.UsageIF#getFullUsageName()
	 */
	public String getFullUsageName() {
		// Null parts print as "null", so a usage with only a name set gives "null/" followed by
		// the name.
		return vendor + "/" + name;
	}
	
	/**
	 * Sets the name of this usage
	 * @param name the name to be set
	 * 		  May be <code>null</code>.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the vendor of this usage
	 * @return the vendor of this usage
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * Sets the vendor of this usage
	 * @param vendor the vendor to be set
	 * 		  May be <code>null</code>.
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	/**
	 * Returns the dependencies of this usage
	 * @return the dependencies
	 * 		   May be <code>null</code>.
	 */
	public UsageIF[] getDependencies() {
		return dependencies;
	}

	/**
	 * Sets the dependencies 
	 * @param dependencies the dependencies to be set
	 * 		  May be <code>null</code>.
	 */
	public void setDependencies(UsageIF[] dependencies) {
		this.dependencies = dependencies;
	}

	/**
	 * @return Returns the usageTemplate.
	 */
	public String getUsageTemplate() {
		return usageTemplate;
	}

	/**
	 * @param usageTemplate The usage template id to set.
	 */
	public void setUsageTemplate(String usageTemplate) {
		this.usageTemplate = usageTemplate;
	}

	/**
	 * Returns the usage relation of this usage
	 * @return the usage relation type
	 */
	public ProductUsageRelationIF getUsageRelation() {
		return usageRelation;
	}

	/** Sets the usage relation of this usage
	 * @param usageRelation the usage relation to be set
	 */
	public void setUsageRelation(ProductUsageRelationIF usageRelation) {
		this.usageRelation = usageRelation;
	}

	/**
	 * Returns the properties map
	 * of this usage.
	 * @return Map the properties map.
	 */
	protected Map getPropertyPairs() {
		Map properties = new HashMap();
		// Maps each property name to the field that holds it. id and equivalentPPMSFeatureIDs are
		// not listed. Unlike TargetSystemDescription, this map does not start from
		// super.getPropertyPairs().
		properties.put(USAGE_NAME, "name");
		properties.put(USAGE_VENDOR, "vendor");
		properties.put(USAGE_COMPONENTS, "componentRelations");
		properties.put(USAGE_DEPENDENCIES, "dependencies");
		properties.put(USAGE_TEMPLATE, "usageTemplate");
		properties.put(USAGE_DESCRIPTION, "description");

		return properties;
	}
	
	/**
	 * Returns the descendant map
	 * of this usage.
	 * @return Map the descendant map.
	 */
	protected Map getDescendantPairs() {
		Map properties = new HashMap();
		// Descendants are all properties plus usageRelation, which is kept out of the property
		// pairs.
		properties.putAll(getPropertyPairs());
		properties.put(USAGE_RELATION, "usageRelation");

		return properties;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.UsageIF#getDescription()
	 */
	public String getDescription() {
		return description;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.UsageIF#setDescription(java.lang.String)
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gives the same text as getFullUsageName(), vendor and name joined by a slash.
	 */
	public String toString() {
		return getFullUsageName();
	}

	@Override
	public List<String> getEquivalentPPMSFeatureIDs() {
		return equivalentPPMSFeatureIDs;
	}

	@Override
	public void setEquivalentPPMSFeatureIDs(List<String> equivalentPPMSFeatureIDs) {
		// The list is stored as given. Passing null makes the getter return null instead of an
		// empty list.
		this.equivalentPPMSFeatureIDs = equivalentPPMSFeatureIDs;
	}
}
