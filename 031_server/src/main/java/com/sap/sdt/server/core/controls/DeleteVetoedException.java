package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;

/**
 * An exception thrown when vetoing the deleting of a control object.
 */
public final class DeleteVetoedException extends Exception {

	/**
	 * This fixes the serialized form. Only the client identification is serialized, because the
	 * target is transient.
	 */
	private static final long serialVersionUID = -1019573141895614127L;

	/**
	 * Creates a new instance of the class.
	 * @param target The target object which to be deleted.
	 * @param cid The client identification.
	 */
	public DeleteVetoedException(SDTControl target, ClientID cid) {
		this.target = target;
		this.cid = cid;
	}
	
	/**
	 * Returns the target object which was vetoed against the deleting.
	 * @return The target.
	 */
	public SDTControl getTarget() {
		// This returns null after deserialization, because the target is not serialized.
		return target;
	}
	
	/**
	 * Returns the client identification of the client, which tried to delete the target object.
	 * @return The client identification.
	 */
	public ClientID getClient() {
		return cid;
	}
	
	/**
	 * The target object.
	 */
	private transient SDTControl target = null;
	
	/**
	 * The client.
	 */
	private ClientID cid = null;
	
}
