package com.sap.sdt.util.proc;

import com.sap.sdt.trace.LoggerIF;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Thread that reads the standard / error output stream of a process and writes
 * the output to a ProcessReaderIF.  
 * <p>
 *
 */
class ProcessReader
	extends Thread
	implements ProcessReaderIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/proc/ProcessReader.java#1 $";

    /**
     * Each read hands at most 1024 chars to out.get, so one call may carry part of a line or
     * several lines.
     */
    private static final int BUFFER_SIZE = 1024;
    
    /**
     * With one buffer per pause, a fast process is read at no more than about 4096 chars per
     * second; the rest waits in the pipe.
     */
    private static final int SLEEP_TIME = 250; // milliseconds
    
    /**
     * Construct a new ProcessReader that reads from the given InputStream
     * and passes the output given to it to another ProcessReaderIF.  
     * If no other ProcessReaderIF is given, this ProcessReader will simply
     * write the output to the logger using LoggerIF.info.
     * 
     * @param    inStream The InputStream to read from.  This input stream should be
     *           the error or standard output stream of a process.
     * @param    out The ProcessReaderIF that will receive input read from inStream.
     * @param    logger The logger used for the output.
     */
    ProcessReader( InputStream inStream, ProcessReaderIF out, LoggerIF logger ) 
    {
        super();
        
        // Without a receiver, this reader logs the output itself through get and closed.
        this.out = ( out == null ) ? this : out;
        
        try
        {
            // UTF-8 is used whatever the platform default is; every Java platform must support it.
            this.reader = new InputStreamReader( inStream, "UTF-8" );
        }
        catch ( UnsupportedEncodingException e )
        {
            logger.info( getClass(), e.getMessage() );
        }
        this.buffer = new char[ BUFFER_SIZE ];
        this.logger = logger;
        // Daemon, so an unfinished reader does not keep the JVM from exiting.
        setDaemon( true );
        setName( "ProcessReader" );
        // run uses out, reader, buffer and logger, so start must stay after all of them are
        // assigned.
        start();
    }
    
    /**
     * This is the main thread method.  It reads data from the InputStream
     * in to a char array and passes the data to out.get().  When the input
     * is exausted, it calls out.closed() and returns, ending
     * the thread.
     */
    public void run() 
    {
        try 
        {
            int nBytes;
            while ( ( nBytes = reader.read( buffer ) ) != -1 ) 
            {
                out.get( new String ( buffer, 0, nBytes ) );
                try 
                {
                    sleep( SLEEP_TIME );
                }
                catch ( InterruptedException ignoreException )
                {
                }
            }
            reader.close();
        } 
        catch ( IOException ioe ) 
        {
            out.get( "IOException: " + ioe.getMessage() );
        } 
        finally 
        {
            // Runs exactly once, after the last get, even when reading failed.
            out.closed();
        }
    }
  
    /*
     * @see com.sap.sdt.util.proc.ProcessReaderIF#get(java.lang.String)
     */    
    public void get( String output ) 
    {
        // Trailing empty strings are dropped, so "a\nb\n" logs two lines; a "\r" before a newline
        // stays in the line.
        String[] lines = output.split( "\n" );
        for ( int i = 0; i< lines.length; i++ )
        {
            logger.info( this.getClass(), ">> " + lines[i] );
        }
    }
    
    /* 
     * @see com.sap.sdt.util.proc.ProcessReaderIF#closed()
     */
    public void closed() 
    {
        logger.info( this.getClass(), ">> " + "Closed input stream" );
    }
    
    private ProcessReaderIF out  = null;
    private InputStreamReader reader = null;
    private char[] buffer = null;

    private LoggerIF logger = null;
}
