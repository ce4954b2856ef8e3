package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * MigrationModuleResultIF represents the status for a DC after migration
 */
public interface MigrationModuleResultIF
{
    /** attribute name - name. */
    String ATTR_NAME_NAME = "name";
    
    /** attribute name - vendor. */
    String ATTR_NAME_VENDOR = "vendor";

    /** attribute name - csn. */
    String ATTR_NAME_CSN = "csn";

    /** attribute name - status. */
    String ATTR_NAME_STATUS = "status";

    /** attribute name - exception text. */
    String ATTR_NAME_EXSEPTION_TXT = "exceptionTxt";

    /** name of the XML representation of this object. */
    String XML_ELMENT_NAME = "migrationModule";
    
    /**
     * @return the XML representation of this object.
     * <br><b>NOTE!!!</b> the caller of this method should set the tag
     * as needed.
     */
    XMLElementIF toXML();

    /**
     * @return the full component name in the form vendor/name.
     */
    String getFullModuleName();
        
    /**
     * @return the vendor name of the module.
     */
    String getVendor();
    
    
    /**
     * @return the name of the module.
     */
    String getComponentName();
    
    
    /**
     * @return the csn component of the module.
     */
    String getCSNComponent();
    
    
    /**
     * Sets the CSN component of the module.
     * @param csnComponent the CSN component of the module.
     */
    void setCSNComponent(String csnComponent);
        
    
    /**
     * @return the exception raised during the migration of the module.
     */
    String getExceptionTxt();
    
    
    /**
     * Sets the exception raised during the migration of the module.
     * @param exceptionTxt the exception raised during the migration of the module.
     */
    void setExceptionTxt(String exceptionTxt);
    
    
    /**
     * @return the status of the module.
     */
    String getStatus();

    
}
