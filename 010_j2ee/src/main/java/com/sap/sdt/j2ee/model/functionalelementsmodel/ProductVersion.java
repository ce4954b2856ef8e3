/*
 * Holds one product version: its identifying strings, an installed status, a link to its product
 * line, and arrays of usage types, software units, top-level functional units and top-level
 * functional elements. Each array can be replaced whole by its setter or grown one entry at a time
 * by its add method, which treats a null array as empty. getAllFunctionalElements walks the
 * top-level functional elements through their core and optional members and returns each reachable
 * element once. getPropertyPairs lists the property names, each mapped to itself, for the data
 * model base class.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents the installed version of a particular product.
 */
public class ProductVersion extends AbstractDataModelElement implements ProductVersionIF {
    /**
     * Plain string properties with no validation, and all of them stay null when the no-argument
     * constructor is used.
     */
    private String name;
    private String vendor;
    private String version;
    private String description;
    private String caption;
    private String identifyingNumber;

    /**
     * Starts as NOT_APPLICABLE so that toString can print a status before one is set. toString
     * calls toString on it, so it must not be null when toString runs.
     */
    private ProductInstalledStatus installedStatus = ProductInstalledStatus.NOT_APPLICABLE;

    private ProductLineIF productLine;
    /**
     * Nothing here starts these arrays empty, unlike the no-argument constructor of ProductLine,
     * so their getters return null until a setter or add method runs.
     */
    private UsageTypeIF[] usageTypes;
    private FunctionalUnitIF[] topLevelFunctionalUnits;
    /**
     * This array is kept apart from topLevelFunctionalUnits. Only this array seeds
     * getAllFunctionalElements, so units added only through addTopLevelFunctionalUnit are not
     * walked.
     */
    private FunctionalElementIF[] topLevelFunctionalElements;
    private SoftwareUnitIF[] softwareUnits;
    
    /**
     * Creates an empty object
     */
    public ProductVersion() {
        // fall through for beans spec
    }

    /**
     * Creates an object with defined name, vendor, and version
     * 
     * @param name
     *            the name
     * @param vendor
     *            the vendor
     * @param version
     *            the version
     */
    public ProductVersion(String name, String vendor, String version) {
        this.name = name;
        this.vendor = vendor;
        this.version = version;
    }

    public FunctionalUnitIF[] getTopLevelFunctionalUnits() {
        return topLevelFunctionalUnits;
    }

    public void setTopLevelFunctionalUnits(FunctionalUnitIF[] functionalUnits) {
        // Stores the given array reference itself, so the getter returns that same array, and
        // passing null returns the property to the unset state.
        topLevelFunctionalUnits = functionalUnits;
    }

    /**
     * Adds a functional unit to the given installed product
     * 
     * @param functionalUnit
     *            the new functional unit
     */
    public void addTopLevelFunctionalUnit(FunctionalUnitIF functionalUnit) {
        // Null counts as length 0, so the first add makes a one-element array. With two units
        // already present, a new array of length 3 is built, indexes 0 and 1 are copied, and the
        // new unit goes to index 2.
        int oldLength = (topLevelFunctionalUnits != null) ? topLevelFunctionalUnits.length : 0;

        FunctionalUnitIF[] newFunctionalUnits = new FunctionalUnitIF[oldLength + 1];

        // Skips the copy when there is nothing to copy, which also keeps a null source array away
        // from System.arraycopy.
        if (oldLength > 0) {
            System.arraycopy(topLevelFunctionalUnits, 0, newFunctionalUnits, 0, oldLength);
        }

        // The new entry always goes last, so insertion order is kept, and duplicates and null are
        // accepted.
        newFunctionalUnits[newFunctionalUnits.length - 1] = functionalUnit;

        topLevelFunctionalUnits = newFunctionalUnits;
    }

    public FunctionalElementIF[] getTopLevelFunctionalElements() {
        return topLevelFunctionalElements;
    }

    public void setTopLevelFunctionalElements(FunctionalElementIF[] functionalElements) {
        topLevelFunctionalElements = functionalElements;
    }

    /**
     * Adds a functional element to the given installed product
     * 
     * @param functionalElement
     *            the new functional element
     */
    public void addTopLevelFunctionalElement(FunctionalElementIF functionalElement) {
        // Uses the same grow-by-one pattern as addTopLevelFunctionalUnit. Each add copies the
        // whole array, so building n entries this way copies on the order of n squared references.
        int oldLength = (topLevelFunctionalElements != null) ? topLevelFunctionalElements.length : 0;

        FunctionalElementIF[] newFunctionalElements = new FunctionalElementIF[oldLength + 1];

        if (oldLength > 0) {
            System.arraycopy(topLevelFunctionalElements, 0, newFunctionalElements, 0, oldLength);
        }

        newFunctionalElements[newFunctionalElements.length - 1] = functionalElement;

        topLevelFunctionalElements = newFunctionalElements;
    }
    
    public String getName() {
        return name;
    }

    /**
     * Sets the name
     * 
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gives the vendor
     * 
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Sets the vendor
     * 
     * @param vendor
     *            the vendor to set
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Gives the version
     * 
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version
     * 
     * @param version
     *            the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    /**
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF#getCaption()
     */
    public String getCaption() {
      return caption;
    }

    /**
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF#setCaption(java.lang.String)
     */
    public void setCaption(String caption) {
      this.caption = caption;
    }

    /**
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF#getIdentifyingNumber()
     */
    public String getIdentifyingNumber() {
      return identifyingNumber;
    }

    /**
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF#setIdentifyingNumber(java.lang.String)
     */
    public void setIdentifyingNumber(String identifyingNumber) {
      this.identifyingNumber = identifyingNumber;
    }

