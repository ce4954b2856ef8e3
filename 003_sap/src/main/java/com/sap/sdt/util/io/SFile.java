package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * A class for reading file content into a List
 */

public class SFile {

   public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/SFile.java#2 $";

  /**
   * Comment string for properties files
   */
   public static final String COMMENT_STR = "#";

    // getFileLines(String pathName)

  /**
   * Read content of given pathname into a List. Note: comment lines (starting
   * with '#') are included.
   * @param pathName
   * @return List
   * @throws FileException
   */
  public static List getFileLines ( String pathName ) throws FileException {
    return getFileLines( new File(pathName), true );
  }

  // getFileLines(String dirName, String fileName)

  /**
   * Read content of given pathname into a List. Note: comment lines (starting
   * with '#') are included.
   * @param dirName name of directory
   * @param fileName name of file
   * @return List
   * @throws FileException
   */
  public static List getFileLines ( String dirName, String fileName ) throws FileException {
    return getFileLines( new File( dirName, fileName ), true );
  }

  // getUncommentedFileLines(String pathName)

  /**
   * Read content of given pathname into a List.
   * @param pathName
   * @return List of uncommented lines
   * @throws FileException
   */
   public static List getUncommentedFileLines ( String pathName ) throws FileException {
    return getFileLines( new File(pathName), false );
  }

  // getUncommentedFileLines(String dirName, String fileName)

  /**
   * Read content of given pathname into a List.
   * @param dirName
   * @param fileName
   * @return List of uncommented lines
   * @throws FileException
   */
  public static List getUncommentedFileLines ( String dirName, String fileName )
    throws FileException {

    return getFileLines( new File( dirName, fileName ), false );
  }

  // getUncommentedFileLines(File file)

  /**
   * Read content of given pathname into a List.
   * @param file
   * @return List of uncommented lines
   * @throws FileException
   */
  public static List getUncommentedFileLines ( File file )
    throws FileException {

    return getFileLines( file, false );
  }

  // getFileLines(String pathName, boolean withCommentLines)

  /**
   * Read content of given pathname into a List
   * @param pathName
   * @param withCommentLines
   * @return List
   * @throws FileException
   */
  public static List getFileLines ( String pathName, boolean withCommentLines )
    throws FileException {

    return getFileLines( new File(pathName), withCommentLines );
  }
   
  // getFileLines(String dirName, String fileName, boolean withCommentLines)

  /**
   * Read content of given pathname into a List
   * @param dirName
   * @param fileName
   * @param withCommentLines
   * @return List
   * @throws FileException
   */
  public static List getFileLines ( String dirName, String fileName,
				    boolean withCommentLines ) throws FileException {

    return getFileLines( new File( dirName, fileName ), withCommentLines );
  }
  
  // getFileLines(File file, boolean withCommentLines)

  /**
   * Read content of given pathname into a List
   * @param file
   * @param withCommentLines
   * @return List
   * @throws FileException
   */
  public static List<String> getFileLines ( File file, boolean withCommentLines )
    throws FileException {

    BufferedReader in = null;
    try {
      in = new BufferedReader( new InputStreamReader( new FileInputStream(file)) );
    } catch (FileNotFoundException ex) {
      throw new SDTFileNotFoundException(file.getAbsolutePath());
    }
    // Lines keep their order from the file. An empty file gives an empty list.
    List<String> ret = new ArrayList<String>();
    String line = null;
    try {
      while( in.ready() ) {
        line = in.readLine();
	// skip comment lines unless they are requested
	if ((withCommentLines == false) && (line.startsWith(COMMENT_STR))) {
		continue;
	} 
        ret.add( line );
      }
    } catch ( IOException ex ) {
      throw new FileIOException(ex, file.getAbsolutePath());
    } finally {
      try {
        in.close();
      } catch ( IOException ex ) {
        // the lines are already read or the read has failed; nothing more to do
      }
    }

    return ret;
  }

  /**
   * Return a <CODE>PrintWriter</CODE>. If such a writer can't be constructed
   * (because the name isn't valid for example), the <CODE>System.out</CODE>
   * is taken to built a <CODE>PrintWriter</CODE> with it.
   * Normally used for 'side' issues like environment initialization.
   * @param outFile Pathname of the desired output file.
   * @return PrintWriter
   */
  public static Writer getAnyWriter( String outFile ) {
    // Never returns null. If the file cannot be opened, output goes to System.out instead.
    Writer pW = null;
    try {
      pW = getWriter(outFile);
    }
    catch(SDTFileNotFoundException fnfE) {
      // A PrintWriter reports write errors through checkError() and does not throw them.
      pW = new PrintWriter( System.out );
    }
    return pW;
  }

