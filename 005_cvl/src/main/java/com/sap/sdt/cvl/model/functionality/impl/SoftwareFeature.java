package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareFeatureIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareFeatureLineIF;

/**
 * A software feature impl
 * 
 */
public class SoftwareFeature implements SoftwareFeatureIF{
	
	/**
	 * No equals or hashCode override, so two features with equal name, vendor and version are
	 * still distinct objects.
	 */
	private String name;
	private String vendor;
	private ModelVersionIF version;
	
	/**
	 * May stay null; not kept in sync with the line's getSoftwareFeatureVersions, so both sides
	 * must be set.
	 */
	private SoftwareFeatureLineIF softwareFeatureLine;
	
	/**
	 * Default constructor
	 */
	public SoftwareFeature(){
		//  bean constructor
	}

	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public SoftwareFeature(String name, String vendor, ModelVersionIF version){
		this.name = name;
		this.vendor = vendor;
		this.version = version;
	}
	
	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public SoftwareFeature(String name, String vendor, String version){
		this.name = name;
		this.vendor = vendor;
		// The string is wrapped in a DotSeparatedDigitsModelVersion.
		this.version = new DotSeparatedDigitsModelVersion(version);
	}
	
	/**
	 * @see SoftwareFeatureIF#getName()
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * @see SoftwareFeatureIF#getSoftwareFeatureLine()
	 */
	public SoftwareFeatureLineIF getSoftwareFeatureLine() {
		return this.softwareFeatureLine;
	}

	/**
	 * @see SoftwareFeatureIF#getVendor()
	 */
	public String getVendor() {
		return this.vendor;
	}

	/**
	 * @see SoftwareFeatureIF#getVersion()
	 */
	public ModelVersionIF getVersion() {
		return this.version;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @param softwareFeatureLine
	 */
	public void setSoftwareFeatureLine(SoftwareFeatureLineIF softwareFeatureLine) {
		this.softwareFeatureLine = softwareFeatureLine;
	}
	
	/**
	 * @param vendor
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	/**
	 * @param modelVersion
	 */
	public void setVersion(ModelVersionIF modelVersion) {
		this.version = modelVersion;
	}

}
