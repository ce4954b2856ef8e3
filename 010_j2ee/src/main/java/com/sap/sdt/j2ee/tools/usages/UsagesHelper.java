package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.ProductUsageRelationIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnit;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.compdetector.Component;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class will help to detect the target usages
 * 
 */
public class UsagesHelper {
  
  private static TracerIF trc = TracerAdmin.getTracer(); //trace

  public static final int MIN_TARGET_VERSION_FOR_STACK_ACTIVATION = 730;

  public static final String USAGES_TO_CHECK_IN_STACK_CONFIG_FILE = "UsagesForStackActivation.xml"; //$NON-NLS-1$
  public static final String USAGES_TO_CHECK_IN_STACK_TABLE_NAME = "UsagesForStackActivation";
  public static final String USAGES_NAME_COLUMN = "UsageName";
  /**
   * This methods activates all usages, that are defined for the targets produkts
   * and are could be activated. It is asuumed, that the active usages have been
   * initialized
   * 
   * @param utlInfo the model geater
   * @param targetProducts list of target products, for which the methods shall
   *          activate all usages
   * @param componentsProcessor the component processor iterface
   * @param notDeployedComponents the list of the not deployed components during
   *          deployment
   * @param logger the log object
   * @return a list of the activated usages
   * @throws DiagException a diag exception
   */
  public static UsageIF[] activateTargetUsages(
      MainInfoIF utlInfo,
      List<String> targetProducts,
      SDTSoftwareComponentPossessorIF componentsProcessor,
      List<String> notDeployedComponents,
      List<String> usagesNotToActivate,
      LoggerIF logger) throws DiagException {
    
    // Only name and vendor are set on each unit. That is enough for the full-name comparison in
    // containsIn.
    DeployableItemIF[] notDeployedItems = new DeployableItemIF[notDeployedComponents.size()];
    for(int i = 0; i < notDeployedItems.length ; i++) {
      SDTDeliveryUnit newUnit = new SDTDeliveryUnit();
      newUnit.setName(Component.getNameFromFullName(notDeployedComponents.get(i)));
      newUnit.setVendor(Component.getVendorFromFullName(notDeployedComponents.get(i)));
      notDeployedItems[i] = new DeployableItem();
      notDeployedItems[i].setNewUnit(newUnit);
    }

    return activateTargetUsages(utlInfo, targetProducts, componentsProcessor, notDeployedItems, usagesNotToActivate, logger);
  }

  /**
   * This methods activates all usages, that are defined for the targets produkts
   * and are could be activated. It is asuumed, that the active usages have been
   * initialized
   * 
   * @param utlInfo the model geater
   * @param targetProducts list of target products, for which the methods shall
   *          activate all usages
   * @param componentsProcessor the component processor iterface
   * @param notDeployableItems specified the list of not deployed items
   * @param logger the log object
   * @return a list of the activated usages
   * @throws DiagException a diag exception
   */
  public static UsageIF[] activateTargetUsages(
      MainInfoIF utlInfo,
      List<String> targetProducts,
      SDTSoftwareComponentPossessorIF componentsProcessor,
      DeployableItemIF[] notDeployableItems,
      List<String> usagesNotToActivate,
      LoggerIF logger) throws DiagException {
    
    // Only usages of products whose code and vendor name is in targetProducts are considered. A
    // usage becomes a candidate when it is inactive, all its components are deployed, and it is
    // not excluded.
    UsagesIF allUsages = utlInfo.getAllUsages();
    ProductIF[] allProducts = allUsages.getAllProducts();
    List<UsageIF> candidates = new ArrayList<UsageIF>();
    List<UsageIF> activatedUsages = new ArrayList<UsageIF>();

    for (ProductIF product : allProducts) {
      String productCode = ManagedType.getFullComponentName(product.getCode(), product.getVendor());
      if (targetProducts.contains(productCode)) {
        logger.info(UsagesHelper.class, "msg.j2ee.usages.406", product.getName());
        UsageIF[] usages = product.getComponents();
        for (UsageIF usage : usages) {
          if (!allUsages.isUsageActive(usage.getFullUsageName())
              && isAllUsageComponentsDeployed(usage, componentsProcessor, notDeployableItems)) {
            if (!usagesNotToActivate.contains(usage.getFullUsageName())) {
              candidates.add(usage);
            } else {
              trc.debug(UsagesHelper.class, "Usage {0} has been found in the list of usages, that will not be activated.", usage.getFullUsageName());
            }
          } else {
            trc.debug(UsagesHelper.class, "Usage {0} is already active or not all of its components are deployed.", usage.getFullUsageName());
          }
        }
      }
    }
    
    // systemUsages is changed by checkUsageDependencies. Each accepted candidate stays in it, so
    // later candidates that depend on it pass without a second check.
    Set<String> systemUsages = transformArrayToSet(allUsages.getCurrentUsages());
    Set<String> candidateUsages = transformListToSet(candidates);
    if (candidates.size() >= 0){
      for (UsageIF candidateUsageType : candidates){
        if (checkUsageDependencies(candidateUsageType, systemUsages, candidateUsages, logger)){
          logger.info(UsagesHelper.class, "msg.j2ee.usages.405", candidateUsageType.getName());
          utlInfo.activateUsage(candidateUsageType);
          activatedUsages.add(candidateUsageType);
        } else {
          logger.info(UsagesHelper.class, "msg.j2ee.usages.408", candidateUsageType.getFullUsageName());
        }
      }
    }

    return activatedUsages.toArray(new UsageIF[activatedUsages.size()]);
  }

