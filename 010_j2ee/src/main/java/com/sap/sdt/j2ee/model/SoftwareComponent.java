package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

import java.util.HashMap;
import java.util.Map;

/**
 * A software component of the SDT model.
 * SoftwareComponents may have SoftwareComponentIFs as dependencies and contain
 * development components and support packages.
 * 
 */
public class SoftwareComponent extends ManagedComponent implements SoftwareComponentIF, DataModelTraceIF{
    /** RCS info */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SoftwareComponent.java#1 $";
    /**
     * All three arrays start null, so their getters return null until an add or set method runs.
     * The add methods create the array on first use.
     */
    private SoftwareComponentIF[] dependencies;
    private DevelopmentComponentIF[] devComponents;
    private SupportPackageIF[] supportPackages;
    private SupportPackageIF currentSupportPackage;
    private boolean functionalModel = false;
    /** Whether this SC is part of an installed product. Important only in functional model. */
    private boolean functionalModelForInstalledProduct = false;
    private String runtimeType;
    
    /** 
     * Constructs a SoftwareComponent.
     */
    public SoftwareComponent(){
        super();
        // Every constructor sets the type to "SC"; the seven-argument one gets it through
        // this(name, vendor, version).
        type = "SC";
    }
    
    /**
     * Constructs a SoftwareComponent with a given name and vendor.
     * @param name is the name of the software component.
     * @param vendor is the vendor name of the software component.
     */
    public SoftwareComponent(String name, String vendor){
        super(name, vendor);
        type = "SC";
    }
    
    /**
     * Constructs a SoftwareComponent with a given name, vendor and version.
     * @param name is the name of the software component.
     * @param vendor is the vendor name of the software component.
     * @param version is the version of the software component.
     */
    public SoftwareComponent(String name, String vendor, String version){
        super(name, vendor, version);
        type = "SC";
    }

    /**
     * Constructs a SoftwareComponent.
     * @param name is the name of the software component.
     * @param vendor is the vendor name of the software component.
     * @param dependencies is a set of all dependent software components.
     * @param version is the version of the software component.
     * @param devComponents is a set of all contained development components.
     * @param supportPackages is a set of occurred support packages.
     * @param currentSupportPackage The last applied support package for the software
     * component including all embedded development components.
     */
    public SoftwareComponent(
        String                    name, 
        String                    vendor,
        SoftwareComponentIF[]     dependencies,
        DevelopmentComponentIF[]  devComponents,
        SupportPackageIF[]        supportPackages,
        SupportPackageIF          currentSupportPackage,
        String                    version
        ){
        
        this(name, vendor, version);
        // The arrays are stored by reference. A later add builds a new array and replaces the
        // field, so the caller's array is not changed.
        this.dependencies = dependencies;
        this.supportPackages = supportPackages;
        this.devComponents = devComponents;        
        this.currentSupportPackage = currentSupportPackage;
    }
    /** 
     * @return Return the current support package.
     * @see com.sap.sdt.j2ee.model.SoftwareComponentIF#getCurrentSupportPackage()
     */
	public SupportPackageIF getCurrentSupportPackage() {
		return currentSupportPackage;
	}

    /**
     * @see com.sap.sdt.j2ee.model.SoftwareComponentIF#getDependencies()
     */
    public SoftwareComponentIF[] getDependencies() {
        return dependencies;
    }
    
    /**
     * @see com.sap.sdt.j2ee.model.SoftwareComponentIF#getSupportPackages()
     */
    public SupportPackageIF[] getSupportPackages() {
        return supportPackages;
    }
    
    /**
     * @see com.sap.sdt.j2ee.model.SoftwareComponentIF#getDevComponents()
     */
    public DevelopmentComponentIF[] getDevComponents() {
        return devComponents;
    }
    
