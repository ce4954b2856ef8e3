package com.sap.sdt.jmt.command;

/**
 * Command to indicate that the configurations are to be unlocked.
 */

public class UnlockCommand implements Command 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/UnlockCommand.java#1 $";

  /**
   * Carries no payload: the encoding is only the id byte, and initInstance has no state to
   * restore.
   */
  public byte[] getBytes( ) 
  {
    byte[] result = new byte[1];
    result[0] = UNLOCK_COMMAND;
    return result;
  } // getBytes

  public void initInstance(byte[] byteArray) 
  {
  } // initInstance

  public byte getCommandId() 
  {
    return UNLOCK_COMMAND;
  } // getCommandId
} // end of class UnlockCommand
