package com.sap.sdt.updcli.desc;

import java.net.URL;

/**
 * Represents an item that can be updated.
 * 
 */
public interface UpdateItemIF {
    
    /**
     * Returns the URL of file.
     * @return the url.
     */
    public URL getURL();
    
    /**
     * Returns the fileName of the update item.
     * @return the fileName.
     */
    public String getFileName();
    
    /**
     * Returns the size in KBytes of file.
     * @return file size.
     */
    public long getFileSizeInKB();
    
}
