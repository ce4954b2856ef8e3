/*
 * Builds InboxCfg objects for four setups: the EPS directory alone, one named inbox, an in-house
 * update and a DVD installation or update. Each builder creates Inbox objects, checks directories
 * with verifyReadable before using them, wires extraction InboxOperations from source to temporary
 * inboxes through the manager's ExtractRomTool, and, when a J2EE target and a location inbox both
 * exist, adds a content injection operation and the OverrideDVDsWithEPS post-scan action. Any
 * unreadable directory aborts the build with SdtFileException.
 */
package com.sap.sdt.jspm.newsdu.inbox.config;

import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.jspm.newsdu.inbox.Inbox;
import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.newsdu.inbox.InboxScanGranularity;
import com.sap.sdt.jspm.newsdu.inbox.actions.DefaultPostScanAction;
import com.sap.sdt.jspm.newsdu.inbox.actions.OverrideDVDsWithEPS;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperation;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperationIF;
import com.sap.sdt.jspm.newsdu.inbox.tools.ContentInjector;
import com.sap.sdt.jspm.newsdu.inbox.tools.ExtractRomTool;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InboxCfgFactory implements InboxCfgFactoryIF, MsgIdConstants
{
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/config/InboxCfgFactory.java#1 $";

  /**
   * Holds the singleton instance.
   */
  private static InboxCfgFactory instance = null;

  /**
   * Protected Constructor
   */
  protected InboxCfgFactory()
  {
  }

  /**
   * Creates the single instance on first call and returns it afterwards; only this method assigns
   * it, so a subclass of the protected constructor is never what it returns.
   */
  public static InboxCfgFactoryIF getInstance()
  {
    if (instance == null)
    {
      instance = new InboxCfgFactory();
    }
    return instance;
  }

  /**
   * Returns a config with the EPS directory as its only inbox, no operations and the do-nothing
   * post-scan action; throws if the EPS directory is missing, not a directory or unreadable.
   */
  public InboxCfgIF createEPSInboxCfg(InboxManagerIF inboxManager) throws SdtFileException
  {
    // creates the inbox config with the EPS inbox as only inbox
    InboxCfg cfg = new InboxCfg();
    String dirEPS = inboxManager.getEPSDirPath();
    InboxIF inbox = new Inbox("EPS_INBOX", dirEPS, 0, InboxScanGranularity.NONE);
    verifyReadable(inbox);
    cfg.addInbox(inbox);
    cfg.setPriorityOverVersion(false);
    cfg.setPostScanAction(new DefaultPostScanAction());
    return cfg;
  }

  /**
   * Same shape as the EPS config but for any caller-given name and location; a null location skips
   * the readability check.
   */
  public InboxCfgIF createInboxCfg(String name, String location) throws SdtFileException
  {
    // creates the inbox config with the given inbox as only inbox
    InboxCfg cfg = new InboxCfg();
    InboxIF inbox = new Inbox(name, location, 0, InboxScanGranularity.NONE);
    verifyReadable(inbox);
    cfg.addInbox(inbox);
    cfg.setPriorityOverVersion(false);
    cfg.setPostScanAction(new DefaultPostScanAction());
    return cfg;
  }

  /**
   * Delegates with both DVD inboxes requested and no LOCATION key, so the EPS directory becomes
   * the location inbox; only the map keys matter to the delegate.
   */
  public InboxCfgIF createInhouseUpdateCfg(InboxManagerIF inboxManager, LoggerIF logger)
      throws SdtFileException
  {
    Map inboxes = new HashMap();
    inboxes.put("J2EE_DVD", "J2EE_DVD");
    inboxes.put("KERNEL_DVD", "KERNEL_DVD");
    return createInhouseUpdateCfg(inboxManager, inboxes, logger);
  }

  /**
   * Only keys of inboxes are read here: J2EE_DVD, KERNEL_DVD and LOCATION each add a source inbox
   * checked for readability, a temporary target inbox under the extract tool's path, and an
   * extraction operation at priority 0. Without LOCATION the EPS directory serves as the location
   * inbox. The location inbox is always added to the config's inboxes, after the J2EE and kernel
   * targets.
   */
  public InboxCfgIF createInhouseUpdateCfg(InboxManagerIF inboxManager, Map inboxes,
      LoggerIF logger) throws SdtFileException
  {
    InboxCfg cfg = new InboxCfg();
    ExtractRomTool extractTool = inboxManager.getExtractRomTool();
    String dirEPS = inboxManager.getEPSDirPath();

    // create the JAVA DVD intermediate inbox
    InboxIF targetJ2eeInbox = null;
    InboxOperationIF extractJ2eeDVD = null;
    InboxOperationIF copyUndeployLists = null;
    if (inboxes.containsKey("J2EE_DVD"))
    {
      InboxIF sourceJ2eeInbox = new Inbox("J2EE_DVD");
      targetJ2eeInbox =
          new Inbox("TMP_J2EE_DVD", extractTool.getJavaDVDExtractPath(), 0,
              InboxScanGranularity.DEPLOYLST_ALL);
      // Recorded before the source check, so a failing check still throws and the half-built
      // config is discarded.
      cfg.setTargetJ2eeInboxLocation(targetJ2eeInbox.getLocation());
      // The single-argument Inbox is checked for readability; if it reports a null location,
      // verifyReadable lets it pass.
      verifyReadable(sourceJ2eeInbox);
      extractJ2eeDVD =
          new InboxOperation(sourceJ2eeInbox, targetJ2eeInbox, extractTool, logger);
      extractJ2eeDVD.setPriority(0);
    }
    // create the KERNEL DVD intermediate inbox
    InboxIF targetKernelInbox = null;
    InboxOperationIF extractKernelDVD = null;
    if (inboxes.containsKey("KERNEL_DVD"))
    {
      InboxIF sourceKernelInbox = new Inbox("KERNEL_DVD");
      // The kernel target uses FORCE while the J2EE target uses DEPLOYLST_ALL; createDvdCfg uses
      // NONE for both.
      targetKernelInbox =
          new Inbox("TMP_KERNEL_DVD", extractTool.getKernelDVDExtractPath(), 0,
              InboxScanGranularity.FORCE);
      verifyReadable(sourceKernelInbox);
      extractKernelDVD =
          new InboxOperation(sourceKernelInbox, targetKernelInbox, extractTool, logger);
      extractKernelDVD.setPriority(0);
    }
    // create the location intermediate inbox
    InboxIF targetLocationInbox = null;
    InboxOperationIF extractLocationPath = null;
    if (inboxes.containsKey("LOCATION"))
    {
      InboxIF sourceLocationPathInbox = new Inbox("LOCATION");
      targetLocationInbox =
          new Inbox("TMP_LOCATION", extractTool.initSubExtractDirPath(), 0,
              InboxScanGranularity.FORCE);
      verifyReadable(sourceLocationPathInbox);
      extractLocationPath =
          new InboxOperation(sourceLocationPathInbox, targetLocationInbox, extractTool, logger);
      extractLocationPath.setPriority(0);
    }
    else
    {
      // tempInbox should point to EPS inbox
      targetLocationInbox = new Inbox("EPS_INBOX", dirEPS, 0, InboxScanGranularity.FORCE);
      // The EPS inbox built just above is scanned with FORCE, unlike the NONE used by
      // createEPSInboxCfg.
      verifyReadable(targetLocationInbox);
    }

    // add the extracted inboxes to the configuration
    if (targetJ2eeInbox != null)
    {
      cfg.addInbox(targetJ2eeInbox);
    }
    if (targetKernelInbox != null)
    {
      cfg.addInbox(targetKernelInbox);
    }
    // Added unconditionally, since both branches above assign it.
    cfg.addInbox(targetLocationInbox);

    if (targetJ2eeInbox != null)
    {
      cfg.addInboxOperation(extractJ2eeDVD);
    }
    if (targetKernelInbox != null)
    {
      cfg.addInboxOperation(extractKernelDVD);
    }
    if (extractLocationPath != null)
    {
      cfg.addInboxOperation(extractLocationPath);
    }
    if (copyUndeployLists != null)
    {
      cfg.addInboxOperation(copyUndeployLists);
    }

    // add content injector operation
    InboxOperationIF injectContent = null;
    // Both branches above assign the location inbox, so injection is added exactly when J2EE_DVD
    // was requested; it runs from the location inbox as source to the J2EE target at priority 1,
    // using a ContentInjector built on the manager's library path. Without it the post-scan action
    // stays null and priorityOverVersion keeps its default false.
    if ((targetJ2eeInbox != null) && (targetLocationInbox != null))
    {
      injectContent =
          new InboxOperation(targetLocationInbox, targetJ2eeInbox, new ContentInjector(inboxManager
              .getLibPath(), logger), logger);
      injectContent.setPriority(1);
      cfg.addInboxOperation(injectContent);
      // don't compare units from eps to units from DVD!!! But keep latest one
      cfg.setPriorityOverVersion(false);
      cfg.setPostScanAction(new OverrideDVDsWithEPS(inboxManager.getEPSDirPath(), logger));
    }

    // return the config
    return cfg;
  }

  /**
   * Differs from the in-house builder: targets use NONE granularity, the LOCATION value itself is
   * the location path and is checked directly with no extraction operation, the location inbox is
   * never added to the config's inboxes, and injection also requires contentInjectionEnabled.
   */
  public InboxCfgIF createDvdCfg(InboxManagerIF inboxManager, Map inboxes,
      boolean contentInjectionEnabled, LoggerIF logger) throws SdtFileException
  {
    InboxCfg cfg = new InboxCfg();
    ExtractRomTool extractTool = inboxManager.getExtractRomTool();
    String dirEPS = inboxManager.getEPSDirPath();

    // create the JAVA DVD intermediate inbox
    InboxIF targetJ2eeInbox = null;
    InboxOperationIF extractJ2eeDVD = null;
    if (inboxes.containsKey("J2EE_DVD"))
    {
      InboxIF sourceJ2eeInbox = new Inbox("J2EE_DVD");
      targetJ2eeInbox =
          new Inbox("TMP_J2EE_DVD", extractTool.getJavaDVDExtractPath(), 0,
              InboxScanGranularity.NONE);
      cfg.setTargetJ2eeInboxLocation(targetJ2eeInbox.getLocation());
      verifyReadable(sourceJ2eeInbox);
      extractJ2eeDVD =
          new InboxOperation(sourceJ2eeInbox, targetJ2eeInbox, extractTool, logger);
      extractJ2eeDVD.setPriority(0);
    }
    // create the KERNEL DVD intermediate inbox
    InboxIF targetKernelInbox = null;
    InboxOperationIF extractKernelDVD = null;
    if (inboxes.containsKey("KERNEL_DVD"))
    {
      InboxIF sourceKernelInbox = new Inbox("KERNEL_DVD");
      targetKernelInbox =
          new Inbox("TMP_KERNEL_DVD", extractTool.getKernelDVDExtractPath(), 0,
              InboxScanGranularity.NONE);
      verifyReadable(sourceKernelInbox);
      extractKernelDVD =
          new InboxOperation(sourceKernelInbox, targetKernelInbox, extractTool, logger);
      extractKernelDVD.setPriority(0);
    }
    InboxIF targetLocationInbox = null;
    if (inboxes.containsKey("LOCATION"))
    {
      // a single location injection point has been chosen
      targetLocationInbox =
          new Inbox("TMP_LOCATION", inboxes.get("LOCATION").toString(), 0,
              InboxScanGranularity.FORCE);
      // The LOCATION value must be non-null, since its toString() gives the directory path checked
      // here.
      verifyReadable(targetLocationInbox);
    }
    else
    {
      // otherwise the EPS inbox is used as location
      targetLocationInbox = new Inbox("EPS_INBOX", dirEPS, 0, InboxScanGranularity.FORCE);
      verifyReadable(targetLocationInbox);
    }

    // add the extracted inboxes to the configuration
    if (targetJ2eeInbox != null)
    {
      cfg.addInbox(targetJ2eeInbox);
    }
    if (targetKernelInbox != null)
    {
      cfg.addInbox(targetKernelInbox);
    }

    // Operation order matches inbox order: J2EE extraction first, then kernel.
    if (targetJ2eeInbox != null)
    {
      cfg.addInboxOperation(extractJ2eeDVD);
    }
    if (targetKernelInbox != null)
    {
      cfg.addInboxOperation(extractKernelDVD);
    }

    // add content injector operation
    if (contentInjectionEnabled)
    {
      InboxOperationIF injectContent = null;
      // When injection is disabled or no J2EE_DVD was requested, the config has no post-scan
      // action and the location inbox is built and checked but not referenced by the config.
      if ((targetJ2eeInbox != null) && (targetLocationInbox != null))
      {
        injectContent =
            new InboxOperation(targetLocationInbox, targetJ2eeInbox, new ContentInjector(inboxManager
                .getLibPath(), logger), logger);
        injectContent.setPriority(1);
        cfg.addInboxOperation(injectContent);
        // don't compare units from eps to units from DVD!!! But keep latest one
        cfg.setPriorityOverVersion(false);
        cfg.setPostScanAction(new OverrideDVDsWithEPS(inboxManager.getEPSDirPath(), logger));
      }
    }

    // return the config
    return cfg;

  }

  private void verifyWritable(InboxIF inbox) throws SdtFileException
  {
    boolean canWrite = false;
    SecurityException securityEx = null;
    try
    {
      if (inbox.getLocation() != null)
      {
        File file = new File(inbox.getLocation());
        canWrite = file.exists() && file.isDirectory() && file.canWrite();
      }
      else
      {
        // The inbox location of virtual inbox is null, so always can be written
        canWrite = true;
      }
    }
    catch (SecurityException exChild)
    {
      securityEx = exChild;
    }
    if (!canWrite)
    {
      if (securityEx != null)
      {
        throw new SdtFileException("msg.jspm.sduprovider.067",
            new String[] {inbox.getLocation()}, securityEx);
      }
      else
      {
        throw new SdtFileException("msg.jspm.sduprovider.067",
            new String[] {inbox.getLocation()});
      }
    }
  }

  /**
   * Throws SdtFileException with a distinct message for each failure, checked in order: missing
   * path (105), not a directory (106), then unreadable or unlistable (068). Testing list() for
   * null also catches directories that canRead() reports as readable but that cannot be listed. A
   * null location passes without checks.
   */
  private void verifyReadable(InboxIF inbox) throws SdtFileException
  {
    try
    {
      if (inbox.getLocation() != null)
      {
        File file = new File(inbox.getLocation());
        if (!file.exists())
        {
          throw new SdtFileException("msg.jspm.sduprovider.105",
              new String[] {inbox.getLocation()});
        }
        if (!file.isDirectory())
        {
          throw new SdtFileException("msg.jspm.sduprovider.106",
              new String[] {inbox.getLocation()});
        }
        // verify the ability to read the directory, otherwise the action will fail
        else if (!file.canRead() || file.list() == null)
        {
          // The user name appears twice in the message. "&lt;SID&gt;adm" is shown when USERNAME is
          // not set.
          String usrName = System.getenv("USERNAME");
          if (usrName == null)
          {
            usrName = "&lt;SID&gt;adm";
          }
          throw new SdtFileException("msg.jspm.sduprovider.068", new String[] {
              usrName, inbox.getLocation(), usrName});
        }
      }
    }
    catch (SecurityException exChild)
    {
      // A SecurityException from the file checks is reported with the same 068 message as an
      // unreadable directory, without the exception attached.
      String usrName = System.getenv("USERNAME");
      if (usrName == null)
      {
        usrName = "&lt;SID&gt;adm";
      }
      throw new SdtFileException("msg.jspm.sduprovider.068", new String[] {
          usrName, inbox.getLocation(), usrName});
    }
  }
}
