/*
 * Signals that the patch file system configuration could not be found or loaded, or lacks a
 * required entry. It carries a message id with its parameters and can wrap the diagnostic
 * exception that caused it.
 */
package com.sap.sdt.ucp.patch;

import com.sap.sdt.util.diag.DiagException;

/**
 * Class InvalidPatchFileSystemConfiguration.
 *
 */
public class InvalidPatchFileSystemConfiguration extends DiagException {

	/**
	 * The InvalidPatchFileSystemConfiguration default class constructor.
	 *
	 * @param aMsgId   The message id.
	 * @param aParams  The params to the messages string.
	 */
	public InvalidPatchFileSystemConfiguration(String aMsgId, String[] aParams) {
	    // The message id and parameters go straight to DiagException, which builds the message
	    // text from them; no child is attached.
	    super(aMsgId, aParams);
	}

	/**
	 * The InvalidPatchFileSystemConfiguration class constructor.
	 *
	 * @param aMsgId   The message id.
	 * @param aParams  The params to the messages string.
	 * @param aChild   The child of this exception.
	 */
	public InvalidPatchFileSystemConfiguration(String aMsgId, String[] aParams, DiagException aChild) {
	    super(aMsgId, aParams);
	    // The cause is attached as a child after construction, so the underlying load error stays
	    // reachable from this exception.
	    addChild(aChild);
	}

    /**
     * The serial version UID for this class.
     */
    private static final long       serialVersionUID = 1L;

}
