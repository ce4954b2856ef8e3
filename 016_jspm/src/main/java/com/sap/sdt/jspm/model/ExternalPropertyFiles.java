/*
 * Keeps an array of file-information records and finds one by its path, scanning in array order.
 * getPropertyPairs passes the single key FILE_INFOS, mapped to itself, to the inherited data-model
 * handling.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation class for the external properties files.
 */
public class ExternalPropertyFiles extends AbstractDataModelElement implements ExternalPropertyFilesIF {
    
    private FileInfoIF[] externalPropertyFiles;
    
    /** {@inheritDoc} */
    public FileInfoIF[] getExternalPropertyFiles() {
        return externalPropertyFiles;
    }
    
    /** {@inheritDoc} */
    public void setExternalPropertyFiles(FileInfoIF[] fileInfos) {
        // Keeps the caller's array reference without copying it, so later changes to that array
        // show through here.
        this.externalPropertyFiles = fileInfos;
    }
    
    /** {@inheritDoc} */
    public FileInfoIF getExternalPropertyFile(String filePath) {
        FileInfoIF result = null;
        // A null array counts as length 0, so the lookup returns null instead of failing.
        int l = this.externalPropertyFiles != null ? this.externalPropertyFiles.length : 0;
        for (int i = 0; i < l; i++) {
            // Exact, case-sensitive match; the break keeps the first record when two share a path.
            if (externalPropertyFiles[i].getFilePath().equals(filePath)) {
                result = externalPropertyFiles[i];
                break;
            }
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();
        properties.put(FILE_INFOS, FILE_INFOS);
        return properties;
    }
}
