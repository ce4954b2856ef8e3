package com.sap.sdt.util.download;

import java.io.File;

/**
 * This is the common base interface for all downloads
 */
public interface DownloadIF {

	public File getTargetFile();

	public void setTargetFile(File target);

	/**
	 * The expected size taken from the target, not the amount transferred so far.
	 */
	public abstract long getFileSize();

	/**
	 * In AbstractDownload this is true only when the target exists and its size equals
	 * getFileSize. isFileAvailable checks existence alone.
	 */
	public abstract boolean isAlreadyAvailable();

	public abstract boolean isFileAvailable();

	public abstract void checkAccessibility() throws DownloadException;

	/**
	 * Executes the arbytral download implementation depending on the download
	 * provider.
	 * 
	 * @throws DownloadException
	 *             If something goes wrong within the implementation process of
	 *             the download (Download provider implementations).
	 */
	public abstract void execute() throws DownloadException;

	public abstract String getSourceAsString();

	public abstract void setProxy(String proxyHost, int proxyPort);

	public abstract void setProxyAuthentication(boolean doAuthentication, String user, String password);

	public abstract void setAuthentication(String user, String password);

	public abstract void setTrustAllCert(boolean trustAll);

	/**
	 * Returns the actual download size in kB. Note, in contrary to
	 * {@link #getFileSize()} this method returns the downloaded size gotten so far
	 * (if no error and no truncated content from broken connection occur), no
	 * matter, if the download is still running or has been stopped, or whatsoever.
	 */
	public long getDownloadedKB();

}
