package com.sap.sdt.dmt.ddicif;

/** An exception that will be thrown during the selection of dictionary names.
 */
public class SelectDictionaryNamesException extends DictionaryDatabaseException {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Used without a cause when no translator exists. The other constructor keeps the JddException
	 * as cause.
	 */
	public SelectDictionaryNamesException(String msg, String[] params) {
		super(msg, params);
	}	
	
	public SelectDictionaryNamesException(String msgID, String[] msgParams, Throwable throwable) {
		super(msgID, msgParams, throwable);
	}	
}
