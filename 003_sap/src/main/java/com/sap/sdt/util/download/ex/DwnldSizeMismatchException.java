package com.sap.sdt.util.download.ex;

import com.sap.sdt.util.download.DownloadException;

/**
 * Exception, which warns on a wrong package size.
 */
public class DwnldSizeMismatchException extends DownloadException {

  	private String[] mismatchParams;

  	/**
 	 * Constructor.
 	 * @param msgId the message ID
 	 * @param args the message parameters, also kept as mismatch parameters
 	 */
	public DwnldSizeMismatchException(String msgId, String[] args) {
		super(msgId, args);
		this.mismatchParams = args;
	}

	/**
	 * @return the parameters describing the size mismatch
	 */
	public String[] getMismatchParams() {
		// Returns the array passed to the constructor, not a copy.
		return this.mismatchParams;
	}
}
