/*
 * Base for kernel patchers. It keeps the archives to apply, a temporary working directory and an
 * optional error handler for kernel items, and it passes the profile, temp dir, logger and
 * statistics id on to InstanceRestarter. Two working subdirectories, "new" and "backup", live
 * under the temp dir and are created on first request.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelItemErrorHandlerIF;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

abstract class AbstractKernelPatcher extends InstanceRestarter implements KernelPatcherIF {
    
    
    private KernelArchiveIF[] archives;
    private File tempDir;
    
    private SdtFile tempSubDir;
    
    private SdtFile backupSubDir;
    
    private KernelItemErrorHandlerIF itemEH;
    
    protected AbstractKernelPatcher(InstanceProfileIF pf, KernelArchiveIF[] archives, File tempDir, LoggerIF log, String statId) {
        super(pf, tempDir, log, statId);
        this.archives = archives;
        this.tempDir = tempDir;
    }
    
    public final KernelArchiveIF[] getArchives() {
        return archives;
    }
    
    
    /**
     * Empties the whole temp dir, which holds both subdirectories.
     */
    protected void clearAll() throws FsOperationException {
        new SdtFile(tempDir).cleanDirectory();
    }

    /**
     * Returns the "new" subdirectory, not the directory given to the constructor; it is created
     * and cached on the first call.
     */
    public File getTempDir() {
        if (tempSubDir == null) {
            tempSubDir = new SdtFile(tempDir, "new");
            tempSubDir.mkdirs();
        }
    	return tempSubDir;
    }
    
    /**
     * Deletes and recreates the "new" subdirectory through the cached object, so the same path is
     * kept.
     */
    public void clearTempDir() {
       getTempDir().delete();
       getTempDir().mkdirs();
    }
    
    
    public File getBackupDir() {
        if (backupSubDir == null) {
            backupSubDir = new SdtFile(tempDir, "backup");
            backupSubDir.mkdirs();
        }
    	return backupSubDir;
    }
    
    public void clearBackupDir() {
       getBackupDir().delete();
       getBackupDir().mkdirs();
    }
    
    
    public final KernelItemErrorHandlerIF getKernelItemErrorHandler() {
        return itemEH;
    }
    
    /**
     * The handler is optional and null until set, so callers check here before using it.
     */
    public final boolean hasKernelItemErrorHandler() {
        return (itemEH != null);
    }
    
    
    public final void setKernelItemErrorHandler(KernelItemErrorHandlerIF eh) {
        this.itemEH = eh;
    }
    
    
    
}
