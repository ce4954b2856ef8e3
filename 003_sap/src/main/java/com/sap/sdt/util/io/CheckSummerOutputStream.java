/*
 * Wraps a file or another byte stream, feeding every written byte to a checksum validator. On
 * close it appends the tag the validator generates, and the tag itself bypasses the validator.
 * Setting the stream to null after closing lets finalize spot streams that were never closed and
 * close them.
 */
package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.CheckSummerFactory;
import com.sap.sdt.util.misc.CheckSummerIF;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CheckSummerOutputStream extends OutputStream {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/CheckSummerOutputStream.java#2 $";

  private CheckSummerIF	validator;
  private OutputStream out;

  public CheckSummerOutputStream( String fileName )  throws DiagException {

    this( fileName, CheckSummerFactory.getValidator( fileName ) );
  
  }
  
  public CheckSummerOutputStream( String fileName, CheckSummerIF cSI ) throws SDTFileNotFoundException {
    try {
      out = new BufferedOutputStream( new FileOutputStream(fileName) );
    } catch( FileNotFoundException fne ) {
      throw new SDTFileNotFoundException(fileName);
    }
    validator = cSI;
  }
  public CheckSummerOutputStream( OutputStream out ) {
    // Without an explicit validator, the factory's XML validator is used.
    this(out, CheckSummerFactory.getXMLValidator() );
  }
  public CheckSummerOutputStream( OutputStream out, CheckSummerIF cSI ) {
    this.out = out;
    validator = cSI;
  }

  public void write( int oneByte ) throws IOException {
    out.write( oneByte );
    if ( validator != null ) {
      validator.update(oneByte);
    }
  }

  public void close()  throws IOException{
    if ( validator != null ){
      String tag = validator.generateTag(true);
      for( int i=0; i<tag.length(); ++i ) {
	// Each tag char is written as its low eight bits, after all data and before the underlying
	// stream closes.
	out.write((byte) tag.charAt(i));
      }
    }
    out.close();
    // Cleanly mark this object as closed
    out = null;
  }

  public void finalize(){
    // A null stream means close already ran; anything else means the tag was never written.
    if( out == null ){
      // Everything is ok
      return;
    }
    else {
      // Got forgotten close() call!
      System.err.println("WARNING: Forgotten close() on CheckSummerOutputStream!");
      try {
	close();
      }
      catch( java.io.IOException known ){
	// finalize declares no checked exceptions, so the failure is only printed.
	System.err.println("ERROR: Got uncatched IOException on close()!");
      }
    }
  }

}
