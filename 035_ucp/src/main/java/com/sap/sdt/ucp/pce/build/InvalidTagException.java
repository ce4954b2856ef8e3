package com.sap.sdt.ucp.pce.build;

/**
 This class is raised if there is an inconsistency discovered while checking the tag.

 */
public class InvalidTagException extends PceBuilderException {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/InvalidTagException.java#1 $";

  /**
   * Creates a new <code>InvalidTagException</code> instance.
   *
   */
  public InvalidTagException(String tagName, String parentName) {
    // Same argument shape as IllegalTagException, but reported under message E006.
    super(MBUILD_E006, new String[]{tagName, parentName});
  } // ctor InvalidTagException

} // class InvalidTagException
