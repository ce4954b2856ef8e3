package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Interface for an oject to contain information for a file - path and modification date
 */
public interface FileInfoIF extends DataModelElementIF {
    /** Key for access to file path string element in properties */
    public static final String FILE_PATH = "filePath";
    /** Key for access to file modification date element in properties */
    public static final String FILE_MODIFICATION_DATE = "modificationDate";

    /**
     * Sets the file path.
     * @param filePath
     */
    public void setFilePath(String filePath);
    
    /**
     * Gets the file path.
     * @return
     */
    public String getFilePath();
    
    /**
     * Gets the modification date. - how it was before deployment
     * @return
     */
    public DateIF getModificationDate();
    
    /**
     * Sets the modification date.
     * @param date
     */
    public void setModificationDate(DateIF date);
}
