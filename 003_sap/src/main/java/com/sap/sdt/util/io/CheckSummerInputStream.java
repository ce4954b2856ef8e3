/*
 * Wraps a file or another byte stream so that every byte read, including the end-of-stream marker,
 * is fed to a checksum validator. When the stream ends, a failed validation surfaces as an
 * IOException. A null validator makes it a plain pass-through.
 */
package com.sap.sdt.util.io;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.diag.WrapperIOException;
import com.sap.sdt.util.misc.BadCheckSummerException;
import com.sap.sdt.util.misc.CheckSummerFactory;
import com.sap.sdt.util.misc.CheckSummerIF;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 *	Read input from a file. The input is checked validated by a CheckSummerIF
 */
public class CheckSummerInputStream extends InputStream {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/CheckSummerInputStream.java#2 $";

  private InputStream	in;
  private CheckSummerIF validator;

  public CheckSummerInputStream( String inName ) throws DiagException {
    // The validator is chosen by CheckSummerFactory from the file name. That lookup can fail with
    // a DiagException before any file is opened.
    this(inName, CheckSummerFactory.getValidator(inName));
  }

  public CheckSummerInputStream( String inName, CheckSummerIF cSI ) throws SDTFileNotFoundException {
    try {
      in = new BufferedInputStream(new FileInputStream(inName));	
    } catch( FileNotFoundException fne ) {
      throw new SDTFileNotFoundException(inName);
    }
    validator = cSI;
  }
  public CheckSummerInputStream( InputStream inStream, CheckSummerIF cSI ) {
    in = inStream;
    validator = cSI;
  }

  /**
   * The bulk reads inherited from InputStream fall back on this method, so they are validated too.
   */
  public int read() throws IOException {
    int	byteRead = in.read();
    
    if ( validator != null ) {
      // The -1 end marker is passed on as well, so the validator sees where the input ends.
      validator.update(byteRead);
    }

    if (byteRead == -1 && validator != null && !validator.checkValidation()) throw new WrapperIOException(new BadCheckSummerException());
    
    return byteRead;
  }

  public void close() throws IOException {
    in.close();
  }

}
