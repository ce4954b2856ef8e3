package com.sap.sdt.jspm.newsdu;

import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableSPDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.ComponentFilterOptions;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sldomain.SLDomainSupportedProducts;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxMerger;
import com.sap.sdt.jspm.newsdu.inbox.InboxMergerIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxScanGranularity;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxOperationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * This class defines an SDU provider, which works with InboxIF objects. A list of InboxIF objects is
 * obtained from InboxManagerIF and these objects are scanned sequentially.
 */
public class InboxSDUProvider extends SDUProvider {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/InboxSDUProvider.java#1 $";
  
  private static final TracerIF trc = TracerAdmin.getTracer();
  
  // Helper classes.
  private InboxManagerIF inboxMgr;
  /**
   * Created in initialize, so the scanning methods must not run before initialize.
   */
  private InboxMergerIF inboxMerger;
  /**
   * Set only by getSPStacks(ComponentFilterOptions). scanInbox reads it for any SPSTACKS scan,
   * including an inbox that forces SPSTACKS during another request. That scan gets the options
   * from the last getSPStacks call, or null if there was none.
   */
  private ComponentFilterOptions filterOptions;
  
  /**
    * Initializes internal fields and delegates the rest to super.initialize
    *
    * @param sduAnalyzer reference to SDU analyzer
    * @param deplComponentsProvider reference to DeployedComponentsProvider
    * @param excludedFilters excluded by provided exclusion filters files will not be analyzed
    * @param nonDeployableSPDetectors detectors of non-deployable SPs
    * @param dataModel reference to JSPM data model
    * @param nonDeployableProperties provider for data about software components that are not deployable
    * @param forceVersionsMode enables forcing only specific versions
    * @param versionRule defines the rule used to compare the versions of the same component in different SDAs
    * @param validator defines the component validator used to validate the component versions
    * @param usageDetector usage detector passed to the parent provider
    * @param inboxMgr defines the capabilities for InboxSDUProvider to treat inboxes: get the list,
    * and organize folder scanning
    * @param feDetector used to analyze SDUs to find Functional Elements they belong to
    * @param slDomainSupportedProducts products supported by the System Landscape Directory
    * @param logger logger
    * @param tracer tracer
    */
  public void initialize(SDUAnalyzerIF sduAnalyzer, DeployedComponentsProviderIF deplComponentsProvider, FilenameFilter[] 
                         excludedFilters, NonDeployableSPDetectorIF[] nonDeployableSPDetectors, JspmDataModelIF dataModel, 
                         NonDeployableComponentsProperties nonDeployableProperties, String forceVersionsMode, 
                         int versionRule, ComponentValidatorIF validator, UsageDetectorIF usageDetector, 
                         InboxManagerIF inboxMgr, FunctionalElementsDetectorIF feDetector, SLDomainSupportedProducts slDomainSupportedProducts,
                         LoggerIF logger, TracerIF tracer) 
  {
    super.initialize(sduAnalyzer, deplComponentsProvider, excludedFilters, nonDeployableSPDetectors, dataModel, nonDeployableProperties, 
                     forceVersionsMode, versionRule, validator, usageDetector, feDetector, slDomainSupportedProducts, logger, tracer);
    this.inboxMgr = inboxMgr;
    // A fresh merger is built on every initialize, which drops any accumulated items.
    this.inboxMerger = new InboxMerger(logger);
  }
  
  /**
    * Extends logger passing.
    *
    * @param logger new logger
    */
  public void setLogger(LoggerIF logger) {
    // The null checks below let setLogger run before initialize, while the helpers are still null.
    SDT.check(logger != null, "logger!= null");
    super.setLogger(logger);
    if (inboxMgr != null) {
      inboxMgr.setLogger(logger);
    }
    if (inboxMerger != null) {
      inboxMerger.setLogger(logger);
    }
  }  
  
  // ---------------overridden Service scanning methods of the parent SDUProvider-------------------- 
  
