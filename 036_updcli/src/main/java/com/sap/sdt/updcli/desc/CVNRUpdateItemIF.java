package com.sap.sdt.updcli.desc;

/**
 * Interface for a single update item.
 * 
 */
public interface CVNRUpdateItemIF extends UpdateItemIF {

    /**
     * Returns the technical name of the component that is to be updated with this
     * update item.
     */
    public String getTechnicalName();
    
    /**
     * Returns the support package version that is to be updated with this
     * update item.
     */
    public String getSupportPackage();
        
    /**
     * Returns the patch level that is to be updated with this
     * update item.
     */
    public String getPatchLevel();
    
    /**
     * 
     * @return Returns the download object title.
     */
    public String getDownloadObjectTitle();
    
    /**
     * 
     * @return Returns the platform
     */
    public String getPlatform();

    /**
     * Returns the Database information that was given from the assingle component
     * @return Database information for the particular component
     */
    public String getDatabase();
}
