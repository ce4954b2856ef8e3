/*
 * Lets the user pick what the deployment wizard will deploy and turns that pick into a deployment
 * queue. prepareUI loads an inbox configuration and asks the SDU provider for the items that the
 * wizard model's inbox granularity calls for. It stores a selection table or tree as a dialog
 * variable and names the dialog to show. processUI reads the selection back from the same
 * variables and stores a queue in the wizard model. Some granularities chain several dialogs
 * inside this one step, tracked by instance flags, so prepareUI and processUI must alternate per
 * dialog, and BACK replays earlier dialogs from those flags without rescanning.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.model.DeployableItem;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.DeploymentUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.MetaSoftwareComponentIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.UsageTypeIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProvider;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.usages.DetectUsageException;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.deployment.DeploymentException;
import com.sap.sdt.jspm.deployment.queuemanager.QueueProperties;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentItem;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.newsdu.InboxSDUProvider;
import com.sap.sdt.jspm.newsdu.SDUProviderIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgFactory;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgIF;
import com.sap.sdt.jspm.tools.skippedusages.SkippedUsagesReader;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.DialogLink;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.SelectableTreeNodeValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRow;
import com.sap.sdt.util.value.table.ObjectTableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The wizard step to pick a queue of deployment items to be deployed
 */
public class SpecifyQueueStep extends DeploymentWizardStep {

  /** Revision control information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/SpecifyQueueStep.java#1 $";

  /**
   * Constant identifying the dialog
   */
  public static final String UI_NAME_SELECT_COMPONENTS_SP = "SpecifyQueue";
  /**
   * Dialog names that prepareUI passes to setDialogToShowVariable; each inbox granularity has its
   * own selection dialog, and the stack, usage-type and functional-element flows use several of
   * them in turn within this one step.
   */
  public static final String UI_NAME_SELECT_COMPONENTS_FIX = "SpecifyQueuePatch";
  public static final String UI_NAME_SELECT_COMPONENTS_SPSTACK = "SpecifyQueueStack";
  public static final String UI_NAME_NOTHING_FOR_SELECTION = "SpecifyQueueNothing";
  public static final String UI_NAME_SELECT_COMPONENTS_NEW_SC = "SpecifyQueueNewSC";
  public static final String UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_USAGE =
                                                         "SpecifyQueueStacksForAdditionalUsage";
  public static final String UI_NAME_SELECT_COMPONENTS_ADDITIONAL_USAGE =
                                                         "SpecifyQueueAdditionalUsage";
  public static final String UI_NAME_SELECT_COMPONENTS_ADDITIONAL_USAGE_ERROR =
                                                         "SpecifyQueueAdditionalUsageError";
  public static final String UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_FE =
                                                         "SpecifyQueueStacksForAdditionalFE";
  public static final String UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE =
                                                         "SpecifyQueueAdditionalFE";
  public static final String UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE_CONFIRM =
                                                         "SpecifyQueueAdditionalFEConfirm";
  public static final String UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE_ERROR =
                                                         "SpecifyQueueAdditionalFEError";
  public static final String UI_NAME_SELECT_COMPONENTS_BUSINESS_PACK = "SpecifyQueueBusinessPackages";
  public static final String UI_NAME_SELECT_COMPONENTS_JSPM = "SpecifyQueueJSPM";
  public static final String UI_NAME_SELECT_COMPONENTS_ROLLING_PATCH = "SpecifyQueueRollingPatch";
  /**
   * The DVD dialog and its two input variables are used only with inbox granularity 6: processUI
   * reads the entered paths from the two variables, and the next prepareUI pass configures the DVD
   * inboxes from them.
   */
  private static final String UI_NAME_SPECIFY_DVD = "SpecifyDVD";
  private static final String UI_NAME_DVD_J2EE_LOCATION = "DVD_J2EE_LOCATION";
  private static final String UI_NAME_DVD_SAP_KERNEL_LOCATION = "DVD_KERNEL_LOCATION";

  /**
   * Constant identifying the information that nothing for selection has been found
   */
  public static final String NOTHING_TO_DEPLOY_MESSAGE = "NOTHING_TO_DEPLOY_MESSAGE";

  /**
   * Constant identifying the step
   */
  private static final String DEPLOYMENT_WIZARD_STEP_DEFINE_QUEUE = "specifyQueue";

  /**
   * Constant identifying the table with the deployment items to be selected
   */
  private static final String SELECTION_TABLE_VARIABLE_NAME = "SPECIFY_QUEUE";

  /**
   * Constant identifying the table with the usages to be selected for installation
   */
  private static final String SELECTION_TABLE_USAGES_VARIABLE_NAME = "SPECIFY_QUEUE_USAGES";

  /**
   * Constant identifying the table with the support packages to be selected for deployment
   */
  public static final String UI_NAME_SELECT_COMPONENTS_SPSTACK_SP = "SpecifyQueueStackSPs";

  /**
   * Constant identifying the message with information that the stack is partial
   */
  private static final String PARTIAL_STACK_DETECTED_MESSAGE = "PARTIAL_STACK_DETECTED_MESSAGE";

  /**
   * Constant identifying the boolean value if the inbox error message have to be shown
   */
  private static final String SHOW_INBOX_ERROR_MESSAGE = "SHOW_INBOX_ERROR_MESSAGE";


  /**
   * Text appended to the target version of components modified in the NWDI
   */
  private static final String NWDI_MANAGED = MessageProvider.getMessage("msg.jspm.gui.deployment.051");

  /**
   * Constants identifying the columns of the components table
   */
  private static String[] selectionTableColumnNames =
    { "Key", "Select", "Name", "CurrentSP", "TargetSP", "Details" };
  /**
   * Column classes pair with selectionTableColumnNames by index, so both arrays must change
   * together.
   */
  private static Class[] selectionTableColumnClasses =
    { Long.class, Boolean.class, String.class, String.class, EnumerationValue.class, DialogLink.class };

  /**
   * Columns of the UT table
   */
  private static String[] UTTableColumnNames = { "Key", "Name", "Description", "Depends", "Action", "Status", "Details" };
  /**
   * processUTSelection reads the usage name from index 1 and the chosen action from index 4 of
   * this list, and createInstallNewUTTable fills its rows in exactly this order, so the names, the
   * classes and the row layout must stay in step.
   */
  private static Class[] UTTableColumnClasses = { Long.class, String.class, String.class, String.class, EnumerationValue.class, String.class, DialogLink.class };

   /**
   * Columns of the functional elements selection tree
   */
  private static String[] FESelectionTreeColumnNames = { "Key", "SelectableTreeNode" };
  /**
   * The FE tables hold a single row: a key and the root SelectableTreeNodeValue under which the
   * whole tree hangs.
   */
  private static Class[] FESelectionTreeColumnClasses = { String.class, SelectableTreeNodeValue.class };

  /**
   * Number of columns in the functional elements selection tree nodes
   */
  private static final int NUMBER_OF_FE_SELECTION_TREE_NODE_COLUMNS = 6;

  /**
   * Position of the functional element name in the string array describing the tree node
   */
  private static final int POSITION_OF_FE_NAME_IN_TREE_COLUMNS = 4;

  /**
   * Position of the functional element vendor in the string array describing the tree node
   */
  private static final int POSITION_OF_FE_VENDOR_IN_TREE_COLUMNS = 5;

  /**
   * Constant identifying the table with the functional elements to be activated/deployed
   * (the "tree" on dialog 2)
   */
  private static final String SELECTION_TABLE_FE_VARIABLE_NAME = "SPECIFY_QUEUE_FE";

  /**
   * Constant identifying the final table with the functional elements to be activated/deployed
   * (the "tree" on dialog 3)
   */
  private static final String SELECTION_TABLE_FE_FINAL_VARIABLE_NAME = "SPECIFY_QUEUE_FE_FINAL";

   /**
   * Constant identifying the Boolean value telling whether the user's choice has been extended
   */
  private static final String HAS_FE_SELECTION_EXTENSION_VARIABLE_NAME = "HAS_SELECTION_EXTENSION";

   /**
   * Constant identifying the message describing the user's choice extension
   */
  private static final String FE_SELECTION_EXTENSION_MESSAGES_VARIABLE_NAME = "SELECTION_EXTENSION_MESSAGES";

  /**
   * To keep the current status of processing this step (work with FE dialogs)
   */
  private static enum ADDITIONAL_FE_UI_SEQUENCE {
    /**
     * processUIforFEInstall moves the state forward one value per processed dialog, from NONE
     * through SELECT_STACK_FOR_FE and SELECT_FE_FOR_INSTALL to CONFIRM_FE_SELECTION; on BACK,
     * prepareUIforFEInstall shows the dialog that matches the current value and moves one value
     * back, so processing that dialog again returns to the same value.
     */
    NONE,
    SELECT_STACK_FOR_FE,
    SELECT_FE_FOR_INSTALL,
    CONFIRM_FE_SELECTION
  };

  /**
   * Runtime types of the software components that are offered for installation.
   */
  private static final MetaSoftwareComponentIF.KnownRuntimeTypes[] supportedSoftwareComponentRuntimeTypes =
    { MetaSoftwareComponentIF.KnownRuntimeTypes.J2EE };


  /**
   * Configuration file with the usages to be skipped
   */
  private static final String SKIPPED_USAGES_XML = "SkipedUsages.xml";

  /**
   * Tells whether there is something to be installed
   */
  private boolean nothingToBeSelected = true;

  /**
   * State of the dialog sequence of this step
   */
  private boolean showStacksForUTDialogProcessed = false;
  /**
   * Used with inbox granularity 1 only: set once the stack list has been shown or a stack chosen,
   * so a later forward pass reshows a dialog instead of rescanning, and BACK uses it to pick the
   * dialog to replay.
   */
  private boolean contAfterStackCheck = false;
  /**
   * True when the chosen stack brings more items than its applicable support packages; the stack
   * flow then shows a second table built from deploymentItemsPlus, without the skip option and
   * limited to multi-version components.
   */
  private boolean hasPatchesToInstall = false;

  /**
   * The local SDU provider
   */
  private SDUProviderIF newSDUProvider;

  /**
   * Receives an inbox configuration before each scan and supplies the prepared inbox locations
   * listed in the nothing-to-deploy message.
   */
  private InboxManagerIF inboxManager;

  /**
   * Indicates if the DVD dialog has been processed
   */
  private boolean dvdDialogProcessed = false;

  /**
   * Deployment data model
   */
  private JspmDataModelIF dataModel;

  /* ==== BEGIN: State of processing and data by this step when UTs are processed ==== */
  private boolean hasAvailableUTForInstall = false;
  /* ==== END: State of processing and data by this step when UTs are processed ==== */

  /* ==== BEGIN: State of processing and data by this step when FEs are processed ==== */
  private boolean hasAvailableFEForInstall = false;
  /**
   * Set when the extended FE selection is not empty; decides between the confirm dialog and the
   * error dialog.
   */
  private boolean hasSelectedFEForInstall = false;
  /**
   * Starts at NONE, so the first forward pass of granularity 10 scans the inbox for stacks.
   */
  private ADDITIONAL_FE_UI_SEQUENCE lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.NONE;
  /* ==== END: State of processing and data by this step when FEs are processed ==== */

  /* ==== BEGIN: Structures preparing data for processing UT selections by the wizard step (not the most optimal) ==== */
  /**
   *  Mapping between new UT definitions and the new content to be installed
   */
  private HashMap usagesComponentMapping;

  /**
   * Collection with components without UT definitions
   */
  private ArrayList componentsWithoutUsages;

  /**
   * Collection with the deployed components
   */
  private ArrayList deployedComponents;

  /**
   * Collection with the new definition of all UTs
   */
  private UsagesIF allUsages;
  /* ==== END: Structures preparing data for processing UT selections by the wizard step (not the most optimal) ==== */

  /**
   * List of SPs+Patches+Hot Fixes to be installed for Support Package Stack
   */
  private List deploymentItemsPlus;
  /**
   * Stack items shown on the first granularity-1 dialog, kept so a BACK replay can rebuild that
   * table without a scan; deploymentItemsPlus holds the patches plus applicable support packages
   * that addAdditionalComponentsForStack builds for the second dialog.
   */
  private List deploymentItemsBack;
  /**
   * The stack selected for the installation of additional usages
   */
  private DeploymentItemIF selectedStackDplItem = null;
 /**
   * Table builder, which prepares all necessary information to create GUI table for
   * installation of components.
   */
  private ComponentsTableBuilder tableBuilder;
    /**
     * Table builder used by this step; it only extends the target version of items reported as
     * new-modified, so a target version V is shown as V, a comma, a space and the NWDI_MANAGED
     * text, while other items keep the base builder's text.
     */
    private class TableBuilder extends ComponentsTableBuilder {

