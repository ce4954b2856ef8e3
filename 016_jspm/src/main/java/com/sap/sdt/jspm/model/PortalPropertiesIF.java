package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;

/** 
 * DO NOT USE, is now deprecated.
 */
@Deprecated
public interface PortalPropertiesIF extends DataModelElementIF {

    /** Configuration string. */
    public static final String NEW_PORTAL_CONTENT_DIRECTORIES = "newPortalContentDirs";

    /** Configuration string. */
    public static final String PORTAL_FILE_EXTENSIONS = "portalFileExt";

    /**
     * Returns the new portal content directories.
     * 
     * @return the new portal content directories.
     */
    SdtFile[] getNewPortalContentDirectories();

    /**
     * Sets the new portal content directories.
     * 
     * @param params
     *            the new portal content directories to set.
     */
    void setNewPortalContentDirectories(SdtFile[] params);

    /**
     * Returns the portalFileExtensions.
     * 
     * @return the portalFileExtensions.
     */
    String[] getPortalFileExtensions();

    /**
     * Sets the portal file extensions.
     * 
     * @param params
     *            the portal file extensions.
     */
    void setPortalFileExtensions(String[] params);
}
