package com.sap.sdt.jmt.command;

/**
 * Command to indicate the end of the communication.
 */

public class ByeCommand implements Command 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/ByeCommand.java#1 $";
  
  /**
   * Ends the exchange. The encoding is the single id byte, and initInstance reads nothing from it.
   */
  public byte[] getBytes( ) 
  {
    byte[] result = new byte[1];
    result[0] = BYE_COMMAND;
    return result;
  } // getBytes

  public void initInstance(byte[] byteArray) 
  {
  } // initInstance

  public byte getCommandId() 
  {
    return BYE_COMMAND;
  } // getCommandId
} // end of class ByeCommand
