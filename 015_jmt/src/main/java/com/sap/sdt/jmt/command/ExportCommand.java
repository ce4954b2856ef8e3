/*
 * Carries an export request naming a source resource and a query string, written as the id byte
 * followed by the bytes of a Query object. getBytes leaves the payload layout to Query, and
 * initInstance hands everything after the id byte back to Query to split.
 * CommandProcessor.getExportCommand sets both fields before calling getBytes.
 */
package com.sap.sdt.jmt.command;

import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Command to indicate that an export command has been sent.
 */

public class ExportCommand implements Command
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/ExportCommand.java#1 $";

  /**
   * Part that Query writes before its '?' separator.
   */
  private String sourceMCName;
  private String query;
  private Location loc;
  private Category cat;
  
  public ExportCommand(Location loc, Category cat) {
    this.loc = loc;
    this.cat = cat;
  }
  
  public byte[] getBytes() 
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    try
    {
      buffer.write(EXPORT_COMMAND);      
      // Query writes the name, then '?', then the query, all in UTF-8. Name "A" and query "x=1"
      // give the bytes [0,'A','?','x','=','1'].
      Query queryLocal = new Query( sourceMCName, query );
      buffer.write( queryLocal.getBytes() );
    } // try
    catch( IOException ioe )
    {
      LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
    } // catch
    return buffer.toByteArray();
  } // getBytes

  
  public void initInstance(byte[] byteArray) 
  {
    // set a pointer after the command byte.
    int pointer = 1;
    // Everything after the id byte is copied out, so Query.initInstance sees its payload starting
    // at index 0.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    // Copy buffer to byte stream.
    while( pointer < byteArray.length ) 
    {
      buffer.write( byteArray[pointer++] );
    } // while

    Query queryLocal = new Query( loc, cat );
    queryLocal.initInstance( buffer.toByteArray() );
    sourceMCName = queryLocal.getSourceMCName(); 
    query = queryLocal.getQuery();
  } // initInstance

  
  public byte getCommandId() 
  {
    return EXPORT_COMMAND;
  } // getCommandId

  
  public String getSourceMCName() {
    return sourceMCName;
  } // getSourceMCName
  

  public void setSourceMCName( String sourceMCNameArg ) 
  {
    sourceMCName = sourceMCNameArg ;
  } // setSourceMCName 

  
  public String getQuery() 
  {
    return query;
  } // getQuery


  public void setQuery(String queryArg) 
  {
    query = queryArg;
  } // setQuery
} // end of class ExportCommand
