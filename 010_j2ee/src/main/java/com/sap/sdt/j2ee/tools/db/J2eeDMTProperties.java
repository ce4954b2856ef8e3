package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.db.DBFactoryIF;
import com.sap.sdt.db.DBFactoryManager;
import com.sap.sdt.db.dmtif.DMTFactoryIF;
import com.sap.sdt.db.dmtif.DMTPropertiesIF;
import com.sap.sdt.db.dmtif.desc.DescriptorFactory;
import com.sap.sdt.db.dmtif.desc.DescriptorFactoryIF;
import com.sap.sdt.db.dmtif.desc.DescriptorIF;
import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;
import com.sap.sdt.db.tools.DBConnectionPropertiesIF;
import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.j2ee.model.DatabaseSystemIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Supplies the DMT and database connection settings, read from the root element of the J2EE data
 * model. Shadow or standard data is chosen either per call through a parameter or through the
 * shadowConnection flag.
 */
public class J2eeDMTProperties implements DMTPropertiesIF, DBConnectionPropertiesIF{
  
  TracerIF trc = TracerAdmin.getTracer();
  
  protected boolean shadowConnection = false;
  
  /**
   * Defaults to 1 and changes only through setConnectionType. This class stores the value but
   * never interprets it.
   */
  private int connectionType = 1;
  protected J2EEDataModelIF j2eeDataModel;
  protected JumpDataModelIF jumpDataModel;
  protected VariableHandlerIF varHandler;
  protected FileSystemIF fs;
  protected LoggerIF logger;
  
  /**
   * Constructor accepting J2eePhaseContext object.
   */
  public J2eeDMTProperties(PhaseContextIF context) {
    // Any other PhaseContextIF implementation fails here with a ClassCastException.
    J2eePhaseContext phaseContext = (J2eePhaseContext)context;
    j2eeDataModel = phaseContext.getJ2EEDataModel();
    jumpDataModel = phaseContext.getJumpDataModel();
    varHandler = phaseContext.getVariableHandler();
    fs = phaseContext.getFileSystem();
    logger = phaseContext.getLogger();
  }
  
  /**
   * Constructor accepting J2EEDataModelIF, JumpDataModelIF, VariableHandlerIF,
   * FileSystemIF and LoggerIF objects. 
   */
  public J2eeDMTProperties(J2EEDataModelIF j2eeDataModel,
                           JumpDataModelIF jumpDataModel,
                           VariableHandlerIF varHandler,
                           FileSystemIF fs,
                           LoggerIF logger) {
    this.j2eeDataModel = j2eeDataModel;
    this.jumpDataModel = jumpDataModel;
    this.varHandler = varHandler;
    this.fs = fs;
    this.logger = logger;
  }
  
  /**
   * Returns <code>J2EEDataModelIF</code> instance
   * 
   * @return j2ee <code>J2EEDataModelIF</code> instance
   */
  protected J2EEDataModelIF getJ2EEDataModel() {
    return j2eeDataModel;
  }
  
  /**
   * Returns <code>JumpDataModelIF</code> instance
   * 
   * @return jump <code>JumpDataModelIF</code> instance
   */
  protected JumpDataModelIF getJumpDataModel() {
    return jumpDataModel;
  }

  /**
   * Returns version of the shadow system 
   *  
   * @return version of the shadow system
   */
  protected String getShadowVersion() {
    // The shadow release picks the factory in getClassPath and getVHGenerator even when the
    // standard system is the one being connected.
    return getJ2EEDataModel().getRootJ2EEElement().getShadowSystem().
      getVersion();
  }

  /**
   * Overriding this redirects the descriptor, schema and SID lookups. getShadowVersion,
   * getDbDriver, getDbDriverLocations, getSecStore and getSecStoreKey still read getJ2EEDataModel
   * directly.
   */
  protected J2EEDataModelIF getDataModel() {
    return getJ2EEDataModel();
  }


