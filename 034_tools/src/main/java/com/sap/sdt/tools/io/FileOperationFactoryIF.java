package com.sap.sdt.tools.io;

import com.sap.sdt.trace.LoggerIF;

/**
 * Interface for factory which creates the FileOperationIF objects for files or virtual file systems
 *  
 */
public interface FileOperationFactoryIF {

    /**
     * Implementations choose the FileOperationIF for a path. DefaultFileOperationFactory always
     * returns a new DefaultFileOperation and reports a null, meaning default, redirection charset.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/io/FileOperationFactoryIF.java#1 $";

    /**
     * @param type based on which the fileOperation object is constructed.
     * For example can be pathToFile.
     * @return fileOperation
     */
    public FileOperationIF getFileOperation(String type, LoggerIF logger);
    
    /**
     * get character set name for File to be used for redirection of standard output.
     * @param fileCode code of file suitable for process execution
     * @return character set name, or
     * null if the default is to be used
     */
    public String getRedirectionCharsetName(int fileCode);
}