  /**
   * A usage with no components counts as not deployed. A component missing from the managed map
   * still counts as deployed if it is one of the not deployed items.
   */
  private static boolean isAllUsageComponentsDeployed(UsageIF usage, SDTSoftwareComponentPossessorIF componentProcessor, DeployableItemIF[] notDeployableItems) {
    ManagedComponentIF[] managedComponents = usage.getComponents();
    boolean allDeployed = managedComponents.length>0;
    Map<String, ManagedComponentIF> managedComponentMap = componentProcessor.getManagedComponentsMap();
    for (int i = 0; i < managedComponents.length; i++) {
      ManagedComponentIF component = managedComponents[i];
      String componentName = component.getFullComponentName();
      if (!managedComponentMap.containsKey(componentName)) {
        if (!containsIn(notDeployableItems, componentName)) {
          trc.debug(UsagesHelper.class, "Component {0} from usage {1} is not deployed", component, usage.getFullUsageName());
          allDeployed = false;
          break;
        }
      }
    }
    return allDeployed;
  }

  public static List<String> getTargetProductList(ProductIF[] activeProducts) {
    List<String> targetProducts = new ArrayList<String>();
    // A null array gives an empty list. Names are built like productCode in activateTargetUsages,
    // so contains() matches.
    if (activeProducts == null) {
      return targetProducts;
    }
    for (ProductIF product : activeProducts) {
      String productName = ManagedType.getFullComponentName(product.getCode(), product.getVendor());
      targetProducts.add(productName);
    }
    return targetProducts;
  }