  /**
   * Returns the name of the DMT descriptor of the shadow or the standard system.
   *  
   * @return the name of descriptor file
   */
  public String getDescriptor(boolean isShadowConnect) throws DiagException {
    // The flag picks the shadow or standard DMT descriptor of the same database system.
    String descName = null;
    if (isShadowConnect)
      descName = getDataModel().getRootJ2EEElement().getDbSystem().getShadowDmtDescriptor();
    else
      descName = getDataModel().getRootJ2EEElement().getDbSystem().getDmtDescriptor();
    return descName;
  }
  

  
  /**
   * Returns the SID of the standard HW system  
   * 
   * @return the SID of the system
   */
  protected String getSid() {

    return getDataModel().getRootJ2EEElement().getStandardSystem().getSapSystemName();

  }

   

  /**
   * Returns the password of the duplicated schema  
   * 
   * @return the password of the duplicated schema 
   */
  protected String getShadowSchemaPassword() {
    return 
      getDataModel().getRootJ2EEElement().getDbSystem().getSapShadowSchema().getPassword().toString();
  }

   
  /**
   * Returns the name of the duplicated schema  
   * 
   * @return the name of the duplicated schema 
   */
  public String getShadowSchemaName() {
    return 
      getDataModel().getRootJ2EEElement().getDbSystem().getSapShadowSchema().getUserName();
  }
  
   
  /**
   * Returns the name of the original schema  
   * 
   * @return the name of the original schema 
   */
  protected String getOriginalSchemaName() {
    return 
      getDataModel().getRootJ2EEElement().getDbSystem().getSapSchema().getUserName();
  }
  
 
  /**
   * Returns the SID of the database system.
   * 
   * @return the SID of the database system
   * */
  public String getDbSid()
  {

    return getDataModel().getRootJ2EEElement().getDbSystem().getDbName();
  } 
  
  
  
  /**
   * Returns the path of the file containing information about
   * free and reserved space in the database.
   * 
   * @return absolute path of the free space info file
   * */
  public String getFreeSpaceInfoFile() {
    // The variable holds a file name that is resolved against the config directory. It is looked
    // up on every call.
    String fileName = (String)
      varHandler.getVariable("/DB/FreeDBSpace/ResultFile").getValue();
    return new File(fs.getConfigDir(),fileName).getAbsolutePath();
  }
  
   
  /**
   * Returns an array of the files related to the database driver and
   * necessary to load it.
   * 
   * @return the driver location files
   * */
  public File[] getClassPath(boolean isShadowConnect) throws DiagException
  
  {
    // The factory is chosen from the shadow release whatever the value of isShadowConnect; only
    // the descriptor follows the flag.
    String version = getShadowVersion();
    trc.debug(this.getClass(), "Using engine release: " + version);
    DBFactoryIF factory = J2eeFactoryManager.getDBFactory(version);
    trc.debug(this.getClass(),
              "Obtained factory: " + factory.getClass().getName());
    File libDir = getFileSystem().getLibDir();
    DescriptorIF desc = loadDescriptor(isShadowConnect);
    File[] driverJarFiles = desc.getDriverLocation();
    File secLibDir = null;
    //TODO get sec-lib location
    secLibDir = getFileSystem().getLibDir();
    
    return factory.getClassPath(libDir, driverJarFiles, secLibDir);
  }
  
  /**
   * Returns a file system location.
   * 
   * @return file system location
   * */
  public CommonFileSystemIF getFileSystem(){
    return fs;
  }
  
  /**
   * Loads the descriptor file and returns the descriptor object.
   * 
   * @return descriptor object 
   * @throws DiagException
   * */
  protected DescriptorIF loadDescriptor(boolean isShadowConnect) throws DiagException {
    String descName = getDescriptor(isShadowConnect);
    
    // The descriptor name gets an .xml suffix and is looked up in the param directory. For
    // example, the name dmt resolves to paramDir/dmt.xml.
    String descFileName = descName + ".xml";
    File descFile = new File(getFileSystem().getParamDir(),descFileName);
    DescriptorFactoryIF descFactory = new DescriptorFactory();
    DescriptorIF desc = descFactory.getOpenSqlDescriptor(descFile);
    
    return desc;
  }
  
