package com.sap.sdt.j2ee.model;

/**
 * This interface describes a support package stack.
 * 
 */
public interface SupportPackageStackIF extends SDTDeliveryUnitIF {

    /** $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SupportPackageStackIF.java#1 $ */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SupportPackageStackIF.java#1 $";

    /**
     * Returns the product for which this stack is intended.
     * 
     * @return the product for which this stack is intended
     */
    public abstract ProductIF getProduct();

    /**
     * Returns all the products, for which this support package stack is
     * applicable.
     * 
     * @return an array of replaced products. Must not be <code>null</code>,
     *           but may have length 0.
     */
    @Deprecated
    public abstract ProductIF[] getReplacedProducts();

    /**
     * Returns the set of features for which one or several of their components are referenced
     *	by support packages that belong to the stack
     *
     * @return the software feature stacks. Must not be <code>null</code>,
     *         but may have length 0.
     */
    public abstract SoftwareFeatureStackIF[] getSoftwareFeatureStacks();
    
    /**
     * Returns all those software feature stacks that belong to those support packages,
     * that are all included in the stack and whose product is also applicable.
     * 
     * @return the applicable software feature stacks. Must not be <code>null</code>,
     *         but may have length 0.
     */
    public abstract SoftwareFeatureStackIF[] getApplicableSoftwareFeaturesStacks();
    
    /**
     * Return the applicable support packages of this stack.
     * These are support packages of the stack that are either belonging
     * to the product's installation product structure, or that
     * provide components for one of the product's installation software
     * feature structures.
     * 
     * @return the applicable support packages. Must not be <code>null</code>,
     *         but may have length 0.
     */
    public abstract SupportPackageIF[] getApplicableSupportPackages();

    /**
	 * Adds a software feature stack to the set of these stacks that is referenced.
	 * 
     * @param softwareFeatureStack
	 *            The software feature stack that contains the support packages for
	 *            a set of components of a software feature. Must not be <code>null</code>.
     */
	abstract public void addSoftwareFeatureStack(SoftwareFeatureStackIF softwareFeatureStack);

	/**
	 * Retrieves the deployable item for a component that would currently be
	 * part of the stack.
	 * 
	 * @param vendor
	 *            The vendor of the component to be retrieved. Must not be <code>null</code>.
	 * @param name
	 *            The name of the component to be retrieved. Must not be <code>null</code>.
	 * @return The deployable item, or <code>null</code> 
	 * 	         if nothing has been found.
	 */
	abstract public DeployableItemIF getDeployableItem(String vendor, String name);

	/**
	 * Puts the specified item into the map for the specified component.
	 * 
	 * @param vendor
	 *            The vendor of the component for which the deployable item is
	 *            put. Must not be <code>null</code>.
	 * @param name
	 *            The name of the component for which the deployable item is
	 *            put. Must not be <code>null</code>.
	 * @param item
	 *            The deployable item to be added. Must not be <code>null</code>.
	 */
	abstract public void putDeployableItemForComponent(String vendor, String name, DeployableItemIF item);
	
	/**
	 * Checks whether a component was modified in this stack.
	 * @param vendor
     *            The vendor of the component. Must not be <code>null</code>.
	 * @param name
     *            The name of the component. Must not be <code>null</code>.
	 * @return <code>true</code> if the component is modified in this
	 *         stack.
	 */
	public boolean isComponentModified(String vendor, String name);
	
	/**
	 * Same subject as getSupportPackagesWithFunctionalElementsModelForInstalledProduct(), but
	 * without the installed-product part in its name, so the two results need not be equal.
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel();
	
	/**
	 * This is a separate flag from isPartial(). A caller that cares about both has to ask for
	 * each.
	 */
	public boolean isSystemStack();
	
	/**
	 * Gets the stack's support packages having the functional elements model
	 * for the installed product.
	 *
	 * @return Array of support packages. Must not be <code>null</code>, but
	 *         may have length 0.
	 */
	public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModelForInstalledProduct();
	
	/**
	 * @return true if the stack is partial, false otherwise
	 */
	public boolean isPartial();
    
	/**
	 * Returns the issues registered for the given component.
	 * 
	 * @param vendor the vendor of the component
	 * @param name the name of the component
	 * 
	 * @return the issues registered for the given component
	 */
	public SPStackIssueIF[] getIssues(String vendor, String name);
	
	/**
	 * Registers an issue for the given component.
	 * 
	 * @param vendor the vendor of the component
	 * @param name the name of the component
	 * 
	 * @param issue the issue to be registered
	 */
	public void registerIssue(String vendor, String name, SPStackIssueIF issue);
	
	/**
	 * Query side of markSupportPackagesWithFunctionalElementsModelForInstalledProduct().
	 * Implementations are expected to keep the two consistent.
	 */
	public boolean areMarkedSupportPackagesWithFunctionalElementsModelForInstalledProduct();
	
	/**
	 * Takes the support packages to be marked as an array. How null or an empty array is treated
	 * is left to the implementation.
	 */
	public void markSupportPackagesWithFunctionalElementsModelForInstalledProduct(SupportPackageIF[] supportPackages);
}
