package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.FilterApplierIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUFilterIF;
import com.sap.sdt.j2ee.tools.spstackanalyzer.SPStackAnalyzer;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * NewSDUProvider lists the new SDUs in a given inbox according to its filters,
 * according to the already deployed units and selects a list of new SDUs
 * applying also a list of user filters.<br><br>
 * 
 */
public interface NewSDUProviderIF extends LoggingEnabledIF {

  /**
   * In NewSDUProvider, listInbox, createDeployableItems and getDeployLstsDeployableItems all run
   * archives through the SDU filters first and then through the item filters.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/NewSDUProviderIF.java#1 $";
  

  /**
   * Returns the inbox archives path.<br><br>
   * 
   * @return path to the archives inbox
   */
  public String getInboxLocation();
  
  
  /**
   * Sets the inbox archives location.<br><br>
   * 
   * @param inboxPath inbox archives location
   */
  public void setInboxLocation(String inboxPath);

  /**
   * Lists the new SDU items in the inbox.<br><br>
   * 
   * @return the list of new SDU items in the given inbox
   * 
   * @throws SDUProviderException thrown for a problem parsing the archive
   */
  public DeployableItemIF[] listInbox() throws SDUProviderException ;
  
  
  /**
   * Creates a list of DeployableItemIF out of the given array of sca files or zip files and returns the created DeployableItemIFs.
   * @param archives
   * @return the created deployable items
   */
  public DeployableItemIF[] createDeployableItems(final File[] archives) throws SDUProviderException;
  
  /** 
   * Returns a deployable item list comprising new deploy packages from deployable list files.
   * @return deployable list based deployable items
   * @throws SDUProviderException
   */
  public DeployableItemIF[] getDeployLstsDeployableItems() throws SDUProviderException;
  
  /**
   * Returns the current file filter.<br><br>
   * 
   * @return the current filter
   */
  public FilenameFilter getFileFilter();
  
  /**
   * Returns the current deployable item filters.<br><br>
   * 
   * @return the current deployable item filters
   */
  public DeployableItemFilterIF[] getItemFilters();

  
  /**
   * Returns the current SDU filters.<br><br>
   * 
   * @return the current SDU filters
   */
  public SDUFilterIF[] getSduFilters();
  
  
  /**
   * Sets the file name filter.<br><br>
   * 
   * @param fileFilter the file name filter
   */
  public void setFileFilter(FilenameFilter fileFilter);
  
  
  /**
   * Sets the current deployable item filters.<br><br>
   * 
   * @param filters the current deployable item filters
   */
  public void setItemFilters(DeployableItemFilterIF[] filters);

  
  /**
   * Sets the current SDU filters.<br><br>
   * 
   * @param filters the current SDU filters
   */
  public void setSduFilters(SDUFilterIF[] filters);
  
  /**
   * Returns all components from inbox without any kind of filtering.<br> 
   * They are available only after the inbox archives have been analyzed.<br><br>
   *
   * @return all components from inbox without any kind of filtering as array.
   */
  public SDTDeliveryUnitIF[] getAllComponentsFromInbox();
  
  /**
   * Returns an object used to filter products from the inbox
   * @return FilterApplierIF
   */
  public FilterApplierIF getFilterApplier();
  
  /**
   * @param filterApplier object used to filter products from the inbox
   */
  public void setFilterApplier(FilterApplierIF filterApplier) ;
  
  /**
   * Sets whether to scan sdu files and support packages
   * @param scanTypes
   */
  public void setScanTypes(List<NewSDUProviderProperties.ScanTypes> scanTypes);
  
  /**
   * Returns the properties
   * @return the properties
   */
  public NewSDUProviderProperties getProperties();
  
  /**
   * @param spStackAnalyzer
   */
  public void setSpStackAnalyzer(SPStackAnalyzer spStackAnalyzer);
} /* end of class NewSDUProviderIF */
