/*
 * Download exception for a directory that does not exist, reported by message key.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldDirNotExistingException extends DownloadException 
{
    public DwnldDirNotExistingException(String key, String[] params)
    {
        super(key, params);
    }
}
