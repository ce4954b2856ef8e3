package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUFilterIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

/**
 * Mutable holder for the SDU provider's settings. Setters do no validation, and only the two
 * filter arrays are copied on the way in and out.
 */
public class NewSDUProviderProperties {

  /**
   * Field describing revision
   * Used external Version Control - VCS Perforce
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/NewSDUProviderProperties.java#1 $";
  
  /**
   * location of the "inbox" in which the SDUProvider will search for SDUs.
   */
  private File inboxLocation;

  /**
   * The analyzer that is used by this provider to analyze the independent sdu in the inbox directory.
   */
  private SDUAnalyzerIF sduAnalyzer;

  /**
   * the deployed components provider to use.
   */
  private ComponentsProviderIF deployedComponentsProvider;

  /**
   * set to true if SUs in subdirectories should be detected as well.
   */
  private boolean inboxRecursiveScan;

  /**
   * The filters that decide which files to accept/reject.
   */
  private SDUFilterIF[] sduFilters;

  /**
   * The filters applied to deployable items.
   */
  private DeployableItemFilterIF[] itemFilters;

  /**
   * The file filter to use in scanning the "inbox" for SDUs.
   */
  private FilenameFilter fileFilter;

  /**
   * Defines whether all components in the SDUs will be listed when reporting
   */
  private boolean listAllDeployedComponents;
  
  /**
   * Defines the software components that are not deployable.
   */
  private NonDeployableComponentsProperties nonDeployableComponentsProperties;

  /**
   * The type of scan actions that the sdu provider should perform.
   */
  private List<ScanTypes> scanTypes;

  /**
   * Defaults to false until setAllowSameVersions is called.
   */
  private boolean allowSameVersions = false;

  /**
   * The SID of the instance
   */
  private String sid;

  /**
   * Database host name
   */
  private String dbHost;

  /**
   * Defaults to true, unlike the other boolean settings, which start as false.
   */
  private boolean ignoreInvalidFiles = true;

  /**
   * UNKNOWN is not in the default scan list built by the constructor.
   */
  public enum ScanTypes { DEPLOYABLE_SDUS, SP_STACKS, NON_DEPLOYABLE_SDUS, UNKNOWN };

  public NewSDUProviderProperties(){
    listAllDeployedComponents = false;
    // Arrays.asList gives a fixed-size list, so add or remove on it throws
    // UnsupportedOperationException. The same list object is handed out by getScanTypes.
    scanTypes = Arrays.asList(ScanTypes.DEPLOYABLE_SDUS, ScanTypes.SP_STACKS, ScanTypes.NON_DEPLOYABLE_SDUS);
  }
  
  /**
   * @return the deployedComponentsProvider
   */
  public ComponentsProviderIF getDeployedComponentsProvider() {
    return deployedComponentsProvider;
  }

  /**
   * @param deployedComponentsProvider the deployedComponentsProvider to set
   */
  public void setDeployedComponentsProvider(ComponentsProviderIF deployedComponentsProvider) {
    this.deployedComponentsProvider = deployedComponentsProvider;
  }

  /**
   * @return the inboxLocation
   */
  public File getInboxLocation() {
    return inboxLocation;
  }

  /**
   * @param inboxLocation the inboxLocation to set
   */
  public void setInboxLocation(File inboxLocation) {
    this.inboxLocation = inboxLocation;
  }

  /**
   * @return the inboxRecursiveScan
   */
  public boolean isInboxRecursiveScan() {
    return inboxRecursiveScan;
  }

  /**
   * @param inboxRecursiveScan the inboxRecursiveScan to set
   */
  public void setInboxRecursiveScan(boolean inboxRecursiveScan) {
    this.inboxRecursiveScan = inboxRecursiveScan;
  }

  /**
   * @return the sduAnalyzer
   */
  public SDUAnalyzerIF getSduAnalyzer() {
    return sduAnalyzer;
  }

  /**
   * @param sduAnalyzer the sduAnalyzer to set
   */
  public void setSduAnalyzer(SDUAnalyzerIF sduAnalyzer) {
    this.sduAnalyzer = sduAnalyzer;
  }

  /**
   * @return a copy of the deployableItemFilter
   */
  public DeployableItemFilterIF[] getItemFilters() {
    // A null array gives null and an empty array gives an empty copy. The copy is shallow, so the
    // filter objects themselves are shared.
    DeployableItemFilterIF[] filters = null;
    if (this.itemFilters != null) {
      filters = new DeployableItemFilterIF[this.itemFilters.length];
      System.arraycopy(this.itemFilters, 0, filters, 0, this.itemFilters.length);
    }
    return filters;
  }

