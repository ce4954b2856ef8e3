/*
 * Lets a DiagException travel through IOException-only signatures; the message comes from the
 * wrapped exception, and callers unwrap it with either getter.
 */
package com.sap.sdt.util.diag;

import com.sap.sdt.util.parse.ParserException;

import java.io.IOException;

/**
 * WrapperIOException wraps a DiagException into an IOException.
 *
 */
public class WrapperIOException extends IOException {
  //  VARIABLE
  private DiagException diagex = null;
  
  /**  RCSINFO */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/WrapperIOException.java#2 $";

  // Constructors
  /**
   * Create WrapperIOException
   */
  public WrapperIOException( DiagException diagex){
    super();
    this.diagex = diagex;
  }

  // diagnose message, localized;
  public String getMessage() {
    // The wrapped exception must be non-null, since the message is read from it.
    return diagex.getMessage();
  }

  public DiagException getDiagException() {
    return diagex;
  }

  public ParserException getParserException() {
    // Returns the same object when it already is a ParserException, otherwise wraps it anew.
    if (diagex instanceof ParserException)
      return (ParserException)diagex;
    else
      return new ParserException(diagex);
  }
}
