package com.sap.sdt.ucp.pce.build;

/**
 This class represents a special class for List exceptions.

 */
public class PceListException extends PceException {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/PceListException.java#1 $";

  /**
   * Creates a new <code>PceListException</code> instance.
   */
  public PceListException(String id, String childName) {
    // The child name becomes the only message parameter for the given id.
    super(id, new String[]{childName});
  } // ctor PceListException



} // class PceListException
