/*
 * Download exception attributed to the server, passing message key and parameters upward.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldServerException extends DownloadException
{
    public DwnldServerException(String key, String[] params)
    {
        super(key, params);
    }
}
