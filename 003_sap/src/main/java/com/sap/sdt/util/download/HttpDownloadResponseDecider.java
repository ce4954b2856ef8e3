package com.sap.sdt.util.download;

/**
 * The action decision which can be made has to be encapsulated in a object of this class. Intended usage with the
 * BehaviourIF.
 * 
 * 
 */
public class HttpDownloadResponseDecider {

	/**
	 * Stays null until a behaviour sets it. Callers then treat it as none of the actions they test
	 * for.
	 */
	private HttpDownloadResponseAction action;
	private DownloadException exception;

	/**
	 * The exception may be null, as for the completeness check in HttpDownload.execute.
	 */
	HttpDownloadResponseDecider(final DownloadException de) {
		this.exception = de;
	}

	/**
	 * Gets the exception which has occurred during download.
	 * 
	 * @return exception
	 */
	public DownloadException getException() {
		return exception;
	}

	void setDownloadException(final DownloadException de) {
		this.exception = de;
	}

	/**
	 * Sets the action.
	 * 
	 * @param action
	 *            action
	 */
	public void setAction(final HttpDownloadResponseAction action) {
		this.action = action;
	}

	/**
	 * Returns the action.
	 * 
	 * @return action
	 */
	public HttpDownloadResponseAction getAction() {
		return action;
	}

}
