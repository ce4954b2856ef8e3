/*
 * Marks a failed CRC verification of a downloaded archive as an incomplete download.
 */
package com.sap.sdt.util.download.cplcheck;

import com.sap.sdt.util.download.ex.DwnldIncompleteException;

public class CRC32CheckException extends DwnldIncompleteException
{
    public CRC32CheckException(String key, String[] msgParams)
    {
        super(key, msgParams);
    }
}
