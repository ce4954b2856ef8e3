package com.sap.sdt.updcli.desc;

/**
 * Factory for creating different types of components. The component type is
 * defined by the type of interface the created component implements.
 * 
 */
public class ComponentFactory implements ComponentTypes {

    /**
     * Shared by all public factory methods. It sets the five fields that every component type
     * carries. ComponentImpl implements every component interface, so the type string decides how
     * the object answers the is* checks, serializes and prints. The declared return interface does
     * not.
     */
    private static ComponentImpl createComponent(String type,
            String technicalName, String release, String supportPackage,
            String patchLevel) {
        ComponentImpl comp = new ComponentImpl(type);
        comp.setTechnicalName(technicalName);
        comp.setRelease(release);
        comp.setSupportPackage(supportPackage);
        comp.setPatchLevel(patchLevel);
        return comp;
    }

    /**
     * Creates a new {@link PPMSUninstalledComponentIF} component according to the
     * specified parameters.
     * 
     * @param cvnr
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param strategy
     * @return
     */
    public static PPMSUninstalledComponentIF createPPMSUninstalledComponent(
            String cvnr, String technicalName, String release,
            String supportPackage, String patchLevel,
            UpdateStrategy strategy) {
        // The strategy must not be null, because serialize and toString call strategy.toString()
        // for UNINSTALLED components. Characteristics are not set here. Callers add them through
        // addCharacteristic, and serialize writes one element per added characteristic, or none if
        // the list is empty.
        ComponentImpl comp = createComponent(COMP_UNINSTALLED, technicalName,
                release, supportPackage, patchLevel);
        comp.setUpdateStrategy(strategy);
        comp.setCvnr(cvnr);
        return comp;
    }

    /**
     * Creates a new {@link PPMSComponentIF} component according to the specified
     * parameters.
     * 
     * @param cvnr
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @return
     */
    public static PPMSComponentIF createPPMSComponent(String cvnr,
            String technicalName, String release, String supportPackage,
            String patchLevel) {
        // A PPMS component gets type J2EE. It serializes as "j2eeComponent" with a "cvnr"
        // attribute when cvnr is not null, and isCoreComponent returns false.
        ComponentImpl comp = createComponent(COMP_J2EE, technicalName, release,
                supportPackage, patchLevel);
        comp.setCvnr(cvnr);
        return comp;
    }

    /**
     * Creates a new {@link PPMSIgsComponentIF} according to the specified parameters.
     * 
     * @param cvnr
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param vendor
     * @param osType
     * @return
     */
    public static PPMSIgsComponentIF createPPMGSIgsComponent(String cvnr,
            String technicalName, String release, String supportPackage,
            String patchLevel, String vendor, String osType) {
        // For IGS, serialize writes osType and vendor as attributes, and toString prints them
        // because IGS counts as a core type.
        ComponentImpl comp = createComponent(COMP_IGS, technicalName, release,
                supportPackage, patchLevel);
        comp.setCvnr(cvnr);
        comp.setOsType(osType);
        comp.setVendor(vendor);
        return comp;
    }

    /**
     * Creates a new {@link PPMSSapJVMComponentIF} according to the specified parameters.
     * 
     * @param cvnr
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param vendor
     * @param osType
     * @return
     */
    public static PPMSSapJVMComponentIF createPPMSSapJVMComponent(String cvnr,
            String technicalName, String release, String supportPackage,
            String patchLevel, String vendor, String osType) {
        // Same fields as the IGS variant; only the type, and with it the serialized element name
        // "sapjvmComponent", differs.
        ComponentImpl comp = createComponent(COMP_SAPJVM, technicalName,
                release, supportPackage, patchLevel);
        comp.setCvnr(cvnr);
        comp.setOsType(osType);
        comp.setVendor(vendor);
        return comp;
    }

    /**
     * Creates a new {@link PPMSKernelComponentIF} according to the specified parameters.
     * 
     * @param cvnr
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param vendor
     * @param osType
     * @param dbType
     * @param compilationMode
     * @return
     */
    public static PPMSKernelComponentIF createPPMSKernelComponent(String cvnr,
            String technicalName, String release, String supportPackage,
            String patchLevel, String vendor, String osType, String dbType,
            String compilationMode) {
        // Kernel is the only type that also carries dbType and compilationMode. Serialize writes
        // them as "dbType" and "compMode".
        ComponentImpl comp = createComponent(COMP_KERNEL, technicalName,
                release, supportPackage, patchLevel);
        comp.setCvnr(cvnr);
        comp.setOsType(osType);
        comp.setVendor(vendor);
        comp.setDbType(dbType);
        comp.setCompilationMode(compilationMode);
        return comp;
    }

    /**
     * Creates a new {@link ComponentIF} component according to the specified parameters.
     * 
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @return
     */
    public static ComponentIF createComponent(String technicalName,
            String release, String supportPackage, String patchLevel) {
        // Same type as createPPMSComponent, but cvnr stays null. hasPPMSNumber therefore returns
        // false and serialize omits "cvnr".
        ComponentImpl comp = createComponent(COMP_J2EE, technicalName, release,
                supportPackage, patchLevel);
        return comp;
    }

    /**
     * Creates a new {@link IgsComponentIF} according to the specified parameters.
     * 
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param vendor
     * @param osType
     * @return
     */
    public static IgsComponentIF createIgsComponent(String technicalName,
            String release, String supportPackage, String patchLevel,
            String vendor, String osType) {
        // Without cvnr, this IGS component reports no PPMS number but serializes the same element
        // and type attributes as the PPMS variant.
        ComponentImpl comp = createComponent(COMP_IGS, technicalName, release,
                supportPackage, patchLevel);
        comp.setOsType(osType);
        comp.setVendor(vendor);
        return comp;
    }

    /**
     * Creates a new {@link SapJVMComponentIF} according to the specified parameters.
     * 
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param vendor
     * @param osType
     * @return
     */
    public static SapJVMComponentIF createSapJVMComponent(String technicalName,
            String release, String supportPackage, String patchLevel,
            String vendor, String osType) {
        ComponentImpl comp = createComponent(COMP_SAPJVM, technicalName,
                release, supportPackage, patchLevel);
        comp.setOsType(osType);
        comp.setVendor(vendor);
        return comp;
    }

    /**
     * Creates a new {@link KernelComponentIF} according to the specified parameters.
     * 
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param patchLevel
     * @param vendor
     * @param osType
     * @param dbType
     * @param compilationMode
     * @return
     */
    public static KernelComponentIF createKernelComponent(String technicalName,
            String release, String supportPackage, String patchLevel,
            String vendor, String osType, String dbType, String compilationMode) {
        // Like createPPMSKernelComponent but without cvnr, so the serialized element has no "cvnr"
        // attribute.
        ComponentImpl comp = createComponent(COMP_KERNEL, technicalName,
                release, supportPackage, patchLevel);
        comp.setOsType(osType);
        comp.setVendor(vendor);
        comp.setDbType(dbType);
        comp.setCompilationMode(compilationMode);
        return comp;
    }
}
