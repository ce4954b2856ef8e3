package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.WrapperIOException;
import com.sap.sdt.util.misc.BadCheckSummerException;
import com.sap.sdt.util.misc.CheckSummerFactory;
import com.sap.sdt.util.misc.CheckSummerIF;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
*	Read Characters from a file. The input is checked validated by a CheckSummerIF
*/
public class CheckSummerReader extends Reader {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/CheckSummerReader.java#2 $";

    /**
     * close() sets this to null, so any read after close() fails.
     */
    private Reader in;
    /**
     * If null, chars pass through unchecked and no end-of-input check is done.
     */
    private CheckSummerIF validator;

    public CheckSummerReader( String inputFileName ) throws DiagException {

        this( inputFileName, CheckSummerFactory.getValidator( inputFileName ) );
    }
    
    public CheckSummerReader( String inputFileName, CheckSummerIF cSI )
                    throws SDTFileNotFoundException {

        try {
            in = new BufferedReader( new FileReader( inputFileName ) );
        } catch ( FileNotFoundException fnfE ) {
            throw new SDTFileNotFoundException( inputFileName );
        }
        
        validator = cSI;
    }

    /**
     * Construct a CheckSummerReader
     * @param inputFileReader A reader to read from
     * @param cSI The CheckSummerIF
     */
    public CheckSummerReader( Reader inputFileReader, CheckSummerIF cSI ) {
        in = inputFileReader;
        validator = cSI;
    }
            
    /**
     * Close the IOStream and the CheckSummer
     */
    public void close() throws IOException {
        in.close();
        // Cleanly mark this object as closed
        in = null;
        validator = null;
    }

    /**
     * Fill the buffer with at most len chars
     * @return The number of chars read, or -1 if the end of the stream has
     *         been reached
     * 
     */
    public int read( char[] cbuf, int off, int len ) throws IOException {
        int charsRead = 0;
        // Each char goes through read(), so every char reaches the validator, including the final
        // -1.
        while ( charsRead < len ) {
            // A failing checksum at end of input is thrown from here, even when some chars were
            // already copied into cbuf.
            int charRead = read();
            if ( charRead == -1 ) break;
            cbuf[ off+charsRead ] = (char)charRead; 
            charsRead++;
        }
        // Returns -1 only if no char was read. A partial buffer is returned first, and -1 comes on
        // the next call.
        if ( charsRead == 0 ) return -1;
        return charsRead;
    }

    /**
     * Reads a single character.
     * @throws IOException 
     * @see java.io.Reader#read()
     */
    public int read() throws IOException {
        int charRead = in.read();
        if ( validator != null ) {
            // The -1 end-of-input marker is fed to the validator too.
            validator.update( charRead );
        }

        // Validation runs once end of input is seen, so a mismatch shows up only after all data
        // was handed out.
        if ( charRead == -1 && validator != null && !validator.checkValidation() ) {
            throw new WrapperIOException( new BadCheckSummerException() );
        }
        return charRead;
    }

}
