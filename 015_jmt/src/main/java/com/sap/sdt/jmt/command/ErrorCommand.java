/*
 * Encodes an error message as one id byte followed by the message's UTF-8 bytes, and decodes such
 * an array back into the message. CommandProcessor builds these commands in both directions and
 * passes in the logging location and category that getBytes uses when a write fails.
 */
package com.sap.sdt.jmt.command;

import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Command to indicate that an error has occured.
 */

public class ErrorCommand implements Command 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/ErrorCommand.java#1 $";

  /**
   * Text carried after the id byte. It is set by setMessage before getBytes, or filled in by
   * initInstance.
   */
  private String message;
  private Category category;
  private Location location;
  
  public ErrorCommand(Location location, Category category) {
    this.category = category;
    this.location = location;
  }
  
  public byte[] getBytes() 
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // ByteArrayOutputStream.write(int) keeps only the low byte, so the id always takes exactly one
    // byte.
    buffer.write( getCommandId() );
    try 
    {
      buffer.write( message.getBytes( "UTF-8" ));
    } // try
    catch ( IOException ioe ) 
    {
      // On failure the exception is logged, and the bytes written so far, at least the id, are
      // still returned.
      LogUtilsImpl.getImpl().logExceptionTrace( category, location, ioe );
    } // catch
    return buffer.toByteArray();
  } // getBytes

  public void initInstance( byte[] byteArray ) 
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Starts at index 1 to skip the command id. A one-byte array therefore decodes to an empty
    // message.
    int pointer = 1;
    while( pointer < byteArray.length ) 
    {
      buffer.write( byteArray[pointer++] );
    } // while
    try 
    {
      message = new String( buffer.toString( "UTF-8" ));
    } // try
    catch ( UnsupportedEncodingException ioe ) 
    {
    } // catch
  } // initInstance

  public byte getCommandId() 
  {
    return ERROR_COMMAND;
  } // getCommandId


  public String getMessage() 
  {
    return message;
  } // getMessage
  
  public void setMessage( String messageArg ) 
  {
    message = messageArg;
  } // setMessage
} // end of class ErrorCommand
