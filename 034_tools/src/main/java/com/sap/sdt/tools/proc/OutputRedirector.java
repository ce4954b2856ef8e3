/*
 * Copies a child process's output stream into a file on a separate thread, one character at a
 * time. It decodes with the charset given to the constructor, or UTF-8 if none is given, and
 * appends to the target file. The file is opened only when the first character arrives, so a
 * stream that ends with no output creates no file. When no file is given, the stream is still read
 * to its end and the characters are thrown away. I/O errors go to the logger set through
 * setLogger; call it before start so the thread sees it.
 */
package com.sap.sdt.tools.proc;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * This class is used to redirect output from a Process to a File.
 *
 */
public class OutputRedirector 
       extends Thread
       implements LoggingEnabledIF, MsgIdConstants
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/OutputRedirector.java#1 $";

  private InputStream is;
  private File        outFile;
  private String      charsetName;

//--- Tracing ---

  private TracerIF trc = ProcTraceIF.trc;

//----- Construction and initialization -----

  public OutputRedirector ( InputStream is )
  {
    this(is,(File)null);
  } // OutputRedirector

  public OutputRedirector ( InputStream is, File outFile )
  {
    this(is,outFile,(String)null);
  } // OutputRedirector

  public OutputRedirector ( InputStream is, File outFile, String cS )
  {
    this.is          = is;
    this.outFile     = outFile;
    this.charsetName = cS;
  } // OutputRedirector

  public synchronized void run ()
  {
    trc.entering(this.getClass(),"run");
    // A null stream ends the thread at once: nothing is read and no file is opened.
    if ( is == null )
    {
      return;
    } // if
    BufferedReader     reader = null;
    FileOutputStream         out = null;
    PrintWriter writer = null;
    try
    {
      int aChar;
      if ( charsetName == null )
      {
        // An unknown charset name makes this constructor throw UnsupportedEncodingException, an
        // IOException, so it is logged as msg.ort.001.
        reader = new BufferedReader(new InputStreamReader( is, "UTF-8" ));
      }
      else
      {
        reader = new BufferedReader(new InputStreamReader(is, charsetName ));
      } // if
      // read() blocks, so the interrupt check below runs only after a character arrives; an
      // interrupt does not end a wait on a silent stream.
      while ( ( aChar=reader.read()) != -1 ) //read() blocks until data are available
      {
        // check for interrupts
        if ( this.isInterrupted() == true )
        {
          trc.debug(this.getClass(),"OutputRedirector is interrupted.");
          // The character just read is dropped, not written.
          break;
        } // if
        // The file is opened lazily, in append mode (true), so earlier content of the file is
        // kept.
        if ( writer == null && outFile != null )
        {
          trc.debug(this.getClass(),"Opening redirection file {0}", outFile.getAbsolutePath());
          out    = new FileOutputStream(outFile.getAbsolutePath(),true);
          writer =  new PrintWriter( out );
        } // if
        if ( writer != null )
        {
          // This PrintWriter has no autoflush, so text may reach the file only when it is closed
          // in the finally block.
          writer.print( (char)aChar );
        }
      } // while
    }
    catch ( IOException ioe )
    {
      log.error
        (this.getClass(), "msg.ort.001", new String[]{ioe.getMessage()});
    }
    finally
    {
      try
      {
        if ( reader != null )
        {
          reader.close();
        } // if
        // The writer is only ever created when outFile is set, so outFile cannot be null here.
        if ( writer != null )
        {
          trc.debug(this.getClass(),"Closing redirection file {0}", outFile.getAbsolutePath());
          writer.close();
          out.close();
        }
      }
      catch ( Exception e )
      {
        // Close failures are only logged with msg.ort.002; the thread then ends normally.
        log.error
          (this.getClass(), "msg.ort.002", new String[]{e.getMessage()});
      } // try
    } // try
    trc.exiting(this.getClass());
  } // run




//----- Logging -----------------------------------------------------

  /**
   *  The <i>current logger</i>.
   */
  LoggerIF log = new NullLogger();

  /**
   *  Set the <i>current logger</i>.
   */
  public void setLogger ( LoggerIF _log )
  {
    log = _log;
  } // setLogger


  /**
   *  Return the <i>current logger</i>.
   */
  public LoggerIF getLogger ()
  {
    return log;
  } // getLogger

} // OutputRedirector
