package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This implementation is used to represent software units.
 * In essence, these have a name, a vendor and a version.
 *
 */
public class SoftwareUnit extends AbstractDataModelElement implements SoftwareUnitIF {
	
	private String name;
	private String vendor;
	private String version;
	
	private String description;
	private String caption;
	private String identifyingNumber;
	
	private MetaSoftwareComponentIF[] directComponents;
	private ProductVersionIF productVersion;
	
	
	/**
	 * Default constructor.
	 *
	 */
	public SoftwareUnit() {
		super();
	}
	
	
	/**
	 * Constructor for name, vendor and version.
	 * 
	 * @param name The name of this software unit.
	 * @param vendor The vendor of this software unit.
	 * @param version The version of this software unit.
	 */
	public SoftwareUnit (String name, String vendor, String version) {
		
		super();
		
		this.name    = name;
		this.vendor  = vendor;
		this.version = version;
	}
	
	
	/**
	 * The name of this software unit.
	 *  
	 * @return a {@link String}
	 */
	public String getName() {
		return name;
	}

	
	/**
	 * The vendor of this software unit. 
	 * 
	 * @return a {@link String}
	 */
	public String getVendor() {
		return vendor;
	}

	
	/**
	 * The version of this software unit.
	 *  
	 * @return a {@link String}
	 */
	public String getVersion() {
		return version;
	}

	
	/**
	 * @return a {@link String}
	 */
	public String getDescription() {
		return description;
	}

	
	/**
	 * @return a {@link String}
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @return a {@link String}
	 */
	public String getIdentifyingNumber() {
		return identifyingNumber;
	}

	/**
	 * @param name the name 
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param vendor the vendor 
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	/**
	 * @param version the version 
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @param description the description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param caption the caption
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @param identifyingNumber the identifying number 
	 */
	public void setIdentifyingNumber(String identifyingNumber) {
		this.identifyingNumber = identifyingNumber;
	}
	
	public ProductVersionIF getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(ProductVersionIF productVersion) {
		this.productVersion = productVersion;
	}

	
	public MetaSoftwareComponentIF[] getDirectComponents() {
		// Returns the stored array itself, so a caller's changes to it alter this unit.
		return directComponents;
	}

	public void setDirectComponents(MetaSoftwareComponentIF[] directComponents) {
		// Stores the given array itself, and null is accepted. addDirectComponent later replaces
		// it with a new array rather than writing into it.
		this.directComponents = directComponents;
	}
	
	/**
	 * Adds the specified meta software component to the set of 
	 * direct meta software components the software unit belongs to.
	 *  
	 * @param directComponent The meta software component to add.
	 */
	public void addDirectComponent(MetaSoftwareComponentIF directComponent) {
		
		// Grows the array by exactly one slot per call, treating a null array as empty. For
		// example, 2 existing entries give a new array of 3 with the new entry at index 2. Neither
		// duplicates nor null components are rejected.
		int oldLength = (directComponents != null ? directComponents.length : 0);
		MetaSoftwareComponentIF[] newDirectComponents = new MetaSoftwareComponentIF[oldLength+1];
		if (oldLength > 0) {
			System.arraycopy(directComponents,0,newDirectComponents,0,oldLength);
		}
		newDirectComponents[newDirectComponents.length-1] = directComponent;
		this.directComponents = newDirectComponents;
	}

	
	public boolean hasComponents() {
		// A fresh list means this unit is never treated as already processed. Only this unit's own
		// direct components are inspected.
		return hasComponents(this, new ArrayList<SoftwareUnitIF>());
	}

	
	public MetaSoftwareComponentIF[] getDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] types) {

		List<MetaSoftwareComponentIF> result = new ArrayList<MetaSoftwareComponentIF>();
		// A null component array or null types yields an empty array, never null.
		if (directComponents == null || types == null) return result.toArray(new MetaSoftwareComponentIF[0]);

		for (MetaSoftwareComponentIF msc : directComponents) {
			for (MetaSoftwareComponentIF.KnownRuntimeTypes type : types) {
				// There is no break here, so a component matching several entries of types is
				// added once per match. Duplicate types produce duplicate results.
				if (type.equals(msc.getRuntimeTypeObject())) result.add(msc);
			}
		}
		return result.toArray(new MetaSoftwareComponentIF[0]);
	}

	
	public boolean hasDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] types) {
		
		boolean result = false;
		if (directComponents == null || types == null) return result;
		
		for (MetaSoftwareComponentIF msc : directComponents) {
			for (MetaSoftwareComponentIF.KnownRuntimeTypes type : types) {
				if (type.equals(msc.getRuntimeTypeObject())) {
					result = true;
					// This leaves only the inner loop. The outer loop keeps running, but result
					// can no longer fall back to false.
					break;
				}
			}
		}
		return result;
	}
	
	/******************************************************************************
	 * Utility methods
	 ******************************************************************************/
	
	/**
	 * Tells, whether any direct meta software component of the given software unit
	 * has a system component. 
	 * 
	 * @param su The given software unit
	 * @param processed A list of already processed entries to avoid cycles.
	 *                  Objects which are not represented in this parameter need to
	 *                  be processed.
	 *                  IMPORTANT: the given object will be added to this list, i.e.
	 *                  this list is updated (as a side effect).
	 * @return <code>true</code>, if a direct component of the given SoftwareUnit (su) has a system component, 
	 * 			<br/><code>false</code>, otherwise or if su was already processed.
	 */
	protected boolean hasComponents(SoftwareUnitIF su, List<? super SoftwareUnitIF> processed) {
		
		// Cycle guard: a unit already in the list answers false without being inspected again.
		if (processed.contains(su)) return false;
		
		boolean result = false;
		
		MetaSoftwareComponentIF[] feDirectComponents = su.getDirectComponents();
		if (feDirectComponents != null) {
			for (MetaSoftwareComponentIF msc : feDirectComponents) {
				
				// Reassigned for each component. The break on the first non-null system component
				// keeps a true result from being overwritten.
				result = msc.getSystemComponent() != null;
				if (result) break;
			}
		}
		
		// store in "processed" list
		processed.add(su);
		// su has already been added to processed whether the result is true or false, so the
		// caller's list grows as a side effect.
		return result;
	}

	/**
	 * A String representation of this software unit.
	 * It contains name, vendor, version and caption of the software unit.
	 * 
	 * @return a String representation of this software unit.
	 */
	public String toString() {
		
		StringBuffer buffer = new StringBuffer(100);
		
		// Only name, vendor, version and caption appear, and null fields print as "null".
		buffer.append("[").append(this.getClass().getName()).append(";");
		buffer.append("name=").append(name).append(";");
		buffer.append("vendor=").append(vendor).append(";");
		buffer.append("version=").append(version).append(";");
		buffer.append("caption=").append(caption).append(";");
		buffer.append("]");
		
		return buffer.toString();
	}
	
	
	/**
	 * Tells, how to map structural properties to column names.
	 */
	protected Map getPropertyPairs() {

		// Keys and column names are identical and match the property constants in SoftwareUnitIF.
		// Keep both in step when adding a field.
		Map properties = new HashMap();
		
		properties.put("name","name");
		properties.put("vendor","vendor");
		properties.put("version","version");
		properties.put("description","description");
		properties.put("caption","caption");
		properties.put("identifyingNumber","identifyingNumber");
		properties.put("directComponents","directComponents");
		properties.put("productVersion","productVersion");
		
		return properties;
	}

}
