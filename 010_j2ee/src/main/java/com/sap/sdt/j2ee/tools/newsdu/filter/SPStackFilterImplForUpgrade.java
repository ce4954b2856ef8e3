/*
 * Decides whether a support package stack offered during an upgrade is deployed, and records per
 * component what will be deployed. For a system stack, every installed product must first be
 * replaced by the stack's product or by one of its sub-stacks' products. Each support package of
 * each feature stack is then paired with the installed software component, the pair is stored on
 * the stack, and the package is marked applicable when the component, kernel and IGS filters all
 * accept it. Installed components with a higher patch level at the same version and SP level are
 * kept and written into the caller's replacement map.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SPStackIssue;
import com.sap.sdt.j2ee.model.SPStackIssueIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.igs.detect.IgsSPFilter;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelSPFilter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements a SP Stack filter during upgrade.
 */
public class SPStackFilterImplForUpgrade implements DeployableItemFilterIF, MsgIdConstants {

  /**
   * RCS revision ID.
   * <b><code> $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SPStackFilterImplForUpgrade.java#1 $ </code></b>
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/SPStackFilterImplForUpgrade.java#1 $";

  /**
   * Used for the user-visible messages; the kernel and IGS filters receive this logger once, in
   * the constructor.
   */
  private LoggerIF logger;
  /**
   * Shared by all instances; only used for the trace line when a non-stack item is rejected.
   */
  private static TracerIF trc = TracerAdmin.getTracer();
  private ComponentsProviderIF componentsProvider;
  private SameOrNewerComponentFilter filter;
  private KernelSPFilter kernelFilter = null;
  private IgsSPFilter igsFilter = null;
  /**
   * Products installed on the server. It seeds the coverage map in getPPMSProductsMap and is
   * scanned again by checkStack.
   */
  private List<ProductIF> ppmsProducts;
  /**
   * Owned by the caller and filled by accept. Keys are installed component full names, and values
   * pair the installed support package with itself.
   */
  private Map<String, DeployableItemIF> stackComponentReplacements;

  /**
   * Creates a new SP stack filter for upgrade.
   * @param _logger the SDT logger used for tracing
   * @param _componentsProvider the application server component provider
   * @param _ppmsProducts current PPMS products installed on the server
   * @param _filter the component filter used to validate the stack components
   * @param _stackComponentReplacements map containing replacements of software components to 
   * support packages patched to the same version but with higher patch levels than the versions on the DVD
   */
  public SPStackFilterImplForUpgrade(LoggerIF _logger, ComponentsProviderIF _componentsProvider, List<ProductIF> _ppmsProducts, 
    SameOrNewerComponentFilter _filter, Map<String, DeployableItemIF> _stackComponentReplacements){
    logger = _logger;
    componentsProvider = _componentsProvider;
    filter = _filter;
    kernelFilter = new KernelSPFilter(logger);
    igsFilter = new IgsSPFilter(logger);
    ppmsProducts = _ppmsProducts;
    stackComponentReplacements = _stackComponentReplacements;
  }

