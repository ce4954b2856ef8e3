package com.sap.sdt.updcli.desc;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Describes a component in a system landscape.
 * 
 */

public interface ComponentIF {

    /**
     * Returns the type of this component.
     * 
     * @return
     */
    String getType();
    
    /**
     * Returns the technical name of this component.
     * 
     * @return
     */
    String getTechnicalName();

    /**
     * Returns the release of this component.
     * 
     * @return
     */
    String getRelease();

    /**
     * Returns the support package of this component.
     * 
     * @return
     */
    String getSupportPackage();

    /**
     * Sets the support package of this component.
     * 
     * @param supportPackage
     */
    void setSupportPackage(String supportPackage);

    /**
     * Returns the patch level of this component.
     * 
     * @return the patch level; <code>null</code> if this value is not relevant.
     */
    String getPatchLevel();

    /**
     * Sets the patch level of this component.
     * 
     * @param patchLevel the patch level; <code>null</code> if this value is
     * not relevant.
     */
    void setPatchLevel(String patchLevel);

    /**
     * Serializes this component into a XMLElement. The information is stored
     * depending on the type of interface, this component implements.
     * 
     * @return the XMLElement with the information of the component.
     */
    XMLElementIF serialize();

    /**
     * Indicates that this component has a PPMS number.
     * 
     * @return <code>true</code> if the component has PPMS number; otherwise
     *          <code>false</code>.
     */
    boolean hasPPMSNumber();

   /**
    * Indicates wheter this component is an uninstalled component.
    * 
    * @return <code>true</code> if this component is an uninstalled component;
    * otherwise <code>false</code>.
    */ 
   boolean isUnInstalledComponent();
    
    /**
     * Returns <code>true</code> if this component is a "core" component. This
     * means that this component is neither a J2EE nor an UNINSTALLED component.
     * 
     * @return <code>true</code> if this component is a "core" component;
     * otherwise <code>false</code>.
     */
    boolean isCoreComponent();

    /**
     * Returns <code>true</code> if this component is a Kernel component.
     * 
     * @return <code>true</code> if this component is a Kernel component;
     * otherwise <code>false</code>.
     */
    boolean isKernelComponent();

    /**
     * Returns <code>true</code> if this component is a SapJVM component.
     * 
     * @return <code>true</code> if this component is a SapJVM component;
     * otherwise <code>false</code>.
     */
    boolean isSapJVMComponent();

    /**
     * Returns <code>true</code> if this component is a IGS component.
     * 
     * @return <code>true</code> if this component is a IGS component;
     * otherwise <code>false</code>.
     */
    boolean isIgsComponent();

    /**
     * Returns <code>true</code> if this component is a J2EE component.
     * 
     * @return <code>true</code> if this component is a J2EE component;
     * otherwise <code>false</code>.
     */
    boolean isJ2EEComponent();
}