    /**
     * Adds a new dependent component to the set of dependent software components.
     * @param newComponent the dependent component to be added.
     */
    public void addDependency(SoftwareComponentIF newComponent) {
        if (dependencies == null) {
            dependencies = new SoftwareComponentIF[0];
        }
        // The new array has runtime type SoftwareComponent. Adding any other SoftwareComponentIF,
        // or copying one in from an array given to setDependencies, throws ArrayStoreException.
        SoftwareComponentIF[] destComponents = new SoftwareComponent[dependencies.length + 1];
        System.arraycopy(dependencies, 0, destComponents, 0, dependencies.length);
        // Each add grows the array by exactly one and appends at the end. For example, 3 entries
        // become 4, with the new one at index 3. There is no duplicate check.
        destComponents[destComponents.length - 1] = newComponent;
        dependencies = destComponents;
    }
    
    /**
     * Adds a new dependent component to the set of dependent software components.
     * @param name is the name of the dependent component to be added.
     * @param vendor is the vendor or namespace of the dependent component to be added.
     */
    public void addDependency(String name, String vendor) {
            SoftwareComponent dependency = new SoftwareComponent(name, vendor);
            addDependency(dependency);
    }

    /**
     * Adds a new development component to the set of contained development components.
     * @param developmentComponent the development component to be added.
     */
    public void addDevelopmentComponent(DevelopmentComponentIF developmentComponent) {
        if (devComponents == null) {
            devComponents = new DevelopmentComponent[0];
        }
        // The runtime type is DevelopmentComponent, so only DevelopmentComponent instances (or
        // null) can be stored here.
        DevelopmentComponentIF[] destNodes = new DevelopmentComponent[devComponents.length + 1];
        System.arraycopy(devComponents, 0, destNodes, 0, devComponents.length);
        destNodes[destNodes.length - 1] = developmentComponent;
        devComponents = destNodes;
    }

    /**
     * @param name is the name of the development component to be added.
     * @param vendor is the vendor or namespace of the development component to be added.
     * @param version is the version of the development component listed in the SDU to be added.
     * @param spNumber is the support package number listed in the SDU to be added.
     * @param archiveLocation is the location of the archive in the SDU to be added.
     * @throws NotValidAttributeException if any of the provided attributes is not valid.
     * @see com.sap.sdt.j2ee.model.SoftwareComponentIF#addDevelopmentComponent(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public DevelopmentComponentIF addDevelopmentComponent(
        String name, 
        String vendor, 
        String version, 
        String spNumber, 
        String archiveLocation) throws NotValidAttributeException {
        DevelopmentComponent developmentComponent = new DevelopmentComponent(name, vendor);
        // The patch is added before the component is appended. If addDevCompPatch throws
        // NotValidAttributeException, this software component stays unchanged.
        developmentComponent.addDevCompPatch(version, spNumber, archiveLocation);
        addDevelopmentComponent(developmentComponent);
        return developmentComponent;
    }
    
    /**
     * Adds a new support package to the set of support packages.
     * The support package is set as current support package of the software component.
     * @param supportPackage is the support package to be added to this software component.
     */
    public void addSupportPackage(SupportPackageIF supportPackage) {
        if (supportPackages == null) {
            supportPackages = new SupportPackageIF[0];
        }
        // The back-reference is set before the array changes. A null supportPackage throws here
        // and leaves the arrays untouched.
        supportPackage.setSoftwareComponent(this);
        int length = supportPackages.length;
        // The runtime type is SupportPackage, so other SupportPackageIF implementations throw
        // ArrayStoreException.
        SupportPackageIF[] destPackages = new SupportPackage[length + 1];
        System.arraycopy(supportPackages, 0, destPackages, 0, supportPackages.length);
        destPackages[length] = supportPackage;
        supportPackages = destPackages;
        // The most recently added package always becomes current. setSupportPackages does not
        // touch currentSupportPackage.
        currentSupportPackage = supportPackage;
    }
    
    /** 
     * Checks the given attribute value. Software components accept every value.
     * @param attributeName the name of the attribute
     * @param value the value that has to be checked.
     * @throws NotValidAttributeException never thrown here.
     */
    public void checkAttribute(String attributeName, Object value) throws NotValidAttributeException {
    }

    /** 
     * Checks the relations of the elements in the data model.
     * Software components always report consistent relations.
     * @return always true.
     */
    public boolean checkRelations() {
        boolean ok = true;
        return ok;
    }
    