  /**
   * Inbox new SC provider.
   *
   * @return List of new SCs, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */  
  public List getNewSCs() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.039"); //NewSCs are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.NEW_SCS;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.040"); //NewSCs are obtained from inboxes.
    return deplItems;
  }
  
  /**
   * Inbox upgrade SC provider.
   *
   * @return List of upgrade SCs, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */
  public List getUpgradeSCs() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.041"); //Upgrade SCs are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.UPGRADE_SCS;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.042"); //Upgrade SCs are obtained from inboxes.
    return deplItems;    
  }  
  
  /**
   * Inbox SPs provider.
   *
   * @return List of SPs, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */  
  public List getSPs() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.043"); //SPs are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.SPS;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.044"); //SPs are obtained from inboxes.
    return deplItems; 
  } 
  
  /**
   * Inbox JSPM SC provider.
   *
   * @return List of JSPM deployment items, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */  
  public List getJSPM() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.103"); //JSPM is requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.JSPM;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.104"); //JSPM is obtained from inboxes.
    return deplItems;
  }   
  
  /**
   * Inbox usage Support Package provider.
   *
   * @return List of UsageSPs, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */  
  public List getUsageSPs() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.092"); //UsageSPs are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.UT_SPS;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.093"); //UsageSPs are obtained from inboxes.
    return deplItems;    
  }   

  /**
   * Inbox business packages provider.
   *
   * @return List of business packages, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */   
  public List getBusinessPackages() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.045"); //BPs are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.BUSINESS_PACKAGES;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.046"); //BPs are obtained from inboxes.
    return deplItems;  
  }
  
  /**
   * Inbox Support Package Stack provider with default filter options.
   *
   * @return List of SPStacks, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */   
  public List getSPStacks() throws SDUProviderException {
    // A new default options object is built on each call.
    return getSPStacks(new ComponentFilterOptions());
  }

  /**
   * Inbox Support Package Stack provider.
   *
   * @param filterOptions defines the filter options for restricting components found in the SPStacks
   * @return List of SPStacks, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */   
  public List getSPStacks(ComponentFilterOptions filterOptions) throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.047"); //SPStacks are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.SPSTACKS;
    // Stored in a field because scanInbox reaches it only through this field.
    this.filterOptions = filterOptions; 
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.048"); //SPStacks are obtained from inboxes.
    return deplItems;  
  } 
  
  /**
   * Inbox provider of stacks with new components.
   *
   * @return List of stacks with new components, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */   
  public List getStacksWithNewComponents() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.098"); //StacksWithNewComponents are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.INSTALL_ADD_USSAGES;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.099"); //StacksWithNewComponents are obtained from inboxes.
    return deplItems;  
  } 

  public List getAllDeploymentPackages() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.049"); //All SDUs are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.FORCE;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.050"); //All SDUs are obtained from inboxes.
    return deplItems;
  }
  
  /**
   * Provides default inbox scanning, which is done with NONE input scan granularity. Only inboxes
   * marked with a forced granularity are scanned.
   */
  public List defaultInboxesScanning() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.073"); //Default inbox scan...
    // With NONE requested, only inboxes that force their own granularity return items; the others
    // yield empty lists.
    InboxScanGranularity scanGranularity = InboxScanGranularity.NONE;
    List deplItems = processInboxes(scanGranularity);    
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.074"); //Default inbox scan finished.
    return deplItems;  
  }
  
  /**
   * Inbox fixes provider.
   *
   * @return List of fixes, which are found in inboxes.
   * @throws SDUProviderException if InboxManager cannot operate with inboxes or if some error is met
   * during scanning.
   */  
  public List getFixes() throws SDUProviderException {
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.087"); //Fixes are requested from inboxes...
    InboxScanGranularity scanGranularity = InboxScanGranularity.FIXES;
    List deplItems = processInboxes(scanGranularity);
    getLogger().info(this.getClass(), "msg.jspm.sduprovider.088"); //Fixes are obtained from inboxes.
    return deplItems;  
  }

  // ------------------- Helper methods for Service scanning methods above -----------------------------  
  
  // Processes all inboxes, which are obtained from the inbox manager, with selected inbox granularity.
  private List processInboxes(InboxScanGranularity scanGranularity) throws SDUProviderException {
    // Inboxes are scanned in the order the manager returns them, and each result is merged before
    // the next scan.
    List<InboxIF> inboxes = getInboxes();
    // update inbox merger with priority over version flag
    inboxMerger.setPriorityOverVersion(inboxMgr.isPriorityOverVersion());
    // loop through all inboxes
    for (int i = 0; i < inboxes.size(); i++) {
      // scan sequentially one inbox by one and merge the result
      List deplItems = scanInbox(inboxes.get(i), scanGranularity);
      // The merger keeps adding across inboxes. The priority-over-version flag set above decides
      // which duplicate wins.
      inboxMerger.mergeInboxContent(deplItems);
    }
    // get the super-list of merged results from all inboxes
    List deplItems = inboxMerger.returnAccumulatedDeplItemsAndClear();
    // executes the required post-scanning work
    inboxMgr.executePostScanAction(deplItems);
    // The accumulation is cleared as it is returned, so each call starts empty. The post-scan
    // action sees the merged list, not the per-inbox lists.
    return deplItems;
  }  

  // Prepare list of inboxes for the given processing loop.
  private List<InboxIF> getInboxes() throws SDUProviderException {
    // Any InboxOperationException from preparing or listing inboxes is wrapped as
    // SDUProviderException with message 066.
    List<InboxIF> inboxes = null;
    try {
      // Preparation runs only when the manager asks for it, so a list prepared earlier can be
      // reused.
      if (inboxMgr.isPrepareInboxesNeeded()) {
        inboxMgr.prepareInboxes();
      }
      inboxes = inboxMgr.getPreparedInboxes();
    } catch (InboxOperationException exChild) {
      throw new SDUProviderException("msg.jspm.sduprovider.066", new String[0], exChild); //Reading inbox list failed.
    }
    return inboxes;
  } 

  // scans one inbox with the given inbox scan granularity (depends on the method (Service) invoked).
  private List scanInbox(InboxIF inbox, InboxScanGranularity scanGranularity) throws SDUProviderException {
    // Stays empty for NONE or for any granularity not matched below. An inbox can contribute
    // nothing without failing.
    List deplItems = new ArrayList();
    // inbox granularity may be forcedly set for bypassing the input scan granularity
    InboxScanGranularity granularity = applyForceGranularity(inbox, scanGranularity);
    trc.debug(this.getClass(), "scanInbox: {0} {1} {2}", new Object[] { inbox.getName(), granularity, inbox.getLocation() });
    // update inbox location
    setInboxLocation(inbox.getLocation());
    if (granularity != InboxScanGranularity.NONE) {
      if (granularity == InboxScanGranularity.NEW_SCS) {
        deplItems = super.getNewSCs();
      } else if (granularity == InboxScanGranularity.UPGRADE_SCS) {
        deplItems = super.getUpgradeSCs();    
      } else if (granularity == InboxScanGranularity.SPS) {
        deplItems = super.getSPs();      
      } else if (granularity == InboxScanGranularity.UT_SPS) {
        deplItems = super.getUsageSPs();            
      } else if (granularity == InboxScanGranularity.BUSINESS_PACKAGES) {
        deplItems = super.getBusinessPackages();    
      } else if (granularity == InboxScanGranularity.SPSTACKS) {
        deplItems = super.getSPStacks(filterOptions);      
      } else if (granularity == InboxScanGranularity.FORCE) {
        deplItems = super.getAllDeploymentPackages();    
      } else if (granularity == InboxScanGranularity.DEPLOYLST_ALL) {
        deplItems = super.getDeployLstsAllSCs();       
      } else if (granularity == InboxScanGranularity.FIXES) {
        deplItems = super.getFixes();      
      } else if (granularity == InboxScanGranularity.INSTALL_ADD_USSAGES) {
        deplItems = super.getStacksWithNewComponents();          
      } else if (granularity == InboxScanGranularity.JSPM) {
        deplItems = super.getJSPM();
      }
    }
    // assign the inbox priority to all deployment items from the just scanned inbox
    for (int i = 0; i < deplItems.size(); i++) {
      ((DeploymentItemIF)deplItems.get(i)).setInboxPriority(inbox.getPriority());
    }
    trc.debug(this.getClass(), "scanInbox returning {0}", deplItems);
    return deplItems;
  }

  // forces custom inbox scanning granularity in case the current inbox is marked for forcing certain granularity.  
  private InboxScanGranularity applyForceGranularity(InboxIF inbox, InboxScanGranularity scanGranularity) {
    InboxScanGranularity granularity;
    // A forced granularity other than NONE overrides whatever the caller requested, for this inbox
    // only.
    if (inbox.getForceGranularity() != InboxScanGranularity.NONE){
      granularity = inbox.getForceGranularity();
      trc.debug(this.getClass(), "{0} granularity is forced for inbox {1} located in {2}", new Object[] { granularity, inbox.getName(), inbox.getLocation() });
    } 
    else {
      granularity = scanGranularity;
      trc.debug(this.getClass(), "{0} granularity will be used with inbox {1} located in {2}", new Object[] { granularity, inbox.getName(), inbox.getLocation() });
    }
    return granularity;
  }

}
