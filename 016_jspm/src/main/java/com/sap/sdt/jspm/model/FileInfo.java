/*
 * Holds one file's path and its DateIF modification date in two plain settable fields.
 * getPropertyPairs names both interface keys, each mapped to itself, for the inherited data-model
 * handling.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation class for the file information object.
 */
public class FileInfo extends AbstractDataModelElement implements FileInfoIF {

    private String filePath;
    /**
     * Null until setModificationDate is called, because no default date is assigned.
     */
    private DateIF modificationDate;
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.FileInfoIF#setFilePath(String)
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.FileInfoIF#getFilePath()
     */
    public String getFilePath() {
        return filePath;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.FileInfoIF#getModificationDate()
     */
    public DateIF getModificationDate() {
        return modificationDate;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.FileInfoIF#setModificationDate(DateIF)
     */
    public void setModificationDate(DateIF date) {
        this.modificationDate = date;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        // A new map is built on each call, so a caller may change it without affecting this
        // object.
        Map properties = new HashMap();
        properties.put(FILE_PATH, FILE_PATH);
        properties.put(FILE_MODIFICATION_DATE, FILE_MODIFICATION_DATE);
        return properties;
    }

}
