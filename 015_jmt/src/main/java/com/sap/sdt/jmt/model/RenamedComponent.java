package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the renamed component
 */

public class RenamedComponent extends AbstractDataModelElement implements RenamedComponentIF {
	private String oldComponentName;
	private String oldVendor;
	private String newComponentName;
	private String newVendor;
	
	/**
	 * Constructor
	 */	
	public RenamedComponent() {
		//nothing
	}

	/**
	 * Constructor
	 */	
	public RenamedComponent(String oldVendor, String oldComponentName, String newVendor, String newComponentName) {
		this.oldComponentName = oldComponentName;
		this.oldVendor = oldVendor;
		this.newComponentName = newComponentName;
		this.newVendor = newVendor;
	}

	/**
	 * Get the con name
	 * @return the con name
	 */
	public String getOldComponentName() {
		return oldComponentName;
	}

	/**
	 * Set the con name
	 * @param componentName
	 */
	public void setOldComponentName(String componentName) {
		this.oldComponentName = componentName;
	}

	/**
	 * Get the vendor
	 * @return the vendor 
	 */
	public String getOldVendor() {
		return oldVendor;
	}

	/**
	 * Set the vendor
	 * @param vendor
	 */
	public void setOldVendor(String vendor) {
		this.oldVendor = vendor;
	}

	/*
	 * @see com.sap.sdt.jmt.model.RenamedComponentIF#getNewComponentName()
	 */	
	public String getNewComponentName() {
		return newComponentName;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RenamedComponentIF#setNewComponentName(java.lang.String)
	 */	
	public void setNewComponentName(String componentName) {
		this.newComponentName = componentName;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RenamedComponentIF#getNewVendor()
	 */	
	public String getNewVendor() {
		return newVendor;
	}
	
	/*
	 * @see com.sap.sdt.jmt.model.RenamedComponentIF#setNewVendor(java.lang.String)
	 */	
	public void setNewVendor(String vendor) {
		this.newVendor = vendor;
	}

	
	/*
	 * @see com.sap.sdt.jmt.model.RenamedComponentIF#getOldComponentToString()
	 */	
	public String getOldComponentToString() {
		// Vendor, then "/", then the name with each of / \ : * ? < > | turned into '~'. For
		// example, vendor "v" and name "a/b" give "v/a~b", so the only slash left is the
		// separator. A null vendor is concatenated as "null".
		return oldVendor + SEPARATOR + convertApplicationName(oldComponentName);
	}

	/*
	 * @see com.sap.sdt.jmt.model.RenamedComponentIF#getNewComponentToString()
	 */	
	public String getNewComponentToString() {
		return newVendor + SEPARATOR + convertApplicationName(newComponentName);
	}

	/**
	 * Same layout but with the raw name, so a slash in the name is kept and the result can hold
	 * more than one.
	 */
	public String getOldComponentOriginalNameToString() {
		return oldVendor + SEPARATOR + oldComponentName;
	}

	public String getNewComponentOriginalNameToString() {
		return newVendor + SEPARATOR + newComponentName;
	}

	/**
	 * The separator is also one of the forbidden symbols, which keeps it unambiguous in the
	 * converted form.
	 */
	private static final String SEPARATOR = "/";

	private char[] forbiddenSymbols = new char[]{ '/', '\\', ':', '*', '?', '<', '>', '|'};
	private char[] newForbiddenSymbols = new char[]{ ';', ',', '=', '&', '%', '[', ']', '#'};
	

	/*
	 * The method replaces "unsupported" symbols in the application name for a new one.
	 */
	private String convertApplicationName(String applicationName) {
		// A null name throws NullPointerException at indexOf.
		String resultString = applicationName; 
		for (int i = 0; i < forbiddenSymbols.length; i++) {
			if (resultString.indexOf(forbiddenSymbols[i]) != -1) {
				resultString = resultString.replace(forbiddenSymbols[i], '~');
			}
		}
		return resultString;
	}
 
	/*
	 * The method replaces "unsupported" symbols in the application name for a new one.
	 */
	private String convertNewApplicationName(String applicationName) {
		String resultString = convertApplicationName(applicationName); 
		for (int i = 0; i < newForbiddenSymbols.length; i++) {
			if (resultString.indexOf(newForbiddenSymbols[i]) != -1) {
				resultString = resultString.replace(newForbiddenSymbols[i], '~');
			}
		}
		return resultString;
	}

	
	/**
	 * @return Map
	 */
	protected Map getPropertyPairs() {
		Map properties = new HashMap();
		
		// Keys are the RenamedComponentIF property names. Values name the accessor pairs, such as
		// get/setOldComponentName.
		properties.put(OLD_COMP_NAME, "oldComponentName");
		properties.put(NEW_COMP_NAME, "newComponentName");
		properties.put(OLD_VENDOR, "oldVendor");
		properties.put(NEW_VENDOR, "newVendor");
		return properties;
	}
}
