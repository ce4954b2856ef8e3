/*
 * Checks a target's actual length against its expected size in KB, using the inherited comparison
 * that allows one KB of divergence. On mismatch it throws FileSizeCheckException carrying the path
 * and the expected KB.
 */
package com.sap.sdt.util.download.cplcheck;

import com.sap.sdt.util.download.ex.DwnldIncompleteException;

/**
 * Compare local file size with given file size.
 */
public class FileSizeChecker extends FileSizeComparator implements
    CompletenessCheckerIF
{
    private CheckableTarget target = null;

    FileSizeChecker(CheckableTarget target) 
    {
        this.target = target;
    }
    
    public void checkCompleteness() 
    throws DwnldIncompleteException
    {
        final long fileSizeKB = target.getFileSize();
        // Example: with 100 KB expected, 103000 bytes rounds to 101 KB and passes, while 104500
        // bytes rounds to 102 KB and fails.
        if (!isFileSizeEqual(fileSizeKB, target))
        {
            throw new FileSizeCheckException(
                    "msg.com.sap.sdt.util.download.011", new String[] {
                            target.getAbsolutePath(),
                            Long.toString(fileSizeKB) });
        }
    }
}
