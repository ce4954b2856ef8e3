package com.sap.sdt.j2ee.tools.usagetypeslibrary;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.List;
import java.util.Map;

/**
 *  Interface with methods for advanced products or usages related functionalities
 */
public interface MainInfoIF extends LoggingEnabledIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usagetypeslibrary/MainInfoIF.java#1 $";

  /**
   *  Retrieve the usage type configuration information
   * @throws UsageTypesLibraryException 
   */
  void refresh() throws UsageTypesLibraryException;

  /**
   * Check if exist mapping between the specified usageType name and provided
   * component name
   * 
   * @param usageName
   *          --name of the usage type
   * @param componentName
   *          --component name
   * @return true if exist mapping between these names
   * @throws UsageTypesLibraryException 
   */
  boolean checkIfComponentInUsage(String usageName, String componentName) throws UsageTypesLibraryException;

  /**
   * Returns the products of the model as an array; failures are reported through
   * UsageTypesLibraryException.
   */
  ProductIF[] getProducts() throws UsageTypesLibraryException;

  /**
   * After detection process for software loccations on filesystem and
   * additional info from database to decide which products are appropriate for
   * update
   * 
   * @return array of products that are need to be updated after the detection
   *         process
   * @throws UsageTypesLibraryException 
   */
  ProductIF[] getActiveProductsForUpgrade() throws UsageTypesLibraryException;

  /**
   * Returns the usages of one product as an array, whereas getAllUsages returns the whole set as a
   * UsagesIF container.
   */
  UsageIF[] getProductUsages(ProductIF product) throws UsageTypesLibraryException;

  UsagesIF getAllUsages() throws UsageTypesLibraryException;

  /**
   * Returns the components of one usage; checkIfComponentInUsage tests the same relation by name
   * for a single component.
   */
  ManagedComponentIF[] getUsageComponents(UsageIF u) throws UsageTypesLibraryException;

  /**
   * This method and getTargetABAPProductUsageCoverage declare the wider DiagException, the
   * superclass of UsageTypesLibraryException, so callers must catch that type. The targetProducts
   * map has the same type as the result of getTargetABAPProductUsageCoverage, and both methods
   * take the same kind of c2sAssignments map.
   */
  Map<String, List<String>> getUsageMapping(Map<String, ProductIF> targetProducts, Map<String, String> c2sAssignments,
      Map<String, List<String>> usageToServicesMapping) throws DiagException;

  /**
   * Retrieves the target products for upgrade and filters unneeded products.
   * @throws UsageTypesLibraryException 
   */
  ProductIF[] getProductsForUpgrade() throws UsageTypesLibraryException;

  /**
   * Enable the usage
   * 
   * @param enableU
   *          -- the usage to which the processing will be applied
   * @throws UsageTypesLibraryException
   */
  void activateUsage(UsageIF enableU) throws UsageTypesLibraryException;

  /**
   * Disable the usage
   * 
   * @param disableU
   *          -- the usage to which the processing will be applied
   * @throws UsageTypesLibraryException
   */
  void deactivateUsage(UsageIF disableU) throws UsageTypesLibraryException;

  /**
   * Clear the calculated definitions from previous iterations
   * @param checkUTDefsStrongly if {@code true} check stringly 
   *            if all usage types are empty in the next iteration
   * @throws UsageTypesLibraryException 
   */
  void clearDefinitions(boolean checkUTDefsStrongly) throws UsageTypesLibraryException;

  /**
   * Returns the reference on the ResultObject of thе subsequent coverage
   * calculation.
   * @throws DiagException 
   */
  Map<String, ProductIF> getTargetABAPProductUsageCoverage(Map<String, String> c2sAssignments) throws DiagException;
  
  /** 
   * @return the installed PPMS products.
   * @throws UsageTypesLibraryException
   */
  ProductIF[] getInstalledPPMSProducts() throws UsageTypesLibraryException;
  
  /** 
   * @return the installed instances.
   * @throws UsageTypesLibraryException
   */
  PPMSInstanceIF[] getInstalledPPMSInstances() throws UsageTypesLibraryException;
  
  /**
   * @deprecated Use {@link #recordCurrentPPMSProducts(ProductIF[])}.
   */
  @Deprecated
  void recordCurrentPPMSProducts(ProductIF[] detectedProds, ProductIF[] ppmsProds) 
  throws UsageTypesLibraryException;
  
  /**
   * Record the currently installed PPMS products.
   * @param installedProds The currently installed PPMS products.
   * @throws UsageTypesLibraryException If it fails to record in DB.
   */
  void recordCurrentPPMSProducts(ProductIF[] installedProds) throws UsageTypesLibraryException;

  /**
   * Record current PPMS instances
   * @param ppmsInstances
   * @param ppmsProducts
   * @throws UsageTypesLibraryException
   */
  void recordCurrentPPMSInstances(PPMSInstanceIF[] ppmsInstances,
      ProductIF[] ppmsProducts) throws UsageTypesLibraryException;

  /**
   * Clean PPMS content before new recording
   * @throws UsageTypesLibraryException
   */
  void cleanPPMSContent() throws UsageTypesLibraryException;

  /**
   * Record the current PPMS content on the repository
   * @param detectedInstances Currently installed instances on the original PPMS System
   * @param detectedProducts Currently installed producst in the original PPMS System
   * @throws UsageTypesLibraryException
   */
  void recordCurrentPPMSData(PPMSInstanceIF[] detectedInstances, ProductIF[] detectedProducts) throws UsageTypesLibraryException;
}
