/*
 * Signals that a request list could not be loaded; message E005 names the list ID and the file's
 * absolute path.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SDTRequestListLoadException extends SDTRequestException {

	public SDTRequestListLoadException(String taskListId, File fromFile, DiagException e) {
		super("msg.lup.request.E005", new String[] { taskListId, fromFile.getAbsolutePath() });
		addChild(e);
	}

}
