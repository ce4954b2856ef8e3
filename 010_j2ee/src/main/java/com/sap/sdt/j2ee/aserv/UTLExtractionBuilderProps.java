package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Property holder handed to UTLExtractionsBuilder. Nothing is validated. Unset objects stay null
 * and booleans false. The builder's constructor reads only the file system, the application
 * service file and the phase logger.
 */
public class UTLExtractionBuilderProps {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/UTLExtractionBuilderProps.java#1 $";

  private String shadowSystemVersion;
  private File   applServiceFile;
  private LoggerIF phaseLogger;
  private FileSystemIF fileSystem;
  private VariableHandlerIF phaseVariableHandler;   
  private J2EEEngineClusterIF standardSystem;
  private J2EEEngineClusterIF shadowSystem;    
  
  /**
   * The array is stored by reference, so later changes by the caller are seen here.
   */
  private String[] searchUTLStrings;    
  private boolean scanningForUtl;
  /**
   * Defaults to false until set.
   */
  private boolean throwErrorOnMissingComponents;

  // the delivery units to be scanned for UTL files
  private Map<String,SDTDeliveryUnitIF> compsToScan;
  
  /**
   * @return the version of the shadow system
   */
  public String getShadowSystemVersion() {
    return shadowSystemVersion;
  }
  
  /**
   * Sets the version of the shadow system
   * @param shdSystemVersion
   */
  public void setShadowSystemVersion(String shdSystemVersion) {
    shadowSystemVersion = shdSystemVersion;
  }
  
  /**
   * @return the application services configuration file
   */
  public File getApplServiceFile() {
    return applServiceFile;
  }
  
  /**
   * Sets the application services configuration file. 
   * @param applServiceFile
   */
  public void setApplServiceFile(File applServiceFile) {
    this.applServiceFile = applServiceFile;
  }

  /**
   * @return the phase logger instance
   */  
  public LoggerIF getPhaseLogger() {
    return phaseLogger;
  }
  
  /**
   * Sets the phases logger instance to be used. 
   * @param phaseLogger the phases logger.
   */
  public void setPhaseLogger(LoggerIF phaseLogger) {
    this.phaseLogger = phaseLogger;
  }

  /**
   * Returns the phase file system instance.
   * @return 
   */
  public FileSystemIF getFileSystem() {
    return fileSystem;
  }
  
  /**
   * Sets the file system.
   * @param fileSystem
   */
  public void setFileSystem(FileSystemIF fileSystem) {
    this.fileSystem = fileSystem;
  }

  /**
   * Returns the phase variable handler.
   * @return
   */
  public VariableHandlerIF getPhaseVariableHandler() {
    return phaseVariableHandler;
  }
  
  /**
   * Sets the phase variable handler.
   * @param phaseVariableHandler
   */
  public void setPhaseVariableHandler(VariableHandlerIF phaseVariableHandler) {
    this.phaseVariableHandler = phaseVariableHandler;
  }
  
  /**
   * Returns the cluster of the standard system.
   * @return standard system cluster
   */
  public J2EEEngineClusterIF getStandardSystem() {
    return standardSystem;
  }
  
  /**
   * Sets standard system cluster.
   * @param standardSystem the standard system cluster.
   */
  public void setStandardSystem(J2EEEngineClusterIF standardSystem) {
    this.standardSystem = standardSystem;
  }
  
  /**
   * Returns the shadow system cluster.
   * @return shadow system cluster.
   */
  public J2EEEngineClusterIF getShadowSystem() {
    return shadowSystem;
  }
  
  /**
   * Sets the shadow system cluster.
   * @param shadowSystem
   */
  public void setShadowSystem(J2EEEngineClusterIF shadowSystem) {
    this.shadowSystem = shadowSystem;
  }
  
  /**
   * Delivery units to be scanned.   
   * @param _compsToScan the DUs.
   */
  public void setCompsToScan(Map<String,SDTDeliveryUnitIF> _compsToScan) {
    this.compsToScan = _compsToScan;
  }
  
  /**
   * Returns the delivery units to be scanned.
   * @return delivery units.
   */
  public Map<String,SDTDeliveryUnitIF> getCompsToScan() {
    return compsToScan;
  }
  
  /**
   * Returns indication if missing components during the scan will cause an error.
   * @return if an exception will be thrown in case of missing components 
   * during the scan.
   */
  public boolean isThrowingErrorOnMissingComponents() {
    return throwErrorOnMissingComponents;
  }
  
  /**
   * Sets indication if missing components during the scan will cause an error.
   * @param throwErrorOnMissingComponents
   */
  public void setThrowingErrorOnMissingComponents(boolean throwErrorOnMissingComponents) {
    this.throwErrorOnMissingComponents = throwErrorOnMissingComponents;
  }
  
  /**
   * Returns the current products of the standard system, keyed by full component name.
   * @return all active products as a map
   */
  public Map<String, String> getActiveSourceProducts()
  {  
    // A new map is built on every call. The values are empty strings, so the map serves as a set
    // of full component names, and duplicate names collapse into one entry.
    Map<String, String> hashMap = new HashMap<String, String>();
    // The standard system must be set before this call; with it null, this throws a
    // NullPointerException.
    ProductIF[] activeSrcProducts = this.standardSystem.getUsages().getCurrentProducts();
    for (ProductIF prd : activeSrcProducts) hashMap.put(prd.getFullComponentName(), "");
    return hashMap;    
  }
  
  /**
   * Sets the UTL search strings.
   * @param _searchUTLStrings
   */
  public void setSearchUTLString(String[] _searchUTLStrings) {
    this.searchUTLStrings = _searchUTLStrings;
  }
  
  /**
   * 
   * @return the UTL search strings
   */
  public String[] getSearchUTLString() {
    return searchUTLStrings;
  }
  
  /**
   * Defaults to false until setScanningForUtl is called.
   */
  public boolean isScanningForUtl() {
    return scanningForUtl;
  }
  
  public void setScanningForUtl(boolean _scanComponents) {
    this.scanningForUtl = _scanComponents;
  }


}
