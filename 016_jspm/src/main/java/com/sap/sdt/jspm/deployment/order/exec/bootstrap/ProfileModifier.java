/*
 * Adds a property to a profile file unless some property there already has the given value. The
 * file is read into InstancePropertyLine objects and the lines to renumber are collected. The list
 * is then changed in memory, the original is copied to a numbered backup, and every line is
 * written back. Failures in reading, backup or writing become ProfileModifierException, with the
 * file's absolute path as the only message parameter.
 */
package com.sap.sdt.jspm.deployment.order.exec.bootstrap;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class ProfileModifier implements MsgIdConstants
{
    private static final String LNFT = "\n";
    
    private SdtFile profile = null;
    
    private TracerIF trc = TracerAdmin.getTracer();
    
    public ProfileModifier(SdtFile profile)
    {
        this.profile = profile;
    }
    
    /*
     * Return value specifies whether instances were really modified or not
     */
    public boolean process(String property, String value, String propNamePref) throws ProfileModifierException
    {
        String line = null;
        InstancePropertyLine iprLine = null;
        boolean foundValue = false;
        boolean foundName = false;
        try
        {
            // Holds every line, comments and blanks included, so the rewrite keeps them in place;
            // indexes records positions in this list.
            Vector<InstancePropertyLine> lines = new Vector<InstancePropertyLine>();
            BufferedReader reader = new BufferedReader(new FileReader(profile));
            ArrayList<Integer> indexes = new ArrayList<Integer>();
            while ( ( line = reader.readLine() ) != null )
            {
                iprLine = new InstancePropertyLine(line);
                if( !iprLine.isComment() && !iprLine.isEmpty() )
                {
                    // The value match ignores case and looks at every property, not only the named
                    // one.
                    if( iprLine.getPropertyValue().equalsIgnoreCase(value) )
                        foundValue = true;
                    if( iprLine.getPropertyName().equalsIgnoreCase(property) )
                    {
                        foundName = true;
                        indexes.add(lines.size());
                    }
                    else if( foundName && iprLine.getPropertyName().startsWith(propNamePref) )
                    {
                        // After the named property has been seen, each later property whose name
                        // starts with the prefix (case-sensitive) is also queued for renumbering.
                        indexes.add(lines.size());
                    }
                }
                lines.add(iprLine);
            }            
            reader.close();
            if( !foundValue )
            {
                if( !foundName )
                {
                    lines.add(new InstancePropertyLine(property, value));
                }
                else
                {
                    // With prefix "p_" and property "p_00", lines p_00 and p_01 become p_01 and
                    // p_02, and the new p_00 line goes in at the old p_00 position.
                    reindexProperties(lines, indexes, propNamePref);
                    lines.insertElementAt(new InstancePropertyLine(property, value), indexes.get(0));
                }
                // The backup is made before FileWriter truncates the profile.
                backupToFile(profile);
                BufferedWriter writer  = new BufferedWriter(new FileWriter(profile));
                for( int i = 0; i < lines.size(); i++ )
                {
                    // Lines are joined with "\n" whatever the platform separator is, and the file
                    // always ends with a newline.
                    writer.write( lines.get(i).getLine() );
                    writer.write(LNFT);
                }
                writer.close();
            }
        } 
        catch (SdtFileException e)
        {
            throw new ProfileModifierException(SDT_FILE_EXCEPTION, new String[]{profile.getAbsolutePath()}, e);
        }
        catch (FileNotFoundException e)
        {
            // This catch comes before the IOException catch because FileNotFoundException is a
            // subclass of it; either the reader or the writer can throw it.
            throw new ProfileModifierException(FILE_NOT_FOUND, new String[]{profile.getAbsolutePath()}, e);
        } 
        catch (IOException e)
        {
            throw new ProfileModifierException(IO_EXCEPTION, new String[]{profile.getAbsolutePath()}, e);
        }      
        return !foundValue;
    }
    
    private void backupToFile(SdtFile originalFile) throws SdtFileException
    {
        int i = 0;
        SdtFile backupFile = null;
        do
        {
            i++;
            // Tries name.1, name.2 and so on in the same directory and stops at the first name
            // that does not exist yet.
            backupFile = new SdtFile(originalFile.getParent(), originalFile.getName() + "." + i);
        } while (backupFile.exists() );
        SDT.check( !backupFile.exists(), "!backupFile.exists()");
        trc.info(getClass(), "File \"{0}\" will be backed up to \"{1}\"", originalFile.toString(), backupFile.toString());
        boolean result = originalFile.copyToFile(backupFile.getAbsolutePath(), false, null);
        // Checks that the copy reported success and that the backup file now exists.
        SDT.check( result && backupFile.exists(), "result && backupFile.exists()");
    }
    
    private void reindexProperties(Vector<InstancePropertyLine> lines, ArrayList<Integer> indexes, String propNamePref)
    {
        for( int i = 0; i < indexes.size(); i++)
        {
            InstancePropertyLine tmpLine = lines.elementAt( indexes.get(i) );
            // The text after the prefix must parse as an int. A name such as "p_x", or one shorter
            // than the prefix, throws here and is only traced, so that line keeps its name.
            String indStr = tmpLine.getPropertyName().substring( propNamePref.length() );
            try
            {
                int ind = Integer.parseInt(indStr);
                tmpLine.setPropertyName( propNamePref + adjustIndex( ind + 1 ));
            }
            catch (Exception e)
            {
               trc.info(getClass(), "Can't reindex instance property " + tmpLine.getPropertyName());
            }
        }
    }
    
    private String adjustIndex( int cnt ) 
    {
        // Pads one-digit numbers to two digits: 3 gives "03", 12 gives "12".
        return ( cnt < 10 ) ? "0" + cnt : "" + cnt;
    }
}
