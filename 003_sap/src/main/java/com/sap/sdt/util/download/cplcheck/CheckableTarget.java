/*
 * A File that carries the expected size in KB and flags choosing which completeness checks
 * performChecks runs. The size check runs first, and the CRC check runs only if the size check did
 * not throw. By default the CRC check is off and the size check is on.
 */
package com.sap.sdt.util.download.cplcheck;

import com.sap.sdt.util.download.ex.DwnldIncompleteException;

import java.io.File;

public class CheckableTarget extends File
{    
    private boolean crcCheck = false;
    
    private boolean fileSizeCheck = true;
    
    private long fileSize;

    private CompletenessCheckerIF currentCheck = null;

    public CheckableTarget(final String pathname, final long fileSize)
    {
        super(pathname);
        initialize(fileSize);        
    }
    
    public CheckableTarget(final File parent, final String child, final long fileSize)
    {
        super(parent, child);
        initialize(fileSize);        
    }
    
    private void initialize(final long fileSize)
    {
        this.fileSize = fileSize;
        // if the given file size is 0 we have no size information available
        // --> don't perform file size check!
        if(fileSize==0) {
            this.fileSizeCheck = false;
        }
    }
    
    
    /**
     * Only the constructors tie the size to the flag: after new CheckableTarget(p, 0) and
     * setFileSize(500), the size check stays off until setFileSizeCheck(true).
     */
    public void setFileSize(final long size) {
        this.fileSize = size;
    }
    
    public void setCRCCheck(final boolean on) {
        this.crcCheck = on;
    }
    
    public void setFileSizeCheck(final boolean on) {
        this.fileSizeCheck = on;
    }
    
    /**
     * The explicit setFileSizeCheck overrides what the constructor derived from the size, so the
     * copy keeps this target's flags.
     */
    public CheckableTarget clone(File file)
    {
        final CheckableTarget ct = new CheckableTarget(file.getAbsolutePath(), this.fileSize);
        ct.setCRCCheck(this.crcCheck);
        ct.setFileSizeCheck(this.fileSizeCheck);
        return ct;
    }
    
    public boolean isCrcCheck() {
        return this.crcCheck;
    }
    
    public long getFileSize() {
        return this.fileSize;
    }
    
    public boolean isFileSizeCheck() {
        return this.fileSizeCheck;
    }   
    
    public CompletenessCheckerIF getCurrentChecker()
    {
        return this.currentCheck;
    }
    
    /**
     * currentCheck is cleared only after a passing CRC check, so after a size-only run or a thrown
     * failure it still refers to the last checker started.
     */
    public synchronized void performChecks() 
    throws DwnldIncompleteException
    {
        if(isFileSizeCheck())
        {
            FileSizeChecker fsc = new FileSizeChecker(this);
            this.currentCheck = fsc;
            fsc.checkCompleteness();            
        }
        
        if(isCrcCheck())
        {
            CRC32Checker c32 = new CRC32Checker(this);
            this.currentCheck = c32;
            c32.checkCompleteness();
            this.currentCheck = null;
        }
    }
}
