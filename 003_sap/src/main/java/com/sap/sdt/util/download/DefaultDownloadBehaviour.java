/*
 * Decides how a download reacts to each HTTP or I/O outcome by setting an action on the response
 * decider it receives. Redirects are followed and completeness checks are performed. Write,
 * certificate and authorization failures are thrown, and the other errors are retried through one
 * shared counter. onStartOperation must run first, because it resets that counter and stores the
 * target and operation that retry logging and the incomplete-download check read. The repeat limit
 * and the logger are static, so changing them affects every instance.
 */
package com.sap.sdt.util.download;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.download.cplcheck.CheckableTarget;
import com.sap.sdt.util.download.cplcheck.FileSizeChecker;
import com.sap.sdt.util.download.ex.DwnldSizeMismatchException;

import java.net.URL;

public	class DefaultDownloadBehaviour implements DownloadBehaviourIF {

	// maximum number of repeats per operation
	private static int numberOfRepeats = 5;
	// for logging purposes only
	private static LoggerIF logger = new NullLogger();
	// runtime attributes of this instance
	private int count = 0;
	private CheckableTarget currentlyWrittenFile;
	private Operation op;
	/**
	 * Target length recorded on the first incomplete finish, so later attempts can tell whether
	 * the file grew.
	 */
	private long lastFileSize;

	/*package*/ DefaultDownloadBehaviour() {
		// just package visibility
	}
	
	public static void setLogger(LoggerIF logger) {
		DefaultDownloadBehaviour.logger = logger;
	}
	
	public static void setNumberOfRepeats(int number) {
		numberOfRepeats = number;
	}
	
	@Override
	public	void	onStartOperation(URL url, CheckableTarget target, Operation op) {
		this.count = 0;
		this.op = op;
		this.currentlyWrittenFile = target;
	}
	
	@Override
	public HttpDownloadResponseDecider onClientError(HttpDownloadResponseDecider response) {
		return repeat(response);
	}

	@Override
	public HttpDownloadResponseDecider onServerError(HttpDownloadResponseDecider response) {
		return repeat(response);
	}

	@Override
	public HttpDownloadResponseDecider onRedirect(HttpDownloadResponseDecider response) {
		response.setAction(HttpDownloadResponseAction.FOLLOW);
		return response;
	}

	@Override
	public HttpDownloadResponseDecider onCheckCompleteness(HttpDownloadResponseDecider response) {
		response.setAction(HttpDownloadResponseAction.PERFORM);
		return response;
	}

	@Override
	public HttpDownloadResponseDecider onConnectionError(HttpDownloadResponseDecider response) {
		return repeat(response);
	}

	@Override
	public HttpDownloadResponseDecider onWriteError(HttpDownloadResponseDecider response) {
		response.setAction(HttpDownloadResponseAction.THROW_EXCEPTION);
		return response;
	}
	
	@Override
	public HttpDownloadResponseDecider onReadError(HttpDownloadResponseDecider response) {
		return repeat(response);
	}
	
	@Override
	public HttpDownloadResponseDecider onCertificateError(HttpDownloadResponseDecider response) {
		response.setAction(HttpDownloadResponseAction.THROW_EXCEPTION);
		return response;
	}
	
	@Override
	public HttpDownloadResponseDecider onFinishedIncomplete(HttpDownloadResponseDecider response) {
		if(currentlyWrittenFile.getCurrentChecker() instanceof FileSizeChecker) {
			// With no repeat made yet, the length is remembered and the download retried. If a
			// later attempt leaves the length unchanged, the size is treated as mismatched and
			// thrown.
			if(count == 0) {
				// for file size checker we always do resume
				lastFileSize = currentlyWrittenFile.length();
				return repeat(response);
			} else if(lastFileSize == currentlyWrittenFile.length()) {
				// maybe a wrong size was provided
				DwnldSizeMismatchException misMatchE =
					new DwnldSizeMismatchException(
						"msg.com.sap.sdt.util.download.016",
						new String[] {currentlyWrittenFile.getName()});
				response.setDownloadException(misMatchE);
				response.setAction(HttpDownloadResponseAction.THROW_EXCEPTION);
				return response;
			} else {
				// repeat, file size changed since the first attempt
				return repeat(response);
			}
		} else {
			// any other checker
			return repeat(response);
		}
	}
	
	@Override
	public HttpDownloadResponseDecider onUnAuthorized(HttpDownloadResponseDecider response) {
		response.setAction(HttpDownloadResponseAction.THROW_EXCEPTION);
		return response;
	}

	private HttpDownloadResponseDecider repeat(HttpDownloadResponseDecider response) {
		// Example with the default of 5: counts 0 to 4 each log and return REPEAT, and the sixth
		// call finds 5, resets the count and throws.
		if(count == numberOfRepeats) {
			// max reached, set exception
			count = 0;
			response.setAction(HttpDownloadResponseAction.THROW_EXCEPTION);
		} else {
			// Reads response.getException(), so a response routed here is expected to carry an
			// exception.
			logger.warning(getClass(),"REPEAT " + op.toString() + " (" + count + ") | " + currentlyWrittenFile.getName() + " | " + response.getException().getMessage());
			response.setAction(HttpDownloadResponseAction.REPEAT);
			count++;
		}
		return response;
	}

}
