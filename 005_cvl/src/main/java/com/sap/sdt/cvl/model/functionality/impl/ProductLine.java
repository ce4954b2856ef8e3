package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.ProductIF;
import com.sap.sdt.cvl.model.functionality.api.ProductLineIF;

/**
 * A product line
 * 
 */
public class ProductLine implements ProductLineIF{
	
	private String name;
	private String vendor;
	/**
	 * Not kept in sync with each product's getProductLine; setting one side does not update the
	 * other.
	 */
	private ProductIF[] productVersions;

	/**
	 * Default constructor
	 */
	public ProductLine(){
		//  bean constructor
	}

	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 */
	public ProductLine(String name, String vendor){
		this.name = name;
		this.vendor = vendor;
	}
	
	/**
	 * @see ProductLineIF#getName()
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * @see ProductLineIF#getProductVersions()
	 */
	public ProductIF[] getProductVersions() {
		// Returns the stored array itself, or null if it was never set.
		return this.productVersions;
	}


	
	/**
	 * @see ProductLineIF#getVendor()
	 */
	public String getVendor() {
		return this.vendor;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param productVersions
	 */
	public void setProductVersions(ProductIF[] productVersions) {
		this.productVersions = productVersions;
	}

	/**
	 * @param vendor
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
}