  /**
   * Creates a VHGenerator - an object which is able to produce the value
   * handler configuration, depending on the DMT action to be executed.
   * 
   * @return a value handler generator
   * */
  public VHGeneratorIF getVHGenerator() {
    
    String version = getShadowVersion();
    trc.debug(this.getClass(), "Using engine release: " + version);
    DMTFactoryIF factory = DBFactoryManager.getDMTFactory(version);
    VHGeneratorIF generator = factory.getVHGenerator(getFileSystem().getConfigDir());
    // Every value is read from the data model once, while the generator is built. A later change
    // in the model does not reach a generator that already exists.
    generator.setSID(getSid());
    generator.setShadowSchemaName(getShadowSchemaName());
    generator.setOriginalSchemaName(getOriginalSchemaName());
    generator.setShadowSchemaPassword(getShadowSchemaPassword());
    generator.setDbSid(getDbSid());
    generator.setFreeSpaceInfoFile(getFreeSpaceInfoFile());
    return generator;
  }
  
  /**
   * Implementation of the interface method. Returns the user name
   * to be used for establishing database connection.
   * 
   * @return the user name
   * */
  public String getConnectUsername(){
    // Always null; this class supplies only the password for the connection.
    return null;
  }
  
  /**
   * Implementation of the interface method. Returns the password
   * to be used for establishing database connection.
   * 
   * @return the password
   * */
  public String getConnectPassword(){
    // A missing password yields null rather than calling toString on null.
    return (getDatabaseSystem().getSapSchema().getPassword() != null) ? 
      getDatabaseSystem().getSapSchema().getPassword().toString(): null;
  }

  /**
   * @return the database system of the root J2EE element
   */
  protected DatabaseSystemIF getDatabaseSystem() {
    return getDataModel().getRootJ2EEElement().getDbSystem();
  }
  
  /**
   * Returns the Logger object to be used when printing the
   * output parsed from the console.
   * 
   * @return the logger
   * */
  public LoggerIF getLogger(){
    return logger;
  }
  
  /**
   * Returns the JDBC driver name of the database system.
   * 
   * @return the database driver
   * */
  public String getDbDriver() {

    return  getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getJdbcDriverName();
  }

  /**
   * Returns the local locations of the JDBC driver of the database system.
   * 
   * @return the location of the database driver
   * */
  public SdtFile[] getDbDriverLocations() {


    return  getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getLocalJdbcDriverLocation();
  }

  /**
   * Returns the lib folder.
   * 
   * @return lib folder
   * */
  public String getLibDir() {
    return getFileSystem().getLibDir().getAbsolutePath();
  }

  /**
   * Returns the sec-lib directory.
   * 
   * @return sec-lib directory for jumpbox
   * */
  public String getSecLibDir() {
    // Taken from the jump data model's file system, not from the phase file system that getLibDir
    // uses.
    return getJumpDataModel().getFileSystem().getLibDir().getAbsolutePath();
  }
  
  /**
   * This flag affects only getSecStore and getSecStoreKey. getDescriptor and getClassPath take the
   * shadow choice as a parameter instead.
   */
  public void setConnectToShadowSystem(boolean shadowConnection) {
    this.shadowConnection = shadowConnection;
  }

  public String getSecStore() {
    // The shadow system is used when shadowConnection is set, otherwise the standard system.
    J2EEEngineClusterIF j2eeSystem = shadowConnection ? getJ2EEDataModel().getRootJ2EEElement().getShadowSystem() :  getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
    return j2eeSystem.getJ2EEEngineSCS().getSecFile();
  }

  public String getSecStoreKey() {
    J2EEEngineClusterIF j2eeSystem = shadowConnection ? getJ2EEDataModel().getRootJ2EEElement().getShadowSystem() :  getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
    String secStoreKeyFile = j2eeSystem.getJ2EEEngineSCS().getKeyFile();
    //if key file is missing, return "" instead of null
    return secStoreKeyFile == null ? "" : secStoreKeyFile;
  }

  /**
   * Get system name.
   */
  public String getSystemName() {
    // Always the SID of the standard system, even when shadowConnection is set.
    return getSid();
  }

  public int getConnectionType() {
    return connectionType;
  }

  public void setConnectionType(int type) {
    connectionType = type;
  }

}
