package com.sap.sdt.j2ee.model;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.j2ee.tools.nondeployablehandler.MigrationComponentException;
import com.sap.sdt.j2ee.tools.sduanalyzer.InvalidSDUException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.tools.filter.FilenameFilterFactory;
import com.sap.sdt.tools.filter.FilenameFilterIF;
import com.sap.sdt.tools.filter.PatternMatcherFactory;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRow;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableRowIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Software component used for migration, stored as a row in a string table.
 */
public class MigrationComponent extends SoftwareComponent implements MsgIdConstants {

    /**
     * Table name of the string table that holds one row per migration component.
     */
    public static final String STRING_TABLE_NAME = "MIGRATION_COMPONENTS" ;
    protected static final String NAME_COLUMN = "Name";
    protected static final String VENDOR_COLUMN = "Vendor";
    protected static final String VERSION_COLUMN = "Version";
    protected static final String SPLEVEL_COLUMN = "SpLevel";
    protected static final String PATCHLEVEL_COLUMN = "PatchLevel";
    protected static final String ARCHIVE_LOCATION_COLUMN = "ArhiveLocation";
    protected static final String ANALYZED = "Analyzed" ;
    /**
     * Suffix that names a component archive: two digits, an underscore, one or more digits, a dot
     * and a three-letter extension. For example, "12_0.SCA" matches.
     */
    protected static final String FILE_NAME_PATTERN_EXTENSION = "[0-9][0-9]_[0-9]+\\.[a-zA-Z]{3}";
    /**
     * Group 1 captures everything before that suffix, including any directory part. Because the
     * group is greedy, "A12_34_5.sca" gives group 1 = "A12_".
     */
    protected static final String FILE_NAME_PATTERN = "(.*)" + FILE_NAME_PATTERN_EXTENSION;

    
    /**
     * A single tracer is shared by all instances.
     */
    protected static TracerIF trc = TracerAdmin.getTracer() ;
    
    /**
     * The value is written to and read from the Analyzed column. While it is false, the table-row
     * constructor re-analyzes the archive.
     */
    protected boolean analyzed = false ;
    /**
     * Only the table-row constructor sets this. analizeComponent and getAnalizer use it, so they
     * need an instance built that way.
     */
    protected LoggerIF log = null ;
    
    public MigrationComponent() {
      super();
      
    }
    
    /**
     * Copies name, vendor, version and the current support package. The component counts as
     * analyzed, so a row saved from it will not be analyzed again on load.
     */
    public MigrationComponent(SoftwareComponentIF softwareComponent) {
        this( softwareComponent.getName(), softwareComponent.getVendor(), softwareComponent.getVersion());
        setCurrentSupportPackage( softwareComponent.getCurrentSupportPackage() ) ;
        analyzed = true ;     
      }
    /**
     * Constructor
     * @param name The name of the component
     * @param vendor The vendor of the component
     *
     * @j2ee
     **/
    public MigrationComponent( String name, String vendor ) {        
       super(name, vendor);
    }

    /**
     * Constructor
     * @param name The name of the component
     * @param vendor The vendor of the component
     * @param version The version
     *
     * @j2ee
     **/
    public MigrationComponent( String name, String vendor, String version ) {
        super(name, vendor, version);
    }

