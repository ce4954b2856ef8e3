/*
 * Wizard step that downloads the selected update items into an emptied smp_download folder under
 * the inbox directory, builds a deploy queue from that folder and stores the queue in the wizard
 * model. processUI runs these in order: prepare storage, download with this step as progress
 * observer, create the queue, then select the progress view and allow continuing. A dialog
 * variable chooses between the progress view and an error view. setError fills the message
 * variable and blocks continuing. Download progress callbacks become status-line updates and
 * progress events sent to the dialog factory's listener.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.j2ee.tools.newsdu.NewSDUProvider;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties;
import com.sap.sdt.jspm.deployment.queuemanager.QueueProperties;
import com.sap.sdt.jspm.gui.wizard.model.WizardAction;
import com.sap.sdt.jspm.gui.wizard.model.WizardStepException;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.newsdu.SDUProviderIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgFactory;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgIF;
import com.sap.sdt.tools.event.ProgressEvent;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.progress.ProgressIF;
import com.sap.sdt.updcli.progress.ProgressObserverIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;

import java.io.File;
import java.util.List;

public class DownloadUpdatesStep extends DeploymentWizardStep implements ProgressObserverIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DownloadUpdatesStep.java#1 $";

  private static final String SMPDOWNLOAD_FOLDER_NAME = "smp_download";
  private static final String UI_NAME_DOWNLOAD_UPDATES = "DownloadUpdates";
  private static final String DIALOG_TO_SHOW_VAR = "DU_DialogToShowVariable";
  private static final String ERROR_MESSAGE_VAR = "DU_ERROR_MESSAGE";

  /**
   * Values of the dialog-selection variable: the download progress view or the error view.
   */
  private static final String SHOW_DOWNLOAD_PROGRESS = "DownloadProgress";
  private static final String SHOW_ERROR = "SMPError";

  private final SDUProviderIF newSDUProvider;
  private final InboxManagerIF inboxManager;

  public DownloadUpdatesStep(DeploymentWizardStepParams params,  SDUProviderIF newSDUProvider, InboxManagerIF inboxManager)
  {
    super(UI_NAME_DOWNLOAD_UPDATES, params);
    this.newSDUProvider = newSDUProvider;
    this.inboxManager = inboxManager;
  }

  @Override
  public String getUI()
      throws WizardStepException
  {
    return UI_NAME_DOWNLOAD_UPDATES;
  }

  @Override
  public void prepareUI(WizardAction action)
      throws WizardStepException
  {
    // nothing to do here
  }

  @Override
  public void processUI(WizardAction action)
      throws WizardStepException
  {
    // A WizardStepException from queue creation propagates unchanged, while file-system and
    // download failures turn into the error view instead of an exception.
    try
    {
      // create folder for download updates
      SdtFile storage = getStorageLocation();
      // download updates
      getDeploymentWizardModel().getUpdateClient().downloadUpdates(storage, getDeploymentWizardModel().getUpdateItems(),this);
      // create queue
      getDeploymentWizardModel().setDeployQueue(createQueueForDownloadedItems(storage));
      // update dialog state
      getDialogVariableHandler().setVariable(new StringVariable(DIALOG_TO_SHOW_VAR,SHOW_DOWNLOAD_PROGRESS));
      // allow the wizard to continue
      setCanContinue(true);
    }
    catch (WizardStepException e)
    {
      throw e;
    }
    catch (FsOperationException e)
    {
      getLogger().error(this.getClass(), e);
      setError("msg.jspm.gui.deployment.148", e.getMessage());
    }
    catch (SMPInfoException e)
    {
      getLogger().error(this.getClass(), e);
      // A timed-out download gets its own message with no arguments; other download errors show
      // the exception's message.
      if (e.getErrorCode() == SMPInfoException.ErrorCodes.TIMED_OUT)
      {
        setError("msg.jspm.gui.deployment.133");
      }
      else
      {
        setError("msg.jspm.gui.deployment.127",e.getMessage());
      }
    }
  }

  /**
   * Writes the error text first, then switches the view variable to the error view and turns off
   * continuing.
   */
  private void setError(String MsgId, String... args)
  {
    getDialogVariableHandler().setVariable(new StringVariable(ERROR_MESSAGE_VAR, MessageProvider.getMessage(MsgId,args)));
    getDialogVariableHandler().setVariable(new StringVariable(DIALOG_TO_SHOW_VAR,SHOW_ERROR));
    setCanContinue(false);
  }

  /**
   * Creates the folder if it is missing and empties it otherwise; the queue is later built by
   * scanning the whole folder, so files left from an earlier download would otherwise enter the
   * queue.
   */
  private SdtFile getStorageLocation()
      throws FsOperationException
  {
    SdtFile storage = null;
    File tmpDir = getDialogController().getPhaseContext().getFileSystem().getJspmInboxDir();
    storage = new SdtFile(tmpDir.getAbsolutePath() + File.separator + SMPDOWNLOAD_FOLDER_NAME);
    if (!storage.exists())
    {
      storage.mkdir();
    }
    else
    {
      // otherwise clean it
      storage.cleanDirectory();
    }
    return storage;
  }

  private DeploymentQueueIF createQueueForDownloadedItems(File storage)
      throws WizardStepException
  {
    // invalid files are not ignored while the queue is created; the previous setting is restored afterwards
    NewSDUProviderProperties providerProperties = ((NewSDUProvider) newSDUProvider.getNewSDUProvider()).getProperties();
    boolean oldIgnoreInvalidFiles = providerProperties.isIgnoreInvalidFiles();
    providerProperties.setIgnoreInvalidFiles(false);
    getTracer().debug(this.getClass(),"IgnoreInvalidFiles set to false");
    try
    {
      getTracer().info(this.getClass(),"Scanning smp download folder {0} and creating queue from it.", storage.getAbsolutePath());
      // The download folder is loaded as an inbox configuration named EPS_INBOX before the
      // provider's business packages are read for the queue.
      InboxCfgIF inboxCfg = InboxCfgFactory.getInstance().createInboxCfg("EPS_INBOX", storage.getAbsolutePath());
      inboxManager.loadInboxConfiguration(inboxCfg);
      List deploymentItems = newSDUProvider.getBusinessPackages();
      QueueProperties queueProperties = new QueueProperties();
      queueProperties.setClientName("JSPM");
      return getDeploymentFacade().createQueue(deploymentItems, queueProperties);
    }
    catch(DiagException e)
    {
      // Provider and queue errors are wrapped so they leave processUI as a WizardStepException.
      throw new WizardStepException("msg.jspm.gui.deployment.149", e);
    }
    finally
    {
      // Runs on success and failure alike, so later scans get the provider's earlier setting back.
      providerProperties.setIgnoreInvalidFiles(oldIgnoreInvalidFiles);
      getTracer().debug(this.getClass(),"IgnoreInvalidFiles restored to {0}", oldIgnoreInvalidFiles);
    }
  }

  public void progressChanged(ProgressIF progress)
  {
    getTracer().info(this.getClass(),"progressChanged: {0}",progress);
    // Shows the progress value and the first status detail, or an empty string when there are no
    // details.
    updateStatusLine("msg.jspm.gui.deployment.141",Integer.toString(progress.getProgress()),(progress.getStatusDetails() != null && progress.getStatusDetails().length > 0) ? progress.getStatusDetails()[0] : "");
    // The event total is fixed at 100 with the progress value as current, so the value is treated
    // as a percentage. For example, 3 of 12 units with progress 25 sends text built from 3 and 12,
    // and the bar is at 25 of 100.
    sendProgressEvent(MessageProvider.getMessage("msg.jspm.gui.deployment.134",
                                                 new String[]{Integer.toString(progress.getCurrentUnits()), Integer.toString(progress.getTotalUnits())}),
                      100,
                      progress.getProgress());
  }

  private void sendProgressEvent(String text, int totalUnits, int currentUnits)
  {
    ProgressEvent progressEvent = new ProgressEvent(this, text, totalUnits);
    progressEvent.setValue(currentUnits);
    try
    {
      getTracer().debug(this.getClass(),"Download ProgressEvent raised, with current/total units - {0}/{1} and message - {2}.", new Object[]{Integer.toString(currentUnits), Integer
          .toString(totalUnits), progressEvent});
      getDialogFactory().getEventListener().eventRaised(progressEvent);
    }
    catch (DiagException e)
    {
      getLogger().error(this.getClass(), new JavaException(e));
    }
  }

  @Override
  public void init()
  {
    // Resets the view to download progress every time the step starts, so an error view from an
    // earlier run is not shown again.
    super.init();
    getDialogVariableHandler().setVariable(new StringVariable(DIALOG_TO_SHOW_VAR,SHOW_DOWNLOAD_PROGRESS));
  }
}
