package com.sap.sdt.ucp.pce.build;

/**
 This class is thrown if an illegal tag was detected in the parameter XML file.

 */
public class IllegalTagException extends PceBuilderException {

  /**
   * Revision inofrmation for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/IllegalTagException.java#1 $";

  /**
   * Creates a new <code>IllegalTagException</code> instance.
   *
   */
  public IllegalTagException(String tagName, String parentName) {
    // The argument order sets the message parameters: the tag name is the first and the parent
    // name the second.
    super(MBUILD_E004, new String[]{tagName, parentName});
  } // ctor IllegalTagException
} // class IllegalTagException
