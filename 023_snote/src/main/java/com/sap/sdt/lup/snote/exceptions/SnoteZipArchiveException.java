/*
 * Zip archive error built only through the extractor exception's message ID and parameter
 * constructor.
 */
package com.sap.sdt.lup.snote.exceptions;

public class SnoteZipArchiveException extends SnoteZipFileExtractorException {

	public SnoteZipArchiveException(String msgId, String[] params) {
		super(msgId, params);
	}

}
