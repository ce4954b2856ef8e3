/*
 * Creates a new DefaultFileOperation for the given path and logger on every call, and reports no
 * charset for output redirection so that callers fall back to the default.
 */
package com.sap.sdt.tools.io;

import com.sap.sdt.trace.LoggerIF;

/**
 * Default file operation factory creating {@link DefaultFileOperation} objects.
 *  
 */
public class DefaultFileOperationFactory implements FileOperationFactoryIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/DefaultFileOperationFactory.java#1 $";

    /**
     * @see com.sap.sdt.tools.io.FileOperationFactoryIF#getFileOperation(String, LoggerIF)
     */
    public FileOperationIF getFileOperation(String pathToFile, LoggerIF logger) {
       // No instance is cached, so two calls with the same path give independent objects.
       return new DefaultFileOperation(pathToFile, logger);
    }
    
	/**
	 * @see com.sap.sdt.tools.io.FileOperationFactoryIF#getRedirectionCharsetName(int)
	 */
	public String getRedirectionCharsetName(int fileCode) {
		// The fileCode argument is ignored, and null signals the default charset for every code.
		return null; // use default
	}

}
