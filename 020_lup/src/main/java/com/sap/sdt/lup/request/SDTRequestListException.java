/*
 * Request list exception with three message forms: a wrapped diagnostic failure (E001), a version
 * mismatch naming the found and supported versions (E002), and a failure naming a list ID (E007).
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

public class SDTRequestListException extends SDTRequestException {

	public SDTRequestListException(DiagException e) {
		super("msg.lup.request.E001", new String[0]);
		addChild(e);
	}

	public SDTRequestListException(String versionFound, String versionSupported) {
		super("msg.lup.request.E002", new String[] { versionFound, versionSupported });
	}

	public SDTRequestListException(String requestListId) {
		super("msg.lup.request.E007", new String[] { requestListId });
	}

}
