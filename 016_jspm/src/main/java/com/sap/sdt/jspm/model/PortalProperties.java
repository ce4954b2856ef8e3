/*
 * Holds an array of portal content directories and an array of portal file extensions as a data
 * model element. Both are stored and returned as the given array references, with no checks. They
 * stay null until set.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Marked deprecated, as is PortalPropertiesIF.
 */
@Deprecated
public class PortalProperties extends AbstractDataModelElement implements PortalPropertiesIF {
    private SdtFile[] newPortalContentDirectories;

    private String[] portalFileExtensions;

    /**
     * Leaves both arrays null.
     */
    public PortalProperties() {
    }

    /*
     * @see com.sap.sdt.jspm.model.PortalPropertiesIF#getNewPortalContentDirectories()
     */
    public SdtFile[] getNewPortalContentDirectories() {
        return this.newPortalContentDirectories;
    }

    /*
     * @see com.sap.sdt.jspm.model.PortalPropertiesIF#getPortalFileExtensions()
     */
    public String[] getPortalFileExtensions() {
        return this.portalFileExtensions;
    }

    /*
     * @see com.sap.sdt.jspm.model.PortalPropertiesIF#setNewPortalContentDirectories(com.sap.sdt.tools.io.SdtFile[])
     */
    public void setNewPortalContentDirectories(SdtFile[] params) {
        this.newPortalContentDirectories = params;
    }

    /*
     * @see com.sap.sdt.jspm.model.PortalPropertiesIF#setPortalFileExtensions(java.lang.String[])
     */
    public void setPortalFileExtensions(String[] params) {
        this.portalFileExtensions = params;
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();

        // The keys "newPortalContentDirs" and "portalFileExt" differ from the property names they
        // map to, so renaming either side changes the pairing.
        properties.put(NEW_PORTAL_CONTENT_DIRECTORIES, "newPortalContentDirectories");
        properties.put(PORTAL_FILE_EXTENSIONS, "portalFileExtensions");

        return properties;
    }

}
