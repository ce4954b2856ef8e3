package com.sap.sdt.krn.dir.lock;

/**
 * The kernel directory lock offers functionality to lock access to the kernel
 * directory on the file system.<br>
 * There are two mechanisms supported.<br>
 * The first mechanism tests the existence of a file whose name is predefined.<br>
 * That is one kernel directory can be locked only once at the same time.<br>
 * This mechanism is used, if the lock was created with a KernelDirLockIdIF
 * whose equals(Object) method returns always true,
 * e.g. only considering the class of the objects to compare.<br>
 * The second mechanism checks the file content of the lock file.<br>
 *  
 */
public interface KernelDirLockIF {
	
	/** 
	 * Method sets the lock on the corresponding kernel directory.<br>
	 * <br>
	 * @throws KernelDirAlreadyLockedException if the directory is already locked.
	 * @throws KernelDirLockOperationFailedException 
	 */
	void set() throws KernelDirAlreadyLockedException, KernelDirLockOperationFailedException;
	
	/** 
	 * Returns a boolean indicating whether the lock exists for the corresponding
	 * lock id. That is if the method KernelDirLockIdIF.equals(Object) equals the
	 * given lock id with the lock id of the already existing lock.<br>
	 * @return boolean
	 * @throws KernelDirLockOperationFailedException 
	 */
	boolean isSet() throws KernelDirLockOperationFailedException;

	/** 
	 * Deletes the lock of the kernel directory.<br>
	 * Only the holder of the lock (according to
	 * KernelDirLockIdIF.equals(Object)) may unlock a kernel directory.<br>
	 * 
	 * @throws UnlockKernelDirNotAllowedException 
	 * @throws KernelDirLockOperationFailedException 
	 */
	void unset() throws UnlockKernelDirNotAllowedException, KernelDirLockOperationFailedException;
}
