package com.sap.sdt.lup.lc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract base for liveCache diagnostics. Every constructor only forwards to the matching
 * DiagException constructor, so message ids and parameters keep DiagException's meaning.
 */
public abstract class LiveCacheException extends DiagException {

	public LiveCacheException() {
		super();
	}

	/**
	 * @param msgID Die zu protokollierende Nachricht
	 * @param msgParams
	 */
	public LiveCacheException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * @param msgID msgID Die zu protokollierende Nachricht
	 * @param excp Throwable
	 */
	public LiveCacheException(String msgID, Throwable excp) {
		super(msgID, excp);
	}

	/**
	 * @param msgID msgID Die zu protokollierende Nachricht
	 * @param msgParams
	 * @param excp Throwable
	 */
	public LiveCacheException(String msgID, String[] msgParams, Throwable excp) {
		super(msgID, msgParams, excp);
	}

	/**
        * @param msgID Die zu protokollierende Nachricht
        * @param msgParams
        * @param defaultText Die Default Message Text 
	 */
    public LiveCacheException(String msgID, String[] msgParams, String defaultText) {
        // defaultText is passed on as given.
        super(msgID, msgParams, defaultText);
    }

}
