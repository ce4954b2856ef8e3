package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SPStackIssueIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.tools.model.ArrayElementData;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Decorator over a support package stack. Items in specialComps take priority over the delegate's
 * items, and feature stacks are handed out wrapped in SoftwareFeatureStackPatcher. Everything else
 * is forwarded to the delegate unless a method below overrides it.
 */
public class SupportPackageStackPatcher implements SupportPackageStackIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/SupportPackageStackPatcher.java#1 $";

	private SupportPackageStackIF delegate;
	/**
	 * Keys come from ManagedComponent.getFullComponentName(name, vendor). getDeployableItem casts
	 * each value to DeployableItem, so any other value type there causes a ClassCastException.
	 */
	protected Map specialComps; //comp name and DI
	/**
	 * Caches one wrapper per underlying feature stack, keyed by the delegate's stack object.
	 * Repeated getters therefore return the same wrapper instance for the same stack. Entries are
	 * never removed.
	 */
	private Map<SoftwareFeatureStackIF, SoftwareFeatureStackPatcher> featureStackReplacements = new HashMap<SoftwareFeatureStackIF, SoftwareFeatureStackPatcher>();

	/**
	 * Constructor.
	 * @param _delegate
	 * @param _specialComps
	 */
	public SupportPackageStackPatcher(SupportPackageStackIF _delegate, Map _specialComps) {
		delegate = _delegate;
		// The map is stored by reference, not copied. Later changes made by the caller are seen
		// here and by every wrapper built from it.
		specialComps = _specialComps;
	}

	/**
	 * Adds a SWFT to this stack.
	 * @param softwareFeatureStack
	 */
	public void addSoftwareFeatureStack(SoftwareFeatureStackIF softwareFeatureStack) {
		//when a SWFT is added to the (currently) patched stack. we wrap it
		delegate.addSoftwareFeatureStack(new SoftwareFeatureStackPatcher(this, softwareFeatureStack, specialComps));
	}

	

	/**
	 * Gets an array of the SWFTs in the applicability. Since we delegate the get without looking we should patch the SWFT
	 * for the delivery components.
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getApplicableSoftwareFeaturesStacks()
	 */
	public SoftwareFeatureStackIF[] getApplicableSoftwareFeaturesStacks() {
		// Each call runs the delegate's result through mergeSoftwareFeatureStacks, so callers
		// never see an unwrapped feature stack.
		return mergeSoftwareFeatureStacks(delegate.getApplicableSoftwareFeaturesStacks());
	}

	/**
	 * This method will merge the stack with the patched components
	 * @param currStacks
	 * @return
	 */
	private SoftwareFeatureStackIF[] mergeSoftwareFeatureStacks(SoftwareFeatureStackIF[] currStacks) {
		// Keeps the input order and length: n stacks in give n wrappers out, and an empty array
		// gives an empty array. A null array from the delegate throws NullPointerException at
		// currStacks.length.
		List<SoftwareFeatureStackPatcher> toRet = new ArrayList<SoftwareFeatureStackPatcher>();		
		for (int i = 0; i < currStacks.length; i++) {
			SoftwareFeatureStackIF aStack = currStacks[i];
			SoftwareFeatureStackPatcher repl = null;
			// Stacks added through addSoftwareFeatureStack are already wrapped when the delegate
			// stores them. Passing them through as they are avoids wrapping a patcher inside
			// another patcher.
			if (aStack instanceof SoftwareFeatureStackPatcher) { //Already a Patcher
				repl = (SoftwareFeatureStackPatcher)aStack;
			} else { 
				//Then replace if not already exists
				repl = featureStackReplacements.get(aStack);
				// The wrapper is created only on the first lookup, so a stack seen by both
				// getSoftwareFeatureStacks and getApplicableSoftwareFeaturesStacks maps to one
				// wrapper.
				if (repl == null) {
					repl = new SoftwareFeatureStackPatcher(this, aStack, specialComps);
					featureStackReplacements.put(aStack, repl);
				}
			}
			
			toRet.add(repl);
		}
		// The array is typed as SoftwareFeatureStackIF[] to match the interface return type, even
		// though every element is a SoftwareFeatureStackPatcher.
		return toRet.toArray(new SoftwareFeatureStackIF[toRet.size()]);
		
	}
	/**
	 * Gets the applicable Support Packages and merges them with the stack components
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getApplicableSupportPackages()
	 */
	public SupportPackageIF[] getApplicableSupportPackages() {
		//We want to merge the stack's components with the new selected components for patching.
		return SoftwareFeatureStackPatcher.mergeReplacedComponentsWithStackOnes(delegate.getApplicableSupportPackages(), specialComps);					
	}

	/**
	 * Gets the replaced delivery item ( or the original if not replaced).
	 * @param componentName
	 * @param componentVendor
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getDeployableItem(java.lang.String, java.lang.String)
	 */
	public DeployableItemIF getDeployableItem(String componentName, String componentVendor) {
		// Uses the same full-name format as the keys of specialComps. If this differs, no
		// replacement is ever found and the delegate's item is returned.
		String fullName = ManagedComponent.getFullComponentName(componentName, componentVendor);
		DeployableItem di = (DeployableItem)specialComps.get(fullName);
		// A key mapped to null behaves the same as a missing key and falls through to the
		// delegate.
		if (di != null) {
			return di;
		} else {
			return delegate.getDeployableItem(componentName, componentVendor);
		}
	}

	/**
	 * This returns the delegate's product
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getProduct()
	 */
	public ProductIF getProduct() {
		return delegate.getProduct();
	}

	/**
	 * Returns all the SWs for this stack. 
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getSoftwareFeatureStacks()
	 */
	public SoftwareFeatureStackIF[] getSoftwareFeatureStacks() {
		// Same wrapping as for the applicable stacks. Both getters share the
		// featureStackReplacements cache.
		return mergeSoftwareFeatureStacks(delegate.getSoftwareFeatureStacks());
	}

	/**
	 * Delegation
	 * @param componentName
	 * @param componentVendor
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#isComponentModified(java.lang.String, java.lang.String)
	 */
	public boolean isComponentModified(String componentName, String componentVendor) {
		// Reports only the delegate's state. Components replaced through specialComps are not
		// taken into account here.
		return delegate.isComponentModified(componentName, componentVendor);
	}

	/**
	 * Delegation
	 * @param componentName
	 * @param componentVendor
	 * @param item
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#putDeployableItemForComponent(java.lang.String, java.lang.String, com.sap.sdt.j2ee.model.DeployableItemIF)
	 */
	public void putDeployableItemForComponent(String componentName, String componentVendor, DeployableItemIF item) {
		// Writes to the delegate only. If specialComps holds an entry for the same component, that
		// entry still wins in getDeployableItem.
		delegate.putDeployableItemForComponent(componentName, componentVendor, item);
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#getArchiveLocation()
	 */
	public String getArchiveLocation() {
		return delegate.getArchiveLocation();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#getCounter()
	 */
	public String getCounter() {
		return delegate.getCounter();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#getLocation()
	 */
	public String getLocation() {
		return delegate.getLocation();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#getPatchLevel()
	 */
	public String getPatchLevel() {
		return delegate.getPatchLevel();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#getSpLevel()
	 */
	public String getSpLevel() {
		return delegate.getSpLevel();
	}

	/**
	 * Delegation
	 * @param archiveLocation
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#setArchiveLocation(java.lang.String)
	 */
	public void setArchiveLocation(String archiveLocation) {
		delegate.setArchiveLocation(archiveLocation);
	}

	/**
	 * Delegation
	 * @param counter
	 * @throws NotValidAttributeException
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#setCounter(java.lang.String)
	 */
	public void setCounter(String counter) throws NotValidAttributeException {
		delegate.setCounter(counter);
	}

	/**
	 * Delegation
	 * @param location
	 * @throws NotValidAttributeException
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#setLocation(java.lang.String)
	 */
	public void setLocation(String location) throws NotValidAttributeException {
		delegate.setLocation(location);
	}

	/**
	 * Delegation
	 * @param patchLevel
	 * @throws NotValidAttributeException
	 * @see com.sap.sdt.j2ee.model.SupportPackageEVIF#setPatchLevel(java.lang.String)
	 */
	public void setPatchLevel(String patchLevel) throws NotValidAttributeException {
		delegate.setPatchLevel(patchLevel);
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getDescription()
	 */
	public String getDescription() {
		return delegate.getDescription();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getElementTypeID()
	 */
	public String getElementTypeID() {
		return delegate.getElementTypeID();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getFullComponentName()
	 */
	public String getFullComponentName() {
		return delegate.getFullComponentName();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getName()
	 */
	public String getName() {
		return delegate.getName();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getProductionState()
	 */
	public String getProductionState() {
		return delegate.getProductionState();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getProvider()
	 */
	public String getProvider() {
		return delegate.getProvider();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getStatus()
	 */
	public String getStatus() {
		return delegate.getStatus();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getVendor()
	 */
	public String getVendor() {
		return delegate.getVendor();
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#getVersion()
	 */
	public String getVersion() {
		return delegate.getVersion();
	}

	/**
	 * Delegation
	 * @param description
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#setDescription(java.lang.String)
	 */
	public void setDescription(String description) {
		delegate.setDescription(description);
	}

	/**
	 * Delegation
	 * @param version
	 * @throws NotValidAttributeException
	 * @see com.sap.sdt.j2ee.model.VersionedEntityIF#setVersion(java.lang.String)
	 */
	public void setVersion(String version) throws NotValidAttributeException {
		delegate.setVersion(version);
	}

	/**
	 * Delegation
	 * @param propertyName
	 * @param arrayData
	 * @param fieldClass
	 * @param value
	 * @throws DataModelException
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#assignPropertyValue(java.lang.String, com.sap.sdt.tools.model.ArrayElementData, java.lang.Class, java.lang.Object)
	 */
	public void assignPropertyValue(String propertyName, ArrayElementData arrayData, Class fieldClass, Object value)
			throws DataModelException {
		delegate.assignPropertyValue(propertyName, arrayData, fieldClass, value);
	}

	/**
	 * Delegation
	 * @param name
	 * @return
	 * @throws DataModelException
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#getChild(java.lang.String)
	 */
	public Object getChild(String name) throws DataModelException {
		return delegate.getChild(name);
	}

	/**
	 * Delegation
	 * @return
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#getChildrenNames()
	 */
	public Set getChildrenNames() {
		return delegate.getChildrenNames();
	}

	/**
	 * Delegation
	 * @param path
	 * @return
	 * @throws DataModelException
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#getDescendantValue(java.lang.String)
	 */
	public Object getDescendantValue(String path) throws DataModelException {
		return delegate.getDescendantValue(path);
	}

	/**
	 * Delegation
	 * @param name
	 * @return
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#hasChild(java.lang.String)
	 */
	public boolean hasChild(String name) {
		return delegate.hasChild(name);
	}

	/**
	 * Delegation
	 * @param path
	 * @return
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#hasDescendant(java.lang.String)
	 */
	public boolean hasDescendant(String path) {
		return delegate.hasDescendant(path);
	}

	/**
	 * Delegation
	 * @param path
	 * @return
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#hasValidValue(java.lang.String)
	 */
	public boolean hasValidValue(String path) {
		return delegate.hasValidValue(path);
	}

	/**
	 * Delegation
	 * @param className
	 * @param param
	 * @return
	 * @throws DataModelException
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#instantiateClass(java.lang.String, java.lang.String)
	 */
	public Object instantiateClass(String className, String param) throws DataModelException {
		return delegate.instantiateClass(className, param);
	}

	/**
	 * Delegation
	 * @param className
	 * @return
	 * @throws DataModelException
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#instantiateClass(java.lang.String)
	 */
	public Object instantiateClass(String className) throws DataModelException {
		return delegate.instantiateClass(className);
	}

	/**
	 * Delegation
	 * @param name
	 * @param value
	 * @return
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#persistValue(java.lang.String, java.lang.Object)
	 */
	public boolean persistValue(String name, Object value) {
		return delegate.persistValue(name, value);
	}

	/**
	 * Delegation
	 * @param path
	 * @param value
	 * @throws DataModelException
	 * @see com.sap.sdt.tools.model.DataModelEntityIF#setDescendantValue(java.lang.String, java.lang.Object)
	 */
	public void setDescendantValue(String path, Object value) throws DataModelException {
		delegate.setDescendantValue(path, value);
	}

	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel() {
		return delegate.getSupportPackagesWithFunctionalElementsModel();
	}	
	
	public boolean isSystemStack() {
		// Fixed value for the patched stack, whatever the delegate reports.
		return false;
	}
	
	/**
	 * Always returns null, so callers must handle null rather than an empty array.
	 */
	public ProductIF[] getReplacedProducts() {
		// Not supported
		return null;
	}

	/**
	 * Helper method for SDU selection logic.
	 * @return
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModelForInstalledProduct() {
		return delegate.getSupportPackagesWithFunctionalElementsModelForInstalledProduct();
	}

	/**
	 * Helper method for SDU selection logic.
	 * @return
	 */
	public boolean areMarkedSupportPackagesWithFunctionalElementsModelForInstalledProduct() {
		return delegate.areMarkedSupportPackagesWithFunctionalElementsModelForInstalledProduct();
	}

	/**
	 * Helper method for SDU selection logic.
	 * @param supportPackages
	 */
	public void markSupportPackagesWithFunctionalElementsModelForInstalledProduct(SupportPackageIF[] supportPackages) {
		delegate.markSupportPackagesWithFunctionalElementsModelForInstalledProduct(supportPackages);	
	}

	/**
	 * The patched stack has no MC.
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getManagedComponent()
	 */
	public ManagedComponentIF getManagedComponent() {
		// Always null; callers must not expect a managed component from the patched stack.
		return null;
	}

	/**
	 * Always not partial.
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#isPartial()
	 */
	public boolean isPartial() {
		// Fixed value, whatever the delegate reports.
		return false;
	}

	/**
	 * Not Implemented.
	 * @param compatibleVersions
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#setCompatibleVersions(java.lang.String[])
	 */
	public void setCompatibleVersions(String[] compatibleVersions) {
		
	}

	/**
	 * Not implemented
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getCompatibleVersions()
	 */
	public String[] getCompatibleVersions() {
		// Always null, and setCompatibleVersions ignores its argument, so values set here are
		// never read back.
		return null;
	}

	/**
	 * Not implemented.
	 * @param name
	 * @param vendor
	 * @return
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getIssues(java.lang.String, java.lang.String)
	 */
	public SPStackIssueIF[] getIssues(String name, String vendor) {
		// Reaching this call is treated as a failed check. If SDT.check returns, the caller
		// receives null.
		SDT.check(false, "This method should never be called");
		return null;
	}


	/**
	 * Not implemented
	 * @param name
	 * @param vendor
	 * @param issue
	 * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#registerIssue(java.lang.String, java.lang.String, com.sap.sdt.j2ee.model.SPStackIssueIF)
	 */
	public void registerIssue(String name, String vendor, SPStackIssueIF issue) {
		// Reaching this call is treated as a failed check. The issue is not registered with the
		// delegate.
		SDT.check(false, "This method should never be called");
	}
}
