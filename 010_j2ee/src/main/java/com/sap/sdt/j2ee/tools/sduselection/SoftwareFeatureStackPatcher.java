/*
 * Wraps a software feature stack so that any read of its support packages shows replacement
 * deployable items instead of the packages with the same full component name. Calls that the
 * wrapper does not override go straight to the wrapped stack. The containing
 * SupportPackageStackPatcher is returned as the owning stack, so moving upward stays within the
 * patched view. The replacements map, keyed by full component name, is held as given, so entries
 * added to it later also show up on later reads. Writes such as addSupportPackage change only the
 * wrapped stack, and later reads merge the new packages with the replacements too.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.tools.model.ArrayElementData;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Patcher for software feature stack
 */
public class SoftwareFeatureStackPatcher implements SoftwareFeatureStackIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SoftwareFeatureStackPatcher.java#1 $";
	/**
	 * The wrapped stack that receives every call not overridden below; all of this object's state
	 * and identity come from it.
	 */
	private SoftwareFeatureStackIF delegate;
	/**
	 * Maps a full component name to a replacement item whose new unit must be a SupportPackageIF,
	 * because the lookups below cast it to that type.
	 */
	private Map<String, DeployableItem> replacements;
	/**
	 * Returned by getSupportPackageStack in place of the wrapped stack's own container.
	 */
	private SupportPackageStackPatcher container;

	/**
	 * @param _container the containing support package stack
	 * @param _delegate software feature stack delegate
	 * @param _replacements replacement items
	 */
	public SoftwareFeatureStackPatcher(SupportPackageStackPatcher _container, SoftwareFeatureStackIF _delegate, Map<String, DeployableItem> _replacements) {
		delegate = _delegate;
		replacements = _replacements;
		container = _container;
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#addSupportPackage(com.sap.sdt.j2ee.model.SupportPackageIF)
	 */
	public void addSupportPackage(SupportPackageIF supportPackage) {
		// Adds the package to the wrapped stack only. Later calls to getSupportPackages still
		// apply the replacements to it.
		delegate.addSupportPackage(supportPackage);
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getApplicableSupportPackages()
	 */
	public SupportPackageIF[] getApplicableSupportPackages() {
		// Gets the applicable packages from the wrapped stack, then swaps in any replacements by
		// full component name.
		return mergeReplacedComponentsWithStackOnes(delegate
				.getApplicableSupportPackages(), replacements);
	}

    /**
     * Merges components with same full name if one of them comes from the
     * container of replaced components. The aim is to present the replaced ones
     * instead of the ones coming from the delegation.
     * 
     * @param originalData
     * @param replacementComps
     * @return merged collection
     */
	public static SupportPackageIF[] mergeReplacedComponentsWithStackOnes(
			SupportPackageIF[] originalData, Map replacementComps) {
		// Keeps the order and length of originalData and replaces only the entries whose full name
		// is a key in replacementComps. For example, with originals [A, B] and a map B -> item
		// whose new unit is B2, the result is [A, B2]. Map entries with no matching original are
		// not added, and a null originalData throws a NullPointerException at the length check.
		List<SupportPackageIF> toRet = new ArrayList<SupportPackageIF>();
		
		SupportPackageIF applicableComps[] = originalData;
        for (int i = 0; i < applicableComps.length; i++) {
        	
            SupportPackageIF aComp = applicableComps[i];
            String compFullName = aComp.getFullComponentName();
            // The map is untyped, so a value that is not a DeployableItem throws a
            // ClassCastException here. A missing key leaves the original package in place.
            DeployableItem depItem = (DeployableItem) replacementComps.get(compFullName);

            if (depItem != null) {
            	// replace all replacable components
                toRet.add((SupportPackageIF) depItem.getNewUnit());
            } else {
				toRet.add(aComp);
            }
        }
        
		// Builds a new array on every call, so callers can change the result without affecting the
		// stack or the map.
		return toRet.toArray(new SupportPackageIF[toRet.size()]);
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getSoftwareFeature()
	 */
	public SoftwareFeatureIF getSoftwareFeature() {
		return delegate.getSoftwareFeature();
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getSupportPackage(java.lang.String, java.lang.String)
	 */
	public SupportPackageIF getSupportPackage(String name, String vendor) {
		// Builds the key with the same helper used for full component names, so it matches the
		// keys of the replacements map. A replacement wins; otherwise the lookup falls back to the
		// wrapped stack.
		String fullName = ManagedComponent.getFullComponentName(name, vendor);
		DeployableItem di = replacements.get(fullName);
		if (di != null) {
			return (SupportPackageIF) di.getNewUnit();
		}
		
		return delegate.getSupportPackage(name, vendor);
	}
	
	/**
	 * @return Returns the container.
	 */
	public SupportPackageStackIF getSupportPackageStack() {
		// Returns the patching container, not the wrapped stack's own parent, so that package
		// lookups made through the parent also see the replacements.
		return container;
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getSupportPackages()
	 */
	public SupportPackageIF[] getSupportPackages() {
		// Gets all packages from the wrapped stack, not just the applicable ones, and applies the
		// same name-based replacement.
		return mergeReplacedComponentsWithStackOnes(delegate
				.getSupportPackages(), replacements);
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#isApplicable()
	 */
	public boolean isApplicable() {
		// Comes only from the wrapped stack; replacements do not affect applicability.
		return delegate.isApplicable();
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#setApplicableSupportPackage(java.lang.String,
	 *      java.lang.String)
	 */
	public void setApplicableSupportPackage(String name, String vendor) {
		// Marks the package as applicable on the wrapped stack. A later call to
		// getApplicableSupportPackages will show its replacement if one exists.
		delegate.setApplicableSupportPackage(name, vendor);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getArchiveLocation()
	 */
	public String getArchiveLocation() {
		return delegate.getArchiveLocation();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getCounter()
	 */
	public String getCounter() {
		return delegate.getCounter();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getLocation()
	 */
	public String getLocation() {
		return delegate.getLocation();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getPatchLevel()
	 */
	public String getPatchLevel() {
		return delegate.getPatchLevel();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getSpLevel()
	 */
	public String getSpLevel() {
		return delegate.getSpLevel();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#setArchiveLocation(java.lang.String)
	 */
	public void setArchiveLocation(String archiveLocation) {
		delegate.setArchiveLocation(archiveLocation);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#setCounter(java.lang.String)
	 */
	public void setCounter(String counter) throws NotValidAttributeException {
		delegate.setCounter(counter);
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#setLocation(java.lang.String)
	 */
	public void setLocation(String location) throws NotValidAttributeException {
		delegate.setLocation(location);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#setPatchLevel(java.lang.String)
	 */
	public void setPatchLevel(String patchLevel)
			throws NotValidAttributeException {
		delegate.setPatchLevel(patchLevel);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.basic.AbstractNamedComponentArchive#getDescription()
	 */
	public String getDescription() {
		return delegate.getDescription();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getElementTypeID()
	 */
	public String getElementTypeID() {
		return delegate.getElementTypeID();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getFullComponentName()
	 */
	public String getFullComponentName() {
		// The stack's own identity is taken unchanged from the wrapped stack; only the packages
		// inside it are replaced.
		return delegate.getFullComponentName();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getName()
	 */
	public String getName() {
		return delegate.getName();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getProductionState()
	 */
	public String getProductionState() {
		return delegate.getProductionState();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getProvider()
	 */
	public String getProvider() {
		return delegate.getProvider();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getStatus()
	 */
	public String getStatus() {
		return delegate.getStatus();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getVendor()
	 */
	public String getVendor() {
		return delegate.getVendor();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getVersion()
	 */
	public String getVersion() {
		return delegate.getVersion();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#setDescription(java.lang.String)
	 */
	public void setDescription(String description) {
		delegate.setDescription(description);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#setVersion(java.lang.String)
	 */
	public void setVersion(String string) throws NotValidAttributeException {
		delegate.setVersion(string);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#assignPropertyValue(java.lang.String,
	 *      com.sap.sdt.tools.model.ArrayElementData, java.lang.Class,
	 *      java.lang.Object)
	 */
	public void assignPropertyValue(String propertyName,
			ArrayElementData arrayData, Class fieldClass, Object value)
			throws DataModelException {
		// Model property writes go straight to the wrapped stack and do not touch the replacements
		// map.
		delegate
				.assignPropertyValue(propertyName, arrayData, fieldClass, value);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#getChild(java.lang.String)
	 */
	public Object getChild(String name) throws DataModelException {
		return delegate.getChild(name);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#getChildrenNames()
	 */
	public Set getChildrenNames() {
		return delegate.getChildrenNames();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#getDescendantValue(java.lang.String)
	 */
	public Object getDescendantValue(String path) throws DataModelException {
		return delegate.getDescendantValue(path);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#hasChild(java.lang.String)
	 */
	public boolean hasChild(String name) {
		return delegate.hasChild(name);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#hasDescendant(java.lang.String)
	 */
	public boolean hasDescendant(String path) {
		return delegate.hasDescendant(path);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#hasValidValue(java.lang.String)
	 */
	public boolean hasValidValue(String path) {
		return delegate.hasValidValue(path);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#instantiateClass(java.lang.String,
	 *      java.lang.String)
	 */
	public Object instantiateClass(String className, String param)
			throws DataModelException {
		return delegate.instantiateClass(className, param);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#instantiateClass(java.lang.String)
	 */
	public Object instantiateClass(String className) throws DataModelException {
		return delegate.instantiateClass(className);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#persistValue(java.lang.String,
	 *      java.lang.Object)
	 */
	public boolean persistValue(String name, Object value) {
		return delegate.persistValue(name, value);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.ModelObjectIF#setDescendantValue(java.lang.String,
	 *      java.lang.Object)
	 */
	public void setDescendantValue(String path, Object value)
			throws DataModelException {
		delegate.setDescendantValue(path, value);
	}

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#clearApplicableSupportPackages()
     */
    public void clearApplicableSupportPackages() {
        // Clears the applicable set on the wrapped stack, so getApplicableSupportPackages then
        // merges an empty list and returns an empty array.
        delegate.clearApplicableSupportPackages();
    }
    
    /**
     * @see com.sap.sdt.j2ee.model.SoftwareFeatureStackIF#getSupportPackagesWithFunctionalElementsModel()
     */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel() {
		// Unlike getSupportPackages, this list is returned from the wrapped stack without merging
		// in the replacements.
		return delegate.getSupportPackagesWithFunctionalElementsModel();
	}
	
	/**
	 * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getManagedComponent()
	 */
	public ManagedComponentIF getManagedComponent() {
        return null;
	}

	public void setCompatibleVersions(String[] compatibleVersions) {
	}
	public String[] getCompatibleVersions() {
		return null;
	}
}
