/*
 * A mutable bean holding a functional element's name, vendor, version, entity line, and its member
 * and component arrays. It inherits the recursive component collection from
 * AbstractFunctionalElement, which reads these arrays through the getters. As a result,
 * setCoreMembers, setOptionalMembers and setDirectComponents decide what getAllComponents and
 * getCoreComponents return. Arrays are stored and returned by reference without copying, so a
 * change a caller makes to a passed or returned array shows up in later calls. Fields that are
 * never set stay null.
 */
package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.AbstractFunctionalElement;
import com.sap.sdt.cvl.model.functionality.api.FunctionalElementIF;
import com.sap.sdt.cvl.model.functionality.api.FunctionalEntityLineIF;
import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;
import com.sap.sdt.cvl.model.functionality.api.SoftwareComponentModelVersionIF;

/**
 * A functional element impl
 * 
 */
public class FunctionalElement extends AbstractFunctionalElement implements FunctionalElementIF{
	
	private String name;
	private String vendor;
	private ModelVersionIF version;
	
	private FunctionalEntityLineIF functionalEntityLine;
	
	/**
	 * The inherited component collection treats a null array the same as an empty one, and it
	 * skips null members inside these arrays.
	 */
	private FunctionalElementIF[]   coreMembers;
	private FunctionalElementIF[]   optionalMembers;
	/**
	 * This array is only held and returned here; the inherited component collection does not read
	 * it.
	 */
	private FunctionalElementIF[]   requiredFunctionalElements;
	private SoftwareComponentModelVersionIF[] directComponents;
	
	/**
	 * Default constructor
	 */
	public FunctionalElement(){
		//  bean constructor
	}

	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public FunctionalElement(String name, String vendor, ModelVersionIF version){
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
	public FunctionalElement(String name, String vendor, String version){
		this.name = name;
		this.vendor = vendor;
		// The plain string is wrapped, so the version's equality and ordering follow
		// DotSeparatedDigitsModelVersion; a null string still yields a non-null version object.
		this.version = new DotSeparatedDigitsModelVersion(version);
	}
	
	/**
	 * @see FunctionalElementIF#getCoreMembers()
	 */
	public FunctionalElementIF[] getCoreMembers() {
		return this.coreMembers;
	}
	
	/**
	 * @see FunctionalElementIF#getDirectComponents()
	 */
	public SoftwareComponentModelVersionIF[] getDirectComponents() {
		return this.directComponents;
	}

	/**
	 * @see FunctionalElementIF#getFunctionalEntityLine()
	 */
	public FunctionalEntityLineIF getFunctionalEntityLine() {
		return this.functionalEntityLine;
	}
	
	/**
	 * @see FunctionalElementIF#getName()
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * @see FunctionalElementIF#getOptionalMembers()
	 */
	public FunctionalElementIF[] getOptionalMembers() {
		return this.optionalMembers;
	}
	
	/**
	 * @see FunctionalElementIF#getRequiredFunctionalElements()
	 */
	public FunctionalElementIF[] getRequiredFunctionalElements() {
		return this.requiredFunctionalElements;
	}

	/**
	 * @see FunctionalElementIF#getVendor()
	 */
	public String getVendor() {
		return this.vendor;
	}

	/**
	 * @see FunctionalElementIF#getVersion()
	 */
	public ModelVersionIF getVersion() {
		return this.version;
	}

	/**
	 * @param functionalElements
	 */
	public void setCoreMembers(FunctionalElementIF[] functionalElements) {
		// Replacing the core members changes both getCoreComponents and getAllComponents on the
		// next call, because nothing is cached.
		this.coreMembers = functionalElements;
	}

	/**
	 * @param components
	 */
	public void setDirectComponents(SoftwareComponentModelVersionIF[] components) {
		this.directComponents = components;
	}

	/**
	 * @param functionalEntityLine
	 */
	public void setFunctionalEntityLine(FunctionalEntityLineIF functionalEntityLine) {
		this.functionalEntityLine = functionalEntityLine;
	}
	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @param functionalElements
	 */
	public void setOptionalMembers(FunctionalElementIF[] functionalElements) {
		// Optional members affect only getAllComponents, not getCoreComponents.
		this.optionalMembers = functionalElements;
	}
	
	/**
	 * @param functionalElements
	 */
	public void setRequiredFunctionalElements(FunctionalElementIF[] functionalElements) {
		this.requiredFunctionalElements = functionalElements;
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
		// This accepts any ModelVersionIF, not only the dot-separated kind that the string
		// constructor creates.
		this.version = modelVersion;
	}

}