  /**
   * Checks if the passed SP stack should be accepted for deployment.
   * A system stack is rejected if any of the installed products is not replaced by it.
   * @param item an SDU Pair containing old and new SDU
   * @return true if the stack has at least one applicable software feature stack
   */
  public boolean accept(DeployableItemIF item){

    // Only stacks are handled here; any other unit is rejected with a trace entry only, and no
    // message is logged.
    if (!(item.getNewUnit() instanceof SupportPackageStackIF)){
      trc.info(this.getClass(), "SDU {0} is rejected as it is not a stack", item.getNewUnit());
      return false;
    }

    SupportPackageStackIF stack = (SupportPackageStackIF) item.getNewUnit();

    // Product coverage is checked for system stacks only; other stacks go straight to the
    // per-component checks.
    if (stack.isSystemStack()){
      // Starts with every installed product name mapped to FALSE. checkStack flips an entry to
      // TRUE when the product is replaced.
      Map currentPPMSProducts = getPPMSProductsMap();
      if (stack instanceof MultipleSPStackIF) {
        // All sub-stacks update the same map, so a product counts as covered when any one of them
        // replaces it.
        SupportPackageStackIF spStack[] = ((MultipleSPStackIF) stack).getSPStacks();
        for (int i=0; i<spStack.length ; i++) {
          checkStack(spStack[i], currentPPMSProducts);
        }
      } else {
        checkStack(stack, currentPPMSProducts);
      }

      // Collects the names of products still marked FALSE, meaning no checked stack replaces them.
      // Any such name rejects the whole stack.
      StringBuffer buff = new StringBuffer();
      Iterator it = currentPPMSProducts.keySet().iterator();
      while(it.hasNext()){
        String key = (String) it.next();
        Boolean b = (Boolean) currentPPMSProducts.get(key);
        if (!b.booleanValue()){
          buff.append(key);
        }
      }

      if (buff.length()>0){
        logger.info(this.getClass(), "msg.j2ee.tools.newsdu.filter.016", buff.toString());
        return false;
      }
    }

    DeployableItemFilterIF componentsFilter = null;
    // Business packages get an alternative filter for system stacks only; other stacks use the
    // supplied component filter alone.
    if (stack.isSystemStack()){
      BusinessPackageFilter bpFilter = new BusinessPackageFilter(new SDUComparatorImpl(),true,logger,false);
      componentsFilter = new AlternativeItemFilters(new DeployableItemFilterIF[]{bpFilter,filter},logger);
    } else {
      componentsFilter = new AlternativeItemFilters(new DeployableItemFilterIF[]{filter},logger);
    }

    SoftwareFeatureStackIF[] featureStacksArray = stack.getSoftwareFeatureStacks();

    for (int i = 0; i<featureStacksArray.length; i++){

      // Resets earlier marks so that calling accept again on the same stack starts from an empty
      // applicable set.
      featureStacksArray[i].clearApplicableSupportPackages();
      SupportPackageIF[] supportPackages = featureStacksArray[i].getSupportPackages();

      for (int j=0; j<supportPackages.length; j++){
        String name = supportPackages[j].getName();
        String vendor= supportPackages[j].getVendor();

        ManagedComponentIF component = componentsProvider.findComponent(supportPackages[j]);

        if (component != null && component instanceof SoftwareComponentIF){

          SoftwareComponentIF oldSC = (SoftwareComponentIF) component;
          // Pairs the first support package of the installed component with the stack's package.
          // This assumes the installed component lists at least one.
          DeployableItem deploaybleItem = new DeployableItem(oldSC.getSupportPackages()[0], supportPackages[j], DeployableItemType.SUPPORT_PACKAGE);
          // Stored before any filtering, so rejected components also have a pair.
          // SPStackPatchesFilter later reads these pairs through getDeployableItem.
          stack.putDeployableItemForComponent(name, vendor, deploaybleItem);

          boolean applicable = false;
          boolean compFilterResult = componentsFilter.accept(deploaybleItem);

          // The && short-circuits, so the kernel and IGS filters are consulted only after the
          // component filter accepts.
          if (compFilterResult
              && kernelFilter.accept(deploaybleItem)
              && igsFilter.accept(deploaybleItem)){
            featureStacksArray[i].setApplicableSupportPackage(name, vendor);
            applicable = true;
          }

          // handle software components installed in higher patch level compared to the DVD
          if (isSoftwareComponentWithLowerPatchLevelThanDVD(deploaybleItem) && !compFilterResult){
            // Example: installed 7.31/8/3 against stack 7.31/8/1 with the component filter
            // rejecting. The installed package is paired with itself, so it stays in place, and
            // the package is still marked applicable.
            SupportPackageIF oldSP = oldSC.getCurrentSupportPackage();
            DeployableItem patchedDeploaybleItem = new DeployableItem(oldSP, oldSP, DeployableItemType.SUPPORT_PACKAGE);
            
            String oldVersion = oldSP.getVersion() + "/" + oldSP.getSpLevel() + "/" + oldSP.getPatchLevel();
            String newVersion = supportPackages[j].getVersion() + "/" + 
                                supportPackages[j].getSpLevel() + "/" +
                                supportPackages[j].getPatchLevel();
            logger.info(this.getClass(), "msg.j2ee.tools.newsdu.filter.019", oldVersion, newVersion);
            featureStacksArray[i].setApplicableSupportPackage(name, vendor);
            applicable = true;

            // put it into replacement.
            stackComponentReplacements.put(oldSC.getFullComponentName(), patchedDeploaybleItem);
          }

          // Neither path marked the package applicable, so an issue is registered on the stack
          // under this component's name and vendor.
          if (!applicable){
            SPStackIssueIF issue = new SPStackIssue(SPSI_COMP_OLDER_VERSION_IN_STACK, new Object[0], component);
            stack.registerIssue(name, vendor, issue);
          }
        } else if (component == null && stack.isSystemStack()){
          // this is NEW component, let's add it as applicable
          DeployableItem deploaybleItem = new DeployableItem(null, supportPackages[j], DeployableItemType.SUPPORT_PACKAGE);
          // Components that are not installed are accepted in system stacks without running any
          // filter.
          stack.putDeployableItemForComponent(name, vendor, deploaybleItem);
          featureStacksArray[i].setApplicableSupportPackage(name, vendor);
        } else {
          // Reached when a component found in a non-system stack is missing, or when the found
          // component is not a software component. The package is then left unmarked and no pair
          // is stored.
          logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.002", new Object[]{name, vendor});
        }
      }
    }

    // Counts the feature stacks the stack reports as applicable after the marking above. Zero logs
    // a warning naming the stack's product and archive and rejects the stack.
    int n = stack.getApplicableSoftwareFeaturesStacks().length;
    if (n == 0){
      logger.warning(this.getClass(), "msg.j2ee.tools.newsdu.filter.003", new Object[]{stack.getProduct().getFullComponentName(), stack.getProduct().getVersion(), stack.getArchiveLocation()});
    }

    return (n > 0);
  }

