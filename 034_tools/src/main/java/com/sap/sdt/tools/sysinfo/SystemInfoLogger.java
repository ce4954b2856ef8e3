package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes Java system properties and OS environment variables as key=value lines. Output goes
 * either to a caller's Writer or is appended to a file under a timestamped section header.
 */
public class SystemInfoLogger
{
  /**
    * @sdt.version
    */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/SystemInfoLogger.java#1 $";

  static private final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Platform line separator, so dumped entries use the same line ending that
   * BufferedWriter.newLine gives the header lines.
   */
  private static final String ENDL = System.getProperty( "line.separator" );

  /**
    * Name of the file where Java system properties are written
    */
  public static final String SYSTEM_PROPERTIES_FILE = "System.properties.txt";

  /**
    * Name of the file where OS environment variables are written
    */
  public static final String SYSTEM_ENVIRONMENT_FILE = "System.environment.txt";

  /**
    * Constructor
    */
  public SystemInfoLogger()
  {
  }

  /**
    * Print all entries of a <code>Map</code> one entry per line.<br>
    * @param map specifies the <code>Map</code> to be dumped.
    * @param out specifies the <code>Writer</code> to which the entries are written.
    * @exception IOException - If an I/O error occurs.
    */
  private void dump( Map map, Writer out )
    throws IOException
  {
    // Entries come out in the map's iteration order, which is sorted because callers pass a
    // TreeMap. Values are not escaped, so a value containing a line break spans several lines.
    for ( Iterator it = map.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry entry = ( Map.Entry ) it.next();
      out.write( entry.getKey() + "=" + entry.getValue() + ENDL );
    }
    // Flushes but does not close; the caller owns the writer.
    out.flush();
  }

  /**
    * Print all system properties sorted by their key.<br>
    * @param out specifies the <code>Writer</code> where the system properties are written to.
    * @exception IOException - Any I/O error occurs.
    */
  public void dumpSystemProperties( Writer out )
    throws IOException
  {
    // Case-insensitive order keeps keys that differ only in case next to each other. If two keys
    // are equal ignoring case, the map keeps the first key's spelling with the last value put.
    Map sortedMap = new TreeMap( String.CASE_INSENSITIVE_ORDER );
    sortedMap.putAll( System.getProperties() );

    dump( sortedMap, out );
  }

  /**
    * Print all system environment variables (os shell environment) sorted by their key.<br>
    * @param out specifies the <code>Writer</code> where the system environment variables are
    * written to.
    * @exception IOException - Any I/O error occurs.
    */
  public void dumpSystemEnvironment( Writer out )
    throws IOException
  {
    Map sortedMap = new TreeMap( String.CASE_INSENSITIVE_ORDER );
    // The environment map is copied into a sorted map with the same case-insensitive rule as the
    // properties.
    sortedMap.putAll( System.getenv() );

    dump( sortedMap, out );
  }

  /**
    * Write a section header to <code>out</code>
    * @param out An open buffered writer
    * @param secionName The section name to be written
    * @param description An optional description to be written (may be <code>null</code>)
    * @exception IOException - Any I/O error occurs.
    */
  private void writeHeader( BufferedWriter out, String secionName, String description )
    throws IOException
  {
    // The leading blank line separates this section from whatever an earlier call appended to the
    // same file.
    out.newLine();
    out.write( "**********************************************************************" );
    out.newLine();
    out.write( " " + secionName + " on " + new Date() );
    out.newLine();
    if ( description != null )
    {
      out.write( " " + description );
      out.newLine();
    }
    out.write( "**********************************************************************" );
    out.newLine();
  }

  /**
    * Write system properties to a file. An existing file is not erased but appended to and a
    * section header is written.<br>
    * If the logging fails, both an exception and a message is traced and no exception is thrown (so
    * applications aren't terminated for incomplete logging outputs).<br>
    * @param file specifies the <code>File</code> where the system properties are written to.
    * @param description specifies the optional description to be added in the title of the section.
    *                    (may be <code>null</code>)
    */
  public void logSystemProperties( File file, String description )
  {
    try
    {
      // Append mode: each call adds a new section instead of overwriting the file.
      BufferedWriter out = new BufferedWriter( new FileWriter( file, true ) );
      try
      {
        writeHeader( out, "System properties", description );
        dumpSystemProperties( out );
      }
      finally
      {
        // Closing in finally releases the file even when writing fails; an IOException from close
        // also reaches the catch below.
        out.close();
      }

      // Reached only when the header, the dump and the close all succeeded.
      trc.info( getClass(), "Saved System properties in {0}", file.getAbsolutePath() );
    }
    catch ( IOException e )
    {
      // Errors are traced and not rethrown, so the calling application keeps running even when the
      // file cannot be written.
      trc.error( getClass(), new FileIOException( e, file ) );
      trc.error( getClass(), "Could not save System properties in {0}", file.getAbsolutePath() );
    }
  }

  /**
    * Write system environment (os shell environment) to a file. An existing file is not erased but
    * appended and a section header is written.<br>
    * If the logging fails, both an exception and a message is traced and no exception is thrown (so
    * applications aren't terminated for incomplete logging outputs).<br>
    * @param file specifies the <code>File</code> where the system environment is written to.
    * @param description specifies the optional description to be added in the section title (may
    * be <code>null</code>.
    */
  public void logSystemEnvironment( File file, String description )
  {
    try
    {
      // Same append, close-in-finally and trace-only error handling as logSystemProperties.
      BufferedWriter out = new BufferedWriter( new FileWriter( file, true ) );
      try
      {
        writeHeader( out, "System environment", description );
        dumpSystemEnvironment( out );
      }
      finally
      {
        out.close();
      }

      trc.info( getClass(), "Saved system environment in {0}", file.getAbsolutePath() );
    }
    catch ( IOException e )
    {
      trc.error( getClass(), new FileIOException( e, file ) );
      trc.error( getClass(), "Could not save system environment in {0}", file.getAbsolutePath() );
    }
  }
}
