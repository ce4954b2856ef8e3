package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines a TargetSystemDescription.
 * It determines white and black objects on the tagetSystemLandscape in the session 
 * for filtering objects to import in the import manager
 */
public class TargetSystemDescription extends AbstractDataModelElement implements TargetSystemDescriptionIF {

	/** $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/TargetSystemDescription.java#1 $ */
	public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/TargetSystemDescription.java#1 $";

	/**
	 * All three arrays start empty and the setters reject null, so the getters never return null.
	 */
	private ProductIF[] products = new ProductIF[0];
	private SoftwareFeatureIF[] softwareFeatures = new SoftwareFeatureIF[0];
	private SupportPackageIF[] components = new SupportPackageIF[0];	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.TargetSystemDescriptionIF#getProducts()
	 */
	public ProductIF[] getProducts() {
		// The stored array itself is returned, not a copy. Changing its elements changes this
		// description.
		return products;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.TargetSystemDescriptionIF#setProducts(com.sap.sdt.j2ee.model.ProductIF[])
	 */
	public void setProducts(ProductIF[] products) {
		// Checked before the assignment, so a null never replaces the empty default. The field
		// keeps its old value when the exception is thrown.
		if(products == null) {
			throw new IllegalArgumentException("products is null");
		}
		
		// Stores the caller's array as given, so later changes the caller makes to it show up
		// here.
		this.products = products;
	}	

	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.TargetSystemDescriptionIF#getSoftwareFeatures()
	 */
	public SoftwareFeatureIF[] getSoftwareFeatures() {
		return softwareFeatures;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.TargetSystemDescriptionIF#setSoftwareFeatures(com.sap.sdt.j2ee.model.SoftwareFeatureIF[])
	 */
	public void setSoftwareFeatures(SoftwareFeatureIF[] softwareFeatures) {
		if(softwareFeatures == null) {
			throw new IllegalArgumentException("softwareFeatures is null");
		}
		
		this.softwareFeatures = softwareFeatures;
	}	

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.TargetSystemDescriptionIF#getComponents()
	 */
	public SupportPackageIF[] getComponents() {
		return components;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.TargetSystemDescriptionIF#setComponents(com.sap.sdt.j2ee.model.SupportPackageIF[])
	 */
	public void setComponents(SupportPackageIF[] components) {
		if(components == null) {
			throw new IllegalArgumentException("components is null");
		}
		
		this.components = components;
	}	
	
	/**
	 * Returns the properties map
	 * of this class
	 * @return Map the properties map.
	 */
	protected Map getPropertyPairs() {
		// Starts from a copy of the parent's pairs so the parent's properties stay exposed. Here
		// each constant is used as both key and value.
		Map props = new HashMap(super.getPropertyPairs());
		
		props.put(PRODUCTS, PRODUCTS);
		props.put(SOFTWARE_FEATURES, SOFTWARE_FEATURES);
		props.put(COMPONENTS, COMPONENTS);
		
		return props;
	}	
	
}
