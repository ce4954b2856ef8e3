/*
 * Models one deployment run: an ordered array of deployment items and stacks, plus queue-wide
 * timing, status, messages and control flags that are persisted through the name map returned by
 * getPropertyPairs. The query methods walk the item sequence, read each item's component and its
 * new delivery unit, and collect support packages, DC patches, managed components or undeploy
 * lists from them. An item is treated as finished only when its status is DEPLOYED or
 * DEPLOYED_WITH_WARNING. The message lists are rebuilt as new arrays on each change and drop null,
 * empty and repeated texts. setUndeployComponents looks up the queue's own units, so items must be
 * added before it is called.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableDevelopmentComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementKey;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementKeyIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementType;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderWhenType;
import com.sap.sdt.jspm.deployment.preparator.ValidationResult;
import com.sap.sdt.jspm.tools.JspmServiceHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.misc.DateTimeHelper;
import com.sap.sdt.util.string.SString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deployment and validation status, and the base timing marks, come from DeployableObject. The
 * fields declared here are persisted only if they appear in getPropertyPairs.
 */
public class DeploymentQueue extends DeployableObject implements DeploymentQueueIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentQueue.java#1 $";

  // New persisted properties must also be added to getPropertyPairs()
  private static final String NEW_LINE = (new SystemProperties()).getLineSeparator();

  private String startDeploymentTime;
  private String endDeploymentTime;
  /**
   * Null after the default constructor. Readers either go through getAllDeploymentItems or check
   * for null themselves. addDeploymentItem replaces this array with a copy that is one element
   * longer.
   */
  private DeploymentItemIF[] deploymentItemSequence;
  private SupportPackageStackIF[] deploymentStacksSequence;
  private String queueName;
  private boolean deploymentRestartNeeded = false;
  private String clientName;
  private DateIF creationDate;

  /**
   * Starts as an empty array, not null, so checkMessageExistance and Arrays.asList can iterate it
   * without a guard. Every add path stores a new array and filters out nulls, so no element is
   * ever null.
   */
  private String[] deploymentMessages = new String[0];
  private String[] validationMessages = new String[0];

  /**
   * Stays null until it is set. getDeploymentSuspendStatus replaces null with UNKNOWN the first
   * time it is read.
   */
  private DeploymentSuspendStatus deploymentSuspendStatus;

  /**
   * Defaults to true. Its persisted name is appSettingsSaveNeeded, without the "is" prefix.
   */
  private boolean isAppSettingsSaveNeeded = true;
  private boolean isAppSettingsRestoreNeeded = false;
  private boolean implicitRestartRequested = false;

  private SystemRestartsIF systemRestartsInfo;

  private ProductIF[] stackPPMSProducts;
  private PPMSInstanceIF[] stackPPMSInstances;

  // Usage options to be activated for the queue
  private UsagesIF usagesToActivate = new Usages();

  // whether STOP/START of server instances is allowed
  private boolean serverRestartAllowed = true;

  /**
   * Held only in memory: no entry for it appears in getPropertyPairs.
   */
  private DiagException queueException = null;

  /**
   * A Boolean, so it has three states. null means nothing has been set, and isOfflineScheduled
   * returns null unchanged, so callers must handle it.
   */
  private Boolean offlineScheduled = null;
  private ClusterInstanceIF[] runningInstances = null;

  private String migrationStatusMessage = "";
  private boolean forceEngineBootstrap = false;
  private FunctionalElementKeyIF[] functionalElementKeysForInstallation = null;
  /**
   * Defaults to NOT_APPLICABLE. isDeploymentApprovalProcessTriggered reads that value as no
   * approval process.
   */
  private DeploymentApprovalStatus deploymentApprovalStatus = DeploymentApprovalStatus.NOT_APPLICABLE;
  private String deploymentTransactionID = "";

  // Contains the filename of the HTML presentation of the info in the queue deployment log
  private String logAnalyzerHTMLPresentationFile = null;

  private boolean engineStopped = false;

  private boolean skipSPMigrations = false;

  /* The list of the SDAs and SCs that will be excluded from the Java stack update. */
  private List<DeploymentItemIF> notDeployableItems = new ArrayList<DeploymentItemIF>();

  /**
   * Shared by all queues. It traces delivery units that are not support packages, and gives debug
   * output while the undeploy map is built.
   */
  private static TracerIF tracer = TracerAdmin.getTracer();
  /**
   * NullLogger is the default, so the info calls in the pre- and post-undeploy getters work before
   * setLogger is called.
   */
  private LoggerIF logger = new NullLogger();

  /**
   * Leaves both sequences, the suspend status and the times null. getAllDeploymentItems,
   * getDeploymentSuspendStatus and getSystemRestartsInfo cover some of these nulls.
   */
  public DeploymentQueue() {
  }

  /**
   * The two arrays are stored by plain assignment, so later changes to the caller's arrays show up
   * in the queue.
   */
  public DeploymentQueue(String queueName, String startDeploymentTime, String endDeploymentTime,
      DeploymentStatus deploymentStatus, DeploymentSuspendStatus deploymentSuspendStatus, ValidationStatus validationStatus,
      DeploymentItemIF[] deploymentItemSequence, SupportPackageStackIF[] deploymentStacksSequence) {
    super(deploymentStatus, validationStatus);
    this.deploymentSuspendStatus = deploymentSuspendStatus;
    this.queueName = queueName;
    this.startDeploymentTime = startDeploymentTime;
    this.endDeploymentTime = endDeploymentTime;
    this.deploymentItemSequence = deploymentItemSequence;
    this.deploymentStacksSequence = deploymentStacksSequence;
  }

  public String getQueueName() {
    return queueName;
  }

  /**
   * Items whose status is DEPLOYED or DEPLOYED_WITH_WARNING are dropped. Any other status,
   * including null, counts as not deployed.
   */
  public DeploymentItemIF[] getNonDeployedDeploymentItems() {
    return getDeploymentItems(true);
  }

  /**
   * Keeps exactly the items that getDeploymentItems(true) drops. For example, statuses [DEPLOYED,
   * DEPLOYING, DEPLOYED_WITH_WARNING] give back the first and third items, in that order. A null
   * sequence gives an empty array.
   */
  public DeploymentItemIF[] getDeployedDeploymentItems() {
    List deployItems = new ArrayList();
    DeploymentItemIF[] items = getDeploymentItemSequence();
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        if (DeploymentStatus.DEPLOYED.equals(items[i].getDeploymentStatus())
            || DeploymentStatus.DEPLOYED_WITH_WARNING.equals(items[i].getDeploymentStatus())) {
          deployItems.add(items[i]);
        }
      }
    }
    return (DeploymentItemIF[]) deployItems.toArray(new DeploymentItemIF[0]);
  }

  /**
   * Expands each not-yet-deployed STACK item into its applicable support packages and adds every
   * other item's new unit directly, keeping queue order. For example, items [stack with SPs A and
   * B, unit C] give [A, B, C].
   */
  public SDTDeliveryUnitIF[] getNonDeployedDeliveryUnits() {
    List arrListDeliveryUnitForDeployment = new ArrayList();
    DeploymentItemIF[] arrDeplItemForDeployment = getNonDeployedDeploymentItems();
    if (arrDeplItemForDeployment != null) {
      for (int i = 0; i < arrDeplItemForDeployment.length; i++) {
        if (arrDeplItemForDeployment[i].getComponent().getType().equals(DeployableItemType.STACK)) {
          // For an item of type STACK, the new unit must be a SupportPackageStackIF, or this cast
          // throws.
          SupportPackageStackIF stack = (SupportPackageStackIF) arrDeplItemForDeployment[i].getComponent().getNewUnit();
          SupportPackageIF[] supportPackages = stack.getApplicableSupportPackages();
          for (int j = 0; j < supportPackages.length; j++) {
            arrListDeliveryUnitForDeployment.add(supportPackages[j]);
          }
        } else {
          arrListDeliveryUnitForDeployment.add(arrDeplItemForDeployment[i].getComponent().getNewUnit());
        }
      }
    }
    return (SDTDeliveryUnitIF[]) arrListDeliveryUnitForDeployment.toArray(new SDTDeliveryUnitIF[0]);
  }

  /**
   * To get DC List from delivery units items
   * 
   * @return the deployable DC patches of all deployment items
   */
  public DevCompPatchIF[] getDCfromDeliveryUnits() {
    // Looks at all items regardless of deployment status. A support package adds one patch for
    // each of its deployable DCs. A delta DC patch adds itself unless it is non-deployable. Items
    // with no component or no new unit are skipped.
    List result = new ArrayList();

    DeploymentItemIF[] allDeploymentItems = getAllDeploymentItems();
    int itemCount = allDeploymentItems != null ? allDeploymentItems.length : 0;
    for (int i = 0; i < itemCount; i++) {
      if (allDeploymentItems[i].getComponent() != null) {
        SDTDeliveryUnitIF sdtItem = allDeploymentItems[i].getComponent().getNewUnit();
        if (sdtItem != null) {
          if (sdtItem instanceof SupportPackageIF) {
            DevelopmentComponentIF[] dcItems = ((SupportPackageIF) sdtItem).getSoftwareComponent().getDevComponents();
            int dcCount = dcItems != null ? dcItems.length : 0;
            for (int j = 0; j < dcCount; j++) {
              // Do not add non deployable original DC.
              if (!(dcItems[j] instanceof NonDeployableDevelopmentComponentIF)) {
                // Only the first patch of each DC is taken. A DC with an empty patch array would
                // throw here.
                result.add(dcItems[j].getDevCompPatches()[0]);
              }
            }
          } else if (sdtItem instanceof DevCompPatchIF) {
            // Do not add non deployable Delta DC.
            if (!(sdtItem instanceof NonDeployableDevCompPatchIF))
              result.add(sdtItem);
          }
        }
      }
    }

    return (DevCompPatchIF[]) result.toArray(new DevCompPatchIF[0]);
  }

  public DeploymentItemIF[] getAllDeploymentItems() {
    // Never returns null. When a sequence is set, the internal array itself is returned, not a
    // copy.
    return deploymentItemSequence == null ? new DeploymentItemIF[0] : deploymentItemSequence;
  }

  /**
   * The flag picks the source. false means every item in the queue, not only the undeployed ones.
   * true means only DEPLOYED or DEPLOYED_WITH_WARNING items. Each item needs a component with a
   * non-null new unit. Units without a managed component add nothing.
   */
  public ManagedComponentIF[] getDeploymentManagedComponents(boolean deployed) {
    DeploymentItemIF[] deplItems = null;
    if (!deployed)
      deplItems = getAllDeploymentItems();
    else
      deplItems = getDeployedDeploymentItems();
    int deplItemsLength = deplItems != null ? deplItems.length : 0;

    List<ManagedComponentIF> deplComps = new ArrayList<ManagedComponentIF>();
    for (int i = 0; i < deplItemsLength; i++) {
      SDTDeliveryUnitIF deliveryUnit = deplItems[i].getComponent().getNewUnit();
      ManagedComponentIF mngComp = deliveryUnit.getManagedComponent();
      if (mngComp != null) {
        deplComps.add(mngComp);
      }
    }

    return deplComps.toArray(new ManagedComponentIF[0]);
  }

  /**
   * Compute sequence of deployment items:
   * <ul>
   * <li>all not deployed items (not deployed successfully before) - if onlyNonDeployed is true
   * <li>all items of queue - if onlyNonDeployed is false
   * </ul>
   **/
  private DeploymentItemIF[] getDeploymentItems(boolean onlyNonDeployed) {
    List deployItems = new ArrayList();
    DeploymentItemIF[] items = getDeploymentItemSequence();
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        if (onlyNonDeployed) {
          if (DeploymentStatus.DEPLOYED.equals(items[i].getDeploymentStatus())
              || DeploymentStatus.DEPLOYED_WITH_WARNING.equals(items[i].getDeploymentStatus()))
            continue;
        }
        deployItems.add(items[i]);
      }
    }
    return (DeploymentItemIF[]) deployItems.toArray(new DeploymentItemIF[0]);
  }

  /**
   * Compares each item's new unit to the argument with equals and returns the first item that
   * matches. Returns null when nothing matches or the sequence is null.
   */
  public DeploymentItemIF getDeploymentItemWithDeliveryUnit(SDTDeliveryUnitIF unit) {
    int itemCount = deploymentItemSequence != null ? deploymentItemSequence.length : 0;
    for (int i = 0; i < itemCount; i++) {
      if ((this.deploymentItemSequence[i].getComponent().getNewUnit()).equals(unit)) {
        return deploymentItemSequence[i];
      }
    }

    return null;
  }

  public DeploymentItemIF[] getDeploymentItemSequence() {
    return deploymentItemSequence;
  }

  /**
   * Does nothing for a null or empty component array. Otherwise it finds the queue's own unit for
   * the same archive, so the argument can be a different object that describes the same archive.
   * Only units of the concrete SupportPackage class receive the list.
   */
  public void setUndeployComponents(ManagedComponentIF[] undeployComponents, SDTDeliveryUnitIF deliveryUnit,
      DeploymentOrderWhenType when) {
    if (undeployComponents == null || undeployComponents.length == 0)
      return;
    SDTDeliveryUnitIF queueUnit = getQueueDeliveryUnit(deliveryUnit);
    if (queueUnit != null && queueUnit instanceof SupportPackage) {
      // when must not be null. If it is neither pre nor post, nothing is stored.
      if (when.isPre())
        ((SupportPackage) queueUnit).setPreDeploymentUndeployComponents(undeployComponents);
      else if (when.isPost())
        ((SupportPackage) queueUnit).setPostDeploymentUndeployComponents(undeployComponents);
    }
  }

  /*
   * Finds the queue's own delivery unit with the same archive location as the given unit.
   */
  private SDTDeliveryUnitIF getQueueDeliveryUnit(SDTDeliveryUnitIF unit) {
    int itemCount = deploymentItemSequence != null ? deploymentItemSequence.length : 0;
    for (int i = 0; i < itemCount; i++) {
      DeploymentItemIF deployItem = deploymentItemSequence[i];
      SDTDeliveryUnitIF queueDeliveryUnit = deployItem.getComponent().getNewUnit();
      // Items with no new unit are skipped. The first unit whose archive location equals the
      // argument's wins, and the argument's location must not be null.
      if (queueDeliveryUnit != null && queueDeliveryUnit.getArchiveLocation().equals(unit.getArchiveLocation()))
        return queueDeliveryUnit;
    }

    return null;
  }

  public String getEndDeploymentTime() {
    return endDeploymentTime;
  }

  public String getStartDeploymentTime() {
    return startDeploymentTime;
  }

  public void setQueueName(String queueName) {
    this.queueName = queueName;
  }

  public void setDeploymentItemSequence(DeploymentItemIF[] deploymentItemSequence) {
    this.deploymentItemSequence = deploymentItemSequence;
  }

  /**
   * Appends by copying into a new array one element longer, so each add costs a full copy. A null
   * sequence first becomes an empty array, so the result is [deploymentItem].
   */
  public void addDeploymentItem(DeploymentItemIF deploymentItem) {
    if (deploymentItemSequence == null) {
      deploymentItemSequence = new DeploymentItemIF[0];
    }
    DeploymentItemIF[] destNodes = new DeploymentItemIF[this.deploymentItemSequence.length + 1];
    System.arraycopy(this.deploymentItemSequence, 0, destNodes, 0, this.deploymentItemSequence.length);
    destNodes[destNodes.length - 1] = deploymentItem;
    deploymentItemSequence = destNodes;
  }

  public void setEndDeploymentTime(String endDeploymentTime) {
    this.endDeploymentTime = endDeploymentTime;
  }

  public void setStartDeploymentTime(String startDeploymentTime) {
    this.startDeploymentTime = startDeploymentTime;
  }

  public String[] getDeploymentMessages() {
    return deploymentMessages;
  }

  /**
   * Ignores null, the empty string, and any text already present by exact, case-sensitive
   * comparison. Accepted messages go at the end.
   */
  public void addDeploymentMessage(String message) {
    if (message != null && !message.equalsIgnoreCase("") && !checkMessageExistance(deploymentMessages, message)) {
      ArrayList listDeploymentMessage = new ArrayList(Arrays.asList(deploymentMessages));
      listDeploymentMessage.add(message);
      deploymentMessages = (String[]) listDeploymentMessage.toArray(new String[0]);
    }
  }

  /**
   * Uses the same filter as addDeploymentMessage but inserts at index 0. After two calls, the
   * later message comes first.
   */
  public void addFirstDeploymentMessage(String message) {
    if (message != null && !message.equalsIgnoreCase("") && !checkMessageExistance(deploymentMessages, message)) {
      ArrayList<String> listDeploymentMessage = new ArrayList<String>(Arrays.asList(deploymentMessages));
      listDeploymentMessage.add(0, message);
      deploymentMessages = listDeploymentMessage.toArray(new String[0]);
    }
  }

  /**
   * The base timing mark runs first. Then the status becomes DEPLOYING, any earlier suspend state
   * is reset to UNKNOWN, and the start time is stored as a formatted string.
   */
  @Override
  public void markStartDeploymentTime() {
    super.markStartDeploymentTime();
    setDeploymentStatus(DeploymentStatus.DEPLOYING);
    setDeploymentSuspendStatus(DeploymentSuspendStatus.UNKNOWN);
    setStartDeploymentTime(DateTimeHelper.getAsString(new Date()));
  }

  /**
   * Calls the base end mark, then updates the status with the given value, then stores the end
   * time as a formatted string.
   */
  public void markEndDeploymentTime(DeploymentStatus status) {
    markEndDeploymentTime();
    updateDeploymentStatus(status);
    setEndDeploymentTime(DateTimeHelper.getAsString(new Date()));
  }

  public String[] getValidationMessages() {
    return validationMessages;
  }

  /**
   * Uses the same filter as addDeploymentMessage, but on the validation list: null, empty and
   * already-present texts are skipped.
   */
  public void addValidationMessage(String message) {
    if (message != null && !message.equalsIgnoreCase("") && !checkMessageExistance(validationMessages, message)) {
      ArrayList listValidationMessage = new ArrayList(Arrays.asList(validationMessages));
      listValidationMessage.add(message);
      validationMessages = (String[]) listValidationMessage.toArray(new String[0]);
    }
  }

  public void setDeploymentRestartNeeded(boolean isDeploymentRestartNeeded) {
    this.deploymentRestartNeeded = isDeploymentRestartNeeded;
  }

  public boolean isDeploymentRestartNeeded() {
    return deploymentRestartNeeded;
  }

  /**
   * Builds on a copy of the current list. Each entry is appended only if it is non-null, non-empty
   * and not already among the messages stored before this call. A null array adds nothing, but the
   * field is still replaced with a rebuilt array.
   */
  public void addDeploymentMessages(String[] addingMessages) {
    ArrayList listDeploymentMessage = new ArrayList(Arrays.asList(deploymentMessages));
    int len = addingMessages == null ? 0 : addingMessages.length;
    for (int i = 0; i < len; i++) {
      if (addingMessages[i] != null && !addingMessages[i].equalsIgnoreCase("")
          && !checkMessageExistance(deploymentMessages, addingMessages[i]))
        listDeploymentMessage.add(addingMessages[i]);
    }
    deploymentMessages = (String[]) listDeploymentMessage.toArray(new String[0]);
  }

  public void addValidationMessages(String[] addingMessages) {
    ArrayList listValidationMessage = new ArrayList(Arrays.asList(validationMessages));
    int len = addingMessages == null ? 0 : addingMessages.length;
    for (int i = 0; i < len; i++) {
      if (addingMessages[i] != null && !addingMessages[i].equalsIgnoreCase("")
          && !checkMessageExistance(validationMessages, addingMessages[i]))
        listValidationMessage.add(addingMessages[i]);
    }
    validationMessages = (String[]) listValidationMessage.toArray(new String[0]);
  }

  /**
   * Stores the short text of each MessageText. getShort must not return null for a non-null entry,
   * because it is compared with the empty string here.
   */
  public void addDeploymentMessages(MessageText[] addingMessageTexts) {
    ArrayList listDeploymentMessage = new ArrayList(Arrays.asList(deploymentMessages));
    int len = addingMessageTexts == null ? 0 : addingMessageTexts.length;
    for (int i = 0; i < len; i++) {
      if (addingMessageTexts[i] != null && !addingMessageTexts[i].getShort().equalsIgnoreCase("")
          && !checkMessageExistance(deploymentMessages, addingMessageTexts[i].getShort()))
        listDeploymentMessage.add(addingMessageTexts[i].getShort());
    }
    deploymentMessages = (String[]) listDeploymentMessage.toArray(new String[0]);
  }

  /**
   * The validation-list version of the MessageText method above: short texts are filtered the same
   * way and appended.
   */
  public void addValidationMessages(MessageText[] addingMessageTexts) {
    ArrayList listValidationMessage = new ArrayList(Arrays.asList(validationMessages));
    int len = addingMessageTexts == null ? 0 : addingMessageTexts.length;
    for (int i = 0; i < len; i++) {
      if (addingMessageTexts[i] != null && !addingMessageTexts[i].getShort().equalsIgnoreCase("")
          && !checkMessageExistance(validationMessages, addingMessageTexts[i].getShort()))
        listValidationMessage.add(addingMessageTexts[i].getShort());
    }
    validationMessages = (String[]) listValidationMessage.toArray(new String[0]);
  }

  /**
   * Clears the list first and then adds through the filter. The stored array is therefore a new,
   * filtered array, not the argument itself. A null argument leaves the list empty.
   */
  public void setValidationMessages(String[] messages) {
    validationMessages = new String[0];
    addValidationMessages(messages);
  }

  /**
   * Same pattern as setValidationMessages: clear, then add through the filter, so a null argument
   * leaves the deployment messages empty.
   */
  public void setDeploymentMessages(String[] messages) {
    deploymentMessages = new String[0];
    addDeploymentMessages(messages);
  }

  /**
   * True when at least one item is not DEPLOYED or DEPLOYED_WITH_WARNING. False when the sequence
   * is null or empty.
   */
  public boolean hasUndeployedComponents() {
    DeploymentItemIF items[] = getNonDeployedDeploymentItems();
    return items != null && items.length > 0;
  }

  public DeploymentSuspendStatus getDeploymentSuspendStatus() {
    // Writes the default into the field, so the UNKNOWN value is also what gets persisted later.
    if (deploymentSuspendStatus == null) {
      deploymentSuspendStatus = DeploymentSuspendStatus.UNKNOWN;
    }
    return deploymentSuspendStatus;
  }

  public void setDeploymentSuspendStatus(DeploymentSuspendStatus deploymentSuspendStatus) {
    this.deploymentSuspendStatus = deploymentSuspendStatus;
  }

  /**
   * @return the deployment stacks sequence
   */
  public SupportPackageStackIF[] getDeploymentStacksSequence() {
    return deploymentStacksSequence;
  }

  public void setDeploymentStacksSequence(SupportPackageStackIF[] deploymentStacksSequence) {
    this.deploymentStacksSequence = deploymentStacksSequence;
  }

  /**
   * Same copy-and-append pattern as addDeploymentItem. A null stack sequence becomes a one-element
   * array.
   */
  public void addDeploymentStack(SupportPackageStackIF deploymentStack) {
    if (deploymentStacksSequence == null) {
      deploymentStacksSequence = new SupportPackageStackIF[0];
    }
    SupportPackageStackIF[] destNodes = new SupportPackageStackIF[this.deploymentStacksSequence.length + 1];
    System.arraycopy(this.deploymentStacksSequence, 0, destNodes, 0, this.deploymentStacksSequence.length);
    destNodes[destNodes.length - 1] = deploymentStack;
    deploymentStacksSequence = destNodes;
  }

  public boolean isAppSettingsSaveNeeded() {
    return isAppSettingsSaveNeeded;
  }

  public void setAppSettingsSaveNeeded(boolean save) {
    isAppSettingsSaveNeeded = save;
  }

  public boolean isAppSettingsRestoreNeeded() {
    return isAppSettingsRestoreNeeded;
  }

  public void setAppSettingsRestoreNeeded(boolean restore) {
    isAppSettingsRestoreNeeded = restore;
  }

  public void setImplicitRestartRequested(boolean implicitRestartRequested) {
    this.implicitRestartRequested = implicitRestartRequested;
  }

  public boolean isImplicitRestartRequested() {
    return implicitRestartRequested;
  }

  public SystemRestartsIF getSystemRestartsInfo() {
    // Created lazily, so this getter never returns null, although setSystemRestartsInfo can store
    // null again.
    if (systemRestartsInfo == null) {
      systemRestartsInfo = new SystemRestarts();
    }
    return systemRestartsInfo;
  }

  public void setSystemRestartsInfo(SystemRestartsIF param) {
    systemRestartsInfo = param;
  }

  /**
   * Keys are the persisted property names and values are the field names used here. The superclass
   * pairs are added last, so they replace any entry with the same key.
   */
  @Override
  protected Map getPropertyPairs() {
    Map properties = new HashMap();
    properties.put("StartDeploymentTime", "startDeploymentTime");
    properties.put("EndDeploymentTime", "endDeploymentTime");
    properties.put("ItemSequence", "deploymentItemSequence");
    properties.put("StackSequence", "deploymentStacksSequence");

    properties.put("QueueName", "queueName");

    properties.put("OverallDeploymentMsg", "deploymentMessages");
    properties.put("OverallValidationMsg", "validationMessages");
    properties.put("deploymentRestartNeeded", "deploymentRestartNeeded");
    properties.put("DeploymentSuspendStatus", "deploymentSuspendStatus");
    properties.put("NotDeployableItemSequence", "notDeployableItems");

    properties.put("AppSettingsSaveNeeded", "appSettingsSaveNeeded");
    properties.put("AppSettingsRestoreNeeded", "appSettingsRestoreNeeded");
    properties.put("ImplicitRestartRequested", "implicitRestartRequested");

    properties.put("JspmInitiatedSystemRestarts", "systemRestartsInfo");
    properties.put("ServerRestartAllowed", "serverRestartAllowed");
    properties.put("OfflineScheduled", "offlineScheduled");
    properties.put("RunningInstances", "runningInstances");
    properties.put("ForceEngineBootstrap", "forceEngineBootstrap");

    properties.put("ApprovalStatus", "deploymentApprovalStatus");
    properties.put("DeploymentTransactionID", "deploymentTransactionID");

    properties.put("FEKeysForInstall", "functionalElementKeysForInstallation");

    properties.put("stackPPMSProducts", "stackPPMSProducts");
    properties.put("stackPPMSInstances", "stackPPMSInstances");

    properties.put("EngineStopped", "engineStopped");

    properties.put("ClientName", "clientName");
    properties.put("CreationDate", "creationDate");

    properties.put("UsagesToActivate", "usagesToActivate");

    properties.put("SkipSPMigrations", "skipSPMigrations");

    properties.putAll(super.getPropertyPairs());

    return properties;
  }

  /**
   * Exact, case-sensitive comparison that scans the whole array. The array must not be null and
   * must not hold null elements. The message fields meet this because every add path filters
   * nulls.
   */
  private boolean checkMessageExistance(String[] array, String message) {
    boolean bExist = false;

    for (int i = 0; i < array.length; i++) {
      if (array[i].equals(message))
        bExist = true;
    }
    return bExist;
  }

  public boolean isServerRestartAllowed() {
    return serverRestartAllowed;
  }

  public void setServerRestartAllowed(boolean restartAllowed) {
    this.serverRestartAllowed = restartAllowed;
  }

  public DiagException getQueueException() {
    return this.queueException;
  }

  public void setQueueException(DiagException queueException) {
    this.queueException = queueException;
  }

  /**
   * Returns null until a value has been set.
   */
  public Boolean isOfflineScheduled() {
    return offlineScheduled;
  }

  public void setOfflineScheduled(Boolean b) {
    offlineScheduled = b;
  }

  public ClusterInstanceIF[] getRunningInstances() {
    return runningInstances;
  }

  public void setRunningInstances(ClusterInstanceIF[] instances) {
    runningInstances = instances;
  }

  public String getMigrationStatusMessage() {
    return this.migrationStatusMessage;
  }

  public void setMigrationStatusMessage(String migrationStatusMessage) {
    this.migrationStatusMessage = migrationStatusMessage;
  }

  public boolean isForceEngineBootstrap() {
    return forceEngineBootstrap;
  }

  public void setForceEngineBootstrap(boolean forceEngineBootstrap) {
    this.forceEngineBootstrap = forceEngineBootstrap;
  }

  public DeploymentApprovalStatus getDeploymentApprovalStatus() {
    return this.deploymentApprovalStatus;
  }

  public void setDeploymentApprovalStatus(DeploymentApprovalStatus newStatus) {
    this.deploymentApprovalStatus = newStatus;
  }

  /**
   * True for every status except NOT_APPLICABLE. That includes null, since equals on the constant
   * is false for null.
   */
  public boolean isDeploymentApprovalProcessTriggered() {
    return !DeploymentApprovalStatus.NOT_APPLICABLE.equals(this.deploymentApprovalStatus);
  }

  /**
   * True only for NEED_APPROVAL or NEED_ROLLBACK. Other states, such as NOT_APPLICABLE, give
   * false.
   */
  public boolean isDeploymentApprovalRequired() {
    return (DeploymentApprovalStatus.NEED_APPROVAL.equals(this.deploymentApprovalStatus) || DeploymentApprovalStatus.NEED_ROLLBACK
        .equals(this.deploymentApprovalStatus));
  }

  public String getDeploymentTransactionID() {
    return deploymentTransactionID;
  }

  public void setDeploymentTransactionID(String newID) {
    this.deploymentTransactionID = newID;
  }

  /**
   * Collects pre-deployment undeploy lists only from items not yet deployed. Units that are not
   * support packages are traced as errors and skipped, and non-deployable support packages add
   * nothing. The total count is logged with the PRE marker.
   */
  public ManagedComponentIF[] getPreDeploymentUndeployedComponents() {
    DeploymentItemIF[] itemsForDeployment = getNonDeployedDeploymentItems();
    List<ManagedComponentIF> undeploymentComponents = new ArrayList<ManagedComponentIF>();

    int itemCount = itemsForDeployment != null ? itemsForDeployment.length : 0;
    for (int i = 0; i < itemCount; i++) {
      SDTDeliveryUnitIF deliveryUnit = itemsForDeployment[i].getComponent().getNewUnit();
      if (!(deliveryUnit instanceof SupportPackageIF)) {
        tracer.error(this.getClass(), "Invalid type for deployment item {0}", (deliveryUnit).getClass().getName());
        continue;
      }
      SupportPackageIF supportPackage = (SupportPackageIF) deliveryUnit;
      // skip support packages that are not deployable
      if (supportPackage.isDeployable()) {
        undeploymentComponents.addAll(Arrays.asList(supportPackage.getPreDeploymentUndeployComponents()));
      }
    }

    logger.info(this.getClass(), "msg.jspm.model.0009",
        String.valueOf(undeploymentComponents.size()), DeploymentOrderWhenType.PRE.toString());

    return undeploymentComponents.toArray(new ManagedComponentIF[0]);
  }

  // Returns a map where
  // KEY: full name of a to-be-undeployed component in the current deployment process
  // VALUE: DeploymentItem responsible for the current component undeployment
  public Map<String, DeploymentItemIF> getUndeployedComponentToDeployItemMap() {
    // Walks all items, deployed or not. The pre entries of each deployable support package are
    // added first, then its post entries. A component named again, by a later list or a later
    // item, is remapped to the last item that names it. For example, C in item 1's pre list and
    // item 2's post list maps to item 2.
    DeploymentItemIF[] itemsForDeployment = getAllDeploymentItems();
    Map<String, DeploymentItemIF> undeployCompMap = new HashMap<String, DeploymentItemIF>();
    int itemCount = itemsForDeployment != null ? itemsForDeployment.length : 0;
    for (int i = 0; i < itemCount; i++) {
      SDTDeliveryUnitIF deliveryUnit = itemsForDeployment[i].getComponent().getNewUnit();
      if (!(deliveryUnit instanceof SupportPackageIF)) {
        tracer.error(this.getClass(), "Invalid type for deployment item {0}", (deliveryUnit).getClass().getName());
        continue;
      }
      SupportPackageIF supportPackage = (SupportPackageIF) deliveryUnit;
      // skip support packages that are not deployable
      if (supportPackage.isDeployable()) {
        ManagedComponentIF[] undeployComponents = supportPackage.getPreDeploymentUndeployComponents();
        for (ManagedComponentIF comp : undeployComponents) {
          tracer.debug(this.getClass(), "Component {0} will be undeployed before deployment of {1} component.",
              comp.getFullComponentName(), supportPackage.getName());
          undeployCompMap.put(comp.getFullComponentName(), itemsForDeployment[i]);
        }
        undeployComponents = supportPackage.getPostDeploymentUndeployComponents();
        for (ManagedComponentIF comp : undeployComponents) {
          tracer.debug(this.getClass(), "Component {0} will be undeployed after deployment of {1} component.",
              comp.getFullComponentName(), supportPackage.getName());
          undeployCompMap.put(comp.getFullComponentName(), itemsForDeployment[i]);
        }
      }
    }
    return undeployCompMap;
  }

  /**
   * Unlike the pre-deployment variant, this reads all items, so items already deployed also add
   * their post-deployment undeploy lists. The count is logged with the POST marker.
   */
  public ManagedComponentIF[] getPostDeploymentUndeployedComponents() {
    DeploymentItemIF[] itemsForDeployment = getAllDeploymentItems();
    List<ManagedComponentIF> undeploymentComponents = new ArrayList<ManagedComponentIF>();

    int itemCount = itemsForDeployment != null ? itemsForDeployment.length : 0;
    for (int i = 0; i < itemCount; i++) {
      SDTDeliveryUnitIF deliveryUnit = itemsForDeployment[i].getComponent().getNewUnit();
      if (!(deliveryUnit instanceof SupportPackageIF)) {
        tracer.error(this.getClass(), "Invalid type for deployment item {0}", (deliveryUnit).getClass().getName());
        continue;
      }
      SupportPackageIF supportPackage = (SupportPackageIF) deliveryUnit;
      // skip support packages that are not deployable
      if (supportPackage.isDeployable()) {
        undeploymentComponents.addAll(Arrays.asList(supportPackage.getPostDeploymentUndeployComponents()));
      }
    }

    logger.info(this.getClass(), "msg.jspm.model.0010",
        String.valueOf(undeploymentComponents.size()), DeploymentOrderWhenType.POST.toString());

    return undeploymentComponents.toArray(new ManagedComponentIF[0]);
  }

  public LoggerIF getLogger() {
    return logger;
  }

  public void setLogger(LoggerIF log) {
    // A null argument is ignored, so the current logger, by default the NullLogger, stays in
    // place.
    if (log != null) {
      this.logger = log;
    }
  }

  /**
   * To check if there are SLSdas selected in the deployment queue
   * 
   * @return: true : if there are at least one SLSda false : otherwise
   */
  public boolean hasSlSdas() {
    // Stops at the first support package that reports SL SDAs. Returns false for a null or empty
    // sequence.
    boolean found = false;

    DeploymentItemIF[] items = getDeploymentItemSequence();
    int itemCount = items != null ? items.length : 0;
    for (int i = 0; i < itemCount; i++) {
      SDTDeliveryUnitIF deployUnit = items[i].getComponent().getNewUnit();
      if (deployUnit instanceof SupportPackageIF && ((SupportPackageIF) deployUnit).isWithSlSdas()) {
        found = true;
        break;
      }
    }

    return found;
  }

  /**
   * @return deployment items whose software component has a functional element model
   */
  public DeploymentItemIF[] getDeploymentItemsWithFunctionalModel() {
    // Items without a component are skipped. An item counts only if its new unit is a support
    // package whose software component is present and reports a functional model.
    List deployItems = new ArrayList();
    DeploymentItemIF[] items = getDeploymentItemSequence();
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        if (items[i].getComponent() != null) {
          SDTDeliveryUnitIF deployUnit = items[i].getComponent().getNewUnit();
          if (deployUnit instanceof SupportPackageIF && ((SupportPackageIF) deployUnit).getSoftwareComponent() != null
              && ((SupportPackageIF) deployUnit).getSoftwareComponent().isFunctionalModel()) {
            deployItems.add(items[i]);
          }
        }
      }
    }
    return (DeploymentItemIF[]) deployItems.toArray(new DeploymentItemIF[0]);
  }

  /**
   * @return support packages that have functional element model
   */
  public SupportPackageIF[] getSupportPackagesWithFunctionalModel() {
    // Every item returned by getDeploymentItemsWithFunctionalModel has a support-package unit, so
    // the array cast below holds.
    List sps = new ArrayList();
    DeploymentItemIF[] items = getDeploymentItemsWithFunctionalModel();
    if (items != null) {
      for (int i = 0; i < items.length; i++) {
        sps.add(items[i].getComponent().getNewUnit());
      }
    }
    return (SupportPackageIF[]) sps.toArray(new SupportPackageIF[0]);
  }

  public String getLogAnalyzerHTMLPresentationFile() {
    return logAnalyzerHTMLPresentationFile;
  }

  public void setLogAnalyzerHTMLPresentationFile(String logAnalyzerHTMLPresentationFile) {
    this.logAnalyzerHTMLPresentationFile = logAnalyzerHTMLPresentationFile;
  }

  /**
   * @param name the name of the da
   * @param vendor the vendor of the da
   * @param onlyNonDeployed flag for filtering items that are already deployed
   * @return true if the given da is contained in the current queue
   */
  public boolean containsComponent(String name, String vendor, boolean onlyNonDeployed) {
    // Name and vendor are compared without regard to case. The flag chooses between all items and
    // only those not yet deployed. Items with no component or no new unit are skipped.
    DeploymentItemIF[] items = getDeploymentItems(onlyNonDeployed);
    for (DeploymentItemIF item : items) {
      if (item.getComponent() != null && item.getComponent().getNewUnit() != null) {
        SDTDeliveryUnitIF deliveryUnit = item.getComponent().getNewUnit();
        if (deliveryUnit.getName().equalsIgnoreCase(name) && deliveryUnit.getVendor().equalsIgnoreCase(vendor)) {
          return true;
        }
      }
    }
    return false;
  }

  public void clearDeploymentQueueMessages() {
    // Clears only the deployment messages. Validation messages stay as they are.
    deploymentMessages = new String[0];
  }

  /**
   * @return The products that this stack contains.
   */
  public ProductIF[] getStackPPMSProducts() {
    return this.stackPPMSProducts;
  }

  public void setStackPPMSProducts(ProductIF[] stackPPMSProducts) {
    this.stackPPMSProducts = stackPPMSProducts;
  }

  /**
   * @return The instances that this stack contains.
   */
  public PPMSInstanceIF[] getStackPPMSInstances() {
    return this.stackPPMSInstances;
  }

  public void setStackPPMSInstances(PPMSInstanceIF[] stackPPMSInstances) {
    this.stackPPMSInstances = stackPPMSInstances;
  }

  /**
   * @return true if the engine was stopped between the pre and the post phases, or false otherwise
   */
  public boolean isEngineStopped() {
    return engineStopped;
  }

  /**
   * Set this flag to true in order to notify JSPM post phases that the engine has been stopped between the pre and the post phases
   * 
   * @param engineStopped
   */
  public void setEngineStopped(boolean engineStopped) {
    this.engineStopped = engineStopped;
  }

  public FunctionalElementKeyIF[] getFunctionalElementKeysForInstallation() {
    return this.functionalElementKeysForInstallation;
  }

  public void setFunctionalElementKeysForInstallation(FunctionalElementKeyIF[] functionalElementKeys) {
    // Stores the given array as it is, null included. The FunctionalElementIF overload below
    // builds a new array instead.
    functionalElementKeysForInstallation = functionalElementKeys;
  }

  /**
   * Sets the keys of the given functional elements for installation.
   * 
   * @param functionalElements the functional elements, may be null
   */
  public void setFunctionalElementKeysForInstallation(FunctionalElementIF[] functionalElements) {
    // Builds one key per element from its name, vendor, version and type. A null argument stores
    // an empty array, not null.
    int newLength = functionalElements != null ? functionalElements.length : 0;
    FunctionalElementKeyIF[] newElems = new FunctionalElementKeyIF[newLength];
    if (functionalElements != null) {
      for (int i = 0; i < newLength; i++) {
        newElems[i] = new FunctionalElementKey(functionalElements[i].getName(), functionalElements[i].getVendor(),
            functionalElements[i].getVersion(), FunctionalElementType.toType(functionalElements[i]));
      }
    }

    this.functionalElementKeysForInstallation = newElems;
  }

  /**
   * Add a not deployable item.
   * 
   * @param item the not deployable item
   */
  public void addNotDeployableItem(DeploymentItemIF item) {
    // Appends with no null or duplicate check.
    notDeployableItems.add(item);
  }

  /**
   * Gets the not deplyable items.
   * 
   * @return class: DeploymentItemIF[]
   */
  public DeploymentItemIF[] getNotDeployableItems() {
    // Returns a new array each time, so changing it does not change the stored list.
    return notDeployableItems.toArray(new DeploymentItemIF[0]);
  }

  /**
   * Sets the not deployable items.
   * 
   * @param items see java doc for class members.
   */
  public void setNotDeployableItems(DeploymentItemIF[] items) {
    // Replaces the contents of the existing list. A null argument just leaves it empty.
    notDeployableItems.clear();

    if (items != null) {
      notDeployableItems.addAll(Arrays.asList(items));
    }
  }

  public boolean shouldPerformValidation() {
    // True only for VALID or WARNING. getValidationStatus must not return null here, or the equals
    // call throws.
    return (getValidationStatus().equals(ValidationStatus.VALID) || getValidationStatus().equals(ValidationStatus.WARNING));
  }

  public ValidationResult mapValidationStatusToResult() {
    // Numbers are assigned by case: VALID gives 3, WARNING gives 2, FAILED gives 1, and any other
    // status, including null, gives 0.
    ValidationResult result = new ValidationResult();
    ValidationStatus validationStatus = getValidationStatus();
    if (ValidationStatus.VALID.equals(validationStatus)) {
      result.setStatus(3);
    } else if (ValidationStatus.FAILED.equals(validationStatus)) {
      result.setStatus(1);
    } else if (ValidationStatus.WARNING.equals(validationStatus)) {
      result.setStatus(2);
    } else {
      result.setStatus(0);
    }
    return result;
  }

  public void initializeComponentsValidationStatus() {
    // Resets the queue and then every item to UNKNOWN with empty message lists. A null item
    // sequence resets only the queue.
    setValidationStatus(ValidationStatus.UNKNOWN);
    setValidationMessages(new String[0]);
    DeploymentItemIF[] deploymentItems = this.getDeploymentItemSequence();
    if (deploymentItems != null) {
      for (int i = 0; i < deploymentItems.length; i++) {
        deploymentItems[i].setValidationStatus(ValidationStatus.UNKNOWN);
        deploymentItems[i].setValidationMessages(new String[0]);
      }
    }
  }

  public List<String> getFormatedValidationMessages() {
    // Starts with the refined queue messages, if any, then adds one "name: status" line per item.
    // Unless the item is VALID, its messages follow as a single entry joined with NEW_LINE. For
    // example, a WARNING item X with messages [a, b] adds "X: " plus the status display name, then
    // "a" NEW_LINE "b".
    List<String> messages = new ArrayList<String>();
    String queueMessage = JspmServiceHelper.refineMessage(getValidationMessages());
    if (queueMessage.length() > 0) {
      messages.add(queueMessage);
    }

    DeploymentItemIF[] deptItems = getAllDeploymentItems();
    // Each item must have a component, a new unit and a validation status, because all three are
    // dereferenced without checks.
    for (int i = 0; i < deptItems.length; i++) {
      messages.add(deptItems[i].getComponent().getNewUnit().getFullComponentName() + ": "
          + deptItems[i].getValidationStatus().getDisplayName());
      if (deptItems[i].getValidationStatus().equals(ValidationStatus.VALID))
        continue;
      String[] itemMessages = deptItems[i].getValidationMessages();
      if (itemMessages != null && itemMessages.length > 0) {
        messages.add(SString.toSeparatedString(itemMessages, NEW_LINE));
      }
    }
    return messages;
  }

  public String getClientName() {
    return clientName;
  }

  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  public DateIF getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(DateIF creationDate) {
    this.creationDate = creationDate;
  }

  public void setUsagesToActivate(UsagesIF usagesToActivate) {
    // Replaces the empty Usages object created at construction. Null is accepted and stored as it
    // is.
    this.usagesToActivate = usagesToActivate;
  }

  public UsagesIF getUsagesToActivate() {
    return usagesToActivate;
  }

  public boolean getSkipSPMigrations() {
    return skipSPMigrations;
  }

  public void setSkipSPMigrations(boolean skipSPMigrations) {
    // Plain setter. The flag is persisted under SkipSPMigrations.
    this.skipSPMigrations = skipSPMigrations;
  }
}