    /**
     * Constructor
     * @param name             Name of the software component.
     * @param vendor           Vendor of the software component.
     * @param dependencies     Dependencies of this software component.
     * @param devComponents    List of development components that belong to this software component.
     * @param supportPackages  List of support packages.
     * @param currentSupportPackage Current SP or PatchCollection installed for the component.
     * @param version The version of the component
     *
     * @j2ee
     */
    public MigrationComponent(String name, String vendor,
        SoftwareComponentIF[] dependencies,
        DevelopmentComponentIF[] devComponents,
        SupportPackageIF[] supportPackages,
        SupportPackageIF currentSupportPackage, String version) {
        super(name, vendor, dependencies, devComponents, supportPackages, currentSupportPackage, version);
    }
    /**
     * Constructor from the table row
     * @param pcx phase context
     * @param log logger for the process
     * @param componentRow row from the string table
     * @throws MigrationComponentException if the component could not be created or analyzed
     */
    public MigrationComponent(J2eePhaseContext pcx, LoggerIF log, TableRowIF componentRow) throws MigrationComponentException {
      
      
      // Set first because analysis, reached further down, writes to this logger.
      this.log = log ; 
      // The column indices come from a fresh table definition. The row must therefore follow the
      // column order of getStringTable.
      StringTable componentsTable = getStringTable(  );
      
      int nameIdx = componentsTable.getColumnIndex( NAME_COLUMN );
      int vendorIdx = componentsTable.getColumnIndex(  VENDOR_COLUMN );
      int versionIdx = componentsTable.getColumnIndex(  VERSION_COLUMN );
      int splevelIdx = componentsTable.getColumnIndex(  SPLEVEL_COLUMN );
      int patchlevelIdx = componentsTable.getColumnIndex( PATCHLEVEL_COLUMN );
      int archLocationIdx = componentsTable.getColumnIndex( ARCHIVE_LOCATION_COLUMN );
      int analyzedIdx = componentsTable.getColumnIndex( ANALYZED );
      
        // Every cell is cast to String, so the row must hold Strings or null in these columns.
        String name = (String)componentRow.get( nameIdx );
        String vendor = (String)componentRow.get( vendorIdx );
        String version = (String)componentRow.get( versionIdx );
        String spLevel = (String)componentRow.get( splevelIdx );
        String patchLevel = (String)componentRow.get( patchlevelIdx );
        String archiveLocation = (String)componentRow.get( archLocationIdx );
        String analyzedString = (String)componentRow.get( analyzedIdx );
        
        trc.info(this.getClass(), "Loading migration component:"+name);
        try {
        setName( name );
        setVendor( vendor );
        setVersion( version ) ;
        
        // The current support package is rebuilt from the row's SP level, patch level and archive
        // location. It points back to this component.
        SupportPackageIF currentSupportPackage = new SupportPackage(  null, spLevel, null, archiveLocation );
        currentSupportPackage.setVersion( version );
        currentSupportPackage.setPatchLevel( patchLevel );
        currentSupportPackage.setSoftwareComponent( this );
        setCurrentSupportPackage(  currentSupportPackage ) ;
        
        // Boolean.valueOf yields true only for "true", ignoring case. Null, empty or any other
        // text means not analyzed and triggers analysis.
        analyzed = Boolean.valueOf( analyzedString ).booleanValue( ) ;        
        if (analyzed) {
          
            // Already analyzed: the values come from the row as stored, and the archive is not
            // touched.
            log.info( this.getClass(), MIGRATION_COMPONENTS_LOAD_FROM_FILE,new String[]{name,vendor});
            
          }
          else {
            // analyze the component archive to get its current state
            ManagedComponentIF manComponent = analizeComponent( pcx );
            // The flag is set before saving, so the row records "true" and the next load skips
            // analysis. The analyzed version, support package and vendor then replace the row
            // values.
            analyzed = true ;
          // Replace current definition by the one from analysis
            
            
          makeAs( (SoftwareComponentIF )manComponent );
          // save component again
          save( componentRow );
          }
        }
        catch(NotValidAttributeException e) {
            // Any invalid attribute from the setters ends construction with a
            // MigrationComponentException carrying name and vendor.
            trc.error(this.getClass(), e);
            throw new MigrationComponentException(COULD_NOT_CREATE_MIGRATION_COMPONENT, new String[]{name,vendor}, e);      
        }
        // After analysis this shows the analyzed version, not the one read from the row.
        trc.info(this.getClass(), "Migration component version is:"+getVersion());
    }//MigrationComponent   

    // table definitions------------------------------------------------------------------------------------------
    
    /**
     * @return String table that will contain the migration components
     */
    public static StringTable getStringTable() {
      // The column order fixes the indices used by the table-row constructor, by save and by
      // getTableRow.
      StringTable componentsTable = new StringTable( new String[] {NAME_COLUMN,
              VENDOR_COLUMN,
              VERSION_COLUMN,
              SPLEVEL_COLUMN,
              PATCHLEVEL_COLUMN,
              ARCHIVE_LOCATION_COLUMN,
              ANALYZED} , 2 );
      return componentsTable ;
    }
    
