package com.sap.sdt.jspm.rapi.product;

import com.sap.sdt.util.xml.XMLElementIF;

/**
* Common part of the description of installed components. See description
* of sub-interfaces for details.
*
*/
public interface ComponentDescIF {

    /**
     * Version-control identification string; nothing in this package reads it.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/ComponentDescIF.java#1 $";
    
    /**
    * Returns the internal name of the component. 
    */
    public String getName();

    /**
    * Returns the vendor of the component.
    */
    public String getVendor();

    /** 
    * Returns the version of the installed component.  
    */
    public String getRelease();

    /** 
    * Returns the installed SP level of the component.
    */
    public String getSpLevel();

    /** 
    * Returns true if a patch level has been defined.
    */
    public boolean isPatchLevelDefined();

    /** 
    * Returns the installed patch level of the component.
    */
    public String getPatchLevel();

    /**
    * Returns the component type of the component.
    * @return component type
    */
    public ComponentType getComponentType();

    /**
    * Returns <code>true</code> if the component is a J2EE component.
    *
    * @return <code>true</code> if the component is a J2EE component
    */
    public boolean isJ2eeComponent();

    /**
    * Returns <code>true</code> if the component is a J2EE development component.
    *
    * @return <code>true</code> if the component is a J2EE development component
    */
    public boolean isJ2eeDevComponent();

    /**
    * Returns <code>true</code> if the component is an IGS component.
    *
    * @return <code>true</code> if the component is an IGS component
    */
    public boolean isIgsComponent();

    /**
    * Returns <code>true</code> if the component is a SAP JVM component.
    *
    * @return <code>true</code> if the component is a SAP JVM component
    */
    public boolean isSapJvmComponent();

    /**
    * Returns <code>true</code> if the component is a kernel component.
    *
    * @return <code>true</code> if the component is a kernel component
    */
    public boolean isKernelComponent();

    /**
     * Builds the XML element for this component. InstalledCompDesc.deserialize matches children
     * against the Component tag names and silently skips any other name, so the element name must
     * be one of those for the component to read back.
     */
    public XMLElementIF serialize();

    /**
    * This inner enum contains all component types.
    */
    public enum ComponentType {
        
        /**
         * Each constant is given a string spelled the same as its own identifier.
         */
        J2EE_COMPONENT ("J2EE_COMPONENT"),
        J2EE_DEV_COMPONENT ("J2EE_DEV_COMPONENT"),
        KERNEL_COMPONENT ("KERNEL_COMPONENT"),
        SAPJVM_COMPONENT ("SAPJVM_COMPONENT"),
        IGS_COMPONENT ("IGS_COMPONENT"),
        NOT_DEFINED ("NOT_DEFINED");

        private final String name;

        private ComponentType(String name) {this.name = name;}
    }
    
}
