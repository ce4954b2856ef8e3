package com.sap.sdt.jmt.command;

import com.sap.sdt.jmt.StreamableObject;

/**
 * Interface used to define commands between distributed programs.
 * All Commands that need to be transferred from one program to another 
 * must implement this interface.
 * It is allowed to implement this interface for Commands that are
 * never transfered so that they follow the pattern of eventually transfered Commands.
 */
public interface Command extends StreamableObject 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/Command.java#1 $";

  /**
   * Each id is the first byte of an encoded command and selects the class in
   * CommandProcessor.getCommand; ids must stay unique and agree on both sides.
   */
  public static final byte EXPORT_COMMAND = 0;
  public static final byte MIGRATE_DATA_COMMAND = 1;
  public static final byte OK_COMMAND = 2;
  public static final byte ERROR_COMMAND = 3;
  public static final byte BYE_COMMAND = 4;
  public static final byte LOCK_COMMAND = 5;
  public static final byte UNLOCK_COMMAND = 6;
  
  /**
   * Returns the Command Id to be used in transfered Commands.
   */

  public byte getCommandId();
} // end of interface Command
