package com.sap.sdt.util.download;

import com.sap.sdt.util.download.ex.DwnldCertificateException;
import com.sap.sdt.util.download.ex.DwnldClientException;
import com.sap.sdt.util.download.ex.DwnldConnectionException;
import com.sap.sdt.util.download.ex.DwnldImplException;
import com.sap.sdt.util.download.ex.DwnldIncompleteException;
import com.sap.sdt.util.download.ex.DwnldNotAuthorizedException;
import com.sap.sdt.util.download.ex.DwnldReadException;
import com.sap.sdt.util.download.ex.DwnldRedirectException;
import com.sap.sdt.util.download.ex.DwnldServerException;
import com.sap.sdt.util.download.ex.DwnldWriteException;

/**
 * Handles exception policy for respective Downloader implementation.
 *
 */
class DownloadExceptionHandler {

	//the download behavior
	private DownloadBehaviourIF behaviour;

	/**
	 * Constructor.
	 *
	 * @param behaviour behavior which decides whether download should be repeated after an exception
	 */
	DownloadExceptionHandler(final DownloadBehaviourIF behaviour) {
		this.behaviour = behaviour;
	}

	/**
	 * Handles a downloader exception. Decides after calling the behavior interface whether download will be repeated
	 * or exit.
	 *
	 * @param de Download exception
	 * @return false if download should be repeated, true otherwise
	 * @throws DownloadException if the exception is not handled or the behavior decides to throw it
	 */
	boolean handleDownloadException(final DownloadException de) throws DownloadException {
		HttpDownloadResponseDecider decider = null;

		// The first matching type wins, so if one of these exception types extends another, a
		// subclass placed below its parent would be routed to the parent's callback.
		if (de instanceof DwnldCertificateException) {
			decider = behaviour.onCertificateError(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldClientException) {
			decider = behaviour.onClientError(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldConnectionException) {
			decider = behaviour.onConnectionError(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldIncompleteException) {
			decider = behaviour.onFinishedIncomplete(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldNotAuthorizedException) {
			decider = behaviour.onUnAuthorized(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldReadException) {
			decider = behaviour.onReadError(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldRedirectException) {
			decider = behaviour.onRedirect(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldServerException) {
			decider = behaviour.onServerError(new HttpDownloadResponseDecider(de));
		} else if (de instanceof DwnldWriteException) {
			decider = behaviour.onWriteError(new HttpDownloadResponseDecider(de));
		} else {
			// Any other DownloadException skips the behaviour entirely and reaches the caller
			// unchanged.
			throw de;
		}

		try {
			// Action constants are compared by identity. Any action other than REPEAT or
			// THROW_EXCEPTION, including SKIP, FOLLOW, PERFORM or no action, falls through and
			// returns true.
			if (HttpDownloadResponseAction.REPEAT.equals(decider.getAction())) {
				// wait two seconds and try again
				Thread.sleep(2000);
				// False makes the caller's loop run again. There is no retry limit here, so
				// attempts repeat every 2 seconds for as long as the behaviour answers REPEAT.
				return false;
			} else if (HttpDownloadResponseAction.THROW_EXCEPTION.equals(decider.getAction())) {
				// Throws the exception held by the decider, which differs from de if it was
				// replaced on the decider.
				throw decider.getException();
			}
		} catch (InterruptedException e) {
			// An interrupt during the 2-second wait aborts the retry with message 008.
			throw new DwnldImplException("msg.com.sap.sdt.util.download.008", new String[0], e);
		}
		return true;
	}
}