    /**
     * Mutator method for 'dependencies' attribute.
     * Sets the array of dependent components' objects.
     * @param components the object array of dependent components.
     */
    public void setDependencies(SoftwareComponentIF[] components) {
        dependencies = components;
    }
    
    /**
     * Mutator method for 'devComponents' attribute.
     * Sets the array of development components' objects.
     * @param components the object array of development components.
     */
    public void setDevComponents(DevelopmentComponentIF[] components) {
        devComponents = components;
    }
    
    /**
     * Mutator method for 'supportPackages' attribute.
     * Sets the array of support packages' objects.
     * @param packages the object array of support packages.
     */
    public void setSupportPackages(SupportPackageIF[] packages) {
        supportPackages = packages;
    }

    /**
     * Mutator method for 'currentSupportPackage' attribute.
     * Sets the current support package.
     * @param packageIF the current support package; the last applied support package.
     */
    public void setCurrentSupportPackage(SupportPackageIF packageIF){
        currentSupportPackage = packageIF;
    }

    /**
     * @return currentSupportPackage
     * @see com.sap.sdt.j2ee.model.ManagedComponentIF#getCurrentDeliveryUnit()
     */
    public SDTDeliveryUnitIF getCurrentDeliveryUnit() {
        // The current delivery unit is the current support package, which is null until one is
        // added or set.
        return getCurrentSupportPackage();
    }

    /**
     * Returns whether this SC is part of the functional model (rather than the delivery model).
     * @return functionalModel
     */
    public boolean isFunctionalModel() {
        return functionalModel;
    }

    /**
     * Sets whether this SC is part of the functional model (rather than the delivery model).
     * @param b functionalModel to be set
     */
    public void setFunctionalModel(boolean b) {
        functionalModel = b;
    }

    /**
     * Returns whether this SC is part of an installed product (in the functional model).
     * This is important only for the functional model.
     * @return functionalModelForInstalledProduct
     * @see SoftwareComponentIF#isFunctionalModelForInstalledProduct
     */
    public boolean isFunctionalModelForInstalledProduct() {
        return functionalModelForInstalledProduct;
    }

    /**
     * Sets whether this SC is part of an installed product (in the functional model).
     * This is important only for the functional model.
     * @param value to be set
     */
    public void setFunctionalModelForInstalledProduct(boolean value) {
        functionalModelForInstalledProduct = value;
    }

    /**
     * @return A map of property pairs.
     * @see com.sap.sdt.j2ee.model.ManagedComponent#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();
        
        // This key is a literal; SoftwareComponentIF defines no constant for it.
        properties.put("Dependencies",                        "dependencies");
        properties.put(SoftwareComponentIF.DEV_COMPONENTS,    "devComponents");
        properties.put(SoftwareComponentIF.SUPPORT_PACKAGES,  "supportPackages");
        properties.put(SoftwareComponentIF.CURRENT_SUPPORT_PACKAGE, "currentSupportPackage");
        properties.put(SoftwareComponentIF.IS_FUNCTIONAL_MODEL, "functionalModel");
        properties.put(SoftwareComponentIF.IS_FUNCTIONAL_MODEL_INSTALLED_PRODUCT, "functionalModelForInstalledProduct");
        properties.put(SoftwareComponentIF.RUNTIME_TYPE,      "runtimeType");

        // The superclass pairs are added last, so they override any equal keys set above.
        // SapHostAgent uses the opposite order.
        properties.putAll(super.getPropertyPairs());
        return properties;
    }
    /**
     * Mutator method for 'runtimeType' attribute.
     * The value of the runtime type; typically "J2EE" or "J2SE".
     * @param runtimeType -
     * <code>String</code> the new runtime type.
     */    
    public void setRuntimeType(String runtimeType) {
        this.runtimeType = runtimeType;
    }
    
    /**
     * Accessor for the attribute 'runtimeType'.
     * @return
     * <code>String</code> the runtime type
     */    
    public String getRuntimeType() {
        return runtimeType;
    }
}
