package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * This interface defines information for a software component. 
 * SoftwareComponentIFs may depend on other SoftwareComponentIFs.
 *
 */
public interface SoftwareComponentIF extends ManagedComponentIF{
    /** RCS info */
    String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SoftwareComponentIF.java#1 $";
    
    /** Name of the PARENT attribute */
    String PARENT                         = "Parent";
     
    /** Name of the SUB_COMPONENTS attribute */
    String SUB_COMPONENTS                 = "SubComponents";
    
    /**  Name of the DEV_COMPONENTS attribute */
    String DEV_COMPONENTS                 = "DevComponents";

    /**  Name of the BUILT_SC_ARCHIVES attribute */
    String BUILT_SC_ARCHIVES              = "BuiltSCArchives";
    
    /**  Name of the SUPPORT_PACKAGES attribute */
    String SUPPORT_PACKAGES               = "SupportPackages";
    
    /**  Name of the CURRENT_SUPPORT_PACKAGE attribute */
    String CURRENT_SUPPORT_PACKAGE        = "CurrentSupportPackage";    

    /**  Name of the IS_FUNCTIONAL_MODEL attribute */
    String IS_FUNCTIONAL_MODEL            = "isFunctionalModel";    

    /**  Name of the IS_FUNCTIONAL_MODEL_INSTALLED_PRODUCT attribute */
    String IS_FUNCTIONAL_MODEL_INSTALLED_PRODUCT = "isFunctionalModelForInstProd";    

    /** name of the runtime type attribute */
    String RUNTIME_TYPE = "RuntimeType";
    /** possible value for the runtime type: J2EE */
    String RUNTIME_TYPE_J2EE = "J2EE";
    /** possible value for the runtime type: J2SE */
    String RUNTIME_TYPE_J2SE = "J2SE";
    /** possible value for a non-java runtime type */
    String RUNTIME_TYPE_OS = "OS";


    /**
     * Getter for a set of all dependent software components.
     * @return the objects array of components representing the dependencies
     *  of this software component.
     */
    SoftwareComponentIF[] getDependencies();
	
    /**
     * Getter for the contained development components.
     * @return the objects array of development components of this software component.
     */
    DevelopmentComponentIF[] getDevComponents();

    /**
     * Setter for a set of development components.
     * @param components the array of developmentcomponents to set for the attribute DEV_COMPONENTS.
     */
    public void setDevComponents(DevelopmentComponentIF[] components);

    /**
     * Getter for the support packages of this software component.
     * @return the objects array of all support packages.
     */
    SupportPackageIF[] getSupportPackages();

    /**
     * Adds a new dependent component to the set of dependent software components.
     * @param newComponent the dependent component to be added.
     */
    void addDependency(SoftwareComponentIF newComponent);

    /**
     * Adds a new development component to the set of contained development components.
     * @param developmentComponent the development component to be added.
     */
    void addDevelopmentComponent(DevelopmentComponentIF developmentComponent);

    /**
     * Adds a new development component.
     * @param name is the name of the development component to be added.
     * @param vendor is the vendor or namespace of the development component to be added.
     * @param version is the version of the development component listed in the SDU to be added.
     * @param spNumber is the support package number listed in the SDU to be added.
     * @param archiveLocation is the location of the archive in the SDU to be added.
     * @throws NotValidAttributeException if any of the provided attributes is not valid.
     */
    DevelopmentComponentIF addDevelopmentComponent(String name, 
            String vendor, 
            String version, 
            String spNumber, 
            String archiveLocation) throws NotValidAttributeException;

    /**
     * Adds a new support package to the set of support packages.
     * @param supportPackage is the support package to be added to this software component.
     */
    void addSupportPackage(SupportPackageIF supportPackage);

    /**
     * Return the current support package.
     * @return currentSupportPackage.
     */
    SupportPackageIF getCurrentSupportPackage();

    /**
     * Adds a new dependent component to the set of dependent software components.
     * @param name is the name of the dependent component to be added.
     * @param vendor is the vendor or namespace of the dependent component to be added.
     */
    void addDependency(String name, String vendor) throws NotValidAttributeException;

    /**
     * Returns whether this SC is part of the functional model (rather than the delivery model).
     * @return functionalModel
     */
    boolean isFunctionalModel();

    /**
     * Returns whether this SC is part of an installed product (in the functional model).
     * This is important only for the functional model.
     * @return functionalModelForInstalledProduct
     */
    boolean isFunctionalModelForInstalledProduct();

    /**
     * Sets whether this SC is part of an installed product (in the functional model).
     * This is important only for the functional model.
     * @param value to be set
     */
    void setFunctionalModelForInstalledProduct(boolean value);

    /**
     * Mutator method for 'runtimeType' attribute.
     * The value of the runtime type; typically "J2EE" or "J2SE".
     * @param runtimeType -
     * <code>String</code> the new runtime type.
     */
    void setRuntimeType(String runtimeType);

    /**
     * Accessor for the attribute 'runtimeType'.
     * @return
     * <code>String</code> the runtime type
     */
    String getRuntimeType();

}
