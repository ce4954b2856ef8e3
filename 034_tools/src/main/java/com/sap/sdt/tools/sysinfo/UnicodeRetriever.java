package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.comp.OSInfoFactory;
import com.sap.sdt.util.comp.UnicodeInfoIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.regex.Pattern;

/**
  * Implements the matching of the OS name and OS version against the matching table and returns the
  * right unicode value 
  */
public class UnicodeRetriever
{
  /**
    * @sdt.version
    */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/UnicodeRetriever.java#1 $" ;

  // Holds the matching table.
  private StringTable patterns;
  /**
   * Result used when no matching row sets a UNICODE value; the one-argument constructor passes
   * Boolean.TRUE.
   */
  private Boolean unicodeDefault;
  
  /**
  * The constructor.
  */
  public UnicodeRetriever( StringTable patterns )
  {
    this( patterns, Boolean.TRUE );
  }

  /**
  * The constructor.
  */
  public UnicodeRetriever( StringTable patterns, Boolean unicodeDefault )
  {
    this.patterns = patterns;
    this.unicodeDefault = unicodeDefault;
  }

  public UnicodeInfoIF match( File file )
      throws SDTFileNotFoundException, OsRetrieverException
  {
    BufferedReader reader;
    try
    {
    reader = new BufferedReader( new FileReader( file ) );
    }
    catch ( FileNotFoundException e )
    {
      // Only a missing or unopenable file is reported this way; read errors come from
      // match(BufferedReader).
      throw new SDTFileNotFoundException( file );
    }    
    return match( reader );
  }
  
  /**
   * The given reader is wrapped and is closed once reading completes.
   */
  public UnicodeInfoIF match( Reader reader )
      throws OsRetrieverException
  {
  return match( new BufferedReader( reader ) );
  }
  
  /**
  * Matches every non-empty line read from the reader against the patterns; the last matching
  * row that defines a unicode value decides the result.
  * @return the unicode info
  * @exception OsRetrieverException if reading fails
  */
  public UnicodeInfoIF match( BufferedReader reader )
    throws OsRetrieverException
  {
    String line;
    
    // Starts from the default; every matching row with a UNICODE value overwrites it, so the last
    // match over all lines and rows wins.
    Boolean unicode = unicodeDefault;

    try
    {
      while ( ( ( line = reader.readLine() ) != null ) )
      {
        line = line.trim();
        // Lines that are empty after trimming never take part in matching.
        if( line.length()==0 ) continue;
        StringTable.StringRowIterator it = patterns.stringRowIterator();
        while ( it.hasNext() )
        {
          StringTableRowIF row = it.next();
          // Pattern.matches requires the whole trimmed line to match, not just a substring.
          if ( Pattern.matches( row.getString( "PATTERN" ), line ) )
          {
            if ( row.getString( "UNICODE" ) != null )
            {
              // Boolean.valueOf yields true only for "true" in any case; any other text yields
              // false.
              unicode = Boolean.valueOf( row.getString( "UNICODE" ) );
            }
          }
        }
      }
      
      reader.close();
    }
    catch ( IOException e )
    {
      throw new OsRetrieverException( "msg.tools.sysInfo.0034", e );
    }

    return OSInfoFactory.getUnicodeInfo( unicode );
  }
}
