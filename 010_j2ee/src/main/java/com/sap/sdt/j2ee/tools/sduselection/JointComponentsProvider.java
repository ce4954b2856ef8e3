package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.IgsComponent;
import com.sap.sdt.j2ee.model.KernelComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.compprovider.SimpleComponentsProviderFactory;
import com.sap.sdt.j2ee.tools.compprovider.SimpleComponentsProviderProperties;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProvider;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderFactory;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties;
import com.sap.sdt.j2ee.tools.newsdu.NonDeployableComponentsProperties;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemTypeFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorImpl;
import com.sap.sdt.j2ee.tools.newsdu.filter.SPStackFilterImplForUpgrade;
import com.sap.sdt.j2ee.tools.newsdu.filter.SameOrNewerComponentFilter;
import com.sap.sdt.j2ee.tools.nondeployablehandler.MigrationComponentException;
import com.sap.sdt.j2ee.tools.nondeployablehandler.NonDeployableHandlerFactory;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUFileFilter;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Component that gives the user list of SDUs based on list of JARs located in a single inbox.
 */
public class JointComponentsProvider implements AllCurrentItemsProvider, MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/JointComponentsProvider.java#1 $";

  /**
   * A static tracer shared by all instances for debug output, separate from the per-instance log
   * taken from the properties.
   */
  private static final TracerIF trc = TracerAdmin.getTracer();

  private LoggerIF log;
  private SDUSelectionProperties properties;
  private NonDeployableHandlerFactory nonDeployableHandlerFactory;

  /**
   * Constructor.
   *
   * @param _properties the properties
   */
  public JointComponentsProvider(SDUSelectionProperties _properties) {
    // The logger and handler factory are read once here. Later changes to the properties object
    // are not picked up.
    properties = _properties;
    this.log = _properties.getLogger();
    nonDeployableHandlerFactory = _properties.getNonDeployableHandlerFactory();
  }

  /**
   * Gets the list of all current items held by this provider, according to higher-level
   * context.
   *
   * @param  wProps the Wizard parameters
   *
   * @return the list of current items
   *
   * @throws DiagException if an error occurs.
   */
  @Override
  public DeployableItemIF[] getAllItems(WizardProperties wProps) throws DiagException {
    // Only states 3 and 1 (stack scan) and states 4 and 0 (single support package scan) are
    // handled. Any other state fails the check below.
    int state = wProps.getCurrentDialogState().getState();
    if ((state == 3) || (state == 1)) {
      return getAllItems(true, nonDeployableHandlerFactory, wProps);
    }
    else if ((state == 4) || (state == 0)) {
      return getAllItems(false, nonDeployableHandlerFactory, wProps);
    }
    else {
      SDT.check(false, "The current Items cannot be determined from the current wizard dialog state");
    }
    // Reached only if the check returns instead of throwing, in which case the caller gets null
    // rather than an array.
    return null;
  }

  /**
   * Gets the list of all possible items this provider know about
   *
   * @param  scanForStacks if true the inbox will be scanned for support package stacks
   * @param  nonDeployableHandlerFactory non deployable handler, used to provide component
   *         descriptions
   * @param  wProps the wizard properties
   *
   * @return the list of all current items
   *
   * @throws MigrationComponentException if an error occurs.
   * @throws DetectKernelComponentException if an error occurs.
   * @throws DetectIgsComponentException if an error occurs.
   * @throws SDUProviderException if an error occurs.
   * @throws DiagException if an error occurs.
   */
  private DeployableItemIF[] getAllItems(boolean scanForStacks,
    NonDeployableHandlerFactory nonDeployableHandlerFactory,
    WizardProperties wProps) throws MigrationComponentException, DetectKernelComponentException, DetectIgsComponentException, SDUProviderException, DiagException {
    // Order matters here. Hidden components are dropped first, so they are neither matched against
    // the inbox nor listed again by getUpdatedComponents.
    ManagedComponentIF[] presentComponents = nonDeployableHandlerFactory.getAllManagedComponents();
    presentComponents = filterComponents(presentComponents, wProps);
    DeployableItemIF[] inboxItems = listInbox(presentComponents, wProps.getInbox(), scanForStacks);
    // In stack mode the scan result is returned as it is. Only the single package path is merged
    // with the present components.
    if (scanForStacks) {
      return inboxItems;
    }
    return getUpdatedComponents(inboxItems, presentComponents);
  }

  /**
   * Removes from the given list the hidden components.
   * Hidden components are those either additional components
   * or components contained in the currently selected stack.
   * 
   * @param allItems all items
   * @param wProps wizard properties
   * @return list of filtered components
   * @throws DiagException
   */
  private ManagedComponentIF[] filterComponents(ManagedComponentIF[] allItems, WizardProperties wProps)
  throws DiagException {
    List<ManagedComponentIF> toRet = new ArrayList<ManagedComponentIF>();
    Map<String, ManagedComponentIF> applicableStackEntries = new HashMap<String, ManagedComponentIF>();
    
    SupportPackageStackIF stack = wProps.getCurrentDialogState().getSelectedStack();
    if (stack != null) {
      // Fills the map keyed by full component name. With no stack selected the map stays empty and
      // only additional components are removed.
      StackSelection.extractComponents(stack, applicableStackEntries);
    }
    
    for (int i = 0; i < allItems.length; i++) {
      // Additional components are dropped whether or not a stack is selected, and each one is
      // logged.
      if (allItems[i].isAdditionalComponent()) {
        log.info(getClass(), MSG044_WILL_PREVENT_ADDITIONAL_COMPONENT_FOR_DISPLAING, allItems[i].getFullComponentName());
      }
      else {
        if ((stack == null) || !applicableStackEntries.containsKey(allItems[i].getFullComponentName())) {
          toRet.add(allItems[i]);
        }
      }
    }
    
    // Keeps the input order; an empty input gives an empty array.
    return toRet.toArray(new ManagedComponentIF[toRet.size()]);
  }

  /**
   * Scans the given inbox for updates.
   *
   * @param presentComponents the present components to scan for 
   * @param inbox the inbox to scan
   * @param scanForSPStacks scan the inbox for support package stacks (true) or support packages (false)
   * @return list of updates
   *
   * @throws SDUSelectionException if an error occurs.
   */
  public DeployableItemIF[] listInbox(ManagedComponentIF[] presentComponents,
    File inbox,
    boolean scanForSPStacks) throws SDUSelectionException {
    try {
      SDUAnalyzerFactoryIF analyzerFactory = J2eeFactoryManager.getSDUAnalyzerFactory(properties.getJ2eeVersion());
      SDUAnalyzerProperties analyzerProps = new SDUAnalyzerProperties(properties.getTmpDirectory()
        .getPath(), properties.getLibDirectory().getPath(), log);
      SDUAnalyzerIF analyzer = analyzerFactory.createSDUAnalyzer(analyzerProps);

      // The possessor holds only components that are actually deployed (see
      // filterPresentComponents), so the old side of each comparison reflects the system.
      SDTSoftwareComponentPossessor oldSduPossesor = new SDTSoftwareComponentPossessor();
      oldSduPossesor.setManagedComponents(filterPresentComponents(presentComponents));

      SimpleComponentsProviderProperties simpleProps = new SimpleComponentsProviderProperties();
      simpleProps.setComponentPossesor(oldSduPossesor);

      ComponentsProviderIF oldCompProvider = SimpleComponentsProviderFactory.getInstance().createComponentsProvider(simpleProps);
      oldCompProvider.setLogger(log);
      // Refreshed after the possessor and logger are set, and before it becomes the deployed
      // components source below.
      oldCompProvider.refresh();

      NewSDUProviderProperties newProps = new NewSDUProviderProperties();
      newProps.setDeployedComponentsProvider(oldCompProvider);
      // Same versions are allowed, matching the true flag passed to every
      // SameOrNewerComponentFilter in getItemFilters.
      newProps.setAllowSameVersions(true);

      // Non-deployable properties, DB host and SID are set only for stack scans; the single
      // package scan leaves them unset.
      if (scanForSPStacks) {
        newProps.setNonDeployableComponentsProperties(obtainNonDeployableProps());
        newProps.setDbHost(properties.getSystemDBHost());
        newProps.setSid(properties.getSystemSID());
      }

      newProps.setInboxLocation(inbox);
      newProps.setInboxRecursiveScan(properties.isInboxRecursiveScan());
      newProps.setSduAnalyzer(analyzer);

      // SPStackFilterImplForUpgrade fills this map during the scan, and it is read only after
      // listInbox returns. The same map instance must therefore go to the filters and to
      // patchStackObjects.
      Map<String, DeployableItemIF> stackComponentReplacements = new HashMap<String, DeployableItemIF>();
      newProps.setItemFilters(getItemFilters(scanForSPStacks,
          oldCompProvider, getInstalledPPMSProducts(properties), stackComponentReplacements));
      newProps.setSduFilters(null);
      // In stack mode this filter rejects every file name, so no inbox file passes it.
      newProps.setFileFilter(getFileFilter(scanForSPStacks));

      // find the deployable items
      NewSDUProviderIF newProvider = NewSDUProviderFactory.getInstance().createNewSDUProvider(newProps,
          properties.getNonDeployableSPDetectors(),
         new SDUComparatorImpl());
      newProvider.setLogger(log);

      if (scanForSPStacks) {
        DeployableItemIF[] toRet = newProvider.listInbox();
        // Stacks are wrapped in patchers only when the filter recorded at least one replacement;
        // otherwise the scan result is returned unwrapped.
        if (stackComponentReplacements.size() != 0) {
          return patchStackObjects(toRet, stackComponentReplacements);
        }
        return toRet;
      }
      else {
        return newProvider.listInbox();
      }
    }
    catch (DiagException e) {
      // Any DiagException from analyzer setup or from the scan is rethrown as
      // SDUSelectionException with MSG_001, keeping the cause.
      throw new SDUSelectionException(MSG_001, e);
    }
  }
  
  /**
   * Copies the current PPMS products of the standard system into a new list. An empty product
   * array gives an empty list.
   */
  private List<ProductIF> getInstalledPPMSProducts(SDUSelectionProperties properties) {
    List<ProductIF> toRet = new ArrayList<ProductIF>();
    ProductIF[] prdcts = properties.getStandardSystem().getUsages().getCurrentPPMSProducts();
    for (int i = 0; i <prdcts.length; i++) {
      toRet.add(prdcts[i]);
    }
    return toRet;
  }

  /**
   * Patches the support packages stacks within the object introducing special
   * lazy object for those support packages stacks that require additional
   * components to be patched. 
   * 
   * @param base the list of deployable item to patch
   * @param stackComponentReplacements the map for lazily finding the components
   * @return patched objects
   */
  private DeployableItemIF[] patchStackObjects(DeployableItemIF[] base,
    Map stackComponentReplacements) {
    for (int i = 0; i < base.length; i++) {
      // Every item is cast to a stack, so this works only on the results of a stack scan. The
      // array is changed in place and returned. Multiple stacks get the matching patcher type so
      // they stay MultipleSPStackIF.
      SupportPackageStackIF stack = (SupportPackageStackIF) base[i].getNewUnit();
      if (stack instanceof MultipleSPStackIF) {
        base[i].setNewUnit(new MultipleSupportPackageStackPatcher((MultipleSPStackIF) stack, stackComponentReplacements));
      }
      else {
        base[i].setNewUnit(new SupportPackageStackPatcher(stack, stackComponentReplacements));
      }
    }
    return base;
  }

  /**
   * Obtains the non-deployable properties
   *
   * @return the non deployable properties
   * @throws DiagException
   */
  private NonDeployableComponentsProperties obtainNonDeployableProps() throws DiagException {
    KernelPatchConfig kernelPatchConfig = nonDeployableHandlerFactory.getKernelPatchConfig();
    KernelPatchConfig igsPatchConfig = nonDeployableHandlerFactory.getIGSPatchConfig();
    KernelPatchConfig jvmPatchConfig = nonDeployableHandlerFactory.getJVMPatchConfig();
    KernelPatchConfig hostAgentPatchConfig = nonDeployableHandlerFactory.getSapHostAgentPatchConfig();
    // The phase context must be a J2eePhaseContext, or this cast fails.
    DBCode dbCode = ((J2eePhaseContext) properties.getPhaseContext())
      .getJ2EEDataModel().getRootJ2EEElement().getDbSystem().getDbCode();
    NonDeployableComponentsProperties prps = new NonDeployableComponentsProperties(kernelPatchConfig, igsPatchConfig, jvmPatchConfig, hostAgentPatchConfig, null, dbCode);
    return prps;
  }

  /**
   * Filters out the components which are not deployed at the moment.
   * Components with an archive location, kernel components and IGS components are kept;
   * all others are treated as new and removed.
   *
   * @param presentComponents  a list of components that are actually on the system
   * @return a processed list of the supplied components stripping off those not deployed
   */
  private ManagedComponentIF[] filterPresentComponents(ManagedComponentIF[] presentComponents) {
    List<ManagedComponentIF> data = new ArrayList<ManagedComponentIF>();
    for (int i = 0; i < presentComponents.length; i++) {
      // A component is kept when its delivery unit has an archive location. Kernel and IGS
      // components are kept even without one.
      SDTDeliveryUnitIF du = presentComponents[i].getCurrentDeliveryUnit();
      if (du != null && du.getArchiveLocation() != null) {
        trc.debug(getClass(), "Will add component {0} with archive location {1} to the present components", presentComponents[i].getFullComponentName(), du.getArchiveLocation());
        data.add(presentComponents[i]);
      }
      else {
        // check for kernel, an ugly hack
        if (presentComponents[i] instanceof KernelComponent) {
          trc.debug(getClass(), "Will add kernel component", presentComponents[i].getFullComponentName());
          data.add(presentComponents[i]);
        }
        else if (presentComponents[i] instanceof IgsComponent) {
          trc.debug(getClass(), "Will add IGS component", presentComponents[i].getFullComponentName());
          data.add(presentComponents[i]);
        }
        else {
          trc.debug(getClass(), "Component {0} is new so will be removed from the present components while scanning the inbox", presentComponents[i].getFullComponentName());
        }
      }
    }
    return data.toArray(new ManagedComponentIF[data.size()]);
  }

  /**
   * Filename filter for filtering files on inbox.
   * If scanning for SPs/Stacks then it does not even allow any file come thru ever.
   *
   * @param scanForSPStacks scanning for stacks or JARs
   * @return filename filter for the inbox
   */
  private FilenameFilter getFileFilter(boolean scanForSPStacks) {
    if (scanForSPStacks) {
      // simply do not allow anything
      FilenameFilter fileNameFilter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return false;
        }
      };
      return fileNameFilter;
    }
    else {
      // Single package mode accepts support package and fix files by name. The item filters then
      // add a type filter for SUPPORT_PACKAGE.
      return new SDUFileFilter(new DeployableItemType[] { DeployableItemType.SUPPORT_PACKAGE, DeployableItemType.FIX });
    }
  }

  /**
   * Returns the item filters
   *
   * @param scanForSPStacks are we scanning for SPStacks or not
   * @param compProvider component source of the currently deployed components
   * @param ppmsProducts the list of installed PPMS products
   * @param stackComponentReplacements the map used to collect the replacements for stack components
   * @return generic item filters
   */
  private DeployableItemFilterIF[] getItemFilters(boolean scanForSPStacks,
    ComponentsProviderIF compProvider,
    List<ProductIF> ppmsProducts,
    Map<String, DeployableItemIF> stackComponentReplacements) {
    // In stack mode the same-or-newer check is wrapped inside the stack filter, and then the type
    // is restricted to STACK. In package mode the same-or-newer check runs first, then the
    // SUPPORT_PACKAGE type filter. Each filter gets its own SDUComparatorImpl.
    if (scanForSPStacks) {
      return new DeployableItemFilterIF[] { new SPStackFilterImplForUpgrade(log,
            compProvider, ppmsProducts, new SameOrNewerComponentFilter(new SDUComparatorImpl(), true, log),
            stackComponentReplacements),
        new DeployableItemTypeFilter(DeployableItemType.STACK) };
    }
    else {
      return new DeployableItemFilterIF[] { new SameOrNewerComponentFilter(new SDUComparatorImpl(),
                                                                           true, log),
                                            new DeployableItemTypeFilter(DeployableItemType.SUPPORT_PACKAGE) };
    }
  }

  /**
   * Puts in the deployable items the component information.
   * Also ensures that there will be no duplicates
   * 
   * @param inboxItems list of deployable items
   * @param presentComponents the current components as loaded from the system
   * @return enhanced list of components (ensured unique entries)
   */
  private DeployableItemIF[] getUpdatedComponents(DeployableItemIF[] inboxItems,
    ManagedComponentIF[] presentComponents) {
    // Keyed by full component name; if two components share a name, the last one wins.
    Map<String, ManagedComponentIF> currentManagedComponents = new HashMap<String, ManagedComponentIF>();
    for (int i = 0; i < presentComponents.length; i++) {
      currentManagedComponents.put(presentComponents[i].getFullComponentName(), presentComponents[i]);
    }

    // Updated components are tracked by the vendor and name pair, not by full name, because the
    // second loop below checks against that pair.
    Set<StringPair> updatedComponents = new HashSet<StringPair>();
    List<DeployableItemIF> itemsThatAreUpdatesToCurrentComponentSet = new ArrayList<DeployableItemIF>();
    for (int i = 0; i < inboxItems.length; i++) {
      SDTDeliveryUnitIF oldSdu = inboxItems[i].getOldUnit();
      SDTDeliveryUnitIF newSdu = inboxItems[i].getNewUnit();
      String newCompName = newSdu.getFullComponentName();
      // An inbox item with an old unit updates a present component. The wrapper gets the present
      // component with that full name, which is null if none is in the map.
      if (oldSdu != null) {
        // this is 100% updated component
        updatedComponents.add(new StringPair(oldSdu.getVendor(), oldSdu.getName()));
        ManagedComponentIF trvCmp = currentManagedComponents.get(oldSdu.getFullComponentName());
        itemsThatAreUpdatesToCurrentComponentSet.add(new DeployableItemWrapper(inboxItems[i].getOldUnit(), inboxItems[i].getNewUnit(), inboxItems[i].getType(), trvCmp));
        trc.debug(getClass(), "We have inbox item {0} that is updating current component old SP {1} new SP {2}", new Object[] { oldSdu.getFullComponentName(), oldSdu.getSpLevel(), newSdu.getSpLevel() });
      }
      else {
        // not old sdu check if you have new component now
        if (currentManagedComponents.get(newCompName) != null) {
          // the component is known but has no old delivery unit
          updatedComponents.add(new StringPair(newSdu.getVendor(), newSdu.getName()));
          // A new unit whose full name matches a present component counts as an update even though
          // it has no old unit.
          ManagedComponentIF trvCmp = currentManagedComponents.get(newSdu.getFullComponentName());
          itemsThatAreUpdatesToCurrentComponentSet.add(new DeployableItemWrapper(inboxItems[i].getOldUnit(), inboxItems[i].getNewUnit(), inboxItems[i].getType(), trvCmp));
          trc.debug(getClass(), "We have inbox item {0} that is new component, SP {1}", newSdu.getFullComponentName(), newSdu.getSpLevel());
        }
        else {
          // Inbox items that match no present component are dropped from the result.
          trc.debug(getClass(), "Inbox items not updating enything {0}", inboxItems[i].toString());
        }
      }
    }

    // Updates come first, followed by every present component whose vendor and name pair was not
    // updated. Each such pair therefore appears once. For example, with present A and B and an
    // inbox update for A, the result is [A update, B current].
    List<DeployableItemIF> allItems = new ArrayList<DeployableItemIF>(itemsThatAreUpdatesToCurrentComponentSet);
    for (int i = 0; i < presentComponents.length; i++) {
      StringPair component = new StringPair(presentComponents[i].getVendor(), presentComponents[i].getName());
      if (!updatedComponents.contains(component)) {
        SDTDeliveryUnitIF oldSdu = presentComponents[i].getCurrentDeliveryUnit();
        DeployableItem di = null;
        // A present component with a delivery unit gets the type derived from that unit. One
        // without a delivery unit is listed as SUPPORT_PACKAGE with neither an old nor a new unit.
        if (oldSdu != null) {
          di = new DeployableItemWrapper(oldSdu,
            null,
            NewSDUProvider.getSduType(oldSdu),
            presentComponents[i]);
          allItems.add(di);
          trc.debug(getClass(), "We got present item {0}, SP {1}", presentComponents[i].getFullComponentName(), oldSdu.getSpLevel());
        }
        else {
          di = new DeployableItemWrapper(null,
            null,
            DeployableItemType.SUPPORT_PACKAGE,
            presentComponents[i]);
          allItems.add(di);
          trc.debug(getClass(), "We have new component {0}", presentComponents[i].getFullComponentName());
        }
      }
    }
    return allItems.toArray(new DeployableItemIF[allItems.size()]);
  }

  /**
   * Returns the handler factory's full map, so it includes the additional and stack components
   * that filterComponents removes.
   */
  public Map<String, ManagedComponentIF> getExtendedTRV() throws DiagException {
    return nonDeployableHandlerFactory.getAllManagedComponentsAsMap();
  }

}