  /**
   * Returns a <CODE>PrintWriter</CODE> for the given pathname. If no file could
   * be constructed, an exception is thrown.
   * Normally used for 'main' issues like section- and line-based creation.
   * @param outFile Pathname of the desired output file.
   * @return PrintWriter
   */
  public static Writer getWriter( String outFile )
    throws SDTFileNotFoundException {

    Writer pW = null;
    // A null name is reported as a missing file named "<null>" rather than as a
    // NullPointerException.
    if(outFile == null) {
      throw new SDTFileNotFoundException("<null>");
    }
    try {
      FileOutputStream fOS = new FileOutputStream( outFile );
      // Uses the platform default charset.
      OutputStreamWriter oSW = new OutputStreamWriter( fOS );
      pW = new PrintWriter( oSW );
    } catch ( FileNotFoundException fnfE) {
        throw new SDTFileNotFoundException(outFile);
    }
    return pW;
  }

  /**
   * Reads one line that ends only at a line feed or at the end of the stream. Unlike
   * BufferedReader.readLine, a lone carriage return stays part of the line; one directly before
   * the line feed is dropped.
   * @param in The reader to read from.
   * @return The line without its terminator, or null at the end of the stream.
   * @throws FileIOException if reading fails.
   */
  public static String readTrueLine( BufferedReader in ) throws FileIOException {
    StringBuffer line = new StringBuffer();
    int c;
    try {
      while ( (c = in.read()) != -1 && c != '\n' ) {
        line.append( (char) c );
      }
    } catch ( IOException ex ) {
      throw new FileIOException(ex);
    }
    if ( c == -1 && line.length() == 0 ) {
      return null;
    }
    if ( line.length() > 0 && line.charAt( line.length() - 1 ) == '\r' ) {
      line.setLength( line.length() - 1 );
    }
    return line.toString();
  }

  /**
   * Deletes a file, or a directory with everything below it.
   * @param file The file or directory to delete.
   * @return true if everything was deleted.
   */
  public static boolean delete( File file ) {
    boolean deleted = true;
    File[] entries = file.listFiles();
    for ( int i = 0; entries != null && i < entries.length; i++ ) {
      deleted &= delete( entries[i] );
    }
    return file.delete() && deleted;
  }

  /**
   * Returns the paths of the files (not the subdirectories) directly in a directory.
   * @param directory the directory
   * @return the paths of its files, empty if there are none or it cannot be listed
   */
  public static String[] getDirectoryFiles( File directory ) {
    List<String> files = new ArrayList<String>();
    File[] entries = directory.listFiles();
    for ( int i = 0; entries != null && i < entries.length; i++ ) {
      if ( entries[i].isFile() ) {
        files.add( entries[i].getPath() );
      }
    }
    return files.toArray( new String[files.size()] );
  }

  /**
   * Returns the given path in SDT form, i.e. with the usual file separator "/"
   * instead of the backslash, e.g. "C:/usr/sap" for "C:\\usr\\sap". Nothing else of the path is
   * changed, it is neither made absolute nor resolved.
   * @param path a path in native or SDT form
   * @return the path with "/" as file separator
   */
  public static String getCanonicalPath( String path ) {
    return path.replace( '\\', '/' );
  }

  /**
   * Returns the given path in the platform dependent form, i.e. with the file separator of this
   * platform (File.separatorChar) instead of "/" and "\\".
   * @param path a path in native or SDT form
   * @return the path with the native file separator
   */
  public static String getNativePath( String path ) {
    return getCanonicalPath( path ).replace( '/', File.separatorChar );
  }

  /**
   * Returns the extension of a file name without the dot, e.g. "bar" for "dir/foo.bar", or ""
   * if the name has none. Dots in directory names do not count.
   * @param fileName Name or path of the file.
   * @return Extension of the file without the dot.
   */
  public static String getFileExtension( String fileName ) {
    String name = new File( fileName ).getName();
    int dot = name.lastIndexOf( '.' );
    return ( dot < 0 ) ? "" : name.substring( dot + 1 );
  }
}
