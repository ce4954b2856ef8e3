/*
 * Worker that writes each queued command, which must be a String, to the link set by setCommLink.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.NetworkException;

final class SendWorker extends AbstractWorker {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/SendWorker.java#2 $";

	SendWorker(String name) {
		super(name);
	}

	public void setCommLink(CommLinkIF commLink) {
		this.commLink = commLink;
	}

	protected void handleCmd(Object cmd) throws ServiceException {
		try {
			commLink.send((String)cmd);
		} catch (NetworkException nwE) {
			// A network failure surfaces as a ServiceException that does not carry the
			// NetworkException as a child.
			throw new ServiceException();
		}
	}

	private CommLinkIF commLink = null;
}
