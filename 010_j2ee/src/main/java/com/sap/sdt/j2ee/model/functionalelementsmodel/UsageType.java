package com.sap.sdt.j2ee.model.functionalelementsmodel;

/**
 * This implementation is used to represent usage types.
 *
 */
public class UsageType extends FunctionalElement implements UsageTypeIF {
	
	public UsageType() {
		super();
	}
	
	/**
	 * Constructor
	 * 
	 * @param name unit's usage type (i.e. name)
	 * @param vendor unit's vendor name
	 * @param version unit's version
	 */
	public UsageType (String name, String vendor, String version) {
		// All state and validation come from FunctionalElement; this class adds no members of its
		// own.
		super(name, vendor, version);
	}
}
