/*
 * Reads and writes CD information kept in variables: the CD map, devices and mount points go
 * through a handler named CDAL under the data directory's "variables" folder, and the alternate
 * locations come from the data directory itself. cdNotFoundDialog stores the missing CD's name,
 * runs a dialog until valid input is confirmed, and appends the entered mount point to the saved
 * list through setMountPoints. The read handler is fetched once in the constructor, while
 * setMountPoints fetches a fresh one and saves it. The static parseVersion splits version strings
 * for AltLocationManager.
 */
package com.sap.sdt.ucp.cd;

import com.sap.sdt.tools.validate.validator.builder.ValidatorBuilderException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableFactoryProperties;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.admin.AdminException;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogFactory;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.dialog.DialogIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.ucp.tools.validate.ValidatorParser;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CDAccess must not throw exceptions of type CDAccessException.
 */
public class CDAccess
implements CDAccessIF
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDAccess.java#1 $";

  /** PhaseContext reference. */
  private PhaseContextIF mPC_context;

  /**
   * Obtained once in the constructor and used by every getter except getAltLocationsVar.
   */
  private VariableHandlerIF mVH_vHandler;

  /**
   * Constructor is used to initialize CDAccess component.
   * @param PC_context Phase context, from which the component will
   *                   take all necessary parameters.
   */
  public CDAccess( PhaseContextIF PC_context )
  throws DiagException
  {
    // A null context is refused with a DiagException that carries no message id.
    if( PC_context == null )
      throw new DiagException();

    mPC_context = PC_context;

    mVH_vHandler = getCDALVarHandler( mPC_context );
  }

   /**
   * Returns the Variable Handler with the given name from the given
   * root directory.
   * @param S_dir root directory of the variables
   * @param S_name name of the variable handler
   */
  private static VariableHandlerIF getVarHandler( String S_dir, String S_name )
  {
    // Each call builds new properties and asks VariableAdmin for a factory rooted at S_dir before
    // looking up the handler by name.
    VariableFactoryProperties varProps = new VariableFactoryProperties();
    varProps.setRootDirectory( S_dir );
    VariableAdminIF variableFactory = VariableAdmin.getInstance( varProps );

    return variableFactory.getVariableHandler( S_name );
  }

  /**
   * Returns the CDAL Variable Handler.
   * @param PC_ctx PhaseContextIF
   */
  public static VariableHandlerIF getCDALVarHandler( PhaseContextIF PC_ctx )
  {
    PC_ctx.getVariableHandler();

    String S_jumpDataDir =
      PC_ctx.getFileSystem().getDataDir().getAbsolutePath();

    // The handler lives at <data dir>/variables under the name "CDAL"; setMountPoints uses this
    // same lookup to write.
    return getVarHandler( S_jumpDataDir + File.separator + "variables"
    		    , CDAL_VHANDLER_NAME
    		    );
  }

  /**
   * @see com.sap.sdt.ucp.cd.CDAccessIF#getCDMapVar()
   */
  public StringTable getCDMapVar()
  {
    // Returns null when the variable is not defined in the handler.
    StringTableVariable STV_cdMap =
      (StringTableVariable)mVH_vHandler.getVariable( VHVAR_CD_MAP );

    if( STV_cdMap != null )
      return STV_cdMap.getStringTableValue();

    return null;
  }

  /**
   * @see com.sap.sdt.ucp.cd.CDAccessIF#getDevicesVar()
   */
  public StringTable getDevicesVar()
  {
    StringTableVariable STV_devices =
      (StringTableVariable)
        mVH_vHandler.getVariable( VHVAR_CD_DEVICES );

    if( STV_devices != null )
      return STV_devices.getStringTableValue();

    return null;
  }

  /**
   * Returns the alternate locations table, or null if it is not set.
   */
  public StringTable getAltLocationsVar()
  {
    // Rooted at the data directory itself, not its "variables" subfolder, with the alt_locations
    // namespace; a new handler is looked up on every call.
    VariableHandlerIF VH_altLocsVHandler = 
      getVarHandler( mPC_context.getFileSystem()
                                .getDataDir()
		                .getAbsolutePath()
                   , ALT_LOCATIONS_NAMESPACE
                   );

    StringTableVariable STV_altLocations =
        (StringTableVariable)
          VH_altLocsVHandler.getVariable( VHVAR_ALT_LOCATIONS );

    if( STV_altLocations != null )
      return STV_altLocations.getStringTableValue();

    return null;
  }

  /**
   * @see com.sap.sdt.ucp.cd.CDAccessIF#getMountPointsVar()
   */
  public StringArray getMountPointsVar()
  throws DiagException
  {
    // Unlike the other getters, a missing mount_points variable throws msg.cd.1114 instead of
    // returning null.
    VariableIF SA_mountPoints = mVH_vHandler.getVariable( VHVAR_MOUNT_POINTS );

    if( SA_mountPoints != null )
      return (StringArray)SA_mountPoints.getValue();
    else
      throw new DiagException( "msg.cd.1114", new String[] {} );
  }

  /**
   * @see com.sap.sdt.ucp.cd.CDAccessIF#setMountPoints(StringArray)
   */
  public void setMountPoints( StringArray SA_mountPoints )
  throws DiagException
  {
    // SA_mountPoints must not be null.
    String[] aS_mountPoints = SA_mountPoints.toArray();

    // Remove duplicates and empty entries.
    Hashtable HT_mountpoints = new Hashtable();
    // Entries are trimmed before being used as keys, so " /cd " and "/cd" collapse into one entry;
    // null and zero-length entries are dropped.
    for( int i = 0; i < aS_mountPoints.length; i++ )
      if( aS_mountPoints[i] != null
          && aS_mountPoints[i].length() != 0 )
        HT_mountpoints.put( aS_mountPoints[i].trim(), "" );

    // Hashtable key enumeration does not follow insertion order, so the saved list may come out in
    // a different order than it was passed.
    Vector VE_mountPoints = new Vector();
    Enumeration E_mountPoints = HT_mountpoints.keys();
    while( E_mountPoints.hasMoreElements() )
      VE_mountPoints.add( E_mountPoints.nextElement() );

    Object[] aO_mountPoints = VE_mountPoints.toArray();

    StringArray SA_newMountPoints = new StringArray();
    for( int i = 0; i < aO_mountPoints.length; i++ )
      SA_newMountPoints.add( (String)aO_mountPoints[i] );

    // A fresh CDAL handler receives the rebuilt array, and save() then persists it.
    VariableHandlerIF VH_cdalVHandler = getCDALVarHandler( mPC_context );

    VH_cdalVHandler.setVariable(
      new StringArrayVariable( VHVAR_MOUNT_POINTS, SA_newMountPoints )
      );

    VH_cdalVHandler.save();

  }


  /**
   * @see com.sap.sdt.ucp.cd.CDAccessIF#cdNotFoundDialog(String)
   */
  public void cdNotFoundDialog( String S_cdName )
  throws DiagException
  {

    // Presets the additional mount point to a single empty string and records the missing CD name
    // in the context handler, then saves, so that the dialog starts from these values.
    mPC_context.getVariableHandler().setVariable(
      new StringArrayVariable( VHVAR_MOUNT_POINT_ADDITIONAL
                             , new StringArray( new String[] { "" } )
			     )
      								  );

    mPC_context.getVariableHandler().setVariable(
      new StringVariable( VHVAR_MISSINGCD, S_cdName )
                                                 								  );

    mPC_context.getVariableHandler().save();


    String dialogName = ALERT_DIALOG_NAME;

    // The predefined dialog gets validators parsed from its own XML definition, resolved against
    // the same context handler.
    DialogIF dialog = mPC_context.getDialogFactory().getPredefinedDialog(
       dialogName, mPC_context.getVariableHandler()
                  , this.parseValidatorDefinitions( dialogName, mPC_context.getVariableHandler() )
                                                                        );

    boolean b_dialogSuccessful;
    // Repeats until the user confirms input that passes validation; a cancel throws
    // DialogCancelledException, which leaves the saved mount points unchanged.
    do
    {
      // Show dialog.
      dialog.process();

      // If dialog isn't confirmed - throw an exception.
      if ( !dialog.isConfirmed() )
        throw new DialogCancelledException( dialog );

      b_dialogSuccessful = true;

      // Else we should validate dialog input.
      try
      {
        dialog.validateInput( new ValidationProcessor(mPC_context.getLogger()) );
      }
      catch( ValidationException e )
      {
        b_dialogSuccessful = false;
      }
    }
    while( !b_dialogSuccessful );

    // Reads back the value the dialog wrote into the context handler.
    VariableIF V_mountPoint =
      mPC_context.getVariableHandler()
                 .getVariable( VHVAR_MOUNT_POINT_ADDITIONAL );
	        	
    if( V_mountPoint != null )
    { 	                                        		
      // Throws msg.cd.1114 if no mount point list has been saved yet.
      StringArray SA_curMountPoints = getMountPointsVar();			  
      StringArray SA_mountPoint     = (StringArray)V_mountPoint.getValue();  
      // Only the first element is used; it is appended, and setMountPoints then removes
      // duplicates, trims and saves.
      String      S_mountPoint      = SA_mountPoint.get( 0 );       	
      SA_curMountPoints.add( S_mountPoint );	
			
			setMountPoints( SA_curMountPoints );	                                        		
    }
  }

  /**
   * Returns a ValidatorContainer with all the validators parsed, by creating
   * the corresponding dialog XML file path and parse it.
   */
  private ValidatorContainer parseValidatorDefinitions( String dialogName
                                                      , LocalVariableHandlerIF handler
                                                      )
  throws ValidatorBuilderException, AdminException
  {
    // The dialog file is the factory directory plus the dialog name and the factory extension, for
    // example <dir>/ExtractCDAlert plus that extension.
    DialogFactoryProperties prop =
      (DialogFactoryProperties)
        DialogFactory.getInstance().getFactoryProperties();

    File dialogFile = new File( prop.getDirectory()
      			      , dialogName + prop.getExtension()
                              );

    // The XML is processed with a MacroHandler over the given handler before the validators are
    // parsed from it.
    return ValidatorParser.parse(
      mPC_context.getXMLFileProcessed( dialogFile.getPath()
				       , true
				       , new MacroHandler( handler )
					 )
                                 );
  }

  /**
   * Splits a CD version of the form "release\ndate" into release and date;
   * both are empty if there is no line break.
   */
  public static String[] parseVersion( String S_version )
  {
    SDT.check( S_version != null, "S_version != null" );

    String S_release = "";
    String S_date    = "";

    // Only the first line break splits the string: "R1\nD1" gives {"R1", "D1"}, "R1\nD1\nX" gives
    // {"R1", "D1\nX"}, and "R1" gives two empty strings.
    int i_nl = S_version.indexOf( "\n" );

    if( i_nl != -1 )
    {
      S_release = S_version.substring( 0, i_nl );
      S_date    = S_version.substring( i_nl + 1 );
    }

    return new String[] { S_release, S_date };
  }

}
