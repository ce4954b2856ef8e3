/*
 * Signals that a kernel directory's lock file names a different holder; it keeps the directory and
 * the found holder id for callers, while the expected id reaches only the message parameters.
 */
package com.sap.sdt.krn.dir.lock;

import com.sap.sdt.krn.dir.KernelDirIF;

/**
 * The kernel directory is already locked by somebody.<br>
 *   
 */
public class KernelDirAlreadyLockedException extends KernelDirLockException {

	private KernelDirIF dir;
	private KernelDirLockIdIF lockIdFound;

    /**
     * @param dir
     * @param lockIdFound
     * @param lockIdExpected
     */
    KernelDirAlreadyLockedException(
        KernelDirIF dir,
        KernelDirLockIdIF lockIdFound,
        KernelDirLockIdIF lockIdExpected) {
        // Message E001 takes the directory path, the found id and the expected id in that order;
        // each argument is dereferenced here, so none may be null.
        super(
    		MKRNDIRLOCK_E001,
            new String[] {
                dir.getAbsolutePath(),
                lockIdFound.toString(),
                lockIdExpected.toString()
                });
        this.dir = dir;
        this.lockIdFound = lockIdFound;
    }
    
    /**
     * @return KernelDirIF
     */
    public KernelDirIF getKernelDir() {
    	return this.dir;
    }
    
    /**
     * @return KernelDirLockIdIF
     */
    public KernelDirLockIdIF getLockHolderId() {
    	return this.lockIdFound;
    }
}
