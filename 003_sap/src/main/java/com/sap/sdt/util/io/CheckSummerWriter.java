package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.CheckSummerFactory;
import com.sap.sdt.util.misc.CheckSummerIF;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class CheckSummerWriter extends Writer {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/CheckSummerWriter.java#2 $";

  private Writer		out;
  private CheckSummerIF	validator;

  /**
   * Constructor for writer with a CheckSummer validator chosen by the
   * <CODE>CheckSummerFactory</CODE> for the given file name.
   * @param fileName Pathname of the output file.
   */
  public CheckSummerWriter( String fileName ) throws DiagException {
    // The file name decides which validator the factory returns.
    this( fileName, CheckSummerFactory.getValidator(fileName) );
  }

  /**
   * Constructor for writer with default <CODE>XMLCheckSummer</CODE> validator.
   */
  public CheckSummerWriter( Writer out ) {
    // Writers passed in without a validator get the XML validator, not one chosen by name.
    this( out, CheckSummerFactory.getXMLValidator() );
  }

  // Do not use directly !!
  public CheckSummerWriter( String fileName, CheckSummerIF cSI )
    throws SDTFileNotFoundException, FileIOException {

    try {
      out = new BufferedWriter(new FileWriter(fileName));
    } catch( FileNotFoundException fne )  {
      throw new SDTFileNotFoundException(fileName);
    } catch( IOException ioe ) {
      throw new FileIOException( ioe );
    }

    validator = cSI;
  }


  // Do not use directly !!
  public CheckSummerWriter( Writer out, CheckSummerIF cSI ) {
    this.out = out;
    validator = cSI;
  }
  
  @Override
 public void close() throws IOException {
    if( validator != null ) {
      // The tag bypasses write(int), so it is not fed into the checksum it represents.
      out.write(validator.generateTag(true));
    }    
    out.close();
    
    // Cleanly mark this object as closed
    out = null;
    // Both fields are cleared, and finalize() takes a null out to mean closed.
    validator = null;
  }

  @Override
 public void flush() throws IOException {
    out.flush();
  }

  @Override
 public void write( char cBuf[], int off, int len )  throws IOException {
    // Each char is routed through write(int) so the validator sees every char.
    for( int i=0; i<len; ++i ) {
      write( cBuf[ off + i ] );
    }
  }

  public void write( int iChar ) throws IOException {
    out.write(iChar);
    if( validator != null ) {
      validator.update(iChar);
    }
  }

  @Override
 public void finalize(){
    // out is still set only if close() was never called.
    if( out == null ){
      // Everything is ok
      return;
    }
    else {
      // Got forgotten close() call!
      System.err.println( "WARNING CheckSummerWriter: Forgotten close()!" );
      try {
	close();
      }
      catch( java.io.IOException iio ){
	System.err.println( "ERROR CheckSummerWriter: Got uncatched IOException on close()!" );
      }
    }
  }
}