    /**
     * @return Row in a string table representing the migration component.
     */
    public StringTableRowIF getTableRow() {
      // Needs a current support package. The values follow the column order of getStringTable.
      SupportPackageIF supportPackage = getCurrentSupportPackage();
      StringTableRowIF compRow = new StringTableRow( getStringTable(),
              new String[] {
                getName(),
                getVendor(),
                getVersion(),
                supportPackage.getSpLevel(),
                supportPackage.getPatchLevel(),
                supportPackage.getArchiveLocation(),
                String.valueOf(analyzed)});
      return compRow;
    }
    
    /**
     * Points the current archive location to the destination directory if an archive
     * with the same file name exists there.
     * @param destDirectory destination directory used to check if archive is there.
     */
    public void modifyArchiveDirectory(File destDirectory) {
      
        // Only the file name of the current archive is kept. For example, "/old/X12_0.SCA" with
        // destDirectory "/new" becomes "/new/X12_0.SCA", but only if that file exists; otherwise
        // the location is unchanged.
        File currentArchive = new File( getCurrentSupportPackage().getArchiveLocation() );
        String name = currentArchive.getName();
        File destinationArchive = new File(destDirectory,name);
        if (destinationArchive.exists()) {
          // use the archive from the destination directory
          getCurrentSupportPackage().setArchiveLocation(destinationArchive.getAbsolutePath() );
        }
    }

    //work methods ----------------------------------------------------------------------------------------------
  /**
   * Analyze component to determine new values in the component
   * @param pcx phase context
   * @return the single managed component found in the archives directory
 * @throws MigrationComponentException if analysis fails or not exactly one component is found
   */
  protected ManagedComponentIF analizeComponent( J2eePhaseContext pcx ) throws MigrationComponentException {
    
      trc.info(this.getClass(), "Analyzing migration compoonent...");
      
      // Collects the managed components the analyzer finds in the archives folder.
      SDTSoftwareComponentPossessorIF pocessor =  new  SDTSoftwareComponentPossessor();
      SDUAnalyzerIF analyzer = null ;
        try {
            analyzer = getAnalizer( pcx );            
            File archiveDir = pcx.getFileSystem( ).getArchivesDir( );  
            // The filter limits the scan to archives whose names match this component's pattern.
            analyzer.analyzeFolder( pocessor, archiveDir.getAbsolutePath( ), false, getFileNameFilter( archiveDir ) );
        }
        catch( SDUAnalyzerCreationException e ) {
            // All analyzer failures are wrapped alike, with name and vendor as message arguments.
            trc.error(this.getClass(), e);
            throw new MigrationComponentException( COULD_NOT_CREATE_MIGRATION_COMPONENT, new String[]{getName(),getVendor()},e );      
        }
        catch( InvalidSDUException e ) {
          trc.error(this.getClass(),e);
            throw new MigrationComponentException( COULD_NOT_CREATE_MIGRATION_COMPONENT, new String[]{getName(),getVendor()},e );      
        }
        catch( SDUAnalyzerProcessingException e ) {
          trc.error(this.getClass(),e);
            throw new MigrationComponentException( COULD_NOT_CREATE_MIGRATION_COMPONENT, new String[]{getName(),getVendor()},e );      
        }
        catch( SDUAnalyzerException e ) {
              trc.error(this.getClass(),e);
            throw new MigrationComponentException( COULD_NOT_CREATE_MIGRATION_COMPONENT, new String[]{getName(),getVendor()},e );      
        }
        // get loaded manage components
        ManagedComponentIF[] comps = pocessor.getManagedComponents();
        // if only one component found return it otherwise trhow exception.
        if ( (comps != null) && (comps.length==1)) {
            trc.info(this.getClass(), "Migration component found:"+comps[0].getFullComponentName());
            // Assumes the possessor returns SoftwareComponent instances; any other type fails here
            // with a ClassCastException.
            SoftwareComponent foundComp = (SoftwareComponent)comps[0];
            log.info( this.getClass(), MIGRATION_COMPONENTS_ANALIZED, new String[]{foundComp.getCurrentSupportPackage().getArchiveLocation(),foundComp.getVersion()});
            return comps[0] ;
        }
        else { 
            throw new MigrationComponentException( INVALID_NUMBER_MIGRATION_COMPONENTS, new String[]{getName()});      
        }
      }