  /**
   * The name comparison ignores case, and items without a new unit are skipped.
   */
  private static boolean containsIn(DeployableItemIF[] items, String fullComponentName) {
    if (items == null || items.length == 0) {
      return false;
    }
    for (DeployableItemIF item : items) {
      if (item.getNewUnit() != null) {
        if (item.getNewUnit().getFullComponentName().equalsIgnoreCase(fullComponentName)) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
    * This method checks dependencies of an activated usage.
   * @param usage the usage type to check
   * @param systemUsages current system usages
   * @param candidateUsages usages that could be theoretically activated
   * @param logger
   * @return true, if all dependencies for this usage could be satisfied, all candidate usages for which
   * could be activated. False otherwise
   */
  private static boolean checkUsageDependencies(UsageIF usage, Set<String> systemUsages, Set<String> candidateUsages, LoggerIF logger){
    // The usage is added before its dependencies are walked. A dependency cycle that leads back to
    // it therefore finds it present and ends the recursion. On failure, only this usage is removed
    // again.
    systemUsages.add(usage.getFullUsageName());
    if (usage.getDependencies()!=null){
      
      for (UsageIF dep : usage.getDependencies()){
        String fullUsageName = dep.getFullUsageName();
        // A dependency that is neither active nor a candidate can never be satisfied. A candidate
        // dependency is checked recursively against the same sets.
        if (!systemUsages.contains(fullUsageName)){
          if (!candidateUsages.contains(fullUsageName)){
            logger.info(UsagesHelper.class,"msg.j2ee.usages.407", usage.getFullUsageName(), dep.getFullUsageName());
            // if current usage should be deactivated, it should also be removed from the system usages.
            systemUsages.remove(usage.getFullUsageName());
            return false;
          } else {
            //check whether the candidate usage and its dependencies are fullfilled
            if (!checkUsageDependencies(dep, systemUsages, candidateUsages, logger)){
              //the dependent type cannot be activated, then + the current
              systemUsages.remove(usage.getFullUsageName());
              return false;
            }
          }
        }
      }
    }
    return true;
  }
  
  private static Set<String> transformListToSet(List<UsageIF> list){
    Set<String> result = new HashSet<String>();
    for (UsageIF u: list){
      result.add(u.getFullUsageName());
    }
    return result;
  }
  
  private static Set<String> transformArrayToSet(UsageIF[] arr){
    Set<String> result = new HashSet<String>();
    for (UsageIF u: arr){
      result.add(u.getFullUsageName());
    }
    return result;
  }
  
  /**
   * trg is changed in place and returned.
   */
  public static UsagesIF determineTargetActiveUsages(UsagesIF trg, SupportPackageStackIF stack, LoggerIF logger) throws DetectUsageException {
    setActiveUsagesAndProducts(trg, getActiveUsagesFromStack(stack, trg, logger));
    logger.info(UsagesHelper.class, "msg.j2ee.usages.414", trg.getStrCurrentUsages());
    return trg;
  }
  
  
  private static void setActiveUsagesAndProducts(UsagesIF usages, UsageIF[] activeUsages) throws DetectUsageException{
    try {
    for (UsageIF usage : activeUsages){
      // A product is added before its usage and only when it is not already active, so it is not
      // added twice. The usage instance is looked up in the target model by full name.
      String fullProductName = usage.getUsageRelation().getProduct().getFullComponentName();
      if (!usages.isProductActive(fullProductName))
        usages.addToCurrentProducts(usages.getProduct(fullProductName));
      usages.addToCurrentUsages(usages.getUsage(usage.getFullUsageName()));
    }
    }catch (DataModelException e){
      throw new DetectUsageException("msg.j2ee.usages.415", e);
    }
  }

  public static UsageIF[] getActiveUsagesFromStack(SupportPackageStackIF stack, UsagesIF usages, LoggerIF logger){
    logger.info(UsagesHelper.class, "msg.j2ee.usages.412", stack);
    List<UsageIF> usagesToActivate = new ArrayList<UsageIF>();
    // A multiple stack is expanded into its stacks, and a single stack is wrapped in a one-element
    // array, so one loop handles both.
    SupportPackageStackIF[] stacks = stack instanceof MultipleSPStackIF ? ((MultipleSPStackIF)stack).getSPStacks() : new SupportPackageStackIF[]{stack}; 
    for (SupportPackageStackIF s : stacks){
      String productVersion = s.getProduct().getElementTypeID();
      ProductIF product = findProduct(productVersion, usages.getAllProducts());
      // System stacks use all their feature stacks, while other stacks use only the applicable
      // ones.
      for (SoftwareFeatureStackIF sfs : s.isSystemStack() ? s.getSoftwareFeatureStacks() : s.getApplicableSoftwareFeaturesStacks()){
        //check if the software feature stack id is prepended with the product version
        String featurePPMSNumber = sfs.getSoftwareFeature().getElementTypeID();
        // Feature ids are expected to begin with the product version. For example, version "100"
        // and feature "100205" give the usage type id "205". Ids without this prefix only produce
        // a warning.
        if (featurePPMSNumber.startsWith(productVersion)){
          if (product!=null){
            String utFeatureID = featurePPMSNumber.replace(productVersion, "");
            UsageIF usage = findUsage(utFeatureID, product, logger);
            if (usage!=null) {
              usagesToActivate.add(usage);
              logger.info(UsagesHelper.class, "msg.j2ee.usages.413", new Object[]{usage, sfs.getSoftwareFeature().getDescription(), featurePPMSNumber});
            }
          } else {
            // When no product matches the version, every usage whose equivalent feature ids
            // contain the full feature id is activated. That can be more than one usage.
            boolean found=false;
            for (UsageIF usage : usages.getAllUsages()){
              if (usage.getEquivalentPPMSFeatureIDs().indexOf(featurePPMSNumber)>-1){
                found = true;
                usagesToActivate.add(usage);
                logger.info(UsagesHelper.class, "msg.j2ee.usages.413", new Object[]{usage, sfs.getSoftwareFeature().getDescription(), featurePPMSNumber});
              }
            }
            if (!found){
              logger.warning(UsagesHelper.class, "msg.j2ee.usages.418",
                             sfs.getSoftwareFeature().getDescription(), featurePPMSNumber);
            }
          }
        } else {
          logger.warning(UsagesHelper.class, "msg.j2ee.usages.409", featurePPMSNumber, productVersion);
        }
      }
    }
    return usagesToActivate.toArray(new UsageIF[usagesToActivate.size()]);
  }
  
  private static ProductIF findProduct(String productVersion, ProductIF[] products){
    trc.info(UsagesHelper.class, "Searching for product with version {0}", productVersion);
    for (ProductIF product : products){
      // An exact match of the version string is needed. null means no product matched.
      if (productVersion.equals(product.getProductVersionNumber())){
        return product;
      }
    }
    return null;
  }

  
  private static UsageIF findUsage(String ppmsFeatureID, ProductIF product, LoggerIF logger){
    trc.info(UsagesHelper.class, "Searching for usage with feature id {0} in product with version {1}", ppmsFeatureID, product.getProductVersionNumber());
    // The first relation whose usage type id matches wins. If none matches, a warning is logged
    // and null is returned.
    for (ProductUsageRelationIF usageRel : product.getUsageRelations()){
      if (ppmsFeatureID.equals(usageRel.getUsage().getUsageTypeId())){
        return usageRel.getUsage();
      }
    }
    logger.warning(UsagesHelper.class, "msg.j2ee.usages.411", new Object[]{ppmsFeatureID, product.getDescription(), product.getProductVersionNumber()});
    return null;
  }
  
  
  
  /**
   * Get a list of usages which should be exclude from automatic detection due their
   * special roles in the system.
   *  
   * @return a list of usages, that should not be automatically activated
   * @throws DetectUsageException
   */
  public static List<String> usagesNotToBeActivated(UsageIF[] usages, File configFile, LoggerIF logger) throws DetectUsageException{
    try {
      VariableHandlerIF variableHandler = ConfigFile.getVariableHandler(configFile);
      StringTableVariable stringTable = (StringTableVariable)variableHandler.getVariable(USAGES_TO_CHECK_IN_STACK_TABLE_NAME);
      StringTable table = stringTable.getStringTableValue();
      List<String> result = new ArrayList<String>();
      // Without a table, an empty list is returned. Otherwise the result holds only the configured
      // names that are not among the given usages.
      if (table != null){
        StringTable.StringRowIterator it = table.stringRowIterator();
        List<String> usagesNames = new ArrayList<String>();
        for (UsageIF usage : usages){
          usagesNames.add(usage.getFullUsageName());
        }
        while(it.hasNext()){
          String usageName = it.next().get(USAGES_NAME_COLUMN).toString();
          if (usagesNames.indexOf(usageName)<0){
            result.add(usageName);
            logger.info(UsagesHelper.class, "msg.j2ee.usages.420", usageName);
          }
        }
      }
      return result;
    } catch (VariableHandlerException e){
      throw new DetectUsageException("msg.j2ee.usages.419", e);
    }
  }

}
