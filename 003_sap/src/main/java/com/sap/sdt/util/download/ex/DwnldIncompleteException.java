/*
 * Abstract base of the completeness-check failures, so callers can catch size and CRC failures
 * together.
 */
package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

public abstract class DwnldIncompleteException extends DownloadException
{
    protected DwnldIncompleteException(String key, String[] params)
    {
        super(key, params);
    }
}
