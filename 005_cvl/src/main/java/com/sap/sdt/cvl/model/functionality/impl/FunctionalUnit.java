package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.FunctionalUnitIF;
import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;

/**
 * A functional unit impl
 * 
 */
public class FunctionalUnit extends FunctionalElement implements FunctionalUnitIF{
	
	/**
	 * Default constructor
	 */
	public FunctionalUnit(){
		//  bean constructor
	}
	
	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public FunctionalUnit(String name, String vendor, ModelVersionIF version){
		// Adds no state or behavior; only the FunctionalUnitIF type sets it apart from a plain
		// FunctionalElement.
		super(name, vendor, version);
	}
	
	/**
	 * Constructor with parameters
	 * @param name
	 * @param vendor
	 * @param version
	 */
	public FunctionalUnit(String name, String vendor, String version){
		// FunctionalElement wraps the string in a DotSeparatedDigitsModelVersion.
		super(name, vendor, version);
	}

}
