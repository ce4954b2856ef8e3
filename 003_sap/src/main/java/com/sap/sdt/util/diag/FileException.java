package com.sap.sdt.util.diag;

import java.io.IOException;

/**
 * This base class of all file exceptions.
 */
public class FileException
extends DiagException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/FileException.java#2 $";
    
 
    /**
     * Creates an IOException that is wrapped to a diagnostic exception.
     * The IO Exception is just included.
     * @param ex the original IO exception
     */    
    public FileException(IOException ex)
    {
        // msgText is still null here, so setThrowable below fills it with the IOException's class
        // name and message.
        isIoException = true;
        setDiagMessage("msg.diag.0005", ex.getMessage());
        setThrowable(ex); // sets the msgText
    }

    /**
     * Creates an IOException that is wrapped to a diagnostic exception.
     * The IO Exception is just included.
     * @param ex       the original IO exception
     * @param fileName name of the file concerned
     */    
    public FileException(IOException ex, String fileName)
    {
        isIoException = true;
        setDiagMessage("msg.diag.0006", new String[]{ fileName,ex.getMessage() });
        setThrowable(ex); // sets the msgText
    }

    /**
     * The two flags are independent; each constructor sets exactly one of them.
     */
    public boolean isIoException()
    {
        return isIoException;
    }
    private boolean isIoException = false;
    

    /**
     * Package-private; subclasses such as DirectoryCreateException use it to report a path without
     * an IOException.
     */
    FileException(String fileName)
    {
        isFileNotFoundException = true;
        setDiagMessage("msg.diag.0001", fileName);
    }

    /**
     * Creates a file-not-found diagnostic exception for the given file.
     * The original exception is not included.
     * @param ex       the original exception
     * @param fileName name of the file that was not found
     */    
    public FileException(SDTFileNotFoundException ex, String fileName)
    {
        // ex is not stored; only the file name reaches the message, and no throwable or msgText is
        // set.
        isFileNotFoundException = true;
        setDiagMessage("msg.diag.0001", fileName);
    }

    public boolean isFileNotFoundException()
    {
        return isFileNotFoundException;
    }
    private boolean isFileNotFoundException = false;
};
