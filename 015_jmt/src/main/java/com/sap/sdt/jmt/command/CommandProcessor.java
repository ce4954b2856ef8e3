package com.sap.sdt.jmt.command;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * Factory methods to create ticket messages for MTP and MTE exchange
 */
public class CommandProcessor {

  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/CommandProcessor.java#1 $";

  /**
   * Builds a command object from the command Byte[].
   * 
   * @param byteArray command bytes, the first byte being the command id
   * @return Command, or null for an unknown command id
   */
  public static Command getCommand(byte[] byteArray, Location loc, Category cat) 
  {
    Command command =  null;
    // The first byte selects the class. An empty array throws ArrayIndexOutOfBoundsException here,
    // so callers must pass at least the id byte.
    switch (byteArray[0]) 
    {
      // Each case must match a getCommandId value; a new command type needs a case here or it
      // decodes to null.
      case Command.EXPORT_COMMAND : 
      {
        command =  new ExportCommand( loc, cat );
        break;
      } // Export
      
      case Command.MIGRATE_DATA_COMMAND:  
      {
        command =  new MigrateDataCommand( loc, cat );
        break;
      } // Migrate Data
      
      case Command.OK_COMMAND:  
      {
        command =  new OKCommand();
        break;
      } // OK
      
      case Command.ERROR_COMMAND:  
      {
        command =  new ErrorCommand( loc, cat );
        break;
      } // Error
      
      case Command.BYE_COMMAND:  
      {
        command =  new ByeCommand();
        break;
      } // Bye
      case Command.LOCK_COMMAND:  
      {
        command =  new LockCommand( loc, cat );
        break;
      } // Lock Configurations
      case Command.UNLOCK_COMMAND:  
      {
        command =  new UnlockCommand();
        break;
      } // Unlock Configurations
    } // switch

    // initInstance receives the whole array including the id byte, and each command skips byte 0
    // itself.
    if (command != null) 
    {
      command.initInstance(byteArray);
      return command;
    } // if
    else 
    {
      // Unknown ids yield null rather than an exception, so callers must check for it.
      return null;
    } // else
  } // getCommand

  
  
  /**
   * Factory methods to create ticket message for Export
   */
  public static byte[] getExportCommand( String sourceResourceName, String uriQuery, Location loc, Category cat )
  {
    // Both name and query must be set before getBytes; a null in either throws
    // NullPointerException in Query.getBytes.
    ExportCommand exportCommand = new ExportCommand( loc, cat );
    exportCommand.setSourceMCName( sourceResourceName );
    exportCommand.setQuery( uriQuery );
    return exportCommand.getBytes();
  } // getExportCommand


  /**
   * Factory methods to create ticket message for ok
   */
  public static byte[] getOKCommand()
  {
    OKCommand okCommand = new OKCommand();
    return okCommand.getBytes();
  } // getOKCommand


  /**
   * Factory methods to create ticket message for error
   */
  public static byte[] getErrorCommand( String errorMessage, Location loc, Category cat )
  {
    ErrorCommand errorCommand = new ErrorCommand( loc, cat );
    errorCommand.setMessage( errorMessage );
    return errorCommand.getBytes();
  } // getErrorCommand


  /**
   * Factory methods to create ticket message for Migrate Data
   */
  public static byte[] getMigrateDataCommand( byte[] result, Location loc, Category cat )
  {
    // result must be non-null; it is written verbatim after the id byte.
    MigrateDataCommand migrateDataCommand = new MigrateDataCommand( loc, cat );
    migrateDataCommand.setResult( result );
    return migrateDataCommand.getBytes();
  } // getMigrateDataCommand

  /**
   * Factory methods to create ticket message for Bye
   */
  public static byte[] getByeCommand( )
  {
    ByeCommand byeCommand = new ByeCommand();
    return byeCommand.getBytes();
  } // getByeCommand

  /**
   * Factory methods to create ticket message for Lock
   */
  public static byte[] getLockConfigurationCommand( String sourceVersion, String lockConfigurations, Location loc, Category cat ) 
  {
    // Encodes as id 5, version, '?', configurations; the version must not contain '?'.
    LockCommand lockConfigurationCommand = new LockCommand( loc, cat );
    lockConfigurationCommand.setSourceVersion(sourceVersion);
    lockConfigurationCommand.setLockConfigurations(lockConfigurations);
    return lockConfigurationCommand.getBytes();
  } // getLockConfigurationCommand

  /**
   * Factory methods to create ticket message for Unlock
   */
  public static byte[] getUnlockConfigurationCommand() 
  {
    UnlockCommand unlockConfigurationCommand = new UnlockCommand();
    return unlockConfigurationCommand.getBytes();
  } // getUnlockConfigurationCommand
} // end of class CommandProcessor
