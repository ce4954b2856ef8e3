package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;
import com.sap.sdt.cvl.model.functionality.api.UsageTypeIF;

/**
 * A usage type impl
 * 
 */
public class UsageType extends FunctionalElement implements UsageTypeIF{
	
	/**
	 * Default constructor
	 */
	public UsageType(){
		//  bean constructor
	}
	
	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public UsageType(String name, String vendor, ModelVersionIF version){
		// Adds no state or behavior; only the UsageTypeIF type sets it apart from a plain
		// FunctionalElement.
		super(name, vendor, version);
	}
	
	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public UsageType(String name, String vendor, String version){
		// FunctionalElement wraps the string in a DotSeparatedDigitsModelVersion.
		super(name, vendor, version);
	}

}