        public TableBuilder(
            final InboxManagerIF inboxManager,
            final DialogLinkCreationHelper dialogLinkCreator) {
            super(inboxManager, dialogLinkCreator);
        }

        protected String getTargetVersion(final DeployableItemIF deployableItem) {
            String version = super.getTargetVersion(deployableItem);
            if (deployableItem.isNewModified()) {
                version += ", " + NWDI_MANAGED;
            }
            return version;
        }
    }
    /**
   * Constructor.
   *
   * @param params   Parameters for creating the dialog
   * @param dataModel  Access to the deployment hierarchy
   * @param newSDUProvider  A local SDU provider
   * @param inboxManager  An inboxManager manager
   */
  public SpecifyQueueStep(
    DeploymentWizardStepParams params,
    JspmDataModelIF dataModel,
    SDUProviderIF newSDUProvider,
    InboxManagerIF inboxManager) {
    // The step is registered under the specifyQueue identifier; Continue starts disabled and is
    // enabled only once prepareUI or processSelection finds something that can be selected.
    super(DEPLOYMENT_WIZARD_STEP_DEFINE_QUEUE, params);
    this.dataModel = dataModel;
    this.newSDUProvider = newSDUProvider;
    this.inboxManager = inboxManager;
    setCanContinue(false);
    setCanReverse(true);

    // Creation of the table
    final DialogLinkCreationHelper dialogLinkCreator =
        new DialogLinkCreationHelper(getDialogFactory(), getDialogVariableHandler());
    // The same builder both creates the selection table and maps the checked rows back to
    // deployment items in processUI, so it must stay the one that built the table currently shown;
    // it also answers whether the shown stack is partial.
    tableBuilder = new TableBuilder(inboxManager, dialogLinkCreator);
  }

  /**
   * Clears the DVD, usage-type and stack-check flags so the next pass through the step starts each
   * dialog chain at its first dialog, and returns the buttons to Continue disabled and Back
   * enabled.
   */
  public void init() {
    super.init();
    setCanContinue(false);
    setCanReverse(true);
    dvdDialogProcessed = false;
    showStacksForUTDialogProcessed = false;
    contAfterStackCheck = false;
  }


  /**
   * The dialog actually shown is chosen through setDialogToShowVariable; this returns only the
   * fixed name from getUiName.
   */
  public String getUI() {
    return getUiName();
  }

  /**
  * Tells whether this step (more exactly the inbox scan that precedes the showing the dialog) has
  * been executed. This information is used to decide whether we are going forward to this step or
  * back from the next step (and, thus, don't execute again the inbox scan).
  *
  *  @return  <code>true</code> if the this step has been executed, <code>false</code> otherwise
  */
  private boolean inboxScanned() {
    // Only createComponentsTable sets this variable, so it exists once any item list has been
    // shown; a BACK before that falls through to a full scan as if moving forward.
    return getDialogVariableHandler().getVariable(SELECTION_TABLE_VARIABLE_NAME) != null;
  }

