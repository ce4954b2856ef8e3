package com.sap.sdt.jmt.command;

import com.sap.sdt.jmt.StreamableObject;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Query definition used as data object by the export command.
 */
public class Query implements StreamableObject 
{
  /**
   * RCS Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/command/Query.java#1 $";
  
  /**
   * Separator between source name and query. Only its first byte is compared when reading, which
   * is all of '?' in UTF-8.
   */
  public static final String END_SOURCE_MC_POINTER = "?";
  
  private String sourceMCName;
  private String query;
  private Location loc;
  private Category cat;
  
  public Query( Location loc, Category cat ) 
  {
    this.loc = loc;
    this.cat = cat;
  } // Query
  

  public Query( String sourceMCNameArg, String queryArg ) 
  {
    sourceMCName = sourceMCNameArg;
    query = queryArg;
  } // Query
  

  /**
   * Both fields must be non-null. Layout: name, '?', query, with no length prefixes.
   */
  public byte[] getBytes() 
  {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    try 
    {
      buffer.write( sourceMCName.getBytes( "UTF-8" ) );
      buffer.write( END_SOURCE_MC_POINTER.getBytes("UTF-8") );
      buffer.write( query.getBytes( "UTF-8" ) );
    } // try
    catch ( IOException ioe ) 
    {
      LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
    } // catch
    return buffer.toByteArray();    
  } // getBytes
  
  
  public void initInstance(byte[] byteArray) 
  {
    int pointer = 0;
    // The inner scan and copy consume the whole array on the first pass, so the body runs once; an
    // empty array leaves both fields null.
    while( pointer < byteArray.length ) 
    {
      // Set the array for the current command.
      ByteArrayOutputStream mcNameBytesBuffer = new ByteArrayOutputStream();

      // Copy the mcName.
      try
      {
        // A missing '?' makes this scan run past the end and throw ArrayIndexOutOfBoundsException.
        while( byteArray[pointer] != END_SOURCE_MC_POINTER.getBytes("UTF-8")[0] )
        {
          mcNameBytesBuffer.write( byteArray[pointer++] );  
        } // while
      } // try
      catch( UnsupportedEncodingException ex )
      {
      } // catch

      // Skip over the end pointer.
      pointer++;
      
      // Load the remaining bytes in to their own buffer.
      byte[] resource = new byte[byteArray.length - pointer];

      // Everything after the first '?' is the query, so the query may itself contain '?'.
      int j = 0;      
      while( j < resource.length ) 
      {
        // Copy the remaining bytes into the array for the command.
        resource[j++] = byteArray[pointer++];
      } // while
      
      try 
      {
        sourceMCName = new String( mcNameBytesBuffer.toString( "UTF-8" ) );
      } // try
      catch ( UnsupportedEncodingException uee ) 
      {
      } // catch
      
      try 
      {
        query = new String( resource, "UTF-8" );
      } // try
      catch ( UnsupportedEncodingException uee ) 
      {
      } // catch
    } // while
  } // initInstance
  

  public String getSourceMCName() 
  {
    return sourceMCName;
  } // getSourceMCName
  

  public void setSourceMCName( String sourceMCNameArg ) 
  {
    sourceMCName = sourceMCNameArg;
  } // setSourceMCName 
  

  public String getQuery() 
  {
    return query;
  } // getQuery


  public void setQuery( String queryArg ) 
  {
    query = queryArg;
  } // setQuery
} // end of class Query
