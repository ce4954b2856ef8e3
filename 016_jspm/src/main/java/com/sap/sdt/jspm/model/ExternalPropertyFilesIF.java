package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Interface for an object to contain properties files external to sds.xml that have 
 * modification date stored.
 */
public interface ExternalPropertyFilesIF extends DataModelElementIF {
    /** Key for access to array of file information objects */
    public static final String FILE_INFOS = "externalPropertyFiles";
    
    /**
     * Gets array of all stored file informations
     * @return
     */
    public FileInfoIF[] getExternalPropertyFiles();
    
    /**
     * Sets array of all stored file informations.
     * @param fileInfos
     */
    public void setExternalPropertyFiles(FileInfoIF[] fileInfos);
    
    /**
     * Gets file information of the property file with the given path.
     * @param filePath
     * @return file information or null if the file path is not found in stored file informations
     */
    public FileInfoIF getExternalPropertyFile(String filePath);
}
