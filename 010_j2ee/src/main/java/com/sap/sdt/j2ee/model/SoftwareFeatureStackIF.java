package com.sap.sdt.j2ee.model;

/**
 * A Software Feature Stack information is a building block of Software Feature information. because Software Features can be 
 * used as a combination of different products in different Support Package Stacks/Releases.
 */
public interface SoftwareFeatureStackIF extends SDTDeliveryUnitIF {
	/**
	 * Variable contains the RCS version 
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SoftwareFeatureStackIF.java#1 $";

	/**
	 * @return the Support Package Stack this SoftwareFeatureStack belongs to
	 */
	public SupportPackageStackIF getSupportPackageStack();

	/**
	 * @return the Software Feature of this SoftwareFeatureStack
	 */
	public SoftwareFeatureIF getSoftwareFeature();

	/**
	 * @return true if the SoftwareFeatureStack is applicable to the J2EE Engine
	 */
	public boolean isApplicable();

	/**
	 * @return all support packages detected for the SoftwareFeatureStack
	 */
	public SupportPackageIF[] getSupportPackages();

	/**
	 * Adds a support package to the SoftwareFeatureStack
	 * @param supportPackage
	 */
	public void addSupportPackage(SupportPackageIF supportPackage);

	/**
	 * @return applicable support packages detected for the SoftwareFeatureStack
	 */
	public SupportPackageIF[] getApplicableSupportPackages();

	/**
	 * Sets applicable support package for the SoftwareFeatureStack
	 */
	public void setApplicableSupportPackage(String name, String vendor);

	/**
	 * Clean up existing array of applicable support packages
	 */
	public void clearApplicableSupportPackages();

	/**
	 * @return SupportPackage for given name and vendor for the SoftwareFeatureStack
	 */
	public SupportPackageIF getSupportPackage(String name, String vendor);

	/**
	 * @return Support packages with functional element model.
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel();
}
