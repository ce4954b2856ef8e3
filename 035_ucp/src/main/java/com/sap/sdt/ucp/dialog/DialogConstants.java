/*
 * Declares only public static final String constants on an interface, so classes can read them by
 * qualified name or by implementing the interface; it holds no state and runs no code.
 */
package com.sap.sdt.ucp.dialog;

/**
 * Static constants used by dialog package for XML processing
 */
public interface DialogConstants {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogConstants.java#1 $";

  // XML file tags
  public static final String SINGLE_TEXT_INPUT = "SingleTextInput";
  public static final String MULTI_TEXT_INPUT = "MultiTextInput";
  public static final String EXCLUSIVE_SELECTION = "ExclusiveSelection";
  public static final String MULTI_SELECTION = "MultiSelection";
  public static final String OK_CANCEL = "OKCancel";
  public static final String INFO_TEXT = "InfoText";
  public static final String COMPOSITE = "Composite";
  public static final String SCROLL_TEXT = "ScrollText";
  
  /**
   * Unlike the mixed-case tag names above, these element names are all upper case.
   */
  public static final String ELEM_HEADING = "HEADING";
  public static final String ELEM_LABEL	= "LABEL";
  public static final String ELEM_VARIABLE = "VARIABLE";
  public static final String ELEM_INPUT = "INPUT";
 
  // Attribute names
  public static final String ATT_NAME = "name";
  /**
   * Attribute names are written in lower case, unlike both groups of element names.
   */
  public static final String ATT_VARIABLE = "variable";
  public static final String ATT_DESCRIPTION = "description";
  public static final String ATT_INDEX = "index";

}
