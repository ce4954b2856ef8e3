package com.sap.sdt.lup.handler;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/** Interface for obtaining HTTP information for downloaded software/patch files. */
public interface SDTHttpProviderIF {

	/** Method for retrieving the remote URL from which a file can be accessed.
	 * @param file <code>File</code> object whose URL should be retrieved.
	 * @return The HTTP URL to the file.
	 */
	URL computeURL(File file) throws MalformedURLException;
	
	/** Adds information on accessing a file by the HTTP server - a virtual URL in the form: http://host:port/alias
	 * @param alias The virtual server name, should be without the leading slash "/"
	 * @param file The actual path of the file (in the file system) 
	 */
	void addAlias(String alias, File file);
	
	/** Removes the server access alias.
	 * @param alias The virtual server name to be removed. 
	 */
	void removeAlias(String alias);
}
