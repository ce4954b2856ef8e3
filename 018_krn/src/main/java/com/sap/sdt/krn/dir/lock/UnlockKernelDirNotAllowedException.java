package com.sap.sdt.krn.dir.lock;

import com.sap.sdt.krn.dir.KernelDirIF;

/**
 * Only the lock holder is allowed to unlock the lock.<br>
 *   
 */
public class UnlockKernelDirNotAllowedException extends KernelDirLockException {

	/**
	 * @param dir
	 * @param lockIdFound
	 * @param lockIdExpected
	 */
	UnlockKernelDirNotAllowedException(
		KernelDirIF dir,
		KernelDirLockIdIF lockIdFound,
		KernelDirLockIdIF lockIdExpected) {
		// The parameters are the directory path, the id found in the lock file and this lock's id,
		// in that order.
		super(
			MKRNDIRLOCK_E002,
			new String[] {
				dir.getAbsolutePath(),
				lockIdFound.toString(),
				lockIdExpected.toString()
			});
	}
}
