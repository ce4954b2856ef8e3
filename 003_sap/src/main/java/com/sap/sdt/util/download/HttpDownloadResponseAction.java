package com.sap.sdt.util.download;

/**
 * Actions which can be specified on occurrence of error situations when downloading.
 * 
 * 
 */
public class HttpDownloadResponseAction {

	/**
	 * Repeat download.
	 */
	public static HttpDownloadResponseAction REPEAT = new HttpDownloadResponseAction("repeat");

	/**
	 * Skip. Error will be ignored.
	 */
	public static HttpDownloadResponseAction SKIP = new HttpDownloadResponseAction("skip");

	/**
	 * Exception will be thrown.
	 */
	public static HttpDownloadResponseAction THROW_EXCEPTION = new HttpDownloadResponseAction("throwException");

	/**
	 * A redirect will be followed.
	 */
	public static HttpDownloadResponseAction FOLLOW = new HttpDownloadResponseAction("follow");

	/**
	 * The completeness checks of the download target will be performed.
	 */
	public static HttpDownloadResponseAction PERFORM = new HttpDownloadResponseAction("perform");

	/**
	 * Only the shown constants exist, because the constructor is private. Since equals is not
	 * overridden, comparisons are by identity.
	 */
	private String action;

	private HttpDownloadResponseAction(final String action) {
		this.action = action;
	}
}
