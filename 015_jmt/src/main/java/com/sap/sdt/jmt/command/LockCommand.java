/*
 * Carries a source version and a string of configurations to lock, encoded as the id byte, the
 * UTF-8 version, a '?' separator and then the UTF-8 configurations.
 * CommandProcessor.getLockConfigurationCommand sets both strings before calling getBytes.
 * getCommand calls initInstance to split an incoming array back apart at the first '?'.
 */
package com.sap.sdt.jmt.command;

import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Command to indicate that the configuration is to be locked.
 */

public class LockCommand implements Command 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/LockCommand.java#1 $";

  private String sourceVersion; 
  private String lockConfigurations;
  /**
   * Decoding matches only the first UTF-8 byte of this separator. The version must therefore not
   * contain '?', while the configurations may, since everything after the first separator is taken
   * as configurations.
   */
  private static final String VERSION_MESSAGE_DELIMITER = "?";
  private Location loc;
  private Category cat;
  
  public LockCommand(Location loc, Category cat) {
    this.loc = loc;
    this.cat = cat;
  }
  
  public byte[] getBytes() 
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    buffer.write( LOCK_COMMAND );
    try 
    {
      buffer.write(sourceVersion.getBytes("UTF-8"));
      buffer.write(VERSION_MESSAGE_DELIMITER.getBytes("UTF-8"));
      buffer.write(lockConfigurations.getBytes("UTF-8"));
    } // try
    catch ( IOException ioe ) 
    {
      LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
    } // catch
    return buffer.toByteArray();
  } // getBytes

  public void initInstance( byte[] byteArray )
  {
    // Starts after the id byte, and the scan relies on a '?' appearing after index 0. For
    // [5,'7','?','a','@','b'] the version becomes "7".
    int pointer = 1;
    ByteArrayOutputStream version = new ByteArrayOutputStream( );
    try
    {
      while( byteArray[pointer] != VERSION_MESSAGE_DELIMITER.getBytes("UTF-8")[0] )
      {
        version.write( byteArray[ pointer++ ] );
      } // while
    } // try
    catch( UnsupportedEncodingException ex ) 
    {
    } // catch
    // Steps past the separator so that it belongs to neither string.
    pointer ++;

    // Counts the bytes left after the separator. In the example above, pointer is 3 and the length
    // is 6, so 3 bytes decode to "a@b".
    byte[] lockConfigs = new byte[ byteArray.length - pointer ];
    for( int i = 0; i < lockConfigs.length; i++ )
    {
      lockConfigs[i] = byteArray[ pointer++ ];
    } // for
    try 
    {
      sourceVersion = new String( version.toString( "UTF-8" ));
    } // try
    catch ( UnsupportedEncodingException ioe ) 
    {
    } // catch
    try 
    {
      lockConfigurations = new String( lockConfigs, "UTF-8" );
    } // try
    catch ( UnsupportedEncodingException ioe ) 
    {
    } // catch
  } // initInstance

  public byte getCommandId()  
  {
    return LOCK_COMMAND;
  } // getCommandId


  public String getSourceVersion() 
  {
    return sourceVersion;
  } // getSourceVersion


  public void setSourceVersion( String versionSystem ) 
  {
    sourceVersion = versionSystem;
  } // setSourceVersion


  public void setLockConfigurations( String lockConfigs )
  {
    lockConfigurations = lockConfigs;
  } // setLockConfigurations

  
  public String getLockConfigurations( )
  {
    return lockConfigurations;
  } // getLockConfigurations
} // end of class LockCommand
