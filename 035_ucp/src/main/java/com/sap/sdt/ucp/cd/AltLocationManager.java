/*
 * Builds, once at construction, a lookup of alternate CD locations from the alt_locations table of
 * the configuration directory, then answers getAltCDPath for a device from it. Each row's version
 * goes through CDAccess.parseVersion, and the entry is keyed as name#release#date. A lookup first
 * tries the exact key and then falls back to name##, the key of a row whose version had no line
 * break. A missing handler, variable, table or iterator leaves the lookup empty, but a missing
 * required column aborts construction.
 */
package com.sap.sdt.ucp.cd;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.io.File;
import java.util.Hashtable;

public class AltLocationManager
implements AltLocationManagerIF
{

  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/AltLocationManager.java#1 $";

  /**
   * Maps keys of the form name#release#date to AltLocation objects; only AltLocation instances are
   * ever put in, which makes the casts in getAltCDPath hold.
   */
  private Hashtable mHT_altLocations;
  private PhaseContextIF mPC_context;
  private CDAccessIF mCDA_cdAccess;
  private VariableHandlerIF mVH_altLocVHandler;

  public AltLocationManager ( PhaseContextIF PC_ctx
                            )
  throws DiagException
  {
    // A null context is refused with msg.cd.1109 before any field is set.
    if( PC_ctx == null )
      throw new DiagException( "msg.cd.1109"
			      ,new String[] {}
			     );

    mPC_context = PC_ctx;

    mCDA_cdAccess = new CDAccess( PC_ctx );

    mHT_altLocations = new Hashtable();

    ConfigFile CF_locs = new ConfigFile( PC_ctx.getFileSystem()
                                                   .getConfigDir()
					);

    mVH_altLocVHandler =
      CF_locs.getVariableHandler( CDAccessIF.ALT_LOCATIONS_NAMESPACE );


    // Each early return leaves mHT_altLocations empty, so getAltCDPath then returns null for every
    // device.
    if( mVH_altLocVHandler == null )
      return;

    StringTableVariable STV_altLocations =
        (StringTableVariable)
          mVH_altLocVHandler.getVariable( CDAccessIF.VHVAR_ALT_LOCATIONS );

    if( STV_altLocations == null )
      return;

    StringTable ST_altLocations = STV_altLocations.getStringTableValue();

    if( ST_altLocations == null )
      return;

    TableRowIteratorIF RI_altLocations = ST_altLocations.rowIterator();

    if( RI_altLocations == null )
      return;


    // All three columns must exist once the table is present; a missing one throws msg.cd.1119,
    // msg.cd.1120 or msg.cd.1121 respectively.
    int i_cdNameIdx;
    if( (i_cdNameIdx =
         ST_altLocations.getColumnIndex( CDAccessIF.ALT_LOC_CDNAME_COL )) == -1 )
      throw new DiagException( "msg.cd.1119"
			      ,new String[] {}
			     );

    int i_versionIdx;
    if( (i_versionIdx =
         ST_altLocations.getColumnIndex( CDAccessIF.ALT_LOC_VERSION_COL )) == -1 )
      throw new DiagException( "msg.cd.1120"
			      ,new String[] {}
			     );

    int i_locationIdx;
    if( (i_locationIdx =
         ST_altLocations.getColumnIndex( CDAccessIF.ALT_LOC_LOCATION_COL )) == -1 )
      throw new DiagException( "msg.cd.1121"
			      ,new String[] {}
			     );

    String S_sep = File.separator;

    String S_lastCDSetName = null;

    int i_setNumber = 0;
    while( RI_altLocations != null
           && RI_altLocations.hasNext() )
    {
      TableRowIF TR_row = RI_altLocations.next();

      String S_cdName   = TR_row.getString( i_cdNameIdx   );
      String S_version  = TR_row.getString( i_versionIdx  );
      String S_location = TR_row.getString( i_locationIdx );

      // For example, a version "R1\nD1" in a row for CD "NAME" gives release "R1", date "D1" and
      // key "NAME#R1#D1"; a version "R1" with no line break gives two empty strings and key
      // "NAME##".
      String[] arr = CDAccess.parseVersion( S_version );
      SDT.check( arr.length == 2, "arr.length == 2" );

      // parseVersion never yields null elements for a non-null version, so this constructor's null
      // checks pass for every row.
      AltLocationIF AL_altLoc = new AltLocation( S_cdName
      					       , arr
                                               , S_location
                                               );

      // A later row with the same name, release and date replaces the earlier one.
      mHT_altLocations.put( S_cdName + "#" + arr[ CDAccessIF.CDVERSION_RELEASE_IDX ]
      			     + "#" + arr[ CDAccessIF.CDVERSION_DATE_IDX ]
                          , AL_altLoc
      		          );
    }
  }

  /**
   * @see com.sap.sdt.ucp.cd.AltLocationManagerIF#getAltCDPath(com.sap.sdt.ucp.cd.DeviceIF)
   */
  public String getAltCDPath( DeviceIF D_dev )
  {
    
    SDT.check( D_dev != null, "D_dev != null" );

    String result = null;

    // Builds the key exactly as the constructor did, from the device's name, release and date.
    AltLocation AL_altLoc = 
      (AltLocation)mHT_altLocations.get( D_dev.getName() 
      				     + "#" + D_dev.getVersionRelease()
				     + "#" + D_dev.getVersionDate()
                                       );

    if( AL_altLoc != null )
    {
      SDT.check( AL_altLoc.getCDVersionRelease().equals( D_dev.getVersionRelease() )
               , "AL_altLoc.getCDVersionRelease().equals( D_dev.getVersionRelease() )"
               );
      SDT.check( AL_altLoc.getCDVersionDate().equals( D_dev.getVersionDate() )
               , "AL_altLoc.getCDVersionDate().equals( D_dev.getVersionDate() )"
               );
      result = AL_altLoc.getPath();

    }
    else
    {
      // Fall back to an entry without version information.
      AL_altLoc = (AltLocation)mHT_altLocations.get( D_dev.getName()
      				        + "##"
				                );

      // The fallback matches only rows whose version had no line break; with no match either way,
      // the result stays null.
      if( AL_altLoc!= null )
        result = AL_altLoc.getPath();
    }

    return result;
  }
}
