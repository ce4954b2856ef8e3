/*
 * Holds the diagnosis message IDs of the XML utilities, built by concatenation so every ID reads
 * prefix, module and number: MSG_PREFIX plus "util." gives PRPMHDL, and MRPMHDL_E001 resolves to
 * "msg.xml.util.E001". StackXMLValidator and XMLUtil use these IDs for log messages and
 * exceptions. StackXMLValidator spells E001 out as a literal instead of using the constant, so the
 * two must stay equal. As interface fields, all are implicitly public, static and final
 * compile-time constants.
 */
package com.sap.sdt.util.w3c.xml;

/**
* This is the interface for the message ID constants.
*/
public interface MsgIdConstants 
{

  /**
   * Version control identification string.
   */
  static final String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/w3c/xml/MsgIdConstants.java#1 $";

  /* ---------------------------------------------------------------------
                        interface constants
     -------------------------------------------------------------------- */

  static final String MSG_PREFIX = "msg.xml."; // prefix of message ID's

  /* ---------------------------------------------------------------------
                        machine constants - prefix section
     -------------------------------------------------------------------- */
  // FORMAT: <prefix><module>
  
  static final String PRPMHDL           = MSG_PREFIX + "util.";    // prefix of message containing return code
  /*************************************************************************
   *                                                                       *                                      
   *                          CAUTION:                                     *
   * _DO_NOT_ CHANGE THE ID'S AND THE TEXT OF THE FOLLOWING CONSTANTS!!!   *
   * AND DO NOT ADD ANY OF MY NEW CONSTANTS INTO THIS SECTION              *
   *                                                                       *                                      
   *************************************************************************/
  static final String MRPMHDL_E001      = PRPMHDL + "E001"; // do not change    
  /**
   * Logged at info level on entry to both validation methods of StackXMLValidator, with the method
   * signature as the parameter.
   */
  static final String MRPMHDL_E002      = PRPMHDL + "E002"; // do not change    
  /**
   * Logged at info level when parsing the merged document fails, just before
   * ValidationFailedException is thrown.
   */
  static final String MRPMHDL_E003      = PRPMHDL + "E003"; // do not change    
  static final String MRPMHDL_E004      = PRPMHDL + "E004"; // do not change    
  /**
   * Used by XMLUtil.readContentFromFile for a missing file, with the file's absolute path as the
   * only parameter.
   */
  static final String MRPMHDL_E005      = PRPMHDL + "E005"; // do not change    
  /*************************************************************************
   * CAUTION: do not change unless text are not missed when validating the *
   * XML/DTD. If it is missed, check the logic of StackXMLValidator.java   *
   * Write a justification that the Ids are not to be changed              *
   * Justification:                                                        *
   *                                                                       *
   *************************************************************************/

} // interface MsgIdConstants
