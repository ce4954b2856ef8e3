/*
 * Builds the ROM set from a string table stored in the configuration file under the variable named
 * by getConfiguredCDsVarName. The table is filtered against the detected products. In each
 * remaining row the pattern and MID attributes have macros substituted, and the attributes are
 * then parsed into a map. Each row becomes a ConfiguredRom registered under its key. Lookup by
 * mount point and by DVD key is a linear scan over getAll. These lookups only see ROMs whose paths
 * were set after discovery.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table mapping MID's with package labels.
 * 
 *
 */
public class MidRomConfiguration extends RomConfiguration 
  implements RomFilterIF, MsgIdConstants
{

    public MidRomConfiguration( File configFile, String[] detectedProducts, MacroProviderIF mp )
    throws RomConfigurationException
    {
        super( configFile, detectedProducts, mp );
    } // constructor()
    

    /**
     * Column indices are looked up once by header name on the table as read. They are then reused
     * for every row of the filtered table.
     */
    @Override
    protected void initialize( File configFile, String[] detectedProducts, MacroProviderIF mp )
    throws RomConfigurationException
    {
        try
        {
            VariableHandlerIF vh = ConfigFile.getVariableHandler( configFile );
            StringTable configuredRoms = new StringTableValue( vh, getConfiguredCDsVarName() ).getStringTable();
            
            //
            // get the column indices
            //
            String colName = "Key";
            int keyIndex = configuredRoms.getColumnIndex( colName );
            colName = "Description";
            int descIndex = configuredRoms.getColumnIndex( colName );
            colName = "Product";
            int productIndex = configuredRoms.getColumnIndex( colName );
            colName = "Pattern";
            int patternIndex = configuredRoms.getColumnIndex( colName );
            colName = "TargetSubdir";
            int targetSubdirIndex = configuredRoms.getColumnIndex( colName );
            colName = "dvdKey";
            int dvdKeyIndex = configuredRoms.getColumnIndex( colName );
            colName = "MidId";
            int midIdIndex = configuredRoms.getColumnIndex( colName );
            colName = "MidAttributes";
            int midAttributesIndex = configuredRoms.getColumnIndex( colName );
            colName = "OsName";
            int targetOsIndex = configuredRoms.getColumnIndex( colName );

            //
            // build list of RomFilters:
            //
            List cdFilters = createCDFilters( detectedProducts );
            
            //
            // filter ROM's:
            //
            configuredRoms = filterCDs( configuredRoms, cdFilters );
            
            //
            // create the configured roms:
            //
            ConfiguredRom cfgRom;
            StringTable.StringRowIterator it = configuredRoms.stringRowIterator();
            StringTableRowIF row;
            while ( it.hasNext() )
            {
                row = it.next();
                String key = row.getString( keyIndex );
                String desc = row.getString( descIndex );
                String product = row.getString( productIndex );
                String pattern = row.getString( patternIndex );
                String targetSubdir = row.getString( targetSubdirIndex );
                String targetOs = row.getString( targetOsIndex );
                String dvdKey = row.getString( dvdKeyIndex );
                String midId = row.getString( midIdIndex );
                String midAttributes = row.getString( midAttributesIndex );

                // Substitution happens only when a macro provider is given. The pattern is written
                // back to the row and table only if substitution changed it. Non-blank attributes
                // are written back every time.
                if ( mp != null )
                {
                    String newPattern = MacroReader.substitute( pattern, mp );
                    if ( !newPattern.equals( pattern ) )
                    {
                        pattern = newPattern;
                        row.set( patternIndex, pattern );
                        configuredRoms.change( row );
                    }
                    
                    if ( midAttributes != null 
                        && midAttributes.trim().length() > 0 
                       )
                    {
                        midAttributes = MacroReader.substitute( midAttributes, mp );
                        row.set( midAttributesIndex, midAttributes );
                        configuredRoms.change( row );
                    }
                }
                
                // Parsing comes after substitution, so values produced by macros are split as
                // well. Without a macro provider the raw attribute text is parsed.
                Map<String, String> attributes = getMidAttributes( midAttributes );
                
                cfgRom = new ConfiguredRom( key, desc, product, pattern, targetSubdir, dvdKey, midId, attributes, targetOs );
                roms.put( key, cfgRom );
            } // while ( it.hasNext() )
        }
        catch ( DiagException e )
        {
            // A DiagException raised while reading the table or resolving a column is rethrown
            // wrapped together with the configuration file it came from.
            throw new RomConfigurationException( configFile, e );
        }
    } // initialize(..)

    
    @Override
    public boolean useLabelFiles()
    {
        return false;
    } // useLabelFiles()

    
    /**
     * Compares against each ROM's recorded mount point by exact string equality and skips ROMs
     * with no mount point. The first match in getAll order wins, and null is returned when none
     * matches.
     */
    @Override
    public ConfiguredRom getByPath( String mountPoint )
    {
        String romMountPoint;
        ConfiguredRom cfgRom = null;
        ConfiguredRom[] allRoms = getAll();
        
        for ( int i=0; i<allRoms.length; i++ )
        {
            romMountPoint = allRoms[i].getMountPoint();
            if ( romMountPoint != null && romMountPoint.equals( mountPoint ) )
            {
                cfgRom = allRoms[i];
                break;
            }
        }
        
        return cfgRom;
    } // getByPath(..)
    
    /**
     * A ROM whose DVD key matches but has no path is skipped, and the scan continues. The first
     * matching ROM with a path returns its DVD mount point, which is whatever was passed to
     * setPath and may be null. When nothing matches, the empty string is returned.
     */
    @Override
    public String getDvdPath( String dvdKey )
    {
        ConfiguredRom cfgRom;
        String romDvdKey;
        ConfiguredRom[] allRoms = getAll();

        for ( int i=0; i<allRoms.length; i++ )
        {
            cfgRom = allRoms[i];
            romDvdKey = cfgRom.getDvdKey();
            if ( romDvdKey != null && romDvdKey.equals( dvdKey ) )
            {
                if ( cfgRom.hasPath() )
                {
                 return cfgRom.getDvdMountPoint(); 
                }
            }
        }
        return "";
    } // getDvdPath(..)
    
    /**
     * Parses attributes of the form <code>key=value;key=value</code>.
     */
    private Map<String, String> getMidAttributes( String midAttributes )
      throws InvalidMidAttributeException
    {
        Map<String, String> result = new HashMap<>();

        if ( midAttributes != null 
            && midAttributes.trim().length() > 0 
           )
        {
            String[] attributes = midAttributes.split( ";" );
            String[] keyValue;
            for ( int i=0; i<attributes.length; i++ )
            {
                keyValue = attributes[i].split( "=" );
                if ( keyValue.length != 2 )
                {
                    throw new InvalidMidAttributeException( INVALID_MID_ATTRIBUTES, new String[] { midAttributes } );
                }
                else
                {
                    result.put( keyValue[0], keyValue[1] );
                }
            }
        }
        return result;
    } // getMidAttributes(..)
    
} // class MidRomConfiguration
