/*
 * Download exception for write failures, passing message key, parameters and the cause upward.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldWriteException extends DownloadException
{
    public DwnldWriteException(String key, String[] params, Throwable t)
    {
        super(key, params, t);
    }
}