  /**
   * Save self object to the string table row passed.
   * @param componentRow row to update
   */
  protected void save( TableRowIF componentRow ) {

      // Only version, SP level, patch level, archive location and the analyzed flag are written.
      // The name and vendor cells keep the values they already hold.
      StringTable componentsTable = getStringTable(  );
      
      int versionIdx = componentsTable.getColumnIndex(  VERSION_COLUMN );
      int splevelIdx = componentsTable.getColumnIndex(  SPLEVEL_COLUMN );
      int patchlevelIdx = componentsTable.getColumnIndex( PATCHLEVEL_COLUMN );
      int archLocationIdx = componentsTable.getColumnIndex( ARCHIVE_LOCATION_COLUMN );
      int analyzedIdx = componentsTable.getColumnIndex( ANALYZED );
      componentRow.set( versionIdx, getVersion() );
      componentRow.set( splevelIdx, getCurrentSupportPackage().getSpLevel() );
      componentRow.set( patchlevelIdx, getCurrentSupportPackage().getPatchLevel() );
      componentRow.set( archLocationIdx, getCurrentSupportPackage().getArchiveLocation() );
      componentRow.set( analyzedIdx, String.valueOf(analyzed)  );
      
    }//save
  /**
   * Takes over the current support package, version and vendor of the given component
   * @param component component to copy from
 * @throws NotValidAttributeException if an attribute is not valid
   */
    public void makeAs(  SoftwareComponentIF component) throws NotValidAttributeException {
      
      // The name is not taken over; version, vendor and the current support package are.
      setCurrentSupportPackage( component.getCurrentSupportPackage() );
      setVersion( component.getVersion() ) ;
      
      setVendor( component.getVendor() ) ;
      
      
    }
    
      
    /**
     * Retrieves a SDUAnalyzer and sets the properties file
     *
     * @param pcx  process context
     * @return SDUAnalyzerIF
     * @throws SDUAnalyzerCreationException
     *
     * @j2ee
     */
    protected SDUAnalyzerIF getAnalizer(J2eePhaseContext pcx) throws SDUAnalyzerCreationException {
        SDUAnalyzerIF analyzer = null;
       
        // The analyzer gets the temp and lib directories and this component's logger.
        String libDir = pcx.getFileSystem( ).getLibDir( ).getAbsolutePath( );
        String tempDir = pcx.getFileSystem( ).getTempDir( ).getAbsolutePath( );
        SDUAnalyzerProperties anaProp = new SDUAnalyzerProperties(tempDir, libDir,log);
        // The analyzer factory is chosen by the shadow system version.
        String version = pcx.getJ2EEDataModel().getRootJ2EEElement().getShadowSystem().getVersion();

        analyzer = J2eeFactoryManager.getSDUAnalyzerFactory(version).createSDUAnalyzer(anaProp);
        return analyzer;
    }

        /**
     * Returns the file name filter used to find the migration component archives
     * @param directory directory to scan
     * @return file name filter
     */
    protected FilenameFilterIF getFileNameFilter(File directory) {
        FilenameFilterIF filter = FilenameFilterFactory.createFilenameFilter();
        filter.setBaseDirPath(directory.getAbsolutePath());        
        List migNameList = new ArrayList();
        Pattern archiveNamePattern = Pattern.compile(FILE_NAME_PATTERN);        
        // If the archive location matches FILE_NAME_PATTERN, its prefix is reused. For example,
        // "/a/MIG12_0.SCA" yields the include pattern "/a/MIG" plus the suffix. Otherwise the
        // component name plus the suffix is used.
        Matcher matcher = archiveNamePattern.matcher(getCurrentSupportPackage().getArchiveLocation());
        if (matcher.matches()) {
            String archiveName = matcher.group(1);
            migNameList.add(archiveName+FILE_NAME_PATTERN_EXTENSION);
        }
        else {
            migNameList.add(this.getName()+FILE_NAME_PATTERN_EXTENSION);
        }
        filter.setIncludesPattern(migNameList);
        filter.setPatternMatcher(PatternMatcherFactory.createNativePatternMatcher());
        trc.info(this.getClass(), "Using file filter with pattern: "+getName()+"*");
        return filter;
    }
    
    
    
}//MigrationComponent
