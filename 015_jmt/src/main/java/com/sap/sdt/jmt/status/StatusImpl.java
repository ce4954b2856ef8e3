/*
 * Records object names as lines in an append-only trace file and answers whether a name has been
 * recorded. Each call opens and closes the file itself, so only the path and logging handles
 * persist between calls. I/O failures are logged through the category and location instead of
 * being thrown.
 */
package com.sap.sdt.jmt.status;

import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class StatusImpl implements Status
{

    /**
     * Revision tag 
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/status/StatusImpl.java#1 $";
    
    private String trcFilePath;
    private Category cat;
    private Location loc;

    public StatusImpl( String trcFilePath, Category cat, Location loc )
    {
        this.trcFilePath= trcFilePath;
        this.cat= cat;
        this.loc= loc;
    }
    
    /**
     * Adds an entry to this trace file
     * 
     * @param name Object name
     * @param status 0 if entry shall be added; other values are ignored
     */
    public void setStatus( String name, byte status )
    {
        PrintWriter trcWriter= null;
        try
        {
            // Append mode keeps earlier entries and creates the file if absent; it is opened even
            // for a nonzero status, which then writes nothing.
            trcWriter= new PrintWriter( new FileWriter( trcFilePath, true ) );
            if( status == 0 )
            {
                trcWriter.print( name );
                trcWriter.println();
            }
        }
        catch( IOException ioe )
        {
        	LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
        }
        finally
        {   
            if( trcWriter != null )
                trcWriter.close(); 
        }
        
        return;
    }

    /**
     * Get status of entry in trace file
     * 
     * @param name Object name
     * @return 0 if entry exists otherwise 1
     */
    public byte getStatus( String name )
    {
        BufferedReader trcReader= null;

        try
        {
            trcReader= new BufferedReader( new FileReader( trcFilePath) );
            String line= null;
            // Matching is on whole lines with exact case, so "obj" does not match a line "obj1".
            while(( line= trcReader.readLine()) != null )
            {
                if( line.equals( name ))
                {
                    return 0;    
                }
            }    
        }    
        catch( FileNotFoundException ioe )
        {
            // A missing trace file means nothing was recorded yet, so the name counts as absent
            // without logging.
            return 1;
        }
        catch( IOException ioe )
        {
        	LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
        }
        finally
        {    
            // This close also runs after the early return of 0.
            if( trcReader != null )
            {
                try
                {
                    trcReader.close();
                }
                catch( IOException ioe )
                {
                	LogUtilsImpl.getImpl().logExceptionTrace( cat, loc, ioe );
                }
            }
        }
        
        // Reached when no line matched or a read error was logged; both report 1.
        return 1;
    }
}
