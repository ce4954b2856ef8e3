package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * The instances of this class describe support packages and EPs. A support package is an ordered collection of single source code
 * changes for an already existing software component or development component. Patches are described via their package name, vendor  and version. 
 * The package location refers to the archive file name, which stores the deployable files.
 * 
 */
public class SupportPackage
	extends SDTDeliveryUnit
	implements SupportPackageIF, DataModelTraceIF, MsgIdConstants {
	/**
	 * Variable contains the RCS version 
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SupportPackage.java#1 $";

	/**
	 * These relations stay null until set or added to, so their getters can return null.
	 */
	private SoftwareComponentIF softwareComponent;
	private DevCompPatchIF[] devCompPatches;
	private SDTSoftwareComponentInfoIF[] softwareComponentInfos;
	private SDTSoftwareComponentInfoIF[] predecessors;
	private SDTSoftwareComponentInfoIF sourceComponentInfo;
	/**
	 * Starts as an empty array, so the getter returns a non-null array unless a caller sets null.
	 */
	private ManagedComponentIF[] preDeploymentUndeployComponents = new ManagedComponentIF[0];
	private ManagedComponentIF[] postDeploymentUndeployComponents = new ManagedComponentIF[0];
	/**
	 * Defaults: no SL-SDAs, and ALWAYS_DEPLOYMENT as the process type.
	 */
	private boolean withSlSdas = false;
	private SLProcessType processType = SLProcessType.ALWAYS_DEPLOYMENT;

	
	public SupportPackage() {
	}
	
	/**
	 * Creates an instance of SupportPackage
	 * @param counter - The counter of the SP.
	 * @param spLevel - The SP level.
	 * @param location - The location of the SP.
	 * @param archiveLocation - The archive location of the SP.
	 * @throws NotValidAttributeException
	 */
	public SupportPackage(String counter, String spLevel, String location, String archiveLocation)
			throws NotValidAttributeException {
		super(counter, spLevel, location, archiveLocation);
	}
	
	/**
	 * Creates an instance of SupportPackage without location.
	 * @param counter - The counter of the SP.
	 * @param spLevel - The SP level.
	 * @param archiveLocation - The archive location of the SP.
	 * @param compVersionMode - Not used.
	 */
	public SupportPackage(String counter, String spLevel, String archiveLocation, boolean compVersionMode) {
		// The location is passed as null and compVersionMode is ignored.
		super(counter, spLevel, null, archiveLocation);
	}
	
	/**
	 * Creates an instance of SupportPackage
	 * @param counter - The counter of the SP.
	 * @param spLevel - The SP level.
	 */
	public SupportPackage(String counter, String spLevel) {
		super(counter, spLevel);
	}
	
	public SDTSoftwareComponentInfoIF[] getSoftwareComponentInfos() {
		return softwareComponentInfos;
	}

	public SoftwareComponentIF getSoftwareComponent() {
		return softwareComponent;
	}

	public DevCompPatchIF[] getDevCompPatches() {
		return devCompPatches;
	}

	public SDTSoftwareComponentInfoIF[] getPredecessors() {
		return predecessors;
	}

	public SDTSoftwareComponentInfoIF getSourceComponentInfo() {
		return sourceComponentInfo;
	}

	public void setSoftwareComponent(SoftwareComponentIF component) {
		softwareComponent = component;
	}

	public void addDevCompPatch(DevCompPatchIF newDevCompPatch) {
		// Appending copies into an array one longer, so each add costs O(n). An array returned
		// earlier by the getter is not changed and does not see the new entry.
		if (devCompPatches == null)
			devCompPatches = new DevCompPatch[0];
		DevCompPatchIF[] destNodes = new DevCompPatch[devCompPatches.length + 1];
		System.arraycopy(devCompPatches, 0, destNodes, 0, devCompPatches.length);
		destNodes[destNodes.length - 1] = newDevCompPatch;
		devCompPatches = destNodes;
	}

	public void addSoftCompInfo(SDTSoftwareComponentInfoIF newSoftCompInfo) {
		if (softwareComponentInfos == null)
			softwareComponentInfos = new SDTSoftwareComponentInfoIF[0];
		// Same copy-on-append as addDevCompPatch; three existing entries give a new array of
		// length 4 with the new info at index 3.
		SDTSoftwareComponentInfoIF[] destInfos =
			new SDTSoftwareComponentInfoIF[softwareComponentInfos.length + 1];
		System.arraycopy(
			softwareComponentInfos,
			0,
			destInfos,
			0,
			softwareComponentInfos.length);
		destInfos[destInfos.length - 1] = newSoftCompInfo;
		softwareComponentInfos = destInfos;
	}

	public void addPredecessor(SDTSoftwareComponentInfoIF newPredecessor) {
		if (predecessors == null)
			predecessors = new SDTSoftwareComponentInfo[0];
		// Same copy-on-append as addDevCompPatch.
		SDTSoftwareComponentInfoIF[] destInfos =
			new SDTSoftwareComponentInfo[predecessors.length + 1];
		System.arraycopy(predecessors, 0, destInfos, 0, predecessors.length);
		destInfos[destInfos.length - 1] = newPredecessor;
		predecessors = destInfos;
	}

	/**
	 * Creates new Predecessor out of the given name and vendor.
	 * @param name
	 * @param vendor
	 * @return SDTSoftwareComponentInfoIF
	 * @throws NotValidAttributeException
	 */
	public SDTSoftwareComponentInfoIF addPredecessor(String name, String vendor)
		throws NotValidAttributeException {
		// If creating the entry throws, nothing is appended. The created entry is returned so the
		// caller can fill it in further.
		SDTSoftwareComponentInfo componentInfo = new SDTSoftwareComponentInfo(name, vendor);
		addPredecessor(componentInfo);
		return componentInfo;
	}

	/**
	 * Creates new SoftCompInfo out of the given name and vendor.
	 * @param name
	 * @param vendor
	 * @return SDTSoftwareComponentInfoIF
	 * @throws NotValidAttributeException
	 */
	public SDTSoftwareComponentInfoIF addSoftCompInfo(String name, String vendor)
		throws NotValidAttributeException {
		SDTSoftwareComponentInfo componentInfo = new SDTSoftwareComponentInfo(name, vendor);
		addSoftCompInfo(componentInfo);
		return componentInfo;
	}

	/**
	 * Accepts every attribute; no checks are performed for support packages.
	 * @param name attribute name;
	 * @param obj given attribute with fully defined type.
	 * @throws NotValidAttributeException 
	 */
	@Override
	public void checkAttribute(String name, Object obj) throws NotValidAttributeException {
	}

	/**
	 * This method is used so check if the relations within the tree of 
	 * this specific object are collection which could be presented in a database.
	 * @return always true
	 */
	public boolean checkRelations() {
		return true;
	}

	public void setSourceComponentInfo(SDTSoftwareComponentInfoIF info) {
		sourceComponentInfo = info;
	}

	/**
	 * The array is stored as given, and later adds copy from it. Passing null makes the next add
	 * start from an empty array.
	 */
	public void setDevCompPatches(DevCompPatchIF[] patchs) {
		devCompPatches = patchs;
	}
	public void setPredecessors(SDTSoftwareComponentInfoIF[] infos) {
		predecessors = infos;
	}

	public void setSoftwareComponentInfos(SDTSoftwareComponentInfoIF[] infos) {
		softwareComponentInfos = infos;
	}

	/**
	 * This method is used to return all properties that are relative to the current node 
	 * as pairs<Symbolic name of the property, Accessor of the property's value>.
	 * @return properties in the from of a Map pair instances
	 */
	@Override
	protected Map getPropertyPairs() {
		Map properties = new HashMap();
		// The values are property names matching the getters rather than the field names. For
		// example, processType is exposed as "SLProcessType" through getSLProcessType.
		properties.put(SOFTWARE_COMPONENT, "softwareComponent");
		properties.put(DEV_COMP_PATCHES, "devCompPatches");
		properties.put(SOFT_COMP_INFOS, "softwareComponentInfos");
		properties.put(PREDECESSORS, "predecessors");
		properties.put(SOURCE_POINTER, "sourceComponentInfo");
		properties.put(PRE_DEPLOYMENT_UNDEPLOY_COMPS, "preDeploymentUndeployComponents");
		properties.put(POST_DEPLOYMENT_UNDEPLOY_COMPS, "postDeploymentUndeployComponents");
		properties.put(HAS_SL_SDAS, "withSlSdas");
		properties.put(SL_PROCESS_TYPE, "SLProcessType");
		// The superclass pairs are added last, so any key they share with the entries above
		// overrides them.
		properties.putAll(super.getPropertyPairs());
		return properties;
	}
	
	/**
	 * Returns the own name if it is set, otherwise the name of the
	 * SoftwareComponent, if one is set.
	 * @return the name, or null
	 */
	@Override
	public String getName() {
		// Falls back to the software component's name only when no own name is set, so the
		// name/vendor keys used elsewhere can come from the component.
		if (super.getName() != null) {
			return super.getName();
		}
		if (softwareComponent != null) {
			return softwareComponent.getName();
		}
		return null;
	}

	@Override
	public String getVendor() {
		// Same fallback as getName, applied to the vendor.
		if (super.getVendor() != null) {
			return super.getVendor();
		}
		if(softwareComponent != null) {
			return softwareComponent.getVendor();
		}
		return null;
	}

	public ManagedComponentIF[] getPreDeploymentUndeployComponents() {		
		return preDeploymentUndeployComponents;
	}

	/**
	 * Sets pre deployment cleanup components for this SP 
	 * @param preDeploymentUndeployComponents
	 */
	public void setPreDeploymentUndeployComponents(ManagedComponentIF[] preDeploymentUndeployComponents) {
		this.preDeploymentUndeployComponents = preDeploymentUndeployComponents;
	}

	/**
	 * @return Components which should be undeployed after the SP deployment
	 */
	public ManagedComponentIF[] getPostDeploymentUndeployComponents() {
		return postDeploymentUndeployComponents;
	}

	/**
	 * Sets undeploy components for this SP 
	 * @param postDeploymentUndeployComponents
	 */
	public void setPostDeploymentUndeployComponents(ManagedComponentIF[] postDeploymentUndeployComponents) {
		this.postDeploymentUndeployComponents = postDeploymentUndeployComponents;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SupportPackageIF#isDeployable()
	 */
	public boolean isDeployable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SupportPackageIF#isSameSupportPackage()
	 */
	public boolean isSameSupportPackage(SupportPackageIF otherSupportPackage) {
		// Only the archive locations are compared, ignoring case. If either location is null the
		// result is false, even for the same instance.
		if (otherSupportPackage != null && otherSupportPackage.getArchiveLocation() != null &&
			this.getArchiveLocation() != null) {
			return this.getArchiveLocation().equalsIgnoreCase(otherSupportPackage.getArchiveLocation());
		} else {
			return false;
		}
	}

	/**
	 *  @return true - if the Support Package contains SL-SDAs false - if otherwise
	 */
	public boolean isWithSlSdas() {
		return withSlSdas;
	}

	/**
	 *  @param withSlSdas
	 */
	public void setWithSlSdas(boolean withSlSdas) {
		this.withSlSdas = withSlSdas;
	}
	/**
	 * @return The process type (automatic/manual mode switch) for HA systems.
	 */
	public SLProcessType getSLProcessType() {
		return processType;
	}
	/**
	 * Sets the process type (automatic/manual mode switch) for HA systems.
	 * @param processType
	 */
	public void setSLProcessType(SLProcessType processType) {
		this.processType = processType;
	}
	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.model.SupportPackageIF#getManagedComponent()
	 */
	@Override
	public ManagedComponentIF getManagedComponent() {
		// The software component is returned in its role as managed component, so this is null
		// when no component is set.
		return getSoftwareComponent();
	}
}
