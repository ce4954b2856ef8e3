package com.sap.sdt.updcli.progress;

import com.sap.sdt.updcli.XMLSerializationException;

import java.io.File;

/**
 * Represents the result of a DOWNLOAD {@link Task}.
 * 
 */
public interface DownloadResultIF extends TaskResultIF {

	/**
	 * the download directory.
	 * @return the directory where the downloaded files are located.
	 */
	public File getDownloadDir();

	/**
	 * the downloaded files.
	 * @return the currently downloaded files.
	 */
	public File[] getDownloadedFiles();

	/**
	 * Serializes the task result as XML representation.
	 * 
	 * @return the task result as XML String.
	 * @throws XMLSerializationException in case of an error.
	 */
	public String serializeAsXML() throws XMLSerializationException;

}
