package com.sap.sdt.util.diag;

import java.io.File;
import java.io.IOException;

/**
 * Indicates that an error has occurred on reading from or
 * writing to the specified file.
 */
public class FileIOException
extends FileException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/FileIOException.java#3 $";
    
    /**
     * Default c'tor.
     * @param ex       the original exception propagated to this exception
     */  
    public FileIOException(IOException ex)
    {
        // super already sets this id and parameters; this builds an equal DiagMessage.
        // isIoException and msgText come from super.
        super(ex);
        setDiagMessage("msg.diag.0005", ex.getMessage());
    }
 
    /**
     * Default c'tor.
     * @param ex       the original exception propagated to this exception
     * @param fileName being the name of the file associated with the exception.
     */      
    public FileIOException(IOException ex, String fileName)
    {
        super(ex, fileName);
        setDiagMessage("msg.diag.0006", new String[] {fileName, ex.getMessage()});
    }

    /**
     * Default c'tor.
     * @param ex       the original exception propagated to this exception
     * @param file     being the file associated with the exception.
     */ 
    public FileIOException(IOException ex, File file)
    {
        // The absolute path is both the file name passed up and the first parameter; a null file
        // throws NullPointerException.
        super(ex, file.getAbsolutePath());
        setDiagMessage("msg.diag.0006", new String[] { file.getAbsolutePath(), ex.getMessage() });
    }
};
