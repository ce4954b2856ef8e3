package com.sap.sdt.ucp.pce.build;

/**
 This class is thrown if an invalid XML attribute was detected in the XML parameter input file.

 */
public class InvalidAttributeException extends PceBuilderException {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/InvalidAttributeException.java#1 $";

  /**
   * Creates a new <code>InvalidAttributeException</code> instance.
   */
  public InvalidAttributeException(String tagName, String parentName) {
    // Reports under message E007 with the given name first and the parent name second.
    super(MBUILD_E007, new String[]{tagName, parentName});
  } // ctor InvalidAttributeException
} // class InvalidAttributeException
