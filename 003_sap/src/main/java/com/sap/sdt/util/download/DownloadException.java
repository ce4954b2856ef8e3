/*
 * Abstract base for download errors, passing a message id, its parameters and an optional cause to
 * DiagException.
 */
package com.sap.sdt.util.download;

import com.sap.sdt.util.diag.DiagException;

public	abstract class DownloadException	extends	DiagException	{
	
	protected DownloadException(String msgId, String[] parameters, Throwable causeException) {
		super(msgId,parameters,causeException);
	}

	protected DownloadException(String msgId,String[] parameters) {
		super(msgId, parameters);
	}
}
