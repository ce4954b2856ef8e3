package com.sap.sdt.j2ee.tools.migrationservice;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compdetector.Component;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoException;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoFactoryIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfFactoryIF;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfIF;
import com.sap.sdt.tools.bootstrap.BootStrapVariableException;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 *  Provides a set of APIs to the logic or presentation layer above
 * in order to obtain access to the migration service and
 * execute predefined operations on it, such as WriteComponentsInfo, 
 * SetAppParam , WriteVersion , ReadComponentsInfo etc.
 */
public class MigrationServiceManager implements MigrationServiceManagerIF
{
    // Property constants
    private static final String SYSTEM_NAME = "system.name";
    /**
     * These are the keys getProperties hands to the migration service configuration factory.
     */
    private static final String SECSTORE_KEYFILE = "secstorefs.keyfile";
    private static final String SECSTORE_DATAFILE = "secstorefs.secfile";
    private static final String SECSTORE_LIB = "secstorefs.lib";
    private static final String RDBMS_CONNECTION = "rdbms.connection";
    private static final String INITIAL_CONNECTIONS = "rdbms.initial_connections";
    private static final String MAXIMUM_CONNECTIONS = "rdbms.maximum_connections";
    private static final String DRIVER_LOCATION = "rdbms.driverLocation";
    
    /**
     * Set once in the constructor. Every method reads the model again on each call, so later
     * changes in the model are seen.
     */
    private J2EEDataModelIF dataModel = null;
    private FileSystemIF fs = null;
    
    // trace and logger 
    private TracerIF trc;
    /**
     * Both are null until their setters are called. writeComponentsInfo uses trc without a null
     * check, so setTracer must come first. getMigrationStatus fetches a tracer itself when none is
     * set. A null logger is passed on as it is.
     */
    private LoggerIF logger;
    
    /**
     * sets tracer
     * @param trc
     */
    public void setTracer(TracerIF trc)
    {
        this.trc = trc;
        
    }
    
    /**
     * sets logger
     * @param logger
     */
    public void setLogger(LoggerIF logger)
    {
        this.logger = logger;
        
    }
    
    /**
     * Creates new instance for MigrationServiceManager 
     * @param dataModel
     * @param fs
     */
    public MigrationServiceManager(J2EEDataModelIF dataModel, FileSystemIF fs)
    {
        this.dataModel = dataModel;
        this.fs = fs;        
    }
    

    /**
     * Retrieves a MigrationServiceRes instance from the factory for the engine version
     * to execute operations on the migration service
     *
     *@return the MigrationServiceRes instance to execute operations on the migration service 
     *@throws MigrationServiceException if failed to create the MigrationServiceRes instance
     */
    public MigrationServiceResIF getMigrationService() throws MigrationServiceException
    {
        // The provider URL is host and P4 port joined by a colon. For example, host "appsrv" and
        // port "50004" give "appsrv:50004". The factory is chosen by the system version.
        String adminUser = dataModel.getRootJ2EEElement().getStandardSystem().getAdminUser().getUserName();
        String adminPassword = dataModel.getRootJ2EEElement().getStandardSystem().getAdminUser().getPassword().toString();
        String p4Port = dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getDispatcherNode().getP4Port();
        String host = dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstanceHost().getHostName();
        String providerUrl = host + ":" + p4Port;
        MigrationServiceResFactoryIF migrationServiceFactory = 
            J2eeFactoryManager.getMigrationServiceResFactory(dataModel.getRootJ2EEElement().getStandardSystem().getVersion());
        MigrationServiceResIF migrationService = 
            migrationServiceFactory.createMigrationServiceRes(logger, providerUrl, adminUser, adminPassword);
        return migrationService;  
    }

    
    /**
     * Sets the Source version and Target version of the product
     * to the migration service
     * @throws MigrationServiceException if failed to set the product versions
     * @throws BootStrapVariableException if failed to get the Source or Target product version from the bootstrap
     */
    public void setProductVersion(MigrationServiceResIF migrationService)throws MigrationServiceException, BootStrapVariableException
    {
        // The source version is set before the target version. If setting the source fails, the
        // target stays unset.
        BootStrappingConfigurator configurator = new BootStrappingConfigurator ("SAPJup", fs);
        String sourceEngineVersion = configurator.getErCode().toString();
        String targetEngineVersion = configurator.getTargetERCode().toString();
        migrationService.setSourceProductVersion(sourceEngineVersion);
        migrationService.setTargetProductVersion(targetEngineVersion);
    }
  
