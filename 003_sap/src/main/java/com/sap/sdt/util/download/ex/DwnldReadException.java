/*
 * Download exception for read failures, passing message key, parameters and the cause upward.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldReadException extends DownloadException 
{
    public DwnldReadException(String key, String[] params, Throwable t) 
    {
        super(key, params, t);
    }
}
