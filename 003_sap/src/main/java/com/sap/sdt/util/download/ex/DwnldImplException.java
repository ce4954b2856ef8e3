/*
 * Download exception for implementation failures, raised either with an underlying cause or with
 * only a message key and parameters.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldImplException extends DownloadException
{
    public DwnldImplException(String key, String[] params, Throwable t)
    {
        super(key, params, t);
    }
    
    public DwnldImplException(String key, String[] params)
    {
        super(key, params);
    }
}