    /**
     * This method writes all the modules of the system to the migration service configuration.
     * Sets all the appropriate JDBC pool parameters required by the migration service upgrade process.
     * Failures are only traced.
     *
     * @param version P4 provider version
     * @param mngComponents all modules
     * @throws MigrationServiceException if failed to write the components info
     */
    public void writeComponentsInfo(String version, ManagedComponentIF[] mngComponents) throws MigrationServiceException
    {

        // Every Exception is caught and only traced at debug level, so this method never throws
        // the MigrationServiceException it declares.
        try
        {
            //get the migrationserviceconf factory according to the version. 
            MigrationServiceConfFactoryIF migrationServiceConfFactory = J2eeFactoryManager.getMigrationServiceConfFactory(version);
            // The lib directory is listed before the configuration is created. A missing lib
            // directory raises SDTFileNotFoundException and lands in the catch below.
            MigrationServiceConfIF migrationServiceConf = migrationServiceConfFactory.createMigrationServiceConfig(getProperties(), getSecStoreLibFiles(fs.getLibDir()), 
                                                                                                                                dataModel.getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
            //calls migration service conf's write comps info method with all the components
            migrationServiceConf.writeComponentsInfo(getComponents(mngComponents));      
        }
        catch (Exception exc)
        {
            trc.debug(this.getClass(), exc.getMessage());
        } 
    }

    /**
     * Creates a Properties object that includes all the necessary fields for upgrade 
     * @return properties list
     */
    private Properties getProperties() {
        // Properties.put throws NullPointerException on a null value, so any null from the model
        // stops the write. The pool always starts with 1 connection and allows at most 10.
        final J2EEEngineClusterIF cluster = dataModel.getRootJ2EEElement().getStandardSystem();
        Properties props = new Properties();
        props.put(SYSTEM_NAME, cluster.getSapSystemName());
        props.put(SECSTORE_KEYFILE, cluster.getJ2EEEngineSCS().getKeyFile());
        props.put(SECSTORE_DATAFILE, cluster.getJ2EEEngineSCS().getSecFile());
        props.put(SECSTORE_LIB,fs.getLibDir());
        props.put(RDBMS_CONNECTION, dataModel.getRootJ2EEElement().getDbSystem().getJdbcPoolKey());
        props.put(DRIVER_LOCATION, dataModel.getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
        props.put(INITIAL_CONNECTIONS, "1");
        props.put(MAXIMUM_CONNECTIONS, "10");
        
        return props;
    }
    
    /**
     * Returns all the files inside lib\*\*\*.
     * @param libDir
     * @return String array of all files
     * @throws SDTFileNotFoundException if failed to find a file
     */
    protected final String[] getSecStoreLibFiles(File libDir) throws SDTFileNotFoundException {
        // This searches depth-first and returns only absolute paths of plain files. Directories
        // themselves are never listed.
        String[] retVal = null;
        if (!libDir.exists()) {
            throw new SDTFileNotFoundException(libDir);
        }
        String[] names = libDir.list();
        List files = new ArrayList(names.length);
        for (int i = 0; i < names.length; i++) {
            File entry = new File(libDir, names[i]);
            if (entry.isDirectory()) {
                files.addAll(Arrays.asList(getSecStoreLibFiles(entry)));
            } else {
                files.add(entry.getAbsolutePath());
            }
        }
        String fNames[] = new String[files.size()];
        retVal = (String[]) files.toArray(fNames);
        return retVal;
    }

    /**
     * Transforms managed components array (from model) into List of com.sap.sdt.j2ee.tools.compdetector.Component
     * @param components
     * @return lit of Components
     */
    private List getComponents(final ManagedComponentIF[] components) {
        // The list is flat, with each SC followed at once by its DCs. For example, [SC1, DC1a,
        // DC1b, DC2].
        List result = new ArrayList();
        
        for (int i = 0; i < components.length; i++) {
            final Component upgComponent = convertComponent(components[i]);
            result.add(upgComponent);
            if (upgComponent.getType().equals("SC")) {
                final ArrayList upgComponents = upgComponent.getSubcomponents();
                result.addAll(upgComponents);
            }
        }
        
        return result;
    }
    
    /**
     * Converts managed component into compdetector component 
     * @param mc
     * @return converted component
     */
    private static Component convertComponent(final ManagedComponentIF mc) {
        DevCompPatchIF dp = null;
        DevelopmentComponentIF dc = null;
        SoftwareComponentIF sc = null;
        
        // Every "/" becomes "~", so "a/b/c" becomes "a~b~c". The name then holds no "/", which
        // getFullModuleName uses as the vendor/name separator.
        String name = mc.getName();
        if (name.indexOf("/") != -1) {
            name = name.replaceAll("/", "~");
        }
        final Component comp = new Component();
        comp.setVendor(mc.getVendor());
        comp.setName(name);
        // This type is overwritten below with "SC" or "DC".
        comp.setType(mc.getType());
        // A disabled component always reports release "0", whatever its version.
        if (mc.isDisabled()) {
            comp.setRelease("0");
        } else {
            comp.setRelease(mc.getVersion());
        }
        // Anything that is not a SoftwareComponentIF is cast to DevelopmentComponentIF, so any
        // other type throws ClassCastException.
        if (mc instanceof SoftwareComponentIF) { //SC
            sc = (SoftwareComponentIF) mc;
            SupportPackageIF sp = sc.getCurrentSupportPackage();
            comp.setType("SC");
            comp.setSpNumber(sp.getSpLevel());
            comp.setPatchLevel(sp.getPatchLevel());
            comp.setLocation(sp.getLocation());
            comp.setVersion(sp.getCounter());
            final DevelopmentComponentIF[] dcs = sc.getDevComponents();
            // A null DC array leaves the subcomponents as Component holds them by default.
            if (dcs != null) { //SC has DCs
                final ArrayList subComps = new ArrayList();
                for (int i = 0; i < dcs.length; i++) { // iterate through subcomps
                    subComps.add(convertComponent(dcs[i]));
                }
                comp.setSubcomponents(subComps);
            }
        } else { // DC
                dc = (DevelopmentComponentIF) mc;
                dp = dc.getCurrentDevCompPatch();
                comp.setType("DC");
                comp.setSpNumber(dp.getSpLevel());
                comp.setPatchLevel(dp.getPatchLevel());
                comp.setLocation(dp.getLocation());
                comp.setVersion(dp.getVersion());
        }

        // Missing SP and patch levels default to "0". Location and version get no default.
        if (comp.getSpNumber() == null) {
            comp.setSpNumber("0");
        }
        if (comp.getPatchLevel() == null) {
            comp.setPatchLevel("0");
        }
        
        return comp;
    }
    
    /**
     * Gets the migration status from getDeployInfo() method.
     * 
     * @return <code>MigrationStatus</code>
     */
    public MigrationStatus getMigrationStatus()
    {
        // Defaults to FAILED. A DeployInfoException is only traced, so a failed lookup returns
        // FAILED, as the status is not known. Runtime exceptions still propagate.
        MigrationStatus migrationStatus = MigrationStatus.FAILED;
        try 
        {
            migrationStatus = getDeployInfo().getMigrationStatus();
        } catch (DeployInfoException e) {
            if(trc == null){
               trc = TracerAdmin.getTracer();
            }
            trc.catching(this.getClass(), e);
            trc.throwing(this.getClass(), e);            
        }
        
        return migrationStatus;
    }
    
    /**
     * Get the DeployInfo instance from the factory for the engine version.
     *
     * @return <code>DeployInfoIF</code> 
     * @throws DeployInfoException 
     */
    public DeployInfoIF getDeployInfo() throws DeployInfoException
    {
        // The connection data is built the same way as in getMigrationService. The logger is set
        // on the service after it is created.
        String adminUser = dataModel.getRootJ2EEElement().getStandardSystem().getAdminUser().getUserName();
        String adminPassword = dataModel.getRootJ2EEElement().getStandardSystem().getAdminUser().getPassword().toString();
        String p4Port = dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getDispatcherNode().getP4Port();
        String host = dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstanceHost().getHostName();
        String providerUrl = host + ":" + p4Port;
        DeployInfoFactoryIF deployInfoFactory = 
            J2eeFactoryManager.getDeployInfoFactory(dataModel.getRootJ2EEElement().getStandardSystem().getVersion());
        DeployInfoIF deployService = deployInfoFactory.createDeployInfo(providerUrl, adminUser, adminPassword);
        deployService.setLogger(logger);
 
        return deployService;
    }
    
}
