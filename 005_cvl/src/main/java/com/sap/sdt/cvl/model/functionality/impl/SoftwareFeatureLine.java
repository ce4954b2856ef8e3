package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.SoftwareFeatureIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareFeatureLineIF;

/**
 * A software feature line
 * 
 */
public class SoftwareFeatureLine implements SoftwareFeatureLineIF{
	
	private String name;
	private String vendor;
	/**
	 * Stored and returned by reference, null until set, and not kept in sync with each feature's
	 * getSoftwareFeatureLine.
	 */
	private SoftwareFeatureIF[] softwareFeatureVersions;

	/**
	 * Default constructor
	 */
	public SoftwareFeatureLine(){
		//  bean constructor
	}

	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 */
	public SoftwareFeatureLine(String name, String vendor){
		this.name = name;
		this.vendor = vendor;
	}
	
	/**
	 * @see SoftwareFeatureLineIF#getName()
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @see SoftwareFeatureLineIF#getSoftwareFeatureVersions()
	 */
	public SoftwareFeatureIF[] getSoftwareFeatureVersions() {
		// Returns null, not an empty array, when no versions were set.
		return this.softwareFeatureVersions;
	}
	
	/**
	 * @see SoftwareFeatureLineIF#getVendor()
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
	 * @param softwareFeatureVersions
	 */
	public void setSoftwareFeatureVersions(SoftwareFeatureIF[] softwareFeatureVersions) {
		this.softwareFeatureVersions = softwareFeatureVersions;
	}

	/**
	 * @param vendor
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
}
