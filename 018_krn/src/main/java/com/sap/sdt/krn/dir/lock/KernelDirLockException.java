package com.sap.sdt.krn.dir.lock;

import com.sap.sdt.util.diag.DiagException;

/**
 * KernelDirLockException is the abstract root class for all exception related to
 * kernel dir's locking mechanism.<br>
 *   
 */
public abstract class KernelDirLockException extends DiagException implements MsgIdConstants {

	/**
	 * Constructor
	 * @param msgID is a msg ID entry form message bundle
	 * @param msgParams are the message parameters
	 */
	KernelDirLockException(final String msgID, final String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * Constructor for nested class exception (chained).<br>
	 * 
	 * @param msgID
	 * @param msgParams
	 * @param dex
	 */
	KernelDirLockException(final String msgID, final String[] msgParams, DiagException dex) {
		// The given DiagException is chained as the cause of this one.
		super(msgID, msgParams, dex);
	}
}
