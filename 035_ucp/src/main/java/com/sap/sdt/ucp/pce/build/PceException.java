package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.diag.DiagException;

/**
 Represents an abstraction of a Pce exception.

 */
public class PceException extends DiagException implements MsgIdConstants {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PceException.java#1 $";

  /**
   * Creates a new <code>PceException</code> instance.
   */
  public PceException(String id, String param) {
    // Wraps the single argument so both constructors pass the message parameters as an array.
    super(id, new String[]{param});
  }



  /**
   * Creates a new <code>PceException</code> instance.
   */
  public PceException(String id, String[] args) {
    super(id, args);
  } // ctor PceException
} // class PceException
