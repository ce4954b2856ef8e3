/*
 * Converts installed (old) and target (new) managed components into upgrade components and
 * decides, for each one, an upgrade operation and the user action choices offered. The
 * constructors turn the component arrays or maps into UpgradeComponentMaps through the static
 * toComponentMap and convertComponent methods and hand them, with the keep, predecessor and
 * undeploy lists, to the base builder. doBuild first walks the new components, links predecessors
 * and picks actions from modified predecessors, usage membership, mandatory status, additional
 * components and development mode. It then walks the old components to link missing successors or
 * to offer removal, inbox scanning or a handling-type change. The flag setters only affect the
 * result if they are called before doBuild runs.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.aserv.req.DeployReqDescBuilder;
import com.sap.sdt.j2ee.aserv.req.UndeployReqDescBuilder;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyListIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListBuilder;
import com.sap.sdt.ucp.aserv.admin.ApplPackPredListIF;
import com.sap.sdt.ucp.aserv.admin.InboxComponentsInfoDoc;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponent;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentMap;
import com.sap.sdt.ucp.aserv.admin.UpgradeOperation;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescBuilderIF;
import com.sap.sdt.ucp.aserv.exception.ApplPackLoadException;
import com.sap.sdt.ucp.aserv.exception.PredecessorException;
import com.sap.sdt.ucp.aserv.exception.SuccessorException;
import com.sap.sdt.ucp.tools.devmode.DevModeHelper;
import com.sap.sdt.util.value.EnumerationValue;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class J2eeApplPackListBuilder extends ApplPackListBuilder implements
  J2eeApplPackConstantsIF{

  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/J2eeApplPackListBuilder.java#1 $";
  /**
   * Target usages searched by doBuild; the first usage whose component list names a new component
   * decides how that component is treated.
   */
  private UsageIF[] newUsages;
  /**
   * Read only by getModifiedComponentUserAction, where it takes priority over the QA/production
   * flag.
   */
  private boolean isDevConsManagedByNwdi = false;
  private boolean isQaProdManagedByNwdi = false;
  /**
   * When true, most action lists gain a "revert" choice, and doBuild skips the removal and
   * missing-successor handling of old components.
   */
  private boolean isTempComponents = false;
  /**
   * Collects a text entry for each old component that is left without a successor; each
   * constructor creates a fresh one and the getter returns that same instance.
   */
  private InboxComponentsInfoDoc inboxComponents;
   
  
  public InboxComponentsInfoDoc getInboxComponents() {
      return inboxComponents;
  }

  public boolean isTempComponents() {
      return isTempComponents;
  }

  public void setTempComponents(boolean isTempComponents) {
      this.isTempComponents = isTempComponents;
  }

  /**
   * Array variant: all three component arrays are converted with toComponentMap, so each must be
   * non-null, since its length is read.
   */
  public J2eeApplPackListBuilder(UsageIF[] oldUsages,
                                 ManagedComponentIF[] oldComponents,
                                 UsageIF[] newUsages,
                                 ManagedComponentIF[] newComponents,
                                 File applDir,
                                 ApplPackKeyListIF keepL,
                                 ApplPackPredListIF predL,
                                 ApplPackKeyListIF undeployList,
                                 ManagedComponentIF[] additionalComponents){
    
    super(toComponentMap(oldComponents),
          toComponentMap(newComponents),
          toComponentMap(additionalComponents),
          applDir,
          keepL,
          predL,
          undeployList);
    
    this.newUsages = newUsages;
    
    // Created here so that doBuild can add entries without a null check.
    inboxComponents = new InboxComponentsInfoDoc();
  }

  /**
   * Map variant: new components come from deployable items, and an empty map stands in for
   * additional components.
   */
  public J2eeApplPackListBuilder(UsageIF[] oldUsages,
                                 ManagedComponentIF[] oldComponents,
                                 UsageIF[] newUsages,
                                 Map<String, DeployableItemIF> newComponents,
                                 File applDir,
                                 ApplPackKeyListIF keepL,
                                 ApplPackPredListIF predL,
                                 ApplPackKeyListIF undeployList) {

    super(toComponentMap(oldComponents),
          toComponentMap(newComponents),
          new UpgradeComponentMap(),
          applDir,
          keepL,
          predL,
          undeployList);

    this.newUsages = newUsages;
    
    inboxComponents = new InboxComponentsInfoDoc();
  }
  
  public boolean isDevConsManagedByNwdi() {
    return isDevConsManagedByNwdi;
  }

  public void setDevConsManagedByNwdi(boolean managedByNwdi) {
    isDevConsManagedByNwdi = managedByNwdi;
  }

  public boolean isQaProdManagedByNwdi() {
    return isQaProdManagedByNwdi;
  }

  public void setQaProdManagedByNwdi(boolean managedByNwdi) {
    isQaProdManagedByNwdi = managedByNwdi;
  }
   
  /**
   * Map keys are ignored; each value is converted from its new delivery unit, and the map holds
   * whatever the result's own key is.
   */
  public static UpgradeComponentMap toComponentMap(Map<String, DeployableItemIF> components) {
    UpgradeComponentMap result = new UpgradeComponentMap();
    Iterator<Map.Entry<String, DeployableItemIF>> it =components.entrySet().iterator();
    while(it.hasNext()){
      Map.Entry<String, DeployableItemIF> entry = it.next();
      DeployableItemIF deployItem = entry.getValue();
      result.add(convertComponent(deployItem));
    }
                     
    return result;
  }
   
  /**
   * Converts in array order; the array must be non-null.
   */
  public static UpgradeComponentMap toComponentMap(ManagedComponentIF[] components) {
    UpgradeComponentMap result = new UpgradeComponentMap();
    for (int i = 0 ; i< components.length; i++){
           result.add(convertComponent(components[i]));
     }
  	       return result;
  	    
  	  }
  
  /**
   * Builds one upgrade component, and for a software component also its development components as
   * sub-components. The release starts as the component version, is replaced by the support
   * package version for an SC, and is replaced by the patch counter only for an additional DC. Any
   * component that is not a SoftwareComponentIF is cast to DevelopmentComponentIF, so another type
   * throws ClassCastException. A missing patch level becomes "0".
   */
  public static UpgradeComponentIF convertComponent(ManagedComponentIF mc) {
      UpgradeComponent comp = new UpgradeComponent(mc.getVendor(),
      		mc.getName(),
      		mc.getType());
      comp.setRelease(mc.getVersion());
      comp.setProvider(mc.getProvider());
      // The handling type is copied here; the map-based converter forces it to 0 instead.
      comp.setHandlingType(mc.getHandlingType());
      // Recursion is one level deep: each DC goes through the else branch, which creates no
      // sub-components.
      if (mc instanceof SoftwareComponentIF) {
        SoftwareComponentIF sc = (SoftwareComponentIF) mc;
        SupportPackageIF SP = sc.getCurrentSupportPackage();
        comp.setType("SC");
        comp.setSupportPackageLevel(SP.getSpLevel());
        comp.setPatchLevel(SP.getPatchLevel());
        comp.setArchiveLocation(SP.getArchiveLocation());
        comp.setLocation(SP.getLocation());
        comp.setRelease(SP.getVersion());
        DevelopmentComponentIF[] dcs = sc.getDevComponents();
        // A null DC list leaves the sub-components unset rather than empty.
        if (dcs != null) {
          UpgradeComponentIF[] subComps =
                          new UpgradeComponentIF[dcs.length];
          for (int i = 0; i < dcs.length; i++) {
            subComps[i] = convertComponent(dcs[i]);
          }
          comp.setSubComponents(subComps);
        }
      } else {
        DevelopmentComponentIF dc = (DevelopmentComponentIF) mc;
        DevCompPatchIF DP = dc.getCurrentDevCompPatch();
        comp.setType("DC");
        //set the additional comp version, here the counter is used.
        if (dc.isAdditionalComponent()) {
          comp.setRelease(DP.getCounter());
        }
        comp.setSupportPackageLevel(DP.getSpLevel());
        comp.setPatchLevel(DP.getPatchLevel());
        comp.setArchiveLocation(DP.getArchiveLocation());
        comp.setLocation(DP.getLocation());
      }
      // Normalises the patch level, for example an SP whose patch level is null yields "0".
      if (comp.getPatchLevel() == null) {
          comp.setPatchLevel("0");
      }
      return comp;
    }
    
    /**
     * Same conversion as the ManagedComponentIF variant, but it reads the item's new delivery unit
     * and always sets handling type 0.
     */
    public static UpgradeComponentIF convertComponent(DeployableItemIF item) {
       SDTDeliveryUnitIF currentunit = item.getNewUnit();
       ManagedComponentIF mc = currentunit.getManagedComponent();
       
      UpgradeComponent comp = new UpgradeComponent(mc.getVendor(),
                                                   mc.getName(),
                                                   mc.getType());
      comp.setRelease(mc.getVersion());
      comp.setProvider(mc.getProvider());
      comp.setHandlingType(0);
      if (mc instanceof SoftwareComponentIF) {
        SoftwareComponentIF sc = (SoftwareComponentIF) mc;
        SupportPackageIF SP = sc.getCurrentSupportPackage();
        comp.setType("SC");
        comp.setSupportPackageLevel(SP.getSpLevel());
        comp.setPatchLevel(SP.getPatchLevel());
        comp.setArchiveLocation(SP.getArchiveLocation());
        comp.setLocation(SP.getLocation());
        comp.setRelease(SP.getVersion());
        DevelopmentComponentIF[] dcs = sc.getDevComponents();
        if (dcs != null) {
          UpgradeComponentIF[] subComps =
            new UpgradeComponentIF[dcs.length];
          for (int i = 0; i < dcs.length; i++) {
            subComps[i] = convertComponent(dcs[i]);
          }
          comp.setSubComponents(subComps);
        }
      } else {
        DevelopmentComponentIF dc = (DevelopmentComponentIF) mc;
        DevCompPatchIF DP = dc.getCurrentDevCompPatch();
        comp.setType("DC");
        //set the additional comp version, here the counter is used.
        if (dc.isAdditionalComponent()) {
          comp.setRelease(DP.getCounter());
        }
        comp.setSupportPackageLevel(DP.getSpLevel());
        comp.setPatchLevel(DP.getPatchLevel());
        comp.setArchiveLocation(DP.getArchiveLocation());
        comp.setLocation(DP.getLocation());
      }
      // Same patch-level normalisation as in the other converter.
      if (comp.getPatchLevel() == null) {
        comp.setPatchLevel("0");
      }       

      return comp;
    }

  /**
   * Links the component and its predecessors in both directions; a null map from getPredecessors
   * means there are none, and nothing changes.
   */
  protected void setPredecessors(UpgradeComponentIF component)
  throws PredecessorException {
    UpgradeComponentMap predecessors =
      this.getPredecessors(component);
    boolean arePredecessorsPresent =
      ((predecessors != null) ? true : false);
    if (arePredecessorsPresent) {
      component.addPredecessors(predecessors);
      predecessors.setSuccessor(component);
    }
  }

  /**
   * Two passes share the result map. The first pass adds every new component with a user action.
   * The second pass adds only those old components that still lack a successor, and updates
   * successors it links itself.
   */
  protected UpgradeComponentMap doBuild()
                                 throws PredecessorException,
                                        SuccessorException,
                                        ApplPackLoadException {

    UpgradeComponentKeyIF[] keys;
    EnumerationValue userAction = null;
    String args[];
    UpgradeComponentIF newComp;
    UpgradeComponentIF oldComp;
    UpgradeComponentIF modPred;
    UsageIF usage;
    UpgradeComponentMap predecessors;
    UpgradeComponentMap modPreds;
    UpgradeComponentKeyIF[] modKeys;
    
    //create the result container
    UpgradeComponentMap result =
      new UpgradeComponentMap();

    //process each new component and set the user actions
    keys = newComps.keyArray();
    // The count in this status line is the number of target components to be processed.
    this.printStatusLine("Processing " + keys.length +
                         " target release components ...");
    for (int i = 0; i < keys.length; i++) {
      //get the component
      newComp = newComps.get(keys[i]);
      //see if is part of a usage
      usage = this.getUsage(newComp, newUsages);
      // usage stays null when no target usage lists the component, which routes it to the "not
      // part of a usage" branch below.
      boolean isPartOfUsage = ((usage != null) ? true : false);
      //get the predecessors if present
      predecessors = this.getPredecessors(newComp);
      boolean arePredecessorsPresent =
        ((predecessors != null) ? true : false);
      // Same two-way link as setPredecessors; it must happen before hasModifiedPredecessor is
      // asked below.
      if (arePredecessorsPresent) {
        newComp.addPredecessors(predecessors);
        predecessors.setSuccessor(newComp);
      }

      // Default action for components that no later branch overrides. In the temp case the list
      // gains "revert" and is built without DEPLOY as the default argument.
      if (this.isTempComponents()){
          String possibleAction[] = {DEPLOY,"revert"};
          userAction = new EnumerationValue(possibleAction);           
      }else {
          String possibleAction[] = {DEPLOY};
          userAction = new EnumerationValue(possibleAction,DEPLOY);
      }
      //check for modifications in the predecessors
      if (newComp.hasModifiedPredecessor()) {
        // Modified predecessors take precedence over every usage rule. The action comes from the
        // NWDI flags, and each modified predecessor is logged by name, vendor and provider.
        userAction = this.getModifiedComponentUserAction();
        modPreds = newComp.getModifiedPredecessors();
        args = new String[] {newComp.getName(),
                             newComp.getVendor(),
                             newComp.getProvider(),
                             ""+ modPreds.size()};
        log.info(getClass(), "msg.j2ee.aserv.0032",args);
        modKeys = modPreds.keyArray();
        for (int mi = 0; mi < modKeys.length; mi++) {
          modPred = modPreds.get(modKeys[mi]);
          log.info(getClass(), "msg.j2ee.aserv.0033",
                        new String[] {modPred.getName(),
                                      modPred.getVendor(),
                                      modPred.getProvider()});
        }
      } else if (isPartOfUsage) {
        //check if it is a mandatory component
        if (isMandatoryPartOf(newComp, usage)) {
          // Mandatory usage members are deployed and marked required; they keep the default DEPLOY
          // action list.
          newComp.setUpgradeOperation(UpgradeOperation.DEPLOY);
          newComp.setIsRequired(true);
          args = new String[] {newComp.getName(),
                               newComp.getVendor(),
                               usage.getName()};
          log.info(getClass(), "msg.j2ee.aserv.0015",
                           args);
        } else {
          //the component is optional
          if (arePredecessorsPresent) {
            //set the upgrade operation automatically
            newComp.setUpgradeOperation(UpgradeOperation.DEPLOY);
            // An optional member that replaces an existing component is deployed automatically.
            args = new String[] {newComp.getName(),
                                 newComp.getVendor(),
                                 usage.getName()};
            log.info(getClass(), "msg.j2ee.aserv.0016", args);
                              
          } else { //always ask the user for this component
        	  // An optional member with nothing to replace is offered with "do not deploy" as the
        	  // default, so it is not deployed unless the user chooses to.
        	  if (this.isTempComponents()){
                  String possibleActions[] = {DO_NOT_DEPLOY,DEPLOY,"revert"};
                  userAction = new EnumerationValue(possibleActions,DO_NOT_DEPLOY);                  
              }else {
                  String possibleActions[] = {DO_NOT_DEPLOY,DEPLOY};
                  userAction = new EnumerationValue(possibleActions,DO_NOT_DEPLOY);
              }
            args = new String[] {newComp.getName(),
                                 newComp.getVendor(),
                                 usage.getName()};
            log.info(getClass(), "msg.j2ee.aserv.0017", args);
          }
        }
      } else {
        //component is not part of a support usage
        if (arePredecessorsPresent) {
          //set the upgrade operation automatically
          newComp.setUpgradeOperation(UpgradeOperation.DEPLOY);
          // Outside any usage, a component with a predecessor is deployed automatically, as an
          // upgrade of what is already installed.
          args = new String[] {newComp.getName(), newComp.getVendor()};
          log.info(getClass(), "msg.j2ee.aserv.0018", args);
        } else {
          //check if this is an additional component, because these
          //components do not have a predecessor
          if (isAdditionalComponent(newComp)) {
            // Additional components have no predecessor by design, so they are deployed without
            // asking.
            newComp.setUpgradeOperation(UpgradeOperation.DEPLOY);
            args = new String[] {newComp.getName(), newComp.getVendor()};
            log.info(getClass(), "msg.j2ee.aserv.0104", args);
          } else {
              //ask the user how to proceed
        	  if (this.isTempComponents()){
                  // Same user choice as for optional usage members without predecessors, again
                  // defaulting to "do not deploy".
                  String possibleActions[] = {DO_NOT_DEPLOY,DEPLOY,"revert"};
                  userAction = new EnumerationValue(possibleActions,DO_NOT_DEPLOY);                  
              }else {
                  String possibleActions[] = {DO_NOT_DEPLOY,DEPLOY};
                  userAction = new EnumerationValue(possibleActions,DO_NOT_DEPLOY);
              }
              args = new String[] {newComp.getName(), newComp.getVendor()};
              log.info(getClass(), "msg.j2ee.aserv.0019", args);
          }
        }
      }
      
      /***********************************************************/
      /*** DEV MODE *** BEGIN ************************************/
      /***********************************************************/
      // check if we are in development mode
      // if yes, check if the current component is included in the
      // development scenario. If not set the
      // user action to "Do not include"
      if (DevModeHelper.isInDevelopmentMode()) {     
        // The development-mode lookup key is built from name and vendor only, so all versions of a
        // component share one key.
        String key = ManagedComponent.getFullComponentName(
                           newComp.getName(), 
                           newComp.getVendor());
        
        // check if the current component is missing in the development 
        // scenario
        // the user action is only replaced if it is not REMOVE
        if (DevModeHelper.isComponentMissing(key)
                && !userAction.equals(UpgradeOperation.REMOVE)) {
          
          // user cannot select "DEPLOY"
          // make "Do not Include" available only
          String[] possibleAction = {DO_NOT_DEPLOY};
          // A component missing from the development scenario is restricted to the single "do not
          // deploy" choice, which overrides every choice made above.
          userAction = new EnumerationValue(possibleAction, DO_NOT_DEPLOY);
        } 
      }
      /***********************************************************/
      /*** DEV MODE *** END **************************************/
      /***********************************************************/

      //store the user action
      newComp.setUserAction(userAction);
      //store the component
      result.add(newComp);
    }

    //process each old component and resolve the successors
    //if they are not resolved
    keys = oldComps.keyArray();
    // Second pass over the installed components; those already linked as predecessors in the first
    // pass have a successor and are skipped.
    this.printStatusLine("Processing " + keys.length +
                         " source release components ...");
                   
    for (int i = 0; i < keys.length; i++) {
      //get the component
      oldComp = oldComps.get(keys[i]);
      //check if there is already a successor
      if (!oldComp.hasSuccessor() && isUndeployed(oldComp)&& !this.isTempComponents()) {
        // An old component without a successor that is on the undeploy list, outside temp mode,
        // may only be removed; it is flagged as needing a successor and added to the result.
        String possibleAction[] = {REMOVE};
        userAction = new EnumerationValue(possibleAction,REMOVE);
        oldComp.setUserAction(userAction);
        args = new String[] {oldComp.getName(), oldComp.getVendor()};
        log.info(getClass(), "msg.j2ee.aserv.0045", args);
        oldComp.setNeedsSuccessor(true);
        result.add(oldComp);
      }else {
       // Tries to find a successor that the first pass did not link; a null result leaves the
       // component for the checks below.
       if (!oldComp.hasSuccessor()) {
        UpgradeComponentIF relComp = this.getSuccessor(oldComp);
        if (relComp != null) {
          //set the successor
          oldComp.setSuccessor(relComp);
          relComp.addPredecessor(oldComp);
          //the old component is modified, the successor gets the
          //user action for modified components
          if (oldComp.isModified()) {
            // A modified old component passes its modified-component action on to the successor,
            // and the pair is logged with a predecessor count of "1".
            userAction = this.getModifiedComponentUserAction(oldComp);
            relComp.setUserAction(userAction);
            result.update(relComp);
            //log the modified predecessor
            args = new String[] {relComp.getName(),
                                 relComp.getVendor(),
                                 relComp.getProvider(),
                                 "1"};
            log.info(getClass(), "msg.j2ee.aserv.0032", args);
            log.info(getClass(), "msg.j2ee.aserv.0033",
                              new String[] {oldComp.getName(),
                                            oldComp.getVendor(),
                                            oldComp.getProvider()});
          } else {            
            //set the upgrade operation automatically
            relComp.setUpgradeOperation(UpgradeOperation.DEPLOY);
            //add deploy as a user action
            
            String[] possibleAction = null;
            // An unmodified predecessor lets the successor be deployed automatically, with DEPLOY
            // as the default and "revert" added in temp mode.
            if (this.isTempComponents()) { 
                possibleAction = new String[] {DEPLOY, "revert"};
            }else {
                possibleAction = new String[] {DEPLOY};
            }
            userAction = new EnumerationValue(possibleAction,DEPLOY);
            relComp.setUserAction(userAction);        
            // The successor's new action is written back with update.
            result.update(relComp);
            args = new String[] {relComp.getName(),
                                 relComp.getVendor(),
                                 oldComp.getName(),
                                 oldComp.getVendor()};
            log.info(getClass(), "msg.j2ee.aserv.0025", args);
          }
        }
       }
      //check if the component has not been included in the upgrade operation
      if (!oldComp.hasSuccessor() && isKept(oldComp)&& !this.isTempComponents()) {
    	  // Reached only if no successor was found: a kept component is offered removal or an
    	  // inbox scan, and is flagged as needing a successor.
    	  String possibleActions[] = {REMOVE, "scan inbox"};
          userAction = new EnumerationValue(possibleActions);
          oldComp.setUserAction(userAction);
          args = new String[] {oldComp.getName(), oldComp.getVendor()};
          log.info(getClass(), "msg.j2ee.aserv.0045",
              args);
          oldComp.setNeedsSuccessor(true);
          result.add(oldComp);
      }
      else if (!oldComp.hasSuccessor() && !this.isTempComponents()) {
        // Handling types 1, 3, 4 and 5 get only the MGRCOMPONENT action and no successor flag.
        // Their handling type is remapped: 1 becomes 2, 3 and 4 become 3, and 5 stays 5.
        if (oldComp.getHandlingType() == 1 ||
            oldComp.getHandlingType() == 4 ||
            oldComp.getHandlingType() == 3 ||
            oldComp.getHandlingType() == 5) {
          //set the user action to MGRCOMPONENT,
          //NWDI managed components will not need a predecessor
          //in contrast to SP managed components
          log.info(getClass(), 
              "msg.j2ee.aserv.0046", 
              oldComp.getName(),
              oldComp.getVendor());
          int handlingType = 0;
          if (oldComp.getHandlingType() == 1) {
            handlingType = 2;
          }else{
              handlingType = 3;
              }
          // Overrides the else branch above, which would otherwise have turned 5 into 3.
          if (oldComp.getHandlingType() == 5)
          {
              handlingType = 5;
          }
          oldComp.setHandlingType(handlingType);
          userAction = new EnumerationValue(new String[]{MGRCOMPONENT});
          oldComp.setUserAction(userAction);
        } else {
            // Any other handling type is offered an inbox scan or removal, logged, and recorded in
            // inboxComponents.
            String possibleActions[] = {"scan inbox",REMOVE};
        	userAction = new EnumerationValue(possibleActions);
            oldComp.setUserAction(userAction);
            //log the missing successor
            args = new String[] {oldComp.getName(), oldComp.getVendor()};
            log.info(getClass(), "msg.j2ee.aserv.0020",
                          args);
            
            String compInfo = "Component with name "+oldComp.getName()+
            " and vendor "+ oldComp.getVendor()+
            " has no successor in target release. " +
            "Actions 'scan inbox' or 'remove file' can be selected for this component.";
            
            // Keyed by component name only, with the vendor given only in the text.
            inboxComponents.addComponent(oldComp.getName(), compInfo);
            oldComp.setNeedsSuccessor(true);
        }
        // Both handling-type branches add the old component to the result.
        result.add(oldComp);
      }
      }
    }
    this.printStatusLine("Processing of components completed");
    return result;
  }
  
  /**
   * True only if the additional-components map holds an entry for this component; with the
   * map-based constructor that map is empty.
   */
  private boolean isAdditionalComponent(UpgradeComponentIF newComp) {
    Object addComp = this.additionalComps.get(newComp);
    return ((addComp != null) ? true : false);
  }

  /**
   * Returns the first usage in array order that lists the component, or null if none does; the
   * array must be non-null.
   */
  protected UsageIF getUsage(UpgradeComponentIF comp, UsageIF[] usages) {
    UsageIF result = null;
    for (int i = 0; i < usages.length; i++) {
      if (this.isPartOf(comp, usages[i]) == true) {
        result = usages[i];
        break;
      }
    }
    return result;
  }

  /**
   * Matches by vendor and name only, so versions are ignored; the component's vendor must be
   * non-null, because equals is called on it.
   */
  protected boolean isPartOf(UpgradeComponentIF comp,UsageIF usage) {
    boolean result = false;
    ManagedComponentIF[] comps = usage.getComponents();
    for (int i = 0; i < comps.length; i++) {
      if ((comp.getVendor().equals(comps[i].getVendor())) &&
          (comp.getName().equals(comps[i].getName()))) {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * Same vendor and name match as isPartOf, but only against the usage's mandatory components.
   */
  protected boolean isMandatoryPartOf(UpgradeComponentIF comp,UsageIF usage) {
    boolean result = false;
    ManagedComponentIF[] comps = usage.getMandatoryComponents();
    for (int i = 0; i < comps.length; i++) {
      if ((comp.getVendor().equals(comps[i].getVendor())) &&
          (comp.getName().equals(comps[i].getName()))) {
        result = true;
        break;
      }
    }
    return result;
  }

  protected ReqDescBuilderIF[] getReqDescBuilders(UpgradeComponentIF comp)
                               throws SuccessorException {
    //set the simple undeployment schema by default
    boolean simpleGeneration = true;
    //if the operation is "DEPLOY" or "KEEP" then add the deploy request
    ReqDescBuilderIF deployBuilder;
    ReqDescBuilderIF undeployBuilder;
    // The operations are compared by reference. DEPLOY and KEEP each produce one deploy request,
    // and any other operation returns null rather than an empty array.
    if ((UpgradeOperation.DEPLOY == comp.getUpgradeOperation())||
    	(UpgradeOperation.KEEP == comp.getUpgradeOperation())) {
      //get the file name from the source location
      File archive = new File(comp.getArchiveLocation());
      // Only the file name is passed on, for example an archive at a/b/x.sca yields "x.sca", so
      // the directory part is dropped.
      deployBuilder =
        new DeployReqDescBuilder(archive.getName());
    } else {
      return null;
    }
    
    return new ReqDescBuilderIF[] {deployBuilder};
  }

  /**
   * Wraps all the given keys in a single undeploy request builder.
   */
  protected ReqDescBuilderIF getUndeployReqDescBuilder(UpgradeComponentKeyIF[] comps) {
    return new UndeployReqDescBuilder(comps);
  }

  /**
   * The development/consolidation flag decides first: it offers "managed by NWDI" as the default,
   * with "revert" added in temp mode. Otherwise both branches offer only "scan inbox" as the
   * default. The parameter is not read.
   */
  protected EnumerationValue getModifiedComponentUserAction(
                             UpgradeComponentIF oldComp) {
    EnumerationValue userAction;
    //set the user action
    if (this.isDevConsManagedByNwdi()) {
    	String possibleActions[] = null;
    	if (this.isTempComponents()){
    		possibleActions = new String[] {"managed by NWDI","revert"};
    	}else{
    		possibleActions = new String[] {"managed by NWDI"};
    	}
        userAction = new EnumerationValue(possibleActions,"managed by NWDI");
    } else {
        if (this.isQaProdManagedByNwdi()) {
            String[] possibleAction =
            {   "scan inbox"
            };
            userAction = new EnumerationValue(possibleAction,"scan inbox");
        } else {
          String[] possibleAction =
          {
            "scan inbox"
          };
          userAction = new EnumerationValue(possibleAction,"scan inbox");
        }
    }
    return userAction;
 }

  /**
   * Passes null, which gives the same result as any component, since the two-argument version does
   * not read its argument.
   */
  protected EnumerationValue getModifiedComponentUserAction() {
    return this.getModifiedComponentUserAction(null);
  }

}
