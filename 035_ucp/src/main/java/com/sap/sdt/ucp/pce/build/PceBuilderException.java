package com.sap.sdt.ucp.pce.build;

/**
 Represents an exception while working with the builder. Separate this class for the sake of convenience.

 */
public class PceBuilderException extends PceException {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PceBuilderException.java#1 $";

  /**
   * Creates a new <code>PceBuilderException</code> instance.
   */
  public PceBuilderException(String id, String param) {
    // The single argument is passed on, and PceException wraps it in a one-element array.
    super(id, param);
  }

  /**
   * Creates a new <code>PceBuilderException</code> instance.
   */
  public PceBuilderException(String id, String[] args) {
    // The array elements become the message parameters in their given order.
    super(id, args);
  } // ctor PceBuilderException
} // class PceBuilderException
