/*
 * Marks a downloaded file whose size check failed as an incomplete download.
 */
package com.sap.sdt.util.download.cplcheck;

import com.sap.sdt.util.download.ex.DwnldIncompleteException;

public class FileSizeCheckException extends DwnldIncompleteException 
{
    public FileSizeCheckException(String key, String[] msgParams)
    {
        super(key, msgParams);
    }
}
