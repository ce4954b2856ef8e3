/*
 * Download exception signalling a redirect, passing message key and parameters upward.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldRedirectException extends DownloadException
{
    public DwnldRedirectException(String key, String[] params)
    {
        super(key, params);
    }
     
}
