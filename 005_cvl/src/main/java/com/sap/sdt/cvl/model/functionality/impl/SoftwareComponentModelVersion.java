/*
 * Pairs a software component with a model version. Constructors either build the component from a
 * name and vendor or take a given one, and they wrap plain version strings in
 * DotSeparatedDigitsModelVersion. The class declares no equals or hashCode, so sets such as those
 * in AbstractFunctionalElement treat two instances as the same only if they are the same object.
 */
package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.api.SoftwareComponentIF;
import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareComponentModelVersionIF;
import com.sap.sdt.cvl.model.impl.SoftwareComponent;

/**
 * A software component version
 * 
 */
public class SoftwareComponentModelVersion implements SoftwareComponentModelVersionIF{
	
	private SoftwareComponentIF softwareComponent;
	private ModelVersionIF version;

	/**
	 * Default constructor
	 */
	public SoftwareComponentModelVersion(){
		//  bean constructor
	}
	
	/**
	 * constructor
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public SoftwareComponentModelVersion(String name, String vendor, ModelVersionIF version){
		// Each call creates a new SoftwareComponent, so two versions built from the same name and
		// vendor do not share a component object.
		this.softwareComponent = new SoftwareComponent(name,vendor);
		this.version = version;
	}
	
	/**
	 * In this variant the version text is wrapped, so even a null string yields a non-null version
	 * object.
	 */
	public SoftwareComponentModelVersion(String name, String vendor, String version){
		this.softwareComponent = new SoftwareComponent(name,vendor);
		this.version = new DotSeparatedDigitsModelVersion(version);
	}
	
	/**
	 * constructor
	 * @param softwareComponent
	 * @param version
	 */
	public SoftwareComponentModelVersion(SoftwareComponentIF softwareComponent, ModelVersionIF version){
		this.softwareComponent = softwareComponent;
		this.version = version;
	}
	
	/**
	 * This works like the name-and-vendor string constructor, but it reuses the given component
	 * object instead of creating a new one.
	 */
	public SoftwareComponentModelVersion(SoftwareComponentIF softwareComponent, String version){
		this.softwareComponent = softwareComponent;
		this.version = new DotSeparatedDigitsModelVersion(version);
	}
	
	/**
	 * @see SoftwareComponentModelVersionIF#getSoftwareComponent()
	 */
	public SoftwareComponentIF getSoftwareComponent() {
		return this.softwareComponent;
	}

	/**
	 * @see SoftwareComponentModelVersionIF#getVersion()
	 */
	public ModelVersionIF getVersion() {
		return this.version;
	}

	/**
	 * @param softwareComponent
	 */
	public void setSoftwareComponent(SoftwareComponentIF softwareComponent) {
		this.softwareComponent = softwareComponent;
	}

	/**
	 * @param modelVersion
	 */
	public void setVersion(ModelVersionIF modelVersion) {
		this.version = modelVersion;
	}

}