  /**
   * @param filters the array of deployableItemFilters
   */
  public void setItemFilters(DeployableItemFilterIF[] filters) {
    if (filters == null) {
      this.itemFilters = null;
    } else {
      // The array is copied so that later writes to the caller's array do not change these
      // properties.
      this.itemFilters = new DeployableItemFilterIF[filters.length];
      System.arraycopy(filters, 0, this.itemFilters, 0, filters.length);
    }
  }

  /**
   * @return a copy of the sduFilters set in the properties.
   */
  public SDUFilterIF[] getSduFilters() {
    SDUFilterIF[] filters = null;
    if (this.sduFilters != null) {
      filters = new SDUFilterIF[this.sduFilters.length];
      System.arraycopy(this.sduFilters, 0, filters, 0, this.sduFilters.length);
    }
    return filters;
  }

  /**
   * @param filters the sduFilters to set
   */
  public void setSduFilters(SDUFilterIF[] filters) {
    if (filters == null) {
      this.sduFilters = null;
    } else {
      this.sduFilters = new SDUFilterIF[filters.length];
      // this.sduFilters was just allocated with filters.length, so both lengths are equal here.
      System.arraycopy(filters, 0, this.sduFilters, 0, this.sduFilters.length);
    }
  }

  /**
   * @return the fileFilter
   */
  public FilenameFilter getFileFilter() {
    return fileFilter;
  }

  /**
   * @param fileFilter the fileFilter to set
   */
  public void setFileFilter(FilenameFilter fileFilter) {
    this.fileFilter = fileFilter;
  }

  /**
   * Depending on this property, all components will be reported or only the accepted components
   * @return the listAllDeployedComponents
   */
  public boolean isListAllDeployedComponents() {
    return listAllDeployedComponents;
  }

  /**
   * @param listAllDeployedComponents the listAllDeployedComponents to set
   */
  public void setListAllDeployedComponents(boolean listAllDeployedComponents) {
    this.listAllDeployedComponents = listAllDeployedComponents;
  }

  /**
   * @return the nonDeployableComponentsProperties
   */
  public NonDeployableComponentsProperties getNonDeployableComponentsProperties() {
    return nonDeployableComponentsProperties;
  }

  /**
   * @param nonDeployableComponentsProperties the nonDeployableComponentsProperties to set
   */
  public void setNonDeployableComponentsProperties(NonDeployableComponentsProperties nonDeployableComponentsProperties) {
    this.nonDeployableComponentsProperties = nonDeployableComponentsProperties;
  }

  /**
   * Passes the logger only to the parts already set when this is called. Anything set afterwards
   * does not receive it, and sduFilters and fileFilter are never given it.
   */
  public void setLogger(LoggerIF logger) {
    // A null logger is a precondition violation reported through SDT.check.
    SDT.check(logger != null, "logger!= null"); //$NON-NLS-1$
    if (nonDeployableComponentsProperties != null) {
      nonDeployableComponentsProperties.setLogger(logger);
    }
    int len = itemFilters == null ? 0 : itemFilters.length;
    for (int i = 0; i < len; ++i) {
      // Null slots in the filter array are skipped.
      if (itemFilters[i] != null) {
        itemFilters[i].setLogger(logger);
      }
    }
    if (deployedComponentsProvider != null) {
      deployedComponentsProvider.setLogger(logger);
    }
    if (sduAnalyzer != null) {
      sduAnalyzer.setLogger(logger);
    }
  }

  public boolean isAllowSameVersions() {
    return allowSameVersions;
  }

  public void setAllowSameVersions(boolean allowSameVersions) {
    this.allowSameVersions = allowSameVersions;
  }

  public String getDbHost() {
    return dbHost;
  }

  public void setDbHost(String dbHost) {
    this.dbHost = dbHost;
  }

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public boolean isIgnoreInvalidFiles() {
    return ignoreInvalidFiles;
  }

  public void setIgnoreInvalidFiles(boolean ignoreInvalidFiles) {
    this.ignoreInvalidFiles = ignoreInvalidFiles;
  }

  public List<ScanTypes> getScanTypes() {
    // Returns the stored list itself, not a copy, unlike the filter array getters.
    return scanTypes;
  }

  public void setScanTypes(List<ScanTypes> scanTypes) {
    // Stored as given, without a copy. Null is accepted.
    this.scanTypes = scanTypes;
  }
}
