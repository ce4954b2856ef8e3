package com.sap.sdt.util.download;

import com.sap.sdt.util.download.cplcheck.CheckableTarget;

import java.net.URL;
import java.util.Locale;

/**
 * Defines the logic behind the download despite its implementation. It makes it possible to derive 
 * the restart, stop mechanisms as well as retry and more without caring about technical aspects
 * of a download or how a possible implementation accesses the data.
 */
public interface DownloadBehaviourIF {

	/**
	 * Names the phase passed to onStartOperation.
	 */
	public enum Operation {
		CHECK, EXECUTE;

		@Override
		public String toString() {
			return name().toLowerCase(Locale.ENGLISH);
		}

	}

	/**
	 * Receives the requested resource, the target file and which phase is starting. The error and
	 * completion callbacks below each return a decider for the download workflow to follow.
	 */
	public void onStartOperation(URL requestedResource, CheckableTarget target, Operation type);

	/**
	 * Defines logical behavior for client errors.
	 * 
	 * @return Immutable collected decision for the download workflow.
	 */
	public HttpDownloadResponseDecider onClientError(HttpDownloadResponseDecider decider);

	/**
	 * Defines logical behavior for server errors.
	 */
	public HttpDownloadResponseDecider onServerError(HttpDownloadResponseDecider decider);

	/**
	 * Defines logical behavior for a redirection yet the logic may implement the
	 * redirection itself based on the content provided by the response.
	 */
	public HttpDownloadResponseDecider onRedirect(HttpDownloadResponseDecider decider);

	/**
	 * Is called when the completeness of a download is checked. It makes it
	 * possible to do a pre-check and provides an entry point for the transition
	 * between check and execute.
	 */
	public HttpDownloadResponseDecider onCheckCompleteness(HttpDownloadResponseDecider decider);

	/**
	 * Defines the default behavior for connection errors.
	 */
	public HttpDownloadResponseDecider onConnectionError(HttpDownloadResponseDecider decider);

	/**
	 * Defines the default behavior for file system write errors.
	 */
	public HttpDownloadResponseDecider onWriteError(HttpDownloadResponseDecider decider);

	/**
	 * Defines the default behavior for read errors.
	 */
	public HttpDownloadResponseDecider onReadError(HttpDownloadResponseDecider decider);

	/**
	 * Is called whenever a certificate is either expired, not present or not
	 * trusted on the target machine.
	 */
	public HttpDownloadResponseDecider onCertificateError(HttpDownloadResponseDecider decider);

	/**
	 * Marker operation for when a download finished successfully despite the fact
	 * that the connection has been interrupted. Exactly said: No error occurs, the
	 * file has a result but it may be faulty!
	 */
	public HttpDownloadResponseDecider onFinishedIncomplete(HttpDownloadResponseDecider decider);

	/**
	 * Is called whenever authentication is either wrong or missing.
	 */
	public HttpDownloadResponseDecider onUnAuthorized(HttpDownloadResponseDecider decider);

}
