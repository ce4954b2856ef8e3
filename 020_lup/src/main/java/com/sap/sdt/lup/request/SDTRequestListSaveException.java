/*
 * Signals that a request list could not be saved; message E004 names the list ID and the target
 * file's absolute path.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SDTRequestListSaveException extends SDTRequestException {

	public SDTRequestListSaveException(String taskListId, File toFile, DiagException e) {
		super("msg.lup.request.E004", new String[] { taskListId, toFile.getAbsolutePath() });
		addChild(e);
	}

}