  /**
   * Marks as TRUE each installed product that equals one of the products replaced by this stack's
   * product, and logs each match. A product with no replaced-products list leaves the map
   * unchanged.
   */
  private void checkStack(SupportPackageStackIF stack, Map currentPPMSProducts){
    // Verify the products which the stack SDT wants to update or upgrade
    ProductIF stackPrd = stack.getProduct();
    String displayStackName = stackPrd.getFullComponentName();
    String stackPrdVer = stackPrd.getVersion();
    ProductIF[] replaced = stackPrd.getReplacedProducts();

    if (replaced == null){
      return;
    }

    for (int i=0; i<replaced.length ; i++) {
      int size = ppmsProducts.size();
      for (int j = 0; j<size; j++){
        ProductIF currPrdct = ppmsProducts.get(j);
        if (areProductsIdentical(currPrdct, replaced[i])){
          String currPrdName = currPrdct.getFullComponentName();

          // the replaced product is an installed product, so it must already be in the map
          if (currentPPMSProducts.get(currPrdName) == null){
            // The map was built from the same ppmsProducts list by full component name, so every
            // matching installed product is expected to have an entry.
            SDT.check(false, "Current product:["+currPrdName+"] does not exist in current products hash!");
          }
          currentPPMSProducts.put(currPrdName, Boolean.TRUE);

          logger.info(this.getClass(), "msg.j2ee.tools.newsdu.filter.017",
              new Object[]{displayStackName, stackPrdVer,
                  currPrdct.getFullComponentName(), currPrdct.getVersion()});
        }
      }
    }
  }

  /**
   * Products match only when element type ID, name, vendor, version and description are all equal.
   * Each comparison uses case-sensitive String.equals.
   */
  private boolean areProductsIdentical(ProductIF curr, ProductIF repl){
    if (!curr.getElementTypeID().equals(repl.getElementTypeID())){
      return false;
    }

    if (!curr.getName().equals(repl.getName())){
      return false;
    }

    if (!curr.getVendor().equals(repl.getVendor())){
      return false;
    }

    if (!curr.getVersion().equals(repl.getVersion())){
      return false;
    }

    if (!curr.getDescription().equals(repl.getDescription())){
      return false;
    }

    return true;
  }
  
  /**
   * Returns true when version and SP level match case-insensitively and the installed patch level
   * is numerically greater than the new one. Example: old 8/3, new 8/1 gives true; 8/1 against 8/1
   * gives false.
   */
  private boolean isSoftwareComponentWithLowerPatchLevelThanDVD(DeployableItem deploaybleItem) {
      if (deploaybleItem instanceof NonDeployableSupportPackageIF)
          return false;
      
      SDTDeliveryUnitIF oldUnit = deploaybleItem.getOldUnit();
      SDTDeliveryUnitIF newUnit = deploaybleItem.getNewUnit();
      // A pair with no installed unit, meaning a new component, never counts as patched higher.
      if (oldUnit == null)
          return false;
      
      if (!oldUnit.getVersion().equalsIgnoreCase(newUnit.getVersion()) || !oldUnit.getSpLevel().equalsIgnoreCase(newUnit.getSpLevel())) {
          return false;
      }
      
      try {
        int oldPatchLevel = Integer.parseInt(oldUnit.getPatchLevel());
        int newPatchLevel = Integer.parseInt(newUnit.getPatchLevel());
        if (oldPatchLevel <= newPatchLevel)
          return false;
        return true;
      } catch (Exception x) {
        // Non-numeric patch levels are reported through SDT.check; if that returns, the method
        // answers true.
        SDT.check(false, "Cannot parse patch level version, values are [" + oldUnit.getPatchLevel() + "] and [" + newUnit.getPatchLevel() + "]");
        return true;
      }
  }

  /**
   * Keys are product full component names, so products sharing a full name collapse into one
   * entry.
   */
  private Map<String, Boolean> getPPMSProductsMap(){
    Map<String, Boolean> toRet = new HashMap<String, Boolean>();
    int size = ppmsProducts.size();
    for (int i = 0; i<size; i++){
      ProductIF currPrdct = ppmsProducts.get(i);
      String currPrdName = currPrdct.getFullComponentName();
      toRet.put(currPrdName, Boolean.FALSE);
    }
    return toRet;
  }

  // <editor-fold defaultstate="collapsed" desc=" Getters & Setters ">
  /**
   * Returns the logger associated with this SP Stack Filter.
   * @return the logger
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * Sets the logger for this SP Stack Filter.
   * @param _logger the logger to set
   */
  public void setLogger(LoggerIF _logger) {
    this.logger = _logger;
  }  // </editor-fold>

  /**
   * Combined with the constant below, it forms the issue ID registered for components that no
   * check made applicable.
   */
  public static final String SPSI_PREFIX = "j2ee.tools.newsdu.filter.";

  /**
   * SPSI_COMP_OLDER_VERSION_IN_STACK
   */
  public static final String SPSI_COMP_OLDER_VERSION_IN_STACK = SPSI_PREFIX + "SPSI_COMP_OLDER_VERSION_IN_STACK";

}
