package com.sap.sdt.updcli.desc;

import java.net.URL;

/**
 * Default implementation for {@code UpdateItemIF}.
 * 
 */
public class UpdateItem implements UpdateItemIF {

    protected URL url;
    protected String fileName;
    /**
     * Size in kilobytes as passed in; it is neither checked nor converted.
     */
    protected long fileSize;
    
    /**
     * Creates a new instance of the UpdateItem object.
     * @param url The URL of file.
     * @param fileName The name of the file.
     * @param fileSize The size of the file in KB.
     */
    public UpdateItem(final URL url, final String fileName, final long fileSize) {
      this.url = url;
      this.fileName = fileName;
      this.fileSize = fileSize;
    }
    
    @Override
    public URL getURL() {
        return url;
    }
    
    @Override
    public String getFileName() {
        return fileName;
    }
    
    @Override
    public long getFileSizeInKB() {
        return fileSize;
    }
    
    @Override
    public String toString() {
        // One field per line with CRLF line ends; null fields print as "null".
        String s = "UpdateItem\r\n"
          + "----------------------\r\n"
          + "URL       : " + url + "\r\n"
          + "FileName  : " + fileName + "\r\n"
          + "FileSize  : " + fileSize + "\r\n";
        
        return s;
    }
    
}
