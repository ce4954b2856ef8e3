/*
 * Message IDs for the modify-file package, each made by appending a two-digit number to one shared
 * prefix, alongside the inherited general diagnostic IDs.
 */
package com.sap.sdt.tools.fmod;

/*******************************************************************************
 * Message ID constants for the fmod package. 
 *   
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  //Constants
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/MsgIdConstants.java#1 $";
  
  /**
   * Message ID constants.
   */
   String TOOLS_FMOD = 
     "msg.tools.fmod.";
   /**
    * 01 to 03 report failures while backing up the file, converting it, or building its value
    * modifier.
    */
   String MSG_FMOD_01 = 
     TOOLS_FMOD + "01";
   String MSG_FMOD_02 =
     TOOLS_FMOD + "02";
   String MSG_FMOD_03 = 
     TOOLS_FMOD + "03";
   /**
    * 04 and 05 log success, with and without an operation id.
    */
   String MSG_FMOD_04 = 
     TOOLS_FMOD + "04";
   String MSG_FMOD_05 = 
     TOOLS_FMOD + "05";
   String MSG_FMOD_06 = 
     TOOLS_FMOD + "06";
   String MSG_FMOD_07 = 
     TOOLS_FMOD + "07";
   String MSG_FMOD_08 = 
     TOOLS_FMOD + "08";
   
} // public interface MsgIdConstants
