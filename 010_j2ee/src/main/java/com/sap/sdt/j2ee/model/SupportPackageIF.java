package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * The instances of this class describe support packages and EPs. A support package is an ordered collection of single source code
 * changes for an already existing software component or development component. Patches are described via their package name, vendor  and version. 
 * The package location refers to the archive file name, which stores the deployable files.
 * 
 */
public interface SupportPackageIF extends SDTDeliveryUnitIF {
	/**
	 * Variable contains the RCS version 
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SupportPackageIF.java#1 $";

	/** 
	* The node name of the attribute Type
	*/
	public static final String TYPE = "Type";

	/** 
	* The node name of the attribute PackageType
	*/
	public static final String PACKAGE_TYPE = "PackageType";

	/**
	 * This node relates the current support package to a single instance of
	 * the SoftwareComponent entity.
	 */
	public static final String SOFTWARE_COMPONENT = "SoftwareComponent";

	/**
	 * This node relates the current support package to a set of DevCompPatch entities.
	 */
	public static final String DEV_COMP_PATCHES = "DevCompPatches";

	/**
	 * This node relates the current support package to a set of SoftCompInfo entities.
	 */
	public static final String SOFT_COMP_INFOS = "SoftCompInfos";

	/**
	 * This node relates the current support package to its source SoftCompInfo entity.
	 */
	public static final String SOURCE_POINTER = "SourceCompInfo";

	/**
	 * This node relates the current support package to a set of Predecessor entities.
	 */

	public static final String PREDECESSORS = "Predecessors";

	/**
	 * This node relates the current support package to a set of 'pre-deployment' Undeploy entities
	 */
	public static final String PRE_DEPLOYMENT_UNDEPLOY_COMPS = "PreDeploymentUndeployComponents";

	/**
	 * This node relates the current support package to a set of 'post-deployment' Undeploy entities
	 */
	public static final String POST_DEPLOYMENT_UNDEPLOY_COMPS = "PostDeploymentUndeployComponents";
	/**
	 *  The attribute indicates that Support Package contains SL-SDAs.
	 */
	public static final String HAS_SL_SDAS = "WithSlSdas";
	/**
	 *  The attribute indicates the process type (automatic/manual mode switch) for HA systems.
	 */
	public static final String SL_PROCESS_TYPE = "SLProcessType";

	/**
	 * @return SoftwareComponent that this SupportPackage refers to
	 */
	public SoftwareComponentIF getSoftwareComponent();

	/**
	 * @return DevCompPatch source archives related to this Support Package
 	 */
	public DevCompPatchIF[] getDevCompPatches();

	/**
	 * Sets the DevCompPatch entries of this Support Package
	 */
	public void setDevCompPatches(DevCompPatchIF[] patches);
	/**
	 * @return All software components this Support packages provides to be compatible with
	 */
	public SDTSoftwareComponentInfoIF[] getSoftwareComponentInfos();

	/**
	 * @return All software components this Support packages require before it should be installed
	 */
	public SDTSoftwareComponentInfoIF[] getPredecessors();

	/**
	 * @return The source component info of this Support Package
	 */
	public SDTSoftwareComponentInfoIF getSourceComponentInfo();

	/**
	 * Adds a new DevCompPatch entry
	 */
	public void addDevCompPatch(DevCompPatchIF devCompPatch);

	/**
	 * Adds a new SoftCompInfo entry
	 */
	public void addSoftCompInfo(SDTSoftwareComponentInfoIF info);
	/**
	 * SupportPackage builds a new component info from name and vendor, appends it through the
	 * single-argument overload and returns it. If creating the info throws
	 * NotValidAttributeException, nothing is appended. Each call appends, so the same name and
	 * vendor can be added more than once.
	 */
	public SDTSoftwareComponentInfoIF addSoftCompInfo(String name, String vendor) throws NotValidAttributeException;

	/**
	 * Adds a new Predecessor entry
	 */
	public void addPredecessor(SDTSoftwareComponentInfoIF predecessor);
	/**
	 * SupportPackage builds a new component info from name and vendor, appends it through the
	 * single-argument overload and returns it so further attributes can be set. If creating it
	 * throws NotValidAttributeException, the predecessor list is left as it was. Repeated calls
	 * with the same pair add duplicate entries.
	 */
	public SDTSoftwareComponentInfoIF addPredecessor(String name, String vendor) throws NotValidAttributeException;

	/**
	 * Sets new Software Component entity
	 * @param component
	 */
	public void setSoftwareComponent(SoftwareComponentIF component);

	/**
	 * Checks that Support Package is deployable.
	 */
	public boolean isDeployable();

	/**
	 * Checks that a Support Package is the same as another one.
	 */
	public boolean isSameSupportPackage(SupportPackageIF otherSupportPackage);

	/**
	 * @return set of 'post-deployment' Undeploy components for the current SP
	 */
	public ManagedComponentIF[] getPostDeploymentUndeployComponents();

	/**
	 * @return set of 'pre-deployment' Undeploy components for the current SP
	 */
	public ManagedComponentIF[] getPreDeploymentUndeployComponents();

	/**
	 *  @return true - if the Support Package contains SL-SDAs false - if otherwise
	 */
	public boolean isWithSlSdas();
	/**
	 * Sets the process type (automatic/manual mode switch) for HA systems.
	 * @param processType
	 */
	public void setSLProcessType(SLProcessType processType);
	/**
	 * @return The process type (automatic/manual mode switch) for HA systems.
	 */
	public SLProcessType getSLProcessType();
}
