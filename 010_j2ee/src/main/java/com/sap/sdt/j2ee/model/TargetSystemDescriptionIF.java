package com.sap.sdt.j2ee.model;

/**
 * This interface defines the method which all TargetSystemDescriptions
 * must implement, as well as some constants for the properties of such a
 * TargetSystemDescription object. 
 */
public interface TargetSystemDescriptionIF {
	/**
	 * These names are the keys that TargetSystemDescription.getPropertyPairs() registers. Renaming
	 * one changes the key it publishes.
	 */
	public static final String  PRODUCTS = "Products";
	public static final String  SOFTWARE_FEATURES = "SoftwareFeatures";
	public static final String  COMPONENTS = "Components";
	
	public ProductIF[] getProducts();
	public void setProducts(ProductIF[] products);	
	
	public SoftwareFeatureIF[] getSoftwareFeatures();
	public void setSoftwareFeatures(SoftwareFeatureIF[] softwareFeatures);
	
	public SupportPackageIF[] getComponents();
	public void setComponents(SupportPackageIF[] components);	
	
}
