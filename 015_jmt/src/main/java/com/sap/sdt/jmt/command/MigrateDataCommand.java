/*
 * Wraps an opaque result byte array behind the id byte so it can be sent as a command. The payload
 * is copied as is, with no text encoding or separator.
 */
package com.sap.sdt.jmt.command;

import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Command to indicate that a migrate data command has been sent.
 */

public class MigrateDataCommand implements Command 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/MigrateDataCommand.java#1 $";

  private byte[] result;
  private Location loc;
  private Category cat;
  
  public MigrateDataCommand(Location loc, Category cat) {
    this.loc = loc;
    this.cat = cat;
  }
  
  public byte[] getBytes() 
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    try 
    {
      buffer.write(getCommandId());
      // The result has to be set before getBytes. The whole array follows the id byte unchanged.
      buffer.write(result);
    } // try
    catch ( IOException ioe ) 
    {
      LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
    } // catch
    return buffer.toByteArray();
  } // getBytes

  
  public void initInstance(byte[] byteArray) 
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // Copies everything after the id byte, so a one-byte array yields an empty result. For [1,9,8]
    // the result is [9,8].
    stream.write( byteArray, 1, byteArray.length-1 );
    result = stream.toByteArray();
  } // initInstance

  
  public byte getCommandId() 
  {
    return MIGRATE_DATA_COMMAND;
  } // getCommandId


  public byte[] getResult() 
  {
    return result;
  } // getResult

  
  public void setResult( byte[] resultArg ) 
  {
    result = resultArg;
  } // setResult
} // end of class MigrateDataCommand
