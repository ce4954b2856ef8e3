/*
 * Copies a local or network file to a target path by passing a FileInputStream of the source to
 * the inherited download routine while holding a target lock from the parent class.
 * checkAccessibility first opens and closes the source to prove it can be read, then holds the
 * lock only for the inherited write check. execute does nothing when the parent reports the target
 * as already available. An IOException from opening the source becomes a DwnldReadException with
 * message 009. The proxy, authentication and certificate setters have empty bodies.
 */
package com.sap.sdt.util.download;

import com.sap.sdt.util.download.cplcheck.CheckableTarget;
import com.sap.sdt.util.download.ex.DwnldReadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileDownload extends AbstractDownload {

	private File source;

	public FileDownload(
			final File source,
			final File target,
			final AbstractDownload.ProgressWatcher pw) {

		// The target is wrapped with an expected size of 0L, and fileSize is taken from the source
		// file through the parent's getSizeKB.
		super(new CheckableTarget(target.getAbsolutePath(), 0L), pw);
		this.source = source;
		fileSize = super.getSizeKB(source);
	}

	public File getSourceFile() {
		return source;
	}

	public void checkAccessibility() throws DownloadException {
		checkReadCapability();
		try {
			if (fl == null) {
				fl = acquireTargetLock();
			}
			super.checkWriteCapability();
		} finally {
			if (fl != null) {
				releaseTargetLock(fl);
			}
		}
	}

	public void execute() throws DownloadException {
		if (!isAlreadyAvailable()) {
			try {
				if (fl == null) {
					fl = acquireTargetLock();
				}
				// The stream is opened after the lock is taken, and the finally block releases the
				// lock even when opening or copying fails.
				download(new FileInputStream(source), target);
			} catch (IOException ioEx) {
				throw new DwnldReadException("msg.com.sap.sdt.util.download.009", new String[] { ioEx.getMessage()}, ioEx);
			} finally {
				if (fl != null) {
					releaseTargetLock(fl);
				}
			}
		}
	}

	private void checkReadCapability() throws DwnldReadException {
		try {
			FileInputStream fis = new FileInputStream(source);
			fis.close();
		} catch (IOException ioEx) {
			throw new DwnldReadException("msg.com.sap.sdt.util.download.009", new String[] { ioEx.getMessage()}, ioEx);
		}
	}

	public String getSourceAsString() {
		return source.getAbsolutePath();
	}
	
	public void setProxy(final String proxyHost, final int proxyPort) {
		//does nothing.		
	};
	
	public void setProxyAuthentication(final boolean useProxyAuth, final String proxyUser,
		final String proxyPassword) {
		//does nothing.
	};

	public void setAuthentication(final String smpUserId, final String smpUserPassword) {
		//does nothing.
	};
	
	public void setTrustAllCert(boolean trustAllCerts) {
		//does nothing.
	}

	public static void main(String[] args) throws Exception {
		try {
			FileDownload fd = new FileDownload(
					new File(
					"\\\\fileserver.example\\share\\" +
					"builds\\sample.jar"),
					new File("C:/test2.car"),
					null);
			fd.execute();
		} catch (Exception ex) {
			throw ex;
		}
	}
}
