/*
 * Download exception attributed to the client, passing message key and parameters upward.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldClientException extends DownloadException
{
    public DwnldClientException(String key, String[] params)
    {
        super(key, params);
    }
}