    /**
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF#getInstalledStatus()
     */
    public ProductInstalledStatus getInstalledStatus() {
        return installedStatus;
    }

    /**
     * @see com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF#setInstalledStatus(ProductInstalledStatus)
     */
    public void setInstalledStatus(ProductInstalledStatus installedStatus) {
        this.installedStatus = installedStatus;
    }

    public UsageTypeIF[] getUsageTypes() {
        return usageTypes;
    }

    public void setUsageTypes(UsageTypeIF[] usageTypes) {
        this.usageTypes = usageTypes;
    }

    /**
     * Adds a usage type to the given installed product
     * 
     * @param usageType
     *            the new usage type
     */
    public void addUsageType(UsageTypeIF usageType) {
        // Grows by one with a full copy, the same way as the other add methods, with a null array
        // treated as empty.
        int oldLength = (usageTypes != null) ? usageTypes.length : 0;

        UsageTypeIF[] newUsageTypes = new UsageTypeIF[oldLength + 1];

        if (oldLength > 0) {
            System.arraycopy(usageTypes, 0, newUsageTypes, 0, oldLength);
        }

        newUsageTypes[newUsageTypes.length - 1] = usageType;

        usageTypes = newUsageTypes;
    }

    public SoftwareUnitIF[] getSoftwareUnits() {
      return softwareUnits;
    }

    public void setSoftwareUnits(SoftwareUnitIF[] softwareUnits) {
      this.softwareUnits = softwareUnits;
    }

    /**
     * Adds a software unit to the given installed product
     * 
     * @param softwareUnit
     *            the new software unit
     */
    public void addSoftwareUnit(SoftwareUnitIF softwareUnit) {
      // Grows by one with a full copy, keeping insertion order, with a null array treated as
      // empty.
      int oldLength = ( softwareUnits != null ) ? softwareUnits.length : 0;

      SoftwareUnitIF[] newSoftwareUnits = new SoftwareUnitIF[oldLength+1];

      if ( oldLength > 0 ) {
          System.arraycopy(softwareUnits, 0, newSoftwareUnits, 0, oldLength);
      }

      newSoftwareUnits[newSoftwareUnits.length-1] = softwareUnit;

      softwareUnits = newSoftwareUnits;
    }

    public ProductLineIF getProductLine() {
      return productLine;
    }

    public void setProductLine(ProductLineIF productLine) {
      this.productLine = productLine;
    }

    /**
     * Collects the top level functional elements and all their members.
     */
    public FunctionalElementIF[] getAllFunctionalElements() {
    	
    	// Holds the results in visit order and also serves as the visited set for the recursive
    	// walk.
    	List<FunctionalElementIF> processed = new ArrayList<FunctionalElementIF>();
    	 
    	if (topLevelFunctionalElements != null) {
	    	for (FunctionalElementIF fu: topLevelFunctionalElements) {
	    		collectAllFunctionalElements(fu, processed);
	    	}
    	}
    	
    	// The order is depth-first preorder. Take top-level A with core member B and optional
    	// member C, where B has C as a core member and C has no members: the result is A, B, C.
    	return processed.toArray(new FunctionalElementIF[0]);
    }
    
    /**
   	 * Collects all sub elements from a given functional element
   	 */
    protected void collectAllFunctionalElements(FunctionalElementIF fe, List<? super FunctionalElementIF> processed) {
    	
    	// Membership is tested with equals through List.contains, so an element already reached by
    	// another path, or one that lists itself as a member, is skipped. This check stops the
    	// recursion on cycles, and its linear search makes the walk quadratic in the number of
    	// elements.
    	if (processed.contains(fe)) {
    		return;
    	}
    	
    	// The element is added before descending, so a cycle that leads back to it stops at the
    	// check above.
    	processed.add(fe);
    	
    	// Core members are visited fully before optional members, and that order decides their
    	// position in the result.
    	FunctionalElementIF[] coreMembers = fe.getCoreMembers();
    	if (coreMembers != null) {
	    	for (FunctionalElementIF cm: coreMembers) {
	    		collectAllFunctionalElements(cm, processed);
	    	}
    	}
    	
    	FunctionalElementIF[] optionalMembers = fe.getOptionalMembers();
    	if (optionalMembers != null) {
    		    	
	    	for (FunctionalElementIF om: optionalMembers) {
	    		collectAllFunctionalElements(om, processed);
	    	}
    	}
	}
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
      
      StringBuffer str = new StringBuffer(100);
      
      str.append("[").append(this.getClass().getName()).append(";");
      str.append("name=").append(name).append(";");
      str.append("vendor=").append(vendor).append(";");
      str.append("version=").append(version).append(";");
      // The status is printed in its code form, e.g. "status=NOT_APPLICABLE(0)".
      str.append("status=").append(installedStatus.toString()).append("]");
      
      return str.toString();
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        
        Map properties =new HashMap();
        
        // The keys are literal strings that match the field names, whereas ProductLine takes its
        // keys from interface constants.
        properties.put("name", "name");
        properties.put("vendor", "vendor");
        properties.put("version", "version");
        properties.put("description", "description");
        properties.put("caption", "caption");
        properties.put("identifyingNumber", "identifyingNumber");
        properties.put("installedStatus", "installedStatus");
        properties.put("productLine", "productLine");
        properties.put("usageTypes", "usageTypes");
        properties.put("softwareUnits", "softwareUnits");
        properties.put("topLevelFunctionalUnits", "topLevelFunctionalUnits");
        properties.put("topLevelFunctionalElements", "topLevelFunctionalElements");
        
        return properties;
    }


}
