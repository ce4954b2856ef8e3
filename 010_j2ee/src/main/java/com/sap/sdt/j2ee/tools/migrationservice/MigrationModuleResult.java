package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * MigrationModuleResult represents the status for a DC after migration
 */
public class MigrationModuleResult implements MigrationModuleResultIF
{
    /**
     * csnComponent, exceptionTxt and status stay null when the two-argument constructor is used,
     * until their setters are called.
     */
    private String vendor;
    private String componentName;
    private String csnComponent;
    private String exceptionTxt;
    private String status;
    
    /**
     * Creates an instance representing the status of a DC after migration
     * @param vendor
     * @param name
     */
    public MigrationModuleResult(String vendor, String name)
    {
        this.componentName = name;
        this.vendor = vendor;        
    }
   
    /**
     * Creates an instance representing the status of a DC after migration
     * @param vendor
     * @param name
     * @param csnComponent
     * @param exceptionTxt
     * @param status
     */
    public MigrationModuleResult(String vendor, String name, String csnComponent, String exceptionTxt, String status)
    {
        this.componentName = name;
        this.vendor = vendor;
        this.csnComponent = csnComponent;
        this.exceptionTxt = exceptionTxt;
        this.status = status;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#toXML()
     */
    public XMLElementIF toXML()
    {
        // Each call builds a new element, and its attributes are always in the order name, vendor,
        // csn, exceptionTxt, status. Values go in as the getters return them, nulls included, and
        // no tag is set here.
        XMLElementIF retVal = createElement(XML_ELMENT_NAME);
        retVal.setAttr(ATTR_NAME_NAME, getComponentName());
        retVal.setAttr(ATTR_NAME_VENDOR, getVendor());
        retVal.setAttr(ATTR_NAME_CSN, getCSNComponent());
        retVal.setAttr(ATTR_NAME_EXSEPTION_TXT, getExceptionTxt());
        retVal.setAttr(ATTR_NAME_STATUS, getStatus());
        return retVal;
    }
    
    /**
     * Creates a new XML element with the specified name.
     * @param name
     */
    private XMLElementIF createElement(String name)
    {
        XMLElementIF retVal = XMLAdmin.createXMLElement();
        retVal.setName(name);
        return retVal;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#getFullModuleName()
     */
    public String getFullModuleName()
    {
        // A single slash joins the two fields. For example, vendor "sap.com" and name "tc~app"
        // give "sap.com/tc~app". A null field appears as the text "null".
        return vendor + "/" + componentName;
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#getVendor()
     */
    public String getVendor()
    {
        return vendor;
    }
    
    
    /**
     * This setter and the ones for componentName, exceptionTxt and status are not in
     * MigrationModuleResultIF, so only code holding the class type can call them. They change
     * getFullModuleName and toXML output.
     */
    public void setVendor(String vendor)
    {
        this.vendor = vendor;
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#getComponentName()
     */
    public String getComponentName()
    {
        return componentName;
    }
    
    
    public void setComponentName(String componentName)
    {
        this.componentName = componentName;
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#getCSNComponent()
     */
    public String getCSNComponent()
    {
        return csnComponent;
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#setCSNComponent(java.lang.String)
     */
    public void setCSNComponent(String csnComponent)
    {
        this.csnComponent = csnComponent;
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#getExceptionTxt()
     */
    public String getExceptionTxt()
    {
        return exceptionTxt;
    }
    
    
    public void setExceptionTxt(String exceptionTxt)
    {
        this.exceptionTxt = exceptionTxt;
    }
    
    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF#getStatus()
     */
    public String getStatus()
    {
        return status;
    }
    
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    
}
