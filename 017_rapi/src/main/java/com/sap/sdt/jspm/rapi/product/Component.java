/*
 * Holds the descriptive data of one software component of five kinds (J2EE, J2EE development, IGS,
 * SAP JVM, kernel) in a single class, with the kind fixed at creation in compType. Instances come
 * only from the static factory methods or from deserialize, since the constructor is private. Each
 * path sets the four common fields, then an optional patch level, then the fields its kind needs.
 * The kind decides which fields toString prints and which attributes serialize writes, and
 * deserialize reads the same attributes back based on the element's tag name, so both methods must
 * keep the same tag-to-type and type-to-attribute rules.
 */
package com.sap.sdt.jspm.rapi.product;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Class Component implements the component description interfaces of all component types.
 * The Type of the component is specified by the ComponentType 
 * 
 */

public class Component implements J2eeComponentDescIF, IgsComponentDescIF, 
    KernelComponentDescIF, SapJVMComponentDescIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/Component.java#1 $";
    /**
     * Marker for unset fields. isPatchLevelDefined compares against this text, so a patch level
     * that is literally "not defined" is reported as undefined.
     */
    private static String NOT_DEFINED = "not defined";

    // XML Tag Names
    public static String TAG_NAME_J2EE  = "j2eeComponent";
    /**
     * Element names that serialize writes and deserialize matches case-insensitively to pick the
     * component type; renaming one breaks reading of XML written with the old name.
     */
    public static String TAG_NAME_J2EE_DEV = "j2eeDevComponent";
    public static String TAG_NAME_IGS   = "igsComponent";
    public static String TAG_NAME_KERNEL = "kernelComponent";
    public static String TAG_NAME_SAPJVM = "sapJvmComponent";

    // Attribute Names
    private static String ATTR_NAME         = "name";
    private static String ATTR_VENDOR       = "vendor";
    private static String ATTR_RELEASE      = "release";
    private static String ATTR_SP_LEVEL     = "spLevel";
    private static String ATTR_PATCH_LEVEL  = "patchLevel";
    private static String ATTR_OS_TYPE      = "osType";
    private static String ATTR_DB_TYPE      = "dbType";
    private static String ATTR_COMPILATION_MODE = "compilationMode";

    /**
     * Every field starts at NOT_DEFINED, so fields a kind does not use hold that text rather than
     * null.
     */
    private String name         = NOT_DEFINED;
    private String vendor       = NOT_DEFINED;
    private String release      = NOT_DEFINED;
    private String spLevel      = NOT_DEFINED;
    private String patchLevel   = NOT_DEFINED;
    private String osType       = NOT_DEFINED;
    private String dbType       = NOT_DEFINED;
    private String compilationMode = NOT_DEFINED;
    
    /**
     * Set once in the constructor; every is...Component check compares it by identity with the
     * ComponentType constants.
     */
    private ComponentType compType      = null;

    /**
     * Sets the four fields every kind carries. Each setter guards against null through SDT.check,
     * so the factories and deserialize must supply all four.
     */
    private Component( ComponentType compType, String name, String vendor, String release, String spLevel) {
        this.compType = compType;
        this.setName(name);
        this.setVendor(vendor);
        this.setRelease(release);
        this.setSpLevel(spLevel);
    }

    private void setName(String name){
        SDT.check(name != null, "name!= null");
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private void setVendor(String vendor){
        SDT.check(vendor != null, "vendor!= null");
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    private void setRelease(String release){
        SDT.check(release != null, "release!= null");
        this.release = release;
    }

    public String getRelease() {
        return release;
    }

    private void setSpLevel(String spLevel){
        SDT.check(spLevel != null, "spLevel!= null");
        this.spLevel = spLevel;
    }

    public String getSpLevel() {
        return spLevel;
    }

    /**
     * Unlike the other setters, this one skips null or empty input and leaves the previous value,
     * normally NOT_DEFINED. For example, createJ2eeDesc with patchLevel "" makes
     * isPatchLevelDefined() return false.
     */
    private void setPatchLevel(String patchLevel){
        if(patchLevel != null && patchLevel.length() > 0){
            this.patchLevel = patchLevel;
        }
    }
    
    public boolean isPatchLevelDefined(){
        return ! this.patchLevel.equals(NOT_DEFINED);
    }
    
    public String getPatchLevel() {
        return patchLevel;
    }

    private void setOsType(String osType){
        SDT.check(osType != null, "osType!= null");
        this.osType = osType;
    }
    
    public String getOsType() {
        return osType;
    }

    private void setDbType(String dbType){
        SDT.check(dbType != null, "dbType!= null");
        this.dbType = dbType;
    }
    
    public String getDbType() {
        return dbType;
    }

	private void setCompilationMode(String compilationMode){
		SDT.check(compilationMode != null, "compilationMode!= null");
		this.compilationMode = compilationMode;
	}
	
	public String getCompilationMode() {
		return compilationMode;
	}

    public ComponentType getComponentType(){
        return compType;
    }

    public boolean isJ2eeComponent(){
        return compType == ComponentType.J2EE_COMPONENT;
    }

    public boolean isJ2eeDevComponent(){
        return compType == ComponentType.J2EE_DEV_COMPONENT;
    }

    public boolean isIgsComponent(){
        return compType == ComponentType.IGS_COMPONENT;
    }

    public boolean isSapJvmComponent(){
        return compType == ComponentType.SAPJVM_COMPONENT;
    }

    public boolean isKernelComponent(){
        return compType == ComponentType.KERNEL_COMPONENT;
    }

    // Factory methods
    static public J2eeComponentDescIF createJ2eeDesc(String name, String vendor, String release, String spLevel, String patchLevel){
        Component comp = new Component(ComponentType.J2EE_COMPONENT, name, vendor, release, spLevel);
        comp.setPatchLevel(patchLevel);
        return comp;
    }
    
    /**
     * Takes the same fields as createJ2eeDesc; only the type, and so the XML tag, differs.
     */
    static public J2eeComponentDescIF createJ2eeDevDesc(String name, String vendor, String release, String spLevel, String patchLevel){
        Component comp = new Component(ComponentType.J2EE_DEV_COMPONENT, name, vendor, release, spLevel);
        comp.setPatchLevel(patchLevel);
        return comp;
    }
    
    /**
     * IGS and SAP JVM descriptions add only osType, which must be non-null; the kernel factory
     * below also needs dbType and compilationMode.
     */
    static public IgsComponentDescIF createIgsDesc(String name, String vendor, String release, String spLevel, String patchLevel, String osType){
        Component comp = new Component(ComponentType.IGS_COMPONENT, name, vendor, release, spLevel);
        comp.setPatchLevel(patchLevel);
        comp.setOsType(osType);
        return comp;
    }

    static public SapJVMComponentDescIF createSapJVMDesc(String name, String vendor, String release, String spLevel, String patchLevel, String osType){
        Component comp =   new Component(ComponentType.SAPJVM_COMPONENT, name, vendor, release, spLevel);
        comp.setPatchLevel(patchLevel);
        comp.setOsType(osType);
        return comp;
    }

    /**
     * The only kind that fills every field. Dropping any of the last three setter calls would
     * leave that field printing and serializing as "not defined".
     */
    static public KernelComponentDescIF createKernelDesc(String name, String vendor, String release, String spLevel, String patchLevel, String osType, String dbType, String compilationMode){
        Component comp = new Component(ComponentType.KERNEL_COMPONENT, name, vendor, release, spLevel);
        comp.setPatchLevel(patchLevel);
        comp.setOsType(osType);
        comp.setDbType(dbType);
	    comp.setCompilationMode(compilationMode);
        return comp;
    }
    
    /**
     * Builds a multi-line text with the common fields first. patchLevel is added only when
     * defined, osType for IGS, SAP JVM and kernel, and dbType with compilationMode for kernel
     * alone, matching the choices in serialize.
     */
    public String toString(){

        String dump = this.getClass().toString() + "\n";
        dump = dump + "------------------------------------\n";
        dump = dump + "name:        " + name + "\n";
        dump = dump + "vendor:      " + vendor + "\n";
        dump = dump + "release:     " + release + "\n";
        dump = dump + "spLevel:     " + spLevel + "\n";

        if(isPatchLevelDefined()){
        dump = dump + "patchLevel:  " + patchLevel + "\n";
        }

        if( this.isIgsComponent() || this.isSapJvmComponent() || this.isKernelComponent() ){
        dump = dump + "osType:     " + osType + "\n";
        }

        if( this.isKernelComponent() ){
        dump = dump + "dbType:   " + dbType + "\n";
        dump = dump + "compilationMode:  " + compilationMode + "\n";
        }

        return dump;
    }

    /**
     * Writes one element whose tag comes from the type and whose attributes follow the same
     * per-type rules as toString. A kernel component, for example, gets name, vendor, release,
     * spLevel, osType, dbType and compilationMode, plus patchLevel if defined.
     */
    public XMLElementIF serialize() {
        XMLElementIF xmlComponent = XMLAdmin.createXMLElement();

        // set tag name
        if( isJ2eeComponent() ){
            xmlComponent.setName(TAG_NAME_J2EE);
        } else if( isJ2eeDevComponent() ){
            xmlComponent.setName(TAG_NAME_J2EE_DEV);
        } else if( isIgsComponent() ){
            xmlComponent.setName(TAG_NAME_IGS);
        } else if( isKernelComponent() ){
            xmlComponent.setName(TAG_NAME_KERNEL);
        } else if( isSapJvmComponent() ){
            xmlComponent.setName(TAG_NAME_SAPJVM);
        }
            
        xmlComponent.setAttr( ATTR_NAME, this.getName() );
        xmlComponent.setAttr( ATTR_VENDOR, this.getVendor() );
        xmlComponent.setAttr( ATTR_RELEASE, this.getRelease() );
        xmlComponent.setAttr( ATTR_SP_LEVEL, this.getSpLevel() );

        // Left out when undefined. deserialize reads patchLevel only when the attribute exists, so
        // the undefined state survives a round trip.
        if( this.isPatchLevelDefined() ){
            xmlComponent.setAttr( ATTR_PATCH_LEVEL, this.getPatchLevel() );
        }

        if( this.isIgsComponent() || this.isKernelComponent() ||
            this.isSapJvmComponent() ){
            xmlComponent.setAttr( ATTR_OS_TYPE, this.getOsType() );
        }

        if( this.isKernelComponent() ){
            xmlComponent.setAttr( ATTR_DB_TYPE, this.getDbType() );
            xmlComponent.setAttr( ATTR_COMPILATION_MODE, this.getCompilationMode() );
        }

        return xmlComponent;
        
    }

    /**
     * Picks the type from the tag name, ignoring case. Any other tag throws
     * ProductDeserializeException with an empty message before any attribute is read.
     */
    static public Component deserialize( XMLElementIF xmlComponent ) throws ProductDeserializeException {

        Component comp = null;
        ComponentType type = ComponentType.NOT_DEFINED;

        if( xmlComponent.getName().equalsIgnoreCase(TAG_NAME_J2EE) ){
            type = ComponentType.J2EE_COMPONENT;
        } else if( xmlComponent.getName().equalsIgnoreCase(TAG_NAME_J2EE_DEV) ){
            type = ComponentType.J2EE_DEV_COMPONENT;
        } else if( xmlComponent.getName().equalsIgnoreCase(TAG_NAME_KERNEL) ){
            type = ComponentType.KERNEL_COMPONENT;
        } else if( xmlComponent.getName().equalsIgnoreCase(TAG_NAME_IGS) ){
            type =  ComponentType.IGS_COMPONENT;
        } else if( xmlComponent.getName().equalsIgnoreCase(TAG_NAME_SAPJVM) ){
            type =  ComponentType.SAPJVM_COMPONENT;
            
        } else {
                throw new ProductDeserializeException(xmlComponent, "");
        }


        String attributeName = null;

        String name = null;
        String vendor = null;
        String release = null;
        String spLevel = null;
        String patchLevel = null;
        String osType = null;
        String dbType = null;
        String compilationMode = null;
        try {

            attributeName = Component.ATTR_NAME;
            name = xmlComponent.getAttrString(attributeName);

            attributeName = Component.ATTR_VENDOR;
            vendor = xmlComponent.getAttrString(attributeName);

            attributeName = Component.ATTR_RELEASE;
            release = xmlComponent.getAttrString(attributeName);

            attributeName = Component.ATTR_SP_LEVEL;
            spLevel = xmlComponent.getAttrString(attributeName);

            // The object is built as soon as the four common attributes are read, so the type
            // checks below can use its is...Component methods.
            comp =  new Component( type, name, vendor, release, spLevel );

            attributeName = Component.ATTR_PATCH_LEVEL;
            if( xmlComponent.isAttributeExisting(attributeName) ){
                patchLevel = xmlComponent.getAttrString(attributeName);
                comp.setPatchLevel(patchLevel);
            }

            // For these kinds osType is read without the existence check patchLevel gets, so the
            // element is expected to carry it.
            if( comp.isIgsComponent() || comp.isKernelComponent() ||
                comp.isSapJvmComponent() ){

                attributeName = Component.ATTR_OS_TYPE;
                osType = xmlComponent.getAttrString(attributeName);
                comp.setOsType(osType);
            }

            if( comp.isKernelComponent() ){

                attributeName = Component.ATTR_DB_TYPE;
                dbType = xmlComponent.getAttrString(attributeName);
                comp.setDbType(dbType);

                attributeName = Component.ATTR_COMPILATION_MODE;
                compilationMode = xmlComponent.getAttrString(attributeName);
	            comp.setCompilationMode(compilationMode);
            }

        } catch (XMLException exChild) {
            // Any XMLException from an attribute read is wrapped, so callers only ever see
            // ProductDeserializeException.
            throw new ProductDeserializeException( exChild );
        }

        return comp;
    }
}
