/*
 * Download exception for refused authorization; the public userName field exposes the user name
 * given at construction.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public class DwnldNotAuthorizedException extends DownloadException
{
    public String userName = "";
    
    public DwnldNotAuthorizedException(String key, String[] params, String userName)
    {
        super(key, params);
        this.userName = userName;
    }    
}
