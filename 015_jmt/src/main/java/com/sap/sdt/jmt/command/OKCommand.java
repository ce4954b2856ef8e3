package com.sap.sdt.jmt.command;

/**
 * Command to indicate that the request could be successfully processed.
 */

public class OKCommand implements Command 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/OKCommand.java#1 $";
  
  /**
   * The encoding is the id byte alone; initInstance ignores further bytes because nothing is
   * carried.
   */
  public byte[] getBytes( ) 
  {
    byte[] result = new byte[1];
    result[0] = OK_COMMAND;
    return result;
  } // getBytes

  
  public void initInstance(byte[] byteArray) 
  {
  } // initInstance

  
  public byte getCommandId() 
  {
    return OK_COMMAND;
  } // getCommandId
} // end of class OKCommand
