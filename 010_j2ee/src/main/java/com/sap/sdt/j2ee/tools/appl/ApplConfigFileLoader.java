package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.admin.AbstractAppendConfigFileReader;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Loads an application configuration file, which contains application
 * configuration data for different releases. 
 *  
 */
public class ApplConfigFileLoader extends AbstractAppendConfigFileReader 
implements MsgIdConstants {

    // -----------------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------------
    
    /** 
     * Variable name of the top table in the variable name-space of
     * the configuration file. 
     */
    private static final String       APPLICATION_TABLE_NAME = "PRODUCT_RELEASE";
    
    /**
     * Variable name of the "name" column.
     */
    private static final String       COLUMN_NAME = "NAME";
    
    /**
     * Variable name of the "vendor" column.
     */
    private static final String       COLUMN_VENDOR = "VENDOR";
    
    /**
     * Variable name of the "release" column.
     */
    private static final String       COLUMN_RELEASE = "RELEASE";
    
    /**
     * Variable name of the "order" column.
     */
    private static final String       COLUMN_ORDER = "LOAD_ORDER";
    
    /**
     * Variable name of the "source release table identifier" column.
     */
    private static final String       COLUMN_RELEASES_TABLE = "SOURCE_RELEASE_TABLE";

    /**
     * Variable name of the "source release" column.
     */
    private static final String       COLUMN_SOURCE_RELEASE = "SOURCE_RELEASE";
    
    // -----------------------------------------------------------------------
    // Members
    // -----------------------------------------------------------------------

    /** A list, which contains all read application configurations. */
    protected List applications = null;
    

    // -----------------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------------
    
    
    /**
     * Constructor.
     * 
     * @param configFile file to read 
     */
    public ApplConfigFileLoader(SdtFile configFile) {
        super(configFile);
        applications = new ArrayList();
    }

    
    
    /** 
     * Test entry point. 
     * @param args command line parameters 
     */
    public static void main(String[] args) {
        // Manual test run against a fixed local file, with logging discarded and the result
        // printed to standard output.
        File file = new File("D:\\develop\\sdt\\com.sap.sdt\\645_SP_COR\\jup\\COMMON\\config\\ApplConfig.xml");
        ApplConfigFileLoader test = new ApplConfigFileLoader(new SdtFile(file));
        try {
            
            test.setLogger(new NullLogger());
            test.load();
            System.out.println("Success");
        }
        catch (ApplConfigLoadException e) {
            e.printStackTrace();
        }
    }
    
    
    // -----------------------------------------------------------------------
    // Access to data
    // -----------------------------------------------------------------------
    
    
    /**
     * Loads application configuration file.
     * @throws ApplConfigLoadException if load process or one variables was invalid
     */
    public void load() throws ApplConfigLoadException {
        // load starts a new list, while append keeps the entries already loaded and adds to them.
        applications = new ArrayList();
        loadApplicationConfigurations();
    }


    /**
     * Loads additional application configuration file. 
     * @param fileToAppend appendable configuration file
     * @throws ApplConfigLoadException if load process or one variables was invalid
     */
    public void append(SdtFile fileToAppend) throws ApplConfigLoadException {
        // Replaces the current file, so a later load() reads the appended file rather than the
        // first one.
        this.configFile = fileToAppend;
        loadApplicationConfigurations();
    }


    /**
     * Loads application configurations from configuration file. Expects a top
     * level table called <core>PRODUCT_RELEASE</core>, which contains
     * the application name, vendor and release and the reference to the variable, which
     * contains the source release information for this application.
     * <pre>
     * PRODUCT_RELEASE
     *   line
     *      NAME
     *      VENDOR
     *      RELEASE
     *      LOAD_ORDER
     *      SOURCE_RELEASE_TABLE
     * </pre>
     * Releases for this application may be found via the release table key.
     * @throws ApplConfigLoadException if loading or validation failed
     */
    protected void loadApplicationConfigurations() throws ApplConfigLoadException {
        try {
            // catch missing file
            if (configFile.exists() == false) {
                // A missing file is not an error: it is logged and the application list is left
                // unchanged.
                logger.info(getClass(), "msg.j2ee.tools.bs.M023", new String[] { configFile.getAbsolutePath()});
                return;
            }
            
            // retrieve the top level table and iterate over all entries.
            VariableHandlerIF handler = ConfigFile.getVariableHandler(configFile);
            // Fails with ApplConfigLoadException if the top table variable is not defined in the
            // file.
            StringTable applTable = getStringTable(handler, APPLICATION_TABLE_NAME);
            TableRowIteratorIF it = applTable.rowIterator();
            
            // we keep all application configurations, so iterate access later.
            List addedApplications = new ArrayList();
            
            // parse each line and create application configuration. All configs
            // are loaded before accessing source release information.
            while (it.hasNext()) {
                TableRowIF row = it.next(); 
                ApplConfig config = parseAppConfig(row, configFile.getParentFile());
                logger.info (getClass(), "msg.j2ee.tools.bs.M001", new String[] { config.getFullComponentName () });
                
                // store config in list of application configurations.
                applications.add(config);
                // addedApplications holds only this file's entries, so an append never reads
                // source releases for configurations from earlier files again.
                addedApplications.add(config);
            }
            
            // read source releases and attach them to the correct config.
            ApplConfig cf = null;
            // Second pass: every row has been parsed before any release table is read. If a
            // release table fails, this file's configurations stay in applications with their
            // releases incomplete.
            for (int i=0; i < addedApplications.size(); i++) {
                cf = (ApplConfig) addedApplications.get(i);
                
                // access source release table and add all releases to the application
                StringTable appReleases = getStringTable(handler, cf.getReleaseTableIdentifier());
                TableRowIteratorIF appReleaseIt = appReleases.rowIterator();
                while (appReleaseIt.hasNext()) {
                     parseAppReleases(appReleaseIt.next(), cf);
                }
            }
            // log success message 
            logger.info (getClass(), "msg.j2ee.tools.bs.M003", new String[] { ""+applications.size() });
                    
        } catch (VariableHandlerException e) {
            // Both handler and validation failures map to the same message, E001, which names the
            // file.
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E001", new String[] { configFile.getAbsolutePath() }, e);
        } catch (ApplConfigInvalidException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E001", new String[] { configFile.getAbsolutePath() }, e);
        } 
        
    }


    /**
     * Returns a string table as specified by <core>name</core>. Catches exception
     * thrown by variable handler. 
     * @param handler variable handler used for access to variables.
     * @param name variable name to find
     * @return a StringTable 
     * @throws ApplConfigLoadException if lookup failed
     */
    protected StringTable getStringTable(VariableHandlerIF handler, String name) throws ApplConfigLoadException {
        try {
            // A missing variable is reported as E002 with the variable name and the handler's name
            // space.
            VariableIF variable = handler.getVariableE(name);
            return (StringTable) variable.getValue();
            
        } catch (VariableNotFoundException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E002", new String[] { name, handler.getNameSpace().toString() }, e);
        }
    }

    
    /**
     * Reads one line of application configuration.
     * @param row contains all need data.
     * @param parent the directory, where the configuration table is located.
     * @return a new ApplConfig object configured on data from <core>row</core>
     * @throws ApplConfigLoadException if creating the configuration from the row data failed
     * @throws ApplConfigInvalidException if the row data is invalid
     */
    protected ApplConfig parseAppConfig (TableRowIF row, File parent) 
    throws ApplConfigLoadException, ApplConfigInvalidException {
        // retrieves all data from the table line.
        String name = row.getString(COLUMN_NAME);
        String vendor = row.getString(COLUMN_VENDOR);
        String vers = row.getString(COLUMN_RELEASE);
        String order = row.getString(COLUMN_ORDER);
        String releasesTable = row.getString(COLUMN_RELEASES_TABLE);
        
        // create application config object
        ApplConfig appConfig = null;
        try {
            // A null or non-numeric order throws NumberFormatException, which is reported as E014
            // with the order and name.
            appConfig = new ApplConfig(name, vendor, vers, Integer.parseInt(order));
            
        } catch (VersionFormatException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E003", new String[] { vers }, e);
        } catch (CodeFormatException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E013", new String[] { name }, e);
        } catch (NumberFormatException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E014", new String[] { order, name }, e);
        } 
        
        // Set after construction and not checked here; a bad identifier only fails in the second
        // loading pass.
        appConfig.setReleaseTableIdentifier(releasesTable);
        
        return appConfig;
    }

    
    /**
     * Parses entries in application release table; table contains a list of source
     * releases for this application.
     * @param row row to parse the data from
     * @param config application config, which will be updated with the releases
     * @throws ApplConfigLoadException if adding the release to the application failed
     */
    protected void parseAppReleases(TableRowIF row, ApplConfig config)
    throws ApplConfigLoadException {
        // access data from row
        String release = row.getString(COLUMN_SOURCE_RELEASE);

        // create release config for this entry.
        try {
            // Each release table row adds one source release. A release string that does not parse
            // is reported as E003.
            config.addReleaseConfig(release);
            
        } catch (CodeFormatException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E013", new String[] { config.getName() }, e);
        } catch (VersionFormatException e) {
            throw new ApplConfigLoadException("msg.j2ee.tools.bs.E003", new String[] { release }, e);
        }
        
        // logging
        logger.info (getClass(), "msg.j2ee.tools.bs.M002", new String[] { release, config.getFullComponentName() });
    }
    
    /**
     * Returns a list of all application configurations.
     * @return a list 
     */
    public List getApplications() {
        // Returns the live list, which the next load() replaces and append() extends.
        return applications;
    }

}