  /**
   * Prepares the dialogs of inbox granularity 10, which chains a stack list, a functional-element
   * tree and a confirmation tree; the dialog shown follows lastProcessedFEDialog, and only the
   * stack list comes from an inbox scan.
   */
  private void prepareUIforFEInstall(final WizardAction action) throws WizardStepException {
    // Replay on BACK: each branch reshows the dialog matching the current state and moves the
    // state back one value. Example: at CONFIRM_FE_SELECTION the confirm dialog is shown and the
    // state becomes SELECT_FE_FOR_INSTALL, so processing it again rebuilds the queue and returns
    // the state to CONFIRM_FE_SELECTION.
    if ( action.equals(DeploymentWizardAction.BACK) && inboxScanned() ) {
      // We navigate back without scanning the inbox
      if ( lastProcessedFEDialog == ADDITIONAL_FE_UI_SEQUENCE.CONFIRM_FE_SELECTION ) {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE_CONFIRM);
        setCanContinue(true);
        setCanReverse(false);
        lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.SELECT_FE_FOR_INSTALL;
      } else if ( lastProcessedFEDialog == ADDITIONAL_FE_UI_SEQUENCE.SELECT_FE_FOR_INSTALL ) {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE);
        setCanContinue(false);
        setCanReverse(false);
        lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.SELECT_STACK_FOR_FE;
      } else {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_FE);
        setCanContinue(false);
        setCanReverse(true);
        lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.NONE;
      }
      return;
    } else if ( lastProcessedFEDialog == ADDITIONAL_FE_UI_SEQUENCE.SELECT_FE_FOR_INSTALL ) {
      if ( hasSelectedFEForInstall ) {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE_CONFIRM);
        setCanContinue(true);
      } else {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE_ERROR);
        setCanContinue(false);
      }
      setCanReverse(false);
      return;
    } else if ( lastProcessedFEDialog == ADDITIONAL_FE_UI_SEQUENCE.SELECT_STACK_FOR_FE ) {
      if ( hasAvailableFEForInstall ) {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE);
      } else {
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_FE_ERROR);
      }
      setCanContinue(false);
      setCanReverse(false);
      return;
    }
    // We navigate forward, and have to import the new support data
    List deploymentItems = null;
    String guiShownMessage = "";
    boolean showInboxErrorMessage = true;

    try {
      // A status event is raised before and after the scan; when the scan throws, the closing
      // event is skipped.
      getDialogFactory().getEventListener().eventRaised(
          new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.063")));
      // The inbox configuration must be loaded before the provider is asked for stacks with new
      // components.
      final InboxCfgIF inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
      inboxManager.loadInboxConfiguration(inboxCfg);
      deploymentItems = getNewSDUProvider().getStacksWithNewComponents();
      setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_FE);
      guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.022");
      setCanContinue(false);
      setCanReverse(true);
      getDialogFactory().getEventListener().eventRaised(
          new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.064")));
    } catch (SDUProviderException sduE) {
        final WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.006");
        newEx.addChild(sduE);
        throw newEx;
    } catch (final SdtFileException exChild) {
      guiShownMessage = exChild.getLogMessage();
      showInboxErrorMessage = false;
    } catch (DiagException statusLineE) {
      getLogger().error(getClass(), new JavaException(statusLineE) );
    }

    // An empty or null result, including one left by a caught exception, leads to the
    // nothing-to-deploy dialog and puts the step into its error state through
    // setNothingToBeSelected.
    if ( deploymentItems != null && deploymentItems.size() > 0 ) {
      // There is something to be installed/deployed
      createComponentsTable(deploymentItems);
      setNothingToBeSelected(false);
    } else {
      // There is nothing to be installed/deployed
      setNothingToBeSelected(true);
      setDialogToShowVariable(UI_NAME_NOTHING_FOR_SELECTION);
      // guiShownMessage holds either the formatted nothing-to-deploy text or the file error text;
      // SHOW_INBOX_ERROR_MESSAGE is false only in the file error case.
      final VariableIF message = new StringVariable(NOTHING_TO_DEPLOY_MESSAGE, guiShownMessage);
      getDialogVariableHandler().setVariable(message);
      getDialogVariableHandler().setVariable(
           new BooleanVariable(SHOW_INBOX_ERROR_MESSAGE, showInboxErrorMessage));
    }
    // Applied after both outcomes, so the stack list, and the nothing dialog, always start with
    // Continue off and Back on.
    setCanContinue(false);
    setCanReverse(true);
  }

  /**
   * Chooses and fills the dialog for the current inbox granularity; granularity 10 is handed over
   * whole to prepareUIforFEInstall.
   */
  public void prepareUI(final WizardAction action) throws WizardStepException {
    if (getDeploymentWizardModel().getInboxGranularity() == 10) {
      prepareUIforFEInstall(action);
      return;
    }
    // BACK after a scan reshows a dialog from the stored table and flags; no provider call is
    // made.
    if ( action.equals(DeploymentWizardAction.BACK) && inboxScanned() ) {
      // We navigate back without scanning the inbox
      switch ( getDeploymentWizardModel().getInboxGranularity() ) {
      case 1:
        // Stack-flow replay: coming back from the patches dialog (both flags true) rebuilds the
        // stack table from deploymentItemsBack and clears hasPatchesToInstall; with both flags
        // false the stack table is shown with Continue enabled; any other combination shows the
        // patches table from deploymentItemsPlus. Every branch leaves contAfterStackCheck true.
        if (contAfterStackCheck && hasPatchesToInstall) {
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SPSTACK);
          createComponentsTable(deploymentItemsBack);
          setCanContinue(false);
          setCanReverse(true);
          contAfterStackCheck = true;
          hasPatchesToInstall = false;
        } else if (!contAfterStackCheck && !hasPatchesToInstall) {
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SPSTACK);
          createComponentsTable(deploymentItemsBack);
          setCanContinue(true);
          setCanReverse(true);
          contAfterStackCheck = true;
          hasPatchesToInstall = false;
        } else {
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SPSTACK_SP);
          createComponentsTable(deploymentItemsPlus);
          setCanContinue(true);
          setCanReverse(false);
          contAfterStackCheck = true;
          hasPatchesToInstall = true;
        }
        break;
      // Granularities 2 to 5, 7 and 8 have one dialog each, so BACK just reshows it over the table
      // already stored.
      case 2:
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SP);
        setCanContinue(true);
        setCanReverse(true);
        break;
      case 3:
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_FIX);
        setCanContinue(true);
        setCanReverse(true);
        break;
      case 4:
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_NEW_SC);
        setCanContinue(true);
        setCanReverse(true);
        break;
      case 5:
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_BUSINESS_PACK);
        setCanContinue(true);
        setCanReverse(true);
        break;
      case 6:
        // Granularity 6 alternates: if the DVD paths were processed, the DVD dialog is shown again
        // and the flag cleared; otherwise the component table is shown and the flag set, so the
        // two dialogs replay in reverse order.
        if ( dvdDialogProcessed ) {
          setDialogToShowVariable(UI_NAME_SPECIFY_DVD);
          setCanContinue(false);
          setCanReverse(true);
          dvdDialogProcessed = false;
        } else {
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SP);
          setCanContinue(true);
          setCanReverse(false);
          dvdDialogProcessed = true;
        }
        break;
      case 7:
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_JSPM);
        setCanContinue(true);
        setCanReverse(true);
        break;
      case 8:
        setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ROLLING_PATCH);
        setCanContinue(true);
        setCanReverse(true);
        break;

      case 9:
        // Granularity 9 alternates between the usage table and the stack list the same way,
        // flipping showStacksForUTDialogProcessed in each branch.
        if ( !showStacksForUTDialogProcessed ) {
          // The current dialog is UI_NAME_SELECT_COMPONENTS_ADDITIONAL_USAGE
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_USAGE);
          setCanContinue(true);
          setCanReverse(false);
          showStacksForUTDialogProcessed = true;
        } else {
          // The current dialog is UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_USAGE
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_USAGE);
          setCanContinue(false);
          setCanReverse(true);
          showStacksForUTDialogProcessed = false;
        }
        break;
      // Values outside 1 to 9 are rejected as a programming error; 10 never reaches this switch.
      default:
        throw new DevelopmentSupportRequiredException(
          "Unknown inbox granularity " + getDeploymentWizardModel().getInboxGranularity());
      }
    } else {
      // We navigate forward, and have to import the new support data
      List deploymentItems = null;
      String guiShownMessage = "";
      boolean showInboxErrorMessage = true;
      try {
        getDialogFactory().getEventListener().eventRaised(
            new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.063")));
        InboxCfgIF inboxCfg;
        // Each branch that scans loads the EPS inbox configuration before querying the provider,
        // except granularity 6, and sets the nothing-to-deploy text used when the result is empty.
        switch ( getDeploymentWizardModel().getInboxGranularity() ) {
        case 1:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.022");
          // First stack-flow pass lists the stacks. Later passes, after processSelection set
          // contAfterStackCheck, only choose between the patches dialog and the stack dialog
          // without scanning.
          if (!contAfterStackCheck) {
            List stackItems = getNewSDUProvider().getSPStacks();
            // form the pre-selected stack
            String stackName = dataModel.getJspmRootNode().getPartialStackSelection();
            if (stackName != null) {
              deploymentItems = null;
              for (Iterator stackIterator = stackItems.iterator(); stackIterator.hasNext();) {
                DeploymentItemIF item = (DeploymentItemIF) stackIterator.next();
                if (item.getComponent().getNewUnit().getArchiveLocation().equals(stackName)) {
                  deploymentItems = Collections.singletonList(item);
                  break;
                }
              }
            } else {
              deploymentItems = stackItems;
            }
            // Kept so BACK can rebuild this table without rescanning.
            deploymentItemsBack = deploymentItems;
            setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SPSTACK);
            contAfterStackCheck = true;
            setCanContinue(false);
            setCanReverse(true);
          } else {
            // deploymentItems stays null in this branch; with patches, the table is rebuilt from
            // deploymentItemsPlus in the empty-result handling below.
            if (hasPatchesToInstall) {
                setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SPSTACK_SP);
                setCanContinue(true);
                setCanReverse(false);
            } else {
                setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SPSTACK);
                setCanContinue(true);
                setCanReverse(true);
            }
          }
          break;
        case 2:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          // The wizard model decides whether single support packages may be chosen, which selects
          // between the two provider lists.
          if (getDeploymentWizardModel().isSingleSupportPackagesAllowed()) {
            // We have to list all support packages. Patches will be handled automatically in the deployment core.
            deploymentItems = getNewSDUProvider().getSPs();
          } else {
            // We have to list the support packages and only the active patches. Skipped patches and
            // super patches are included in their respective active patches and must be handled manually
            deploymentItems = getNewSDUProvider().getSPPatchesAndNonUsageSPs();
          }
          // Appends in place every deployed SC the provider's list does not update, so the queue
          // also covers components that stay at their current version.
          addRemainingComponents(deploymentItems, getDeployedComponentsProvider(), "SC");
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SP);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.020");
          setCanContinue(true);
          setCanReverse(true);
          break;
        case 3:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          deploymentItems = getNewSDUProvider().getFixes();
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_FIX);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.021");
          setCanContinue(true);
          setCanReverse(true);
          break;
        case 4:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          deploymentItems = getNewSDUProvider().getNewSCs();
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_NEW_SC);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.020");
          setCanContinue(true);
          setCanReverse(true);
          break;
        case 5:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          deploymentItems = getNewSDUProvider().getBusinessPackages();
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_BUSINESS_PACK);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.067");
          setCanContinue(true);
          setCanReverse(true);
          break;
        case 6:
          // Granularity 6 only acts on NEXT. The first pass shows the DVD dialog; processUI then
          // stores the entered paths and sets dvdDialogProcessed, and the second pass scans the
          // DVD inboxes.
          if ( action.equals(DeploymentWizardAction.NEXT) ) {
            if ( dvdDialogProcessed ) {
              // This mode loads the in-house update configuration instead of the EPS one.
              inboxCfg = InboxCfgFactory.getInstance().createInhouseUpdateCfg(inboxManager, getLogger());
              inboxManager.loadInboxConfiguration(inboxCfg);
              String j2eeDVD = getDeploymentWizardModel().getJ2eeDVDLocation();
              if ( j2eeDVD != null ) {
                // The entered J2EE path becomes the J2EE_DVD inbox location, while the data model
                // stores the configuration's target J2EE inbox location, not the entered path, and
                // is saved right away.
                inboxManager.setInboxLocation("J2EE_DVD", j2eeDVD);
                dataModel.getJspmRootNode().setJavaDVDLocation(inboxCfg.getTargetJ2eeInboxLocation());
                dataModel.save();
              }
              String kernelDVD = getDeploymentWizardModel().getSapKernelDVDLocation();
              // A null kernel path leaves the KERNEL_DVD inbox location unchanged.
              if ( kernelDVD != null ) {
                inboxManager.setInboxLocation("KERNEL_DVD",
                    getDeploymentWizardModel().getSapKernelDVDLocation());
              }
              // The cast requires the provider given to the constructor to be an InboxSDUProvider
              // in this mode; any other provider fails here with a ClassCastException, which none
              // of the catches below handle.
              deploymentItems =
                (( InboxSDUProvider ) getNewSDUProvider()).defaultInboxesScanning();
              addRemainingComponents(deploymentItems, getDeployedComponentsProvider(), "SC");
              setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_SP);
              setCanContinue(true);
              setCanReverse(false);
            } else {
              setDialogToShowVariable(UI_NAME_SPECIFY_DVD);
              setCanContinue(false);
              setCanReverse(true);
            }
          }
          // Set even when this pass only shows the DVD dialog; it is unused then, because the
          // result handling below is skipped.
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.067");
          break;
        case 7:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          deploymentItems = getNewSDUProvider().getJSPM();
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_JSPM);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.090");
          setCanContinue(true);
          setCanReverse(true);
          break;
        case 8:
          inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
          inboxManager.loadInboxConfiguration(inboxCfg);
          deploymentItems = getNewSDUProvider().getFixes();
          setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ROLLING_PATCH);
          guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.091");
          setCanContinue(true);
          setCanReverse(true);
          break;
        case 9:
          // The first usage-type pass lists the stacks that bring new components; the second pass,
          // after processSelection built the usage table, picks the usage dialog or its error
          // dialog and leaves deploymentItems null.
          if ( !showStacksForUTDialogProcessed ) {
            inboxCfg = InboxCfgFactory.getInstance().createEPSInboxCfg(inboxManager);
            inboxManager.loadInboxConfiguration(inboxCfg);
            deploymentItems = getNewSDUProvider().getStacksWithNewComponents();
            setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_USAGE);
            guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.022");
            setCanContinue(false);
            setCanReverse(true);
          } else {
            // Installation of a stack is already decided
            if ( hasAvailableUTForInstall ) {
              setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_USAGE);
            } else {
              setDialogToShowVariable(UI_NAME_SELECT_COMPONENTS_ADDITIONAL_USAGE_ERROR);
            }
            guiShownMessage = nothingToDeployMessage("msg.jspm.gui.deployment.106");
            setCanContinue(true);
            setCanReverse(false);
          }
          break;
        default:
          throw new DevelopmentSupportRequiredException(
            "Unknown inbox granularity " + getDeploymentWizardModel().getInboxGranularity());
        }
        getDialogFactory().getEventListener().eventRaised(
            new StatusEvent(this, MessageProvider.getMessage("msg.jspm.gui.deployment.064")));
      } catch (SDUProviderException sduE) {
          final WizardStepException newEx =
              new WizardStepException("msg.jspm.gui.deployment.006");
          newEx.addChild(sduE);
          throw newEx;
      } catch (final SdtFileException exChild) {
        guiShownMessage = exChild.getLogMessage();
        showInboxErrorMessage = false;
      } catch (DiagException statusLineE) {
        getLogger().error(getClass(), new JavaException(statusLineE) );
      }

      // Before the DVD paths are known, no table is built and nothing is flagged, so the DVD
      // dialog chosen above stays in place.
      if ( getDeploymentWizardModel().getInboxGranularity() == 6 && !dvdDialogProcessed ) {
        // In this case we show DVD locations dialog first
      } else {
        if ( deploymentItems != null && deploymentItems.size() > 0 ) {
          // There is something to be deployed.
          if ( !( getDeploymentWizardModel().getInboxGranularity() == 9 && showStacksForUTDialogProcessed ) ) {
            createComponentsTable(deploymentItems);

            String partialGuiShownMessage = "";
            // The data model's partial-stack flag takes precedence over the builder's own finding;
            // the empty string clears a message left from an earlier pass.
            if (dataModel.getJspmRootNode().getPartialStackDeploymentStatus()) {
              partialGuiShownMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.157");
            } else if ( tableBuilder.isPartial()) {
              partialGuiShownMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.156");
            }
            // Information that this is a partial stack - for both UT and the regular stack
            final VariableIF message = new StringVariable(PARTIAL_STACK_DETECTED_MESSAGE, partialGuiShownMessage);
            getDialogVariableHandler().setVariable(message);
          }
          setNothingToBeSelected(false);
        } else {
          // There is nothing to be deployed.
          if ( getDeploymentWizardModel().getInboxGranularity() == 9 && showStacksForUTDialogProcessed ) {
            // There are no additional usages to be shown, but we have to allow moving on
            setNothingToBeSelected(false);
          } else if ( getDeploymentWizardModel().getInboxGranularity() == 1 && hasPatchesToInstall ) {
            setNothingToBeSelected(false);
            createComponentsTable(deploymentItemsPlus);
          } else {
            setNothingToBeSelected(true);
            setCanContinue(false);
            setDialogToShowVariable(UI_NAME_NOTHING_FOR_SELECTION);
            final VariableIF message = new StringVariable(NOTHING_TO_DEPLOY_MESSAGE, guiShownMessage);
            getDialogVariableHandler().setVariable(message);
            getDialogVariableHandler().setVariable(
                new BooleanVariable(SHOW_INBOX_ERROR_MESSAGE, showInboxErrorMessage));
          }
        }
      }
    }
  }

  /**
   * Adds the deployed components of the given type that have no updated counterpart among the
   * deployment items, so that their current delivery units are deployed again.
   * @param deploymentItems
   * @param deployedComponents
   * @param componentType
   */
  private void addRemainingComponents(List deploymentItems, ComponentsProviderIF deployedComponents, String componentType) {
    final Set updatedComponents = new HashSet();
    for (Iterator it = deploymentItems.iterator(); it.hasNext();) {
      final DeploymentItemIF item = (DeploymentItemIF) it.next();
      final SDTDeliveryUnitIF oldUnit = item.getComponent().getOldUnit();
      // Items without an old unit are new installations and mark nothing as updated.
      if (oldUnit != null) {
        updatedComponents.add(new StringPair(oldUnit.getVendor(), oldUnit.getName()));
      }
    }

    // for all components currently installed in the system ...
    for (Iterator it = deployedComponents.getDeployedComponents().iterator(); it.hasNext();) {
      final ManagedComponentIF comp = (ManagedComponentIF) it.next();
      final StringPair component = new StringPair(comp.getVendor(), comp.getName());
      // The type comparison is exact and case-sensitive; both callers pass SC.
      if (comp.getType().equals(componentType) && !updatedComponents.contains(component)) {
        // ... that have no corresponding updated component in the detected deployment items
        // -> assume to still deploy the old deliveryUnit
        final SDTDeliveryUnitIF oldSdu = comp.getCurrentDeliveryUnit();
        // A deployed component without a current SDU is treated as a broken invariant through
        // SDT.check.
        SDT.check(oldSdu != null, "No current SDU for deployed component " + comp.getFullComponentName());
        final DeployableItem deployableItem = new DeployableItem(oldSdu, null, NewSDUProvider.getSduType(oldSdu));
        deploymentItems.add(new DeploymentItem(
            DeploymentStatus.DEPLOYED, ValidationStatus.VALID, deployableItem));
      }
    }
  }

  /**
   * Add all available fix packs and hot fixes for selected support package stack.
   * @throws WizardStepException
   */
  private List addAdditionalComponentsForStack(final SupportPackageStackIF stack) throws WizardStepException {
      try {
          deploymentItemsPlus = getNewSDUProvider().getPatchesForStack(stack);
      } catch (final SDUProviderException sduE) {
          final WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.006");
          newEx.addChild(sduE);
          throw newEx;
      }
      // add the SPs from the stack as well
      final SupportPackageIF[] packages = stack.getApplicableSupportPackages();
      // A null package array counts as no packages.
      for (int i = 0; i < (packages != null ? packages.length : 0); ++i) {
        DeployableItemIF deployableItem =
          stack.getDeployableItem(
            packages[i].getName(), packages[i].getVendor());
        // Packages the stack has no deployable item for are wrapped as new support packages
        // without an old unit.
        if (deployableItem == null) {
          deployableItem = new DeployableItem(null, packages[i], DeployableItemType.SUPPORT_PACKAGE);
        }
        final DeploymentItem deplitem =
          new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN, deployableItem);
        deploymentItemsPlus.add(deplitem);
      }

      return deploymentItemsPlus;
  }

  /**
   * Handles the input of whichever granularity-10 dialog was shown, chosen by
   * lastProcessedFEDialog, and advances that state by one value.
   */
  private void processUIforFEInstall(final WizardAction action) throws WizardStepException {
    // Confirm dialog processed: the queue is built from the FEs, product model and stack that the
    // earlier dialogs stored in the wizard model.
    if ( lastProcessedFEDialog == ADDITIONAL_FE_UI_SEQUENCE.SELECT_FE_FOR_INSTALL ) {
      final DeploymentItemIF spStack = getDeploymentWizardModel().getLatestSelectedStack();
      final List deplItems = new ArrayList();
      // With no stored stack, the queue is requested with an empty item list.
      if (spStack != null) {
        deplItems.add(spStack);
      }
      try {
        final DeploymentQueueIF deployQueue =
          getDeploymentFacade().createQueueForFunctionalElementsInstallation(
            getDeploymentWizardModel().getLatestFunctionalElementsForInstallation(),
            getDeploymentWizardModel().getLatestUsedProductModel(), deplItems);
        getDeploymentWizardModel().setDeployQueue(deployQueue);
      } catch (final DeploymentException de) {
        final WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.001");
        newEx.addChild(de);
        throw newEx;
      }
      lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.CONFIRM_FE_SELECTION;
    } else if ( lastProcessedFEDialog == ADDITIONAL_FE_UI_SEQUENCE.SELECT_STACK_FOR_FE ) {
      List<StringPair> userSelection = readFunctionalElementsSelectedByUser();
      final List<StringPair> extendedSelection =
        extendUserSelection(getDeploymentWizardModel().getLatestUsedProductModel(), userSelection);
      hasSelectedFEForInstall = ! extendedSelection.isEmpty();
      createConfirmFETable(getDeploymentWizardModel().getLatestUsedProductModel(), extendedSelection);
      lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.SELECT_FE_FOR_INSTALL;
    } else {
      // Stack list processed: the first selected STACK row wins, and its stack and product model
      // are stored in the wizard model for the later dialogs.
      final VariableIF selectionStackTableVariable = getDialogVariableHandler().
          getVariable(SELECTION_TABLE_VARIABLE_NAME); // UI_NAME_SELECT_COMPONENTS_STACKS_FOR_ADDITIONAL_FE
      final ObjectTable queueSelectionTable = (ObjectTable) selectionStackTableVariable.getValue();
      // Reset first, so when no stack row is selected the state still advances and prepareUI shows
      // the error dialog.
      hasAvailableFEForInstall = false;
      final List<DeploymentItemIF> selectedComponents = tableBuilder.getSelectedComponents(queueSelectionTable);
      // Although getStacksWithNewComponents should return only selectable rows, we anyway loop over
      // them and pick up only the selected one which should be the only one mandatorily
      for (DeploymentItemIF deplItem : selectedComponents) {
        final DeployableItemType type = deplItem.getComponent().getType();
        if ( ! type.equals(DeployableItemType.STACK) ) {
          continue;
        }
        final SupportPackageStackIF spStack = (SupportPackageStackIF) deplItem.getComponent().getNewUnit();
        getDeploymentWizardModel().setLatestSelectedStack(deplItem);
        SDTFunctionalElementsPossessorIF stackProductModel = null;
        try {
          // The product model combines the system's installed functional elements with the chosen
          // stack; a provider failure aborts the step.
          stackProductModel = getNewSDUProvider().getFunctionalElementsForInstalledProducts(
            getDeployedComponentsProvider().getSystemFunctionalElements(), spStack);
          getDeploymentWizardModel().setLatestUsedProductModel(stackProductModel);
        } catch (SDUProviderException e) {
          final WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.130");
          newEx.addChild(e);
          throw newEx;
        }
        createInstallNewFETable(stackProductModel);
        break;
      }
      lastProcessedFEDialog = ADDITIONAL_FE_UI_SEQUENCE.SELECT_STACK_FOR_FE;
    }
  }

  /**
   * Reads the selection of the dialog just shown and, where that choice is final, creates the
   * deployment queue; dialogs that lead to another dialog of this step only update the flags and
   * tables.
   */
  public void processUI(WizardAction action) throws WizardStepException {
    if (getDeploymentWizardModel().getInboxGranularity() == 10) {
      processUIforFEInstall(action);
      return;
    }
    // Granularity 6 first pass: the DVD dialog's two variables are read as text and kept in the
    // wizard model; no queue is created yet.
    if ( getDeploymentWizardModel().getInboxGranularity() == 6
        && !dvdDialogProcessed ) {
      dvdDialogProcessed = true;
      final String j2eeDVDLocation =
        getDialogVariableHandler().getVariable(UI_NAME_DVD_J2EE_LOCATION).getValue().toString();
      final String sapKernelDVDLocation =
        getDialogVariableHandler().getVariable(UI_NAME_DVD_SAP_KERNEL_LOCATION).getValue().toString();
      getDeploymentWizardModel().setJ2eeDVDLocation(j2eeDVDLocation);
      getDeploymentWizardModel().setSapKernelDVDLocation(sapKernelDVDLocation);
    } else {
      // When the scan found nothing, the wizard model's queue is not touched.
      if ( isNothingToBeSelected() ) {
        // nothing to be done here
      } else {
        // processUT is true only for the usage table of granularity 9; clearing the flag makes a
        // later BACK replay the usage dialog first.
        final boolean processUT = getDeploymentWizardModel().getInboxGranularity() == 9
            && showStacksForUTDialogProcessed;
        final VariableIF currentElement;
        if ( processUT ) {
          currentElement = getDialogVariableHandler().getVariable(SELECTION_TABLE_USAGES_VARIABLE_NAME);
          showStacksForUTDialogProcessed = false;
        } else {
          currentElement = getDialogVariableHandler().getVariable(SELECTION_TABLE_VARIABLE_NAME);
        }
        final ObjectTable queueSelectionTable = (ObjectTable) currentElement.getValue();
        Set<String> additionalUsagesToActivate = new HashSet<String>();
        List selectedPackages;
        if (processUT) {
            selectedPackages = processUTSelection(queueSelectionTable, additionalUsagesToActivate);
        } else {
            // null means processSelection opened another dialog of this step, the usage table or
            // the patches table, so no queue is built yet.
            selectedPackages = processSelection(queueSelectionTable);
            if (selectedPackages == null) return;
        }
        // After a usage choice, components outside any usage and deployed components are added,
        // and the list is regrouped around the chosen stack.
        if (processUT && (selectedPackages.size() > 0)) {
            selectedPackages = addAditionalComponents(selectedPackages);
        } else if (hasPatchesToInstall) {
            final Collection<DeploymentItemIF> allComponents = tableBuilder.getAllComponents();
            for (final DeploymentItemIF elem : allComponents) {
                boolean addToStack = true;
                for (int i=0;i<selectedPackages.size();i++) {
                   if (elem.getComponent().getNewUnit().getFullComponentName().equalsIgnoreCase(
                      ((DeploymentItem)selectedPackages.get(i)).getComponent().getNewUnit().getFullComponentName())) addToStack = false;
                }
                if (addToStack) {
                    selectedPackages.add(elem);
                }
            }
        }
        try {
          // Approval is required only for granularity 8, the client name is fixed, and usages are
          // activated through the stack.
          final QueueProperties queueProperties = new QueueProperties();
          queueProperties.setApprovalRequired(
              getDeploymentWizardModel().getInboxGranularity() == 8);
          //Only JSPM client in this case.
          queueProperties.setClientName("JSPM");
          // Usages are activated by means of the stack
          queueProperties.setUseStackForUsageActivation(true);
          final DeploymentQueueIF deployQueue = getDeploymentFacade().createQueue(selectedPackages, queueProperties);
          // Usages chosen in the usage table are added to the queue's usages to activate, which
          // needs the queue to exist first.
          if (processUT) {
              addAditionalUsagesToActivate(additionalUsagesToActivate, deployQueue);
          }
          // Queues of granularity 3 skip all SP migrations.
          if ( getDeploymentWizardModel().getInboxGranularity() == 3) {
              getTracer().info(getClass(), "All SP Migrations will be skipped for the Hot Fix Scenario.");
              deployQueue.setSkipSPMigrations(true);
          }
          getDeploymentWizardModel().setDeployQueue(deployQueue);

        } catch (final DeploymentException de) {
          final WizardStepException newEx = new WizardStepException("msg.jspm.gui.deployment.001");
          newEx.addChild(de);
          throw newEx;
        } catch (DataModelException e) {
          throw new WizardStepException("msg.jspm.gui.deployment.001", e);
        }
      }
    }
  }

    /**
     * Each chosen usage is looked up in allUsages, added to the queue's current usages and named
     * in a log message; an unknown name throws DataModelException to processUI. Example: A and B
     * give the text A, B after fixEnding.
     */
    private void addAditionalUsagesToActivate(final Set<String> additionalUsagesToActivate,
        final DeploymentQueueIF deployQueue) throws DataModelException {

        final UsagesIF usagestoActivate = deployQueue.getUsagesToActivate();
        final StringBuffer strAdditionalUsages = new StringBuffer();
        for (final String fullUsageName : additionalUsagesToActivate) {
            final UsageIF realUsage = allUsages.getUsage(fullUsageName);
            usagestoActivate.addToCurrentUsages(realUsage);
            strAdditionalUsages.append(fullUsageName).append(", ");
        }
        fixEnding(additionalUsagesToActivate, strAdditionalUsages);
        getLogger().info(
            getClass(),
            "msg.jspm.gui.deployment.165",
            strAdditionalUsages);
    }

    /**
     * Strips the trailing separator only when a name was appended; with an empty set the buffer is
     * empty and deleting two characters would throw.
     */
    private void fixEnding(final Set<String> additionalUsagesToActivate, final StringBuffer strAdditionalUsages) {
        if (additionalUsagesToActivate.size() > 0) {
            strAdditionalUsages.delete(strAdditionalUsages.length() - 2, strAdditionalUsages.length());
        }
    }

    /**
     * Order matters: first items without usages, then deployed items, then, if a stack was chosen,
     * the list is regrouped so support packages of the stack travel inside it.
     */
    private List addAditionalComponents(List selectedPackages) {
        // Add support packages which are not part of any UT
        for (int i = 0; ((componentsWithoutUsages != null) && (i < componentsWithoutUsages.size())); i++) {
            if (!selectedPackages.contains(componentsWithoutUsages.get(i))) {
                selectedPackages.add(componentsWithoutUsages.get(i));
                getTracer().info(getClass(), "Component: " + ((DeploymentItem)componentsWithoutUsages.get(i)).getComponent().getNewUnit().getFullComponentName() + " added to the queue.");
            }
        }
        // Add remaining components which are deployed but not part of the stack to prevent deinstallation
        for (int i = 0; ((deployedComponents != null) && (i < deployedComponents.size())); i++) {
            if (!selectedPackages.contains(deployedComponents.get(i))) {
                selectedPackages.add(deployedComponents.get(i));
                getTracer().info(getClass(), "Component: " + ((DeploymentItem)deployedComponents.get(i)).getComponent().getNewUnit().getFullComponentName() + " added to the queue.");
            }
        }
        // Without a chosen stack, the extended list is the result.
        if(this.selectedStackDplItem==null)return selectedPackages;
        // Keyed by full component name; for duplicate names the later item wins.
        Map selComp = new HashMap();
        for(int z=0;z<selectedPackages.size();z++)selComp.put(((DeploymentItemIF)selectedPackages.get(z)).getComponent().getNewUnit().getFullComponentName(), selectedPackages.get(z));

        //Now lets go through stack and recreate apaplicable SPs list
        final SoftwareFeatureStackIF[] featureStacks=((SupportPackageStackIF)selectedStackDplItem.getComponent().getNewUnit()).getSoftwareFeatureStacks();
        if(featureStacks!=null) {
            for(int z=0;z<featureStacks.length;z++) {
                featureStacks[z].clearApplicableSupportPackages();
                SupportPackageIF sp[]=featureStacks[z].getSupportPackages();
                for(int x=0;x<sp.length;x++) {
                    if(selComp.containsKey(sp[x].getFullComponentName())) {
                        featureStacks[z].setApplicableSupportPackage(sp[x].getName(),sp[x].getVendor());
                        selComp.remove(sp[x].getFullComponentName());
                    }
                }
            }
        }
        // Result: the stack item first, then the items no feature stack claimed, in HashMap order.
        final List dplItems = new ArrayList();
        dplItems.add(selectedStackDplItem);
        for (final Iterator it = selComp.values().iterator(); it.hasNext();) dplItems.add(it.next());
        return dplItems;
    }

    /**
     * Collects the checked rows; non-stack rows are queued as they are, and the first checked
     * stack either completes the selection or opens another dialog of this step, which is
     * signalled by returning null.
     */
    private List processSelection(final ObjectTable queueSelectionTable) throws WizardStepException {

        final List selectedPackages = new ArrayList();
        final List<DeploymentItemIF> selectedComponents = tableBuilder.getSelectedComponents(queueSelectionTable);
        // Although getStacksWithNewComponents should return only selectable rows, we anyway loop over
        // them and pick up only the selected one which should be the only one mandatorily
        for (DeploymentItemIF deplItem : selectedComponents) {
            final DeployableItemType type = deplItem.getComponent().getType();
            // Any checked non-stack row enables Continue.
            if (!type.equals(DeployableItemType.STACK)) {
                selectedPackages.add(deplItem);
                // activate Continue button, after first selection is done
                setCanContinue(true);
                setCanReverse(true);
                continue;
            }
            // Granularity 9: the chosen stack is kept and its usage table built; null tells
            // processUI to show the usage dialog instead of queuing.
            if ( getDeploymentWizardModel().getInboxGranularity() == 9 ) {
                showStacksForUTDialogProcessed = true;
                selectedStackDplItem=deplItem;
                createInstallNewUTTable((SupportPackageStackIF) deplItem.getComponent().getNewUnit());
                return null;
            }
            // Granularity 1: marks the stack check as done and, when the execution info asks for
            // patches, computes deploymentItemsPlus.
            if (getDeploymentWizardModel().getInboxGranularity() == 1) {
                contAfterStackCheck = true;
                final SupportPackageStackIF stack = (SupportPackageStackIF) deplItem.getComponent().getNewUnit();
                if (((JspmPceContextInfoIF)getDialogController().getPhaseContext().getExecutionInfo()).isPatchesIncluded()) {
                    addAdditionalComponentsForStack(stack);
                    // Patches exist when the list holds more than the applicable support packages,
                    // for example 8 items against 5 SPs; then Continue and Back are disabled and
                    // null is returned, so the patches table is shown next.
                    hasPatchesToInstall = deploymentItemsPlus.size() > stack.getApplicableSupportPackages().length;
                    if (hasPatchesToInstall) {
                        setCanContinue(false);
                        setCanReverse(false);
                        return null;
                    }
                }
                // A partial stack's archive location is stored so later scans list only that
                // stack.
                if (stack.isPartial()) {
                  // remember partial stack selection for later validation
                  dataModel.getJspmRootNode().setPartialStackSelection(stack.getArchiveLocation());
                }
                setCanContinue(true);
                setCanReverse(true);
            }
            getLogger().info(getClass(), "msg.jspm.gui.deployment.074", deplItem.getComponent().getNewUnit().getArchiveLocation());
            selectedPackages.add(deplItem);
            getTracer().info(getClass(), "Component: " + deplItem.getComponent().getNewUnit().getFullComponentName() + " added to the queue.");

            // Only the first checked stack is taken; non-stack rows seen before it stay in the
            // list.
            break;

        }
        return selectedPackages;
    }

  /**
   * Rows whose action cell holds the install option, the second entry offered only to installable
   * usages, are queued with all their mapped components, each once, and their names go to
   * usagesToActivate; rows left at the default first option are ignored.
   */
  private List processUTSelection(
      final ObjectTable queueSelectionTable, final Set<String> usagesToActivate) {
      final List selectedPackages = new ArrayList();
      for (final ObjectTable.ObjectRowIterator queueSelectionTableIterator = queueSelectionTable.objectRowIterator();
        queueSelectionTableIterator.hasNext(); ) {
        final ObjectTableRowIF tableRow = queueSelectionTableIterator.next();
        final String usageName = tableRow.getString(UTTableColumnNames[1]);
        final EnumerationValue actionColumn = (EnumerationValue) tableRow.get(UTTableColumnNames[4]);
        final String selectedAction = actionColumn.getCurrentValue();
        if (selectedAction.equalsIgnoreCase(MessageProvider.getMessage("msg.jspm.gui.deployment.094"))) {
          // A usage without mapped components still counts as chosen for activation.
          final ArrayList selectedUsageComponents = (ArrayList) usagesComponentMapping.get(usageName);
          usagesToActivate.add(usageName);
          for (int i = 0; ((selectedUsageComponents != null) && (i < selectedUsageComponents.size())); i++) {
              if (!selectedPackages.contains(selectedUsageComponents.get(i))) {
                  selectedPackages.add(selectedUsageComponents.get(i));
                  getTracer().info(getClass(), "Component: " + ((DeploymentItem)selectedUsageComponents.get(i)).getComponent().getNewUnit().getFullComponentName() + " added to the queue.");
              }
          }
          // automatically add depending usages if the corresponding flag is NOT set in the GUI
          if (!((JspmPceContextInfoIF)getDialogController().getPhaseContext().getExecutionInfo()).isUsagesDependenciesSkiped())
            addAllComponentsFromDependingUsages(usageName, selectedPackages, usagesToActivate);
        }
      }
      return selectedPackages;
  }

    /**
     * Walks the tree below the root row; the root itself is skipped, since its name and vendor
     * slots hold empty strings.
     */
    private List<StringPair> readFunctionalElementsSelectedByUser() {
        final List<StringPair> result = new ArrayList<StringPair>();
        final ObjectTableVariable objTableVar = (ObjectTableVariable)
          getDialogVariableHandler().getVariable(SELECTION_TABLE_FE_VARIABLE_NAME);
        for ( TableRowIteratorIF it = objTableVar.getObjectTableValue().rowIterator(); it.hasNext(); ) {
            final ObjectTableRow row = (ObjectTableRow) (Object) it.next();
            final Object[] values = row.getColumnValues();
            final SelectableTreeNodeValue value = (SelectableTreeNodeValue) values[1];
            final ArrayList children = value.getChildren();
            if ( children != null ) {
                for (int i = 0; i < children.size(); ++i) {
                    final SelectableTreeNodeValue child = (SelectableTreeNodeValue) children.get(i);
                    readFunctionalElementsSelectedByUser(child, result);
                }
            }
        }
        return result;
    }
    
    /**
     * A checked or partly checked (UNDECIDED) node is collected as a name/vendor pair, and its
     * children are visited whatever its state. Example: a parent with one of two children checked
     * is UNDECIDED, so the parent and that child are collected.
     */
    private void readFunctionalElementsSelectedByUser(
      final SelectableTreeNodeValue value, final List<StringPair> resultsCollector) {
        if ( SelectableTreeNodeValue.State.CHECKED.equals(value.getNodeSelectionState())
            || SelectableTreeNodeValue.State.UNDECIDED.equals(value.getNodeSelectionState()) ) {
            final StringArray info = value.getInfo();
            // Slots 4 and 5 are the name and vendor that addAllAvailableFEForInstall writes last.
            final String nodeName = info.get(POSITION_OF_FE_NAME_IN_TREE_COLUMNS);
            final String nodeVendor = info.get(POSITION_OF_FE_VENDOR_IN_TREE_COLUMNS);
            resultsCollector.add(new StringPair(nodeName, nodeVendor));
        }
        final ArrayList children = value.getChildren();
        if ( children != null ) {
            for (int i = 0; i < children.size(); ++i) {
                final SelectableTreeNodeValue child = (SelectableTreeNodeValue) children.get(i);
                readFunctionalElementsSelectedByUser(child, resultsCollector);
            }
        }
    }

    /**
     * Turns the selected name/vendor pairs into FEs of the product model, asks the model for a
     * consistent set of not installed FEs, and returns that set as pairs; anything the model
     * leaves out is dropped. Pairs are ordered (name, vendor), as read from the tree.
     */
    private List<StringPair> extendUserSelection(
      final SDTFunctionalElementsPossessorIF productModel, final List<StringPair> userSelection) {
        final List<StringPair> extendedUserSelection = new ArrayList<StringPair>();
        final List<FunctionalElementIF> selectedFes = new ArrayList<FunctionalElementIF>();
        final FunctionalElementIF[] fes = productModel.getAllFunctionalElements();
        for (FunctionalElementIF fe : fes) {
            if ( userSelection.contains(new StringPair(fe.getName(), fe.getVendor())) ) {
                selectedFes.add(fe);
            }
        }
        boolean wasSomethingAdded = false;
        // The extension message starts with a fixed introduction and gains the caption of each FE
        // the model added.
        final StringBuffer extensionMsg = new StringBuffer(100);
        extensionMsg.append(
          MessageProvider.getMessage("msg.jspm.gui.deployment.132"));
        // The selected FEs are extended by the not installed ones they require or that must be
        // installed along with them
        final FunctionalElementIF[] extendedFes =
          productModel.convertToConsistentSetOfNotInstalled(selectedFes.toArray(new FunctionalElementIF[0]));
        final int extendedFesLength = extendedFes != null ? extendedFes.length : 0;
        for (int i = 0; i < extendedFesLength; ++i) {
            final StringPair nameVendorPair =
              new StringPair(extendedFes[i].getName(), extendedFes[i].getVendor());
            extendedUserSelection.add(nameVendorPair);
            if ( ! userSelection.contains(nameVendorPair) ) {
                wasSomethingAdded = true;
                extensionMsg.append(i > 0 ? "; " : "")
                    .append(extendedFes[i].getCaption());
            }
        }
        // Stored for processUIforFEInstall, which builds the queue from it.
        getDeploymentWizardModel().setLatestFunctionalElementsForInstallation(extendedFes);
        // Both variables are always set, so a message from an earlier pass is never shown for a
        // selection that needed no extension.
        if ( wasSomethingAdded ) {
            final VariableIF varHasExtensionMsg = new BooleanVariable(HAS_FE_SELECTION_EXTENSION_VARIABLE_NAME, true);
            getDialogVariableHandler().setVariable(varHasExtensionMsg);
            final VariableIF varExtensionMsg =
              new StringVariable(FE_SELECTION_EXTENSION_MESSAGES_VARIABLE_NAME, extensionMsg.toString());
            getDialogVariableHandler().setVariable(varExtensionMsg);
        } else {
            final VariableIF varHasExtensionMsg = new BooleanVariable(HAS_FE_SELECTION_EXTENSION_VARIABLE_NAME, false);
            getDialogVariableHandler().setVariable(varHasExtensionMsg);

            final VariableIF varExtensionMsg =
              new StringVariable(FE_SELECTION_EXTENSION_MESSAGES_VARIABLE_NAME, "");
            getDialogVariableHandler().setVariable(varExtensionMsg);
        }
        return extendedUserSelection;
    }

  /**
   * Returns the newSDUProvider.
   *
   * @return  The newSDUProvider
   */
  protected SDUProviderIF getNewSDUProvider() {
    return newSDUProvider;
  }

  /**
   * Returns the inboxManager.
   *
   * @return  The inboxManager
   */
  protected InboxManagerIF getInboxManager() {
    return inboxManager;
  }

  /**
   * Returns whether there is nothing to be selected.
   *
   * @return    <code>true</code> if nothing to deploy, <code>false</code> otherwise
   */
  protected boolean isNothingToBeSelected() {
    return nothingToBeSelected;
  }

  /**
   * Sets whether there is nothing to be selected.
   *
   * @param b   <code>true</code> if nothing to deploy, <code>false</code> otherwise
   */
  protected void setNothingToBeSelected(boolean b) {
    // Marking nothing to select also puts the step into its error state; this method does not
    // reset that state when the flag is cleared.
    if (b) {
      setToError();
    }
    nothingToBeSelected = b;
  }

  /**
   * Builds the GUI table for the given components
   *
   * @param deploymentItems A list with {@link com.sap.sdt.jspm.model.DeploymentItem}
   *                        with the components to be deployed
   */
    private void createComponentsTable(final List<DeploymentItemIF> deploymentItems)
        throws WizardStepException {
        // 1. Decide how the table builder presents the items

        boolean addSkiptOption = !hasPatchesToInstall;

        // Patches pass: no skip option and only components with several versions. A list whose
        // first item is a stack, or granularity 8, lets only the first item be selected; only the
        // first item decides isStack.
        boolean onlyMultiVersionComponents = hasPatchesToInstall;
        boolean isStack = (deploymentItems.size() > 0) &&
            deploymentItems.get(0).getComponent().getNewUnit() instanceof SupportPackageStackIF;
        boolean selectOnlyFirstItem = isStack ||
            getDeploymentWizardModel().getInboxGranularity() == 8;


        // 2. Collect all delivery units to be installed in a table with check boxes
        final ObjectTable table = tableBuilder.createComponentsTable(deploymentItems,
            addSkiptOption, onlyMultiVersionComponents, selectOnlyFirstItem);

        // Create a variable for the table
        // The same name is used for all ui's, this means that the same variable is replaced
        final VariableIF objTable = new ObjectTableVariable(SELECTION_TABLE_VARIABLE_NAME, table);
        // All dialogs share this variable, so each call replaces the previous table; inboxScanned
        // relies on its existence.
        getDialogVariableHandler().setVariable(objTable);
    }

  /**
   * Name of the maintenance step
   *
   * @return    The name of the step
   */
  protected String getUiName() {
    // Subclasses may override this name; getUI returns it.
    return UI_NAME_SELECT_COMPONENTS_SP;
  }

  /**
   * Produces the message that nothing is to be deployed or installed
   * @param message    Message key
   * @return           Message to be shown
   */
  private String nothingToDeployMessage(String message) {
    // Builds the text from the component-type message and the locations of the prepared inboxes
    // joined by commas, skipping inboxes without a location. Example: locations A and B give A,B.
    String nothingForDeploymentMessage = "";
    final String componentType = MessageProvider.getMessage(
        message,
        new String []{ });
    final List inboxes = inboxManager.getPreparedInboxes();
    String listInboxes = "";
    for (int i = 0; i < inboxes.size(); ++i) {
        final InboxIF currentInbox = (InboxIF) inboxes.get(i);
        if (currentInbox.getLocation() != null) {
          listInboxes
            = listInboxes
                + (listInboxes.length() > 0 ? "," : "")
                + currentInbox.getLocation();
        }
    }
    nothingForDeploymentMessage = MessageProvider.getMessage(
        "msg.jspm.gui.deployment.019",
        new String [] { componentType, listInboxes });
    return nothingForDeploymentMessage;
  }

  /**
   * Builds the FE tree of the second granularity-10 dialog from the installed product versions,
   * preselecting only installed FEs. The variable is set only when a node was attached, so
   * prepareUI otherwise shows the error dialog.
   */
  private void createInstallNewFETable(final SDTFunctionalElementsPossessorIF productModel) {
    hasAvailableFEForInstall = false;
    // First, add topmost node, a root of the tree
    final StringArray rootInfoTreeNode =
      new StringArray(NUMBER_OF_FE_SELECTION_TREE_NODE_COLUMNS);
    // The root has six info slots like every node: a caption then five empty strings, so its name
    // and vendor slots are empty.
    rootInfoTreeNode.add(MessageProvider.getMessage("msg.jspm.gui.deployment.131"));
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    final SelectableTreeNodeValue rootTreeNode =
      new SelectableTreeNodeValue("PARENT", "PARENT", rootInfoTreeNode,
          new ArrayList(), SelectableTreeNodeValue.State.NOT_SELECTED);

    final ProductVersionIF[] pvs = productModel.getAllProductVersions();
    for (ProductVersionIF pv : pvs) {
      if ( ProductInstalledStatus.INSTALLED.equals(pv.getInstalledStatus()) ) {
       final boolean result = addAllAvailableFEForInstall(rootTreeNode, pv, null);
       hasAvailableFEForInstall = hasAvailableFEForInstall || result;
      }
    }
    if ( hasAvailableFEForInstall ) {
      final ObjectTable componentsTable = new ObjectTable(
          FESelectionTreeColumnNames, FESelectionTreeColumnClasses,
          FESelectionTreeColumnNames.length);
      // The whole tree is one row keyed "1"; the dialog reads the tree from the second column.
      componentsTable.add(new Object[] { "1", rootTreeNode });
      final VariableIF varComponentsTable =
        new ObjectTableVariable(SELECTION_TABLE_FE_VARIABLE_NAME, componentsTable);
      getDialogVariableHandler().setVariable(varComponentsTable);
    }
  }

  /**
   * Same tree as createInstallNewFETable, but with the extended selection preselected and stored
   * under the final variable for the confirm dialog; the variable is set even when no node was
   * attached.
   */
  private void createConfirmFETable(final SDTFunctionalElementsPossessorIF productModel,
      final List<StringPair> preselectedItems) throws WizardStepException {
    // First, add topmost node, a root of the tree
    final StringArray rootInfoTreeNode =
      new StringArray(NUMBER_OF_FE_SELECTION_TREE_NODE_COLUMNS);
    rootInfoTreeNode.add(MessageProvider.getMessage("msg.jspm.gui.deployment.131"));
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    rootInfoTreeNode.add("");
    final SelectableTreeNodeValue rootTreeNode =
      new SelectableTreeNodeValue("PARENT", "PARENT", rootInfoTreeNode,
          new ArrayList(), SelectableTreeNodeValue.State.NOT_SELECTED);

    final ProductVersionIF[] pvs = productModel.getAllProductVersions();
    for (ProductVersionIF pv : pvs) {
      if ( ProductInstalledStatus.INSTALLED.equals(pv.getInstalledStatus()) ) {
        addAllAvailableFEForInstall(rootTreeNode, pv, preselectedItems);
      }
    }
    // Derive the selection state of the root from its children
    boolean someChecked = false;
    boolean someNotChecked = false;
    final ArrayList children = rootTreeNode.getChildren();
    if ( children != null ) {
      for (Object aChildren: children) {
        SelectableTreeNodeValue.State state = ((SelectableTreeNodeValue) aChildren).getNodeSelectionState();
        someChecked = someChecked || ! SelectableTreeNodeValue.State.NOT_SELECTED.equals(state);
        someNotChecked = someNotChecked || SelectableTreeNodeValue.State.NOT_SELECTED.equals(state);
      }
    }
    if ( someChecked && someNotChecked ) {
      rootTreeNode.setNodeSelectionState(SelectableTreeNodeValue.State.UNDECIDED);
    } else if ( someChecked && ! someNotChecked ) {
      rootTreeNode.setNodeSelectionState(SelectableTreeNodeValue.State.CHECKED);
    }
    final ObjectTable componentsTable = new ObjectTable(
        FESelectionTreeColumnNames, FESelectionTreeColumnClasses,
        FESelectionTreeColumnNames.length);
    componentsTable.add(new Object[] { "1", rootTreeNode });
    final VariableIF varComponentsTable =
      new ObjectTableVariable(SELECTION_TABLE_FE_FINAL_VARIABLE_NAME, componentsTable);
    getDialogVariableHandler().setVariable(varComponentsTable);
  }

  /**
   * Adds each top-level FE of one product version, sorted by name ignoring case, and reports
   * whether any node was attached.
   */
  private boolean addAllAvailableFEForInstall(final SelectableTreeNodeValue rootTreeNode,
      final ProductVersionIF product, final List<StringPair> preselectedItems) {
    boolean somethingAdded = false;
    final String productName = product.getName();
    final FunctionalElementIF[] fes = product.getTopLevelFunctionalElements();
    if ( fes != null ) {
      // Sort the functional elements by name
      Arrays.sort(fes,
          new Comparator<FunctionalElementIF>() {
            public int compare(FunctionalElementIF arg0, FunctionalElementIF arg1) {
              final String name0 = arg0.getName();
              final String name1 = arg1.getName();
              return name0 != null
                ? name0.compareToIgnoreCase(name1)
                : -1;
            }
          });
      for (int i = 0; i < fes.length; ++i) {
        final boolean result = addAllAvailableFEForInstall(rootTreeNode, productName, preselectedItems, fes[i]);
        somethingAdded = somethingAdded || result;
      }
    }
    return somethingAdded;
  }

  /**
   * Builds one tree node for an FE, recurses into its core and optional members, and attaches the
   * node to parent only if it or a descendant can be installed.
   */
  private boolean addAllAvailableFEForInstall(final SelectableTreeNodeValue parent,
      final String productName, final List<StringPair> preselectedItems,
      final FunctionalElementIF functionalElement) {
    boolean somethingAdded = false;
    final boolean isInstalled =
      functionalElement.getInstalledStatus().equals(FunctionalElementInstalledStatus.INSTALLED);
    final boolean hasJ2EEComponents =
      functionalElement.hasDirectComponentsOfTypes(supportedSoftwareComponentRuntimeTypes);
    final String nameTreeNode = functionalElement.getName();
    final String vendorTreeNode = functionalElement.getVendor();
    final String captionTreeNode = functionalElement.getCaption();
    final String descriptionTreeNode = functionalElement.getDescription();
    String typeTreeNode = "TYPE_FE";
    // The node type follows the FE's interface, checked as UsageTypeIF, then DeploymentUnitIF,
    // then FunctionalUnitIF, and takes the _DISABLED suffix when the FE is not installed.
    if ( functionalElement instanceof UsageTypeIF ) {
      if ( isInstalled ) {
        typeTreeNode = "TYPE_USAGE";
      } else {
        typeTreeNode = "TYPE_USAGE_DISABLED";
      }
    } else if ( functionalElement instanceof DeploymentUnitIF ) {
      if ( isInstalled ) {
        typeTreeNode = "TYPE_DU";
      } else {
        typeTreeNode = "TYPE_DU_DISABLED";
      }
    } else if ( functionalElement instanceof FunctionalUnitIF ) {
      if ( isInstalled ) {
        typeTreeNode = "TYPE_FU";
      } else {
        typeTreeNode = "TYPE_FU_DISABLED";
      }
    } else {
      if ( isInstalled ) {
        typeTreeNode = "TYPE_FE";
      } else {
        typeTreeNode = "TYPE_FE_DISABLED";
      }
    }
    // Six info slots in this order: caption, required FE captions joined by semicolons, product
    // name, description or empty, name, vendor.
    final StringArray listInfoTreeNode = new StringArray(NUMBER_OF_FE_SELECTION_TREE_NODE_COLUMNS);
    listInfoTreeNode.add(captionTreeNode);

    final StringBuffer requiredStr = new StringBuffer(100);
    final FunctionalElementIF[] requiredFes = functionalElement.getRequiredFunctionalElements();
    if ( requiredFes != null ) {
      for (int i = 0; i < requiredFes.length; ++i) {
        requiredStr.append(i > 0 ? "; " : "")
            .append(requiredFes[i].getCaption());
      }
    }
    listInfoTreeNode.add(requiredStr.toString());
    listInfoTreeNode.add(productName);
    listInfoTreeNode.add(descriptionTreeNode != null ? descriptionTreeNode : "");
    // See POSITION_OF_FE_NAME_IN_TREE_COLUMNS and POSITION_OF_FE_VENDOR_IN_TREE_COLUMNS
    listInfoTreeNode.add(nameTreeNode);
    listInfoTreeNode.add(vendorTreeNode);
    // Installed FEs are always checked; others only when their (name, vendor) pair is in
    // preselectedItems, which is null for the first tree.
    final boolean mustPreselectItem =
      isInstalled
      || (preselectedItems != null && preselectedItems.contains(new StringPair(nameTreeNode, vendorTreeNode)));
    final SelectableTreeNodeValue feTreeNode =
      new SelectableTreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode,
          new ArrayList(), mustPreselectItem ? SelectableTreeNodeValue.State.CHECKED : SelectableTreeNodeValue.State.NOT_SELECTED);
    final FunctionalElementIF[] feMembers = functionalElement.getCoreAndOptionalMembers();
    if ( feMembers != null ) {
      // Sort the members by name
      Arrays.sort(feMembers,
          new Comparator<FunctionalElementIF>() {
            public int compare(FunctionalElementIF arg0, FunctionalElementIF arg1) {
              final String name0 = arg0.getName();
              final String name1 = arg1.getName();
              return name0 != null
                ? name0.compareToIgnoreCase(name1)
                : -1;
            }
          });
      for (FunctionalElementIF feMember : feMembers) {
        final boolean result = addAllAvailableFEForInstall(feTreeNode, productName, preselectedItems, feMember);
        somethingAdded = somethingAdded || result;
      }
    }
    // An unchecked node with both selected and unselected children becomes UNDECIDED; if all
    // children are selected it stays NOT_SELECTED.
    if ( ! mustPreselectItem ) {
      boolean someChecked = false;
      boolean someNotChecked = false;
      final ArrayList children = feTreeNode.getChildren();
      if ( children != null ) {
        for (Object aChildren: children) {
          SelectableTreeNodeValue.State state = ((SelectableTreeNodeValue) aChildren).getNodeSelectionState();
          someChecked = someChecked || ! SelectableTreeNodeValue.State.NOT_SELECTED.equals(state);
          someNotChecked = someNotChecked || SelectableTreeNodeValue.State.NOT_SELECTED.equals(state);
        }
      }
      if ( someChecked && someNotChecked ) {
        feTreeNode.setNodeSelectionState(SelectableTreeNodeValue.State.UNDECIDED);
      }
    }
    // A node is kept when a descendant was kept or when it is not installed and has direct J2EE
    // components. Example: an installed usage whose members are all installed is left out.
    if ( somethingAdded || ( ! isInstalled && hasJ2EEComponents ) ) {
      parent.addChild(feTreeNode);
      somethingAdded = true;
    }
    return somethingAdded;
  }

    /**
     * Builds the usage-type table for the chosen stack and fills the mapping fields that
     * processUTSelection reads later. A stack without applicable support packages leaves the table
     * and the mapping untouched.
     */
    private void createInstallNewUTTable(final SupportPackageStackIF selectedStack) throws WizardStepException {

    final SupportPackageIF[] deploymentItems = selectedStack.getApplicableSupportPackages();
    // if there are items in the inbox, show a dialog to choose them for deployment
    if (deploymentItems != null && deploymentItems.length > 0) {

      // Information about skipped usages for the current system
      SkippedUsagesReader skippedUsagesReader = null;
      // The skipped-usages file comes from the phase context; a parse failure is logged and
      // treated as an empty skip list.
      String skipedUsagesFilePath = getDialogController().getPhaseContext().getConfigFile(SKIPPED_USAGES_XML).getAbsolutePath();
      try {
        skippedUsagesReader = new SkippedUsagesReader(skipedUsagesFilePath);
      } catch (final XMLException e1) {
        getLogger().error(getClass(), "msg.jspm.gui.deployment.103", skipedUsagesFilePath);
      }
      UsageIF[] usagesToSkip = new UsageIF[0];
      if (skippedUsagesReader != null) {
        usagesToSkip = skippedUsagesReader.getSkippedUsages();
      }

      String usageName = "";
      String usageDescription = "";
      String usageDependencies = "";
      String usageStatus = "";
      int tableRow = 0;
      final String buttonLabel = MessageProvider.getMessage("msg.jspm.gui.deployment.017");

      // Creation of the table
      final DialogLinkCreationHelper dialogLinkCreator =
          new DialogLinkCreationHelper(getDialogFactory(), getDialogVariableHandler());
      final ObjectTable usagesTable = new ObjectTable(UTTableColumnNames, UTTableColumnClasses, 1);

      // allUsages must be set before addComponentsToUsageTable and getNewUsagesFromContent, which
      // both read it; when detection fails, the system's own usage definitions are used.
      allUsages = getNewUsagesFromFile(selectedStack);
      if (allUsages == null) {
        allUsages = getDeployedComponentsProvider().getComponentPossessor().getUsages();
      }
      addComponentsToUsageTable(selectedStack);
      // We need to check if a usage has no correct installation units or dependendencies
      final UsageIF[] currentUsages = getDeployedComponentsProvider().getComponentPossessor().getUsages().getCurrentUsages();
      final UsageIF[] newUsages = getNewUsagesFromContent(currentUsages, deploymentItems);
      // Rows come in three groups: current usages, new usages that are skipped or depend on a
      // skipped one, and the remaining new usages; the row key counts across all groups.
      for (int i = 0; (currentUsages != null && i < currentUsages.length); i++) {
        usageName = currentUsages[i].getFullUsageName();
        usageDescription = currentUsages[i].getDescription();
        usageDependencies = "";
        final UsageIF[] dependencies = currentUsages[i].getDependencies();
        for (int j = 0; ((dependencies != null) && (j < dependencies.length)); j++) {
          if (j == 0) {
            usageDependencies = dependencies[j].getFullUsageName();
          } else {
            usageDependencies = usageDependencies + ", " + dependencies[j].getFullUsageName();
          }
        }
        // A single option means the row cannot be chosen for installation.
        final StringArray action = new StringArray(MessageProvider.getMessage("msg.jspm.gui.deployment.044"));
        usageStatus = MessageProvider.getMessage("msg.jspm.gui.deployment.096");
        DialogLink linkDetails = null;
        try {
          linkDetails =
              dialogLinkCreator.create(
                  new String[] {
                      MessageProvider.getMessage("msg.jspm.gui.deployment.097", new String[] { usageName }),
                      MessageProvider.getMessage(
                          "msg.jspm.gui.deployment.100",
                          new String[] { usageName, getUsagesComponentsAsString(currentUsages[i]) }) },
                  buttonLabel,
                  true);
        } catch (final DialogCreateException e) {
          final WizardStepException newEx =
            new WizardStepException("msg.jspm.gui.deployment.018", new String[] { usageName });
          newEx.addChild(e);
          throw newEx;
        }
        usagesTable.add(new Object[] {
            new Long(tableRow),
            usageName,
            usageDescription,
            usageDependencies,
            new EnumerationValue(action, action.get(0)),
            usageStatus,
            linkDetails });
        tableRow++;
      }
      // find the usages that are not installed and marked for skipping
      final HashMap notSupportedUsages = getNotSupportedUsages(newUsages, usagesToSkip);
      if (notSupportedUsages != null && notSupportedUsages.size() > 0) {
        for (Iterator it = notSupportedUsages.values().iterator(); it.hasNext();) {
          UsageIF skippedUsage = (UsageIF) it.next();

          usageName = skippedUsage.getFullUsageName();
          usageDescription = skippedUsage.getDescription();
          usageDependencies = "";
          final UsageIF[] dependencies = skippedUsage.getDependencies();
          for (int j = 0; ((dependencies != null) && (j < dependencies.length)); j++) {
            if (j == 0) {
              usageDependencies = dependencies[j].getFullUsageName();
            } else {
              usageDependencies = usageDependencies + ", " + dependencies[j].getFullUsageName();
            }
          }
          final StringArray action = new StringArray(MessageProvider.getMessage("msg.jspm.gui.deployment.044"));
          usageStatus = MessageProvider.getMessage("msg.jspm.gui.deployment.104");

          // Stored information about this usage is used
          final String detailsMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.105");
          DialogLink linkDetails = null;
          try {
            linkDetails =
                dialogLinkCreator.create(
                    new String[] {
                        detailsMessage,
                        MessageProvider.getMessage(
                                "msg.jspm.gui.deployment.100",
                                new String[] { usageName, getUsagesComponentsAsString(skippedUsage) }) },
                    buttonLabel,
                    true);
          } catch (final DialogCreateException e) {
            final WizardStepException newEx =
              new WizardStepException("msg.jspm.gui.deployment.018", new String[] { usageName });
            newEx.addChild(e);
            throw newEx;
          }
          usagesTable.add(new Object[] {
              new Long(tableRow),
              usageName,
              usageDescription,
              usageDependencies,
              new EnumerationValue(action, action.get(0)),
              usageStatus,
              linkDetails });
          tableRow++;
        }
      }
      // notSupportedUsages is never null here, since getNotSupportedUsages always returns a map.
      for (int i = 0; (newUsages != null && i < newUsages.length); i++) {
        if (!notSupportedUsages.containsKey(newUsages[i].getFullUsageName())) {
          usageName = newUsages[i].getFullUsageName();
          usageDescription = newUsages[i].getDescription();
          usageDependencies = "";
          final UsageIF[] dependencies = newUsages[i].getDependencies();
          for (int j = 0; ((dependencies != null) && (j < dependencies.length)); j++) {
            if (j == 0) {
              usageDependencies = dependencies[j].getFullUsageName();
            } else {
              usageDependencies = usageDependencies + ", " + dependencies[j].getFullUsageName();
            }
          }
          final String allComponentsPresent =
            checkAllComponentsFromUTPresent(newUsages[i], deploymentItems);
          final String allUsagesDependencies =
            checkUTDependencies(currentUsages, newUsages, newUsages[i]);
          final StringArray action;
          // Only a usage with all its components in the stack and all dependencies present gets
          // the install option; such a row also sets hasAvailableUTForInstall, which this method
          // never clears.
          if (allComponentsPresent.equals("")
                  && allUsagesDependencies.equals("")) {
              action = new StringArray(
                  new String[] { MessageProvider.getMessage("msg.jspm.gui.deployment.044"),
                      MessageProvider.getMessage("msg.jspm.gui.deployment.094") });
              usageStatus = MessageProvider.getMessage("msg.jspm.gui.deployment.009");
              hasAvailableUTForInstall = true;
          }
          else {
              action = new StringArray(MessageProvider.getMessage("msg.jspm.gui.deployment.044"));
              usageStatus = MessageProvider.getMessage("msg.jspm.gui.deployment.010");
          }
          // Details show the missing-component and missing-dependency texts together, or a
          // standard message when both are empty.
          String detailsMessage = allComponentsPresent + allUsagesDependencies;
          if (detailsMessage.equals("")) {
              detailsMessage = MessageProvider.getMessage("msg.jspm.gui.deployment.098", new String[] {usageName });
          }
          DialogLink linkDetails = null;
          try {
            linkDetails =
                dialogLinkCreator.create(
                    new String[] {
                        detailsMessage,
                        MessageProvider.getMessage(
                            "msg.jspm.gui.deployment.100",
                            new String[] { usageName, getUsagesComponentsAsString(newUsages[i]) })},
                    buttonLabel,
                    true);
          } catch (final DialogCreateException e) {
            final WizardStepException newEx =
              new WizardStepException("msg.jspm.gui.deployment.018", new String[] { usageName });
            newEx.addChild(e);
            throw newEx;
          }
          usagesTable.add(new Object[] {
              new Long(tableRow),
              usageName,
              usageDescription,
              usageDependencies,
              new EnumerationValue(action, action.get(0)),
              usageStatus,
              linkDetails });
          tableRow++;
        }
      }
      // Create a variable for the table
      final VariableIF objTable = new ObjectTableVariable(SELECTION_TABLE_USAGES_VARIABLE_NAME, usagesTable);
      getDialogVariableHandler().setVariable(objTable);
    }

  }

  /**
   * Gets new usages which will be activate
   *
   * @param activeUsages - all usages which were active
   * @param deploymentItems - new updated components
   * @return UsageIF[] - all usages which will be activate (could have new or updated components)
   */
  private UsageIF[] getNewUsagesFromContent(UsageIF[] activeUsages, SupportPackageIF[] deploymentItems) {
    // For each support package not already in an active usage, collects the names of its usages
    // that belong to a current product, each once, and resolves them in allUsages; a failed lookup
    // is logged and leaves that entry null.
    final ArrayList newUsages = new ArrayList();
    for (int i = 0; i < deploymentItems.length; i++) {
      if (!isComponentInActiveUsage(deploymentItems[i], activeUsages)) {
        final UsageIF[] compUsages = allUsages.getComponentUsages(deploymentItems[i].getFullComponentName());
        for (int j = 0; j < compUsages.length; j++) {
          if (!newUsages.contains(compUsages[j].getFullUsageName())
                  && checkIfUsageIsPartOfCurrentProduct(compUsages[j])) {
            newUsages.add(compUsages[j].getFullUsageName());
          }
        }
      }
    }
    final UsageIF[] usagesToShow = new UsageIF[newUsages.size()];
    for (int i = 0; i < newUsages.size(); i++) {
      try {
        usagesToShow[i] = allUsages.getUsage((String) newUsages.get(i));
      } catch (final DataModelException e) {
        getLogger().error(getClass(), e);
      }
    }

    return usagesToShow;
  }


  /**
   * checks if a certain component is already part of multiple active usages
   *
   * @param sdu - check this component
   * @param activeUsages - usages to check
   * @return boolean returns true if component is already in list of active usages
   */
  private boolean isComponentInActiveUsage(
    SupportPackageIF sdu, UsageIF[] activeUsages) {

    // Each active usage is resolved in the new definitions; if that lookup fails, the system's
    // definition is used. A null array means no active usage.
    if (activeUsages != null) {
      for (int i = 0; i < activeUsages.length; i++) {
        UsageIF usage;
        try {
            usage = allUsages.getUsage(activeUsages[i].getFullUsageName());
        } catch (DataModelException e) {
            //We can't use the active usages
            getLogger().error(getClass(), e);
            usage = activeUsages[i];
        }
        if (usage.containsComponent(sdu.getFullComponentName())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * builds all necessary collections for the usage dialog
   *
   * @param stack A stack with available delivery units and patches
   */
  private void addComponentsToUsageTable(final SupportPackageStackIF stack) {
    // Rebuilds the three fields on each call. Each applicable package becomes a NEW item keeping
    // the old unit the stack knows for it; items with an old unit also go to deployedComponents,
    // and each item is mapped under every usage containing it or else listed as without usages.
    // Example: SP X in usages U1 and U2 is the same item object in both lists.
    usagesComponentMapping = new HashMap();
    componentsWithoutUsages = new ArrayList();
    deployedComponents = new ArrayList();
    final SupportPackageIF[] packages = stack.getApplicableSupportPackages();
    // We may have diverging information per the inbox scan about the stacks content,
    // so we cannot be sure about the package for the folder name and have to add all onces.
    for (int i = 0; i < (packages != null ? packages.length : 0); ++i) {
      DeployableItemIF deployableItem =
        stack.getDeployableItem(packages[i].getName(), packages[i].getVendor());
      if (deployableItem == null) {
          deployableItem = new DeployableItem(null, packages[i], DeployableItemType.SUPPORT_PACKAGE);
      } else {
          deployableItem = new DeployableItem(deployableItem.getOldUnit(), packages[i], DeployableItemType.SUPPORT_PACKAGE);
      }
      final DeploymentItem item = new DeploymentItem(DeploymentStatus.NEW, ValidationStatus.UNKNOWN, deployableItem);
      if (item.getComponent().getOldUnit() != null) {
        deployedComponents.add(item);
      }
      final UsageIF[] compUsages = allUsages.getComponentUsages(packages[i].getFullComponentName());
      if (compUsages.length > 0) {
        for (int j = 0; j < compUsages.length; j++) {
          ArrayList componentsArray;
          if (usagesComponentMapping.containsKey(compUsages[j].getFullUsageName())) {
            componentsArray = (ArrayList) usagesComponentMapping.get(compUsages[j].getFullUsageName());
          } else {
            componentsArray = new ArrayList();
          }
          componentsArray.add(item);
          usagesComponentMapping.put(compUsages[j].getFullUsageName(), componentsArray);
          getTracer().info(getClass(), "Component: " + item.getComponent().getNewUnit().getFullComponentName() + " from usage: " + compUsages[j].getFullUsageName() + " added to usage to components mapping");
        }
      } else {
        componentsWithoutUsages.add(item);
        getTracer().info(getClass(), "Component: " + item.getComponent().getNewUnit().getFullComponentName() + " is not part of any usage");
      }
    }
  }

  /**
   * Detects the definition of all usages from the support packages of the given stack
   *
   * @param stack A stack with available delivery units and patches
   * @return the detected usages, or <code>null</code> if the detection failed
   */
  private UsagesIF getNewUsagesFromFile(final SupportPackageStackIF stack) {
    // Maps every support package of every feature stack, not only the applicable ones, by full
    // component name, later duplicates replacing earlier ones, and has the provider's usage
    // detector derive the usages; returns null when detection fails.
    getTracer().debug(getClass(), "Looking for new UT definition in stack {0}.", stack.getProduct());

    final Map<String, SDTDeliveryUnitIF> componentMap = new HashMap<String, SDTDeliveryUnitIF>();
    final SoftwareFeatureStackIF[] featureStacksArray = stack.getSoftwareFeatureStacks();
    if ( featureStacksArray != null ) {
      for (SoftwareFeatureStackIF featureStack: featureStacksArray) {
        final SupportPackageIF[] supportPackages = featureStack.getSupportPackages();
        for (SupportPackageIF sp : supportPackages) {
          componentMap.put(sp.getFullComponentName(), sp);
        }
      }
    }
    final SDTDeliveryUnitIF[] content = componentMap.values().toArray(new SDTDeliveryUnitIF[0]);

    getTracer().debug(getClass(), "getNewUsagesFromFile: content={0}", Arrays.toString(content));

    try {
      final UsagesIF usages = getNewSDUProvider().getUsageDetector().detectUsages(content);
      getTracer().debug(getClass(), "getNewUsagesFromFile returning {0}", usages);
      return usages;
    } catch (final DetectUsageException duEx) {
      getLogger().error(getClass(), "msg.jspm.gui.deployment.099");
      return null;
    }
  }

  /**
   * Validates the selected UT
   *
   * @param installedUsages - all already activated usages
   * @param newUsages - all new usages
   * @param usage - the usage which will be validated
   *
   * @return String with information which usages are missing
   */
  private String checkUTDependencies(
    final UsageIF[] installedUsages, final UsageIF[] newUsages, final UsageIF usage) {
    // Unless dependencies are skipped, lists the dependencies of usage found neither among
    // installed nor among new usages, comparing names without case. Example: X depends on A and B,
    // A is installed and B absent, giving a message naming X and B; an empty string means no gap.
    final StringBuffer message = new StringBuffer();
    // check usage dependencies if the corresponding flag is NOT set in the GUI
    if (!((JspmPceContextInfoIF)getDialogController().getPhaseContext().getExecutionInfo()).isUsagesDependenciesSkiped()) {
      final UsageIF[] dependUsages = usage.getDependencies();
      for (int i = 0; i < dependUsages.length; i++) {
          if (!isPartOfUsages(installedUsages, dependUsages[i]) &&
              !isPartOfUsages(newUsages, dependUsages[i])) {
              if (message.length() > 0) {
                  message.append(", ");
                  message.append(dependUsages[i].getFullUsageName());
              } else {
                  message.append(dependUsages[i].getFullUsageName());
              }
          }
      }
    }
    if (message.length() == 0) {
        return "";
    }
    return MessageProvider.getMessage("msg.jspm.gui.deployment.092",
        new String[] {usage.getFullUsageName(), message.toString()});
  }

  /**
   * Checks if a spefic usage is part of a list of usages
   *
   * @param usages - list of usages to check
   * @param usageToCheck - usage to check
   *
   * @return boolean - true if usage is part of the list
   */
  private boolean isPartOfUsages(UsageIF[] usages, UsageIF usageToCheck) {
    // Names are compared ignoring case.
    for (int i = 0; i < usages.length; i++) {
        if (usages[i].getFullUsageName().equalsIgnoreCase(usageToCheck.getFullUsageName())) {
            return true;
        }
    }
    return false;
  }

  /**
   * Recursively adds all components from all depending usages
   * @param usageName - currently validating usage
   * @param components - all components which will be added to the queue for installation
   * @param usagesToActivate usages which will need activation
   *                         after the components are installed
   */
  private void addAllComponentsFromDependingUsages(
      final String usageName, final List components, final Set<String> usagesToActivate) {
    // Walks the dependency graph depth first, queuing each dependency's mapped components once and
    // recording its name for activation; a lookup failure is logged and stops that branch.
    try {
      final UsageIF[] usages = allUsages.getUsage(usageName).getDependencies();
      for (int i = 0; (usages != null && i < usages.length); i++) {
        final ArrayList usageComponents = (ArrayList) usagesComponentMapping.get(usages[i].getFullUsageName());
        for (int j = 0; ((usageComponents != null) && (j < usageComponents.size())); j++) {
            if (!components.contains(usageComponents.get(j))) {
                components.add(usageComponents.get(j));
                getTracer().info(getClass(), "Component: " + ((DeploymentItem)usageComponents.get(j)).getComponent().getNewUnit().getFullComponentName() + " added to the queue.");
            }
        }
        // remember usages which need activation
        usagesToActivate.add(usages[i].getFullUsageName());

        addAllComponentsFromDependingUsages(usages[i].getFullUsageName(), components, usagesToActivate);
      }
    } catch (final DataModelException e) {
      getLogger().error(getClass(), e);
    }
  }

  /**
   * Checks if all components from a specific UT definition are present in the contents
   *
   * @param selectedUsage - a selected usage
   * @param deploymentItems - all new available components
   *
   * @return missingComponents - message with status of the validation
   */
  private String checkAllComponentsFromUTPresent(
      final UsageIF selectedUsage, final SupportPackageIF[] deploymentItems) {
    // map all delivery units to their names for speedup purposes
    final HashMap componentsMapping = new HashMap(deploymentItems.length);
    for (int i = 0; i < deploymentItems.length; i++) {
        componentsMapping.put(deploymentItems[i].getFullComponentName(), deploymentItems[i]);
    }
    final StringBuffer missingComponents = new StringBuffer();
    final ManagedComponentIF[] usageComponents = selectedUsage.getComponents();
    final ArrayList usageSuportPackages = new ArrayList();
    for (int i = 0; i < usageComponents.length; i++) {
        if (!componentsMapping.containsKey(usageComponents[i].getFullComponentName())) {
            if (missingComponents.length() > 0) {
                missingComponents.append(", ");
                missingComponents.append(usageComponents[i].getFullComponentName());
            } else {
                missingComponents.append(usageComponents[i].getFullComponentName());
            }
        } else {
            final SupportPackageIF component = (SupportPackageIF) componentsMapping.get(usageComponents[i].getFullComponentName());
            usageSuportPackages.add(component);
        }
    }
    if (missingComponents.length() == 0) {
        return "";
    }
    return MessageProvider.getMessage("msg.jspm.gui.deployment.093",
        new String [] {missingComponents.toString(), selectedUsage.getFullUsageName()});
  }

  /**
   * Provides all components as messages, separated by comma
   *
   * @param usage - usage for which all components are returned
   *
   * @return message - with all components from the UT, separated by comma
   */
  private String getUsagesComponentsAsString(UsageIF usage) {
    // Joins full component names with a comma and a space, for example A, B, C.
    String message = "";
    final ManagedComponentIF[] components = usage.getComponents();
    for (int i = 0; i < components.length; i++) {
      if ("".equals(message)) {
        message = components[i].getFullComponentName();
      } else {
        message = message + ", " + components[i].getFullComponentName();
      }
    }
    return message;
  }

  /**
   * Checks if an additional usage is part of the current product
   *
   * @param usage - new usage which will be checked
   *
   * @return boolean - true if the usage is part of the current product, false otherwise
   */
  private boolean checkIfUsageIsPartOfCurrentProduct(final UsageIF usage) {
    // True when any current product, looked up in the new definitions, contains the usage; a
    // lookup failure is logged and ends the search with false.
    final ProductIF[] currentProducts =
      getDeployedComponentsProvider().getComponentPossessor().getUsages().getCurrentProducts();
    try {
      for (int i = 0;
        (currentProducts != null && i < currentProducts.length); i++) {
        final ProductIF currentProductNewDefinition = allUsages.getProduct(currentProducts[i].getFullComponentName());
            if (currentProductNewDefinition.containsUsage(usage.getFullUsageName())) {
            return true;
        }
      }
    } catch (final DataModelException e) {
      getLogger().error(getClass(), e);
    }
    getTracer().info(getClass(), "Usage " + usage.getFullUsageName() + " is not part of the current products on the system");
    return false;
  }

  /**
   * Returns only the not supported usages
   *
   * @param usages - All usages detected in the new content
   * @param notSupported - usages not supported on the system
   *
   * @return HashMap with found usages
   */
  private HashMap getNotSupportedUsages(final UsageIF[] usages, final UsageIF[] notSupported) {
    // A usage goes into the map, keyed by full name, when it is in the skip list ignoring case or
    // when checkDepending finds a dependency path to one. Example: skip list S, U depends on V and
    // V on S, so U and V are both mapped when both are among usages.
    final HashMap notSupportedUsages = new HashMap();

    for (int k = 0; k < usages.length; k++) {
      boolean added = false;
      for (int i = 0; i < notSupported.length; i++) {
        if (usages[k].getFullUsageName().equalsIgnoreCase(notSupported[i].getFullUsageName())) {
          notSupportedUsages.put(usages[k].getFullUsageName(), usages[k]);
          added = true;
        }
      }
      // If the usage depends on an un-supported usage, this usage is marked as not supported and will be skipped
      if (!added) {
          if (!checkDepending(usages[k], notSupported)) {
              notSupportedUsages.put(usages[k].getFullUsageName(), usages[k]);
          }
      }
    }

    return notSupportedUsages;
  }

  /**
   * checks if an usage depends on an un-supported usage
   *
   * @param usage - Usage to check
   * @param notSupportedUsages - list with not supported usages
   *
   * @return boolean - true if usage doesn't depend on un-supported usage
   */
   private boolean checkDepending(final UsageIF usage, final UsageIF[] notSupportedUsages) {
     // True when no dependency path from usage reaches a skipped usage. The usage is resolved in
     // allUsages first, falling back to the given object; each dependency is compared with the
     // skip list, then checked recursively.
     UsageIF dependsOnUsage;
     try {
        dependsOnUsage = allUsages.getUsage(usage.getFullUsageName());
     } catch (final DataModelException e) {
        // This may happen when we look for a new skipped usage
        getLogger().error(getClass(), e);
        dependsOnUsage = usage;
     }
     final UsageIF[] dependsOn = dependsOnUsage.getDependencies();
     for (int i = 0; (dependsOn != null && i < dependsOn.length); i++) {
       for (int j = 0; j < notSupportedUsages.length; j++) {
           if (dependsOn[i].getFullUsageName().equalsIgnoreCase(notSupportedUsages[j].getFullUsageName())) {
             return false;
           }
       }
       if (!checkDepending(dependsOn[i], notSupportedUsages)) {
           return false;
       }
     }
     return true;
   }
}
