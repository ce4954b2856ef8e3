/*
 * Names the XML element and attribute strings used in the snote request file, along with
 * one-letter scenario codes. XML_NOTE_NAME, XML_COMP_NAME and XML_PATCH_NAME all share the value
 * "name" and are told apart only by the element they belong to.
 */
package com.sap.sdt.lup.snote.util;

/**
 * Constants for the to-be-written snote request file.  
 */
public interface SnoteConstantsIF {
  String XML_REQUEST_TYPE = "type";
  String ABAP_NOTE_REQUEST ="abapNTRequest";
  
  String XML_NOTE = "note";
  String XML_NOTE_NAME = "name";
  String XML_NOTE_ATTR_START = "start";
  String XML_NOTE_ATTR_BEFORE = "before-sp-import";
  String XML_NOTE_ARCHIVE_NAME = "archive-name";
  
  String XML_COMP_VECTOR ="software-component";
  String XML_COMP_NAME = "name";
  String XML_RELEASE = "version";
  String XML_SUPPORT_PACKAGE = "support-package";
  String XML_PATCH_NAME = "name";
  
  String SNOTE_PRE = "preprocessing";
  String SNOTE_POST = "postprocessing";
  
  String SNOTE_STD_SCENARIO = "S";
  String SNOTE_TST_SCENARIO = "T";
  String SNOTE_DTM_SCENARIO = "X";
  String SNOTE_UPD_SCENARIO = "U";
}
