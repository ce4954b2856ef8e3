/*
 * Keeps two lists that are ordered as items are added: inboxes sorted so that the smallest
 * priority number comes first, and inbox operations sorted by ascending operation priority.
 * prepareInboxes runs the queued operations from the front and removes each one once it completes,
 * and the scanner then reads the inbox list through getPreparedInboxes. setInboxLocation updates
 * inboxes by name, both in the inbox list and inside pending operations. initialize or setLogger
 * must be called before prepareInboxes, because preparing logs through the logger.
 */
package com.sap.sdt.jspm.newsdu.inbox;

import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.jspm.newsdu.inbox.actions.NullPostScanAction;
import com.sap.sdt.jspm.newsdu.inbox.actions.PostScanActionIF;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgIF;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperation;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperationIF;
import com.sap.sdt.jspm.newsdu.inbox.tools.ExtractRomTool;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxOperationException;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxToolIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

public class InboxManager implements InboxManagerIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/InboxManager.java#1 $";

  /**
   * Receives the manager's logger whenever setLogger runs after the tool is set.
   */
  private ExtractRomTool extractRomTool;

  /** inbox to scan by the Scanner */
  private List<InboxIF> inboxes = new ArrayList<InboxIF>();

  /** inbox operations to prepare this inboxes for the Scanner */
  private List<InboxOperationIF> inboxOperations = new ArrayList<InboxOperationIF>();

  /**
   * Copied from the loaded configuration and only stored here; the manager's own methods do not
   * read it.
   */
  private boolean priorityOverVersion;

  private PostScanActionIF postScanAction;

  private InboxIF epsInbox;
  private String libPath;

  /** logger of this class */
  private LoggerIF logger;

  /** tracer of this class */
  private TracerIF tracer = TracerAdmin.getTracer();

  public InboxManager() {
    // Starts with an action that adds nothing, so executePostScanAction works before any
    // configuration is loaded.
    postScanAction = new NullPostScanAction();
  }

  public void initialize(
      ExtractRomTool extractRomTool,
      String epsInboxPath,
      String libPath,
      LoggerIF logger) {
    // Sets the tool before the logger so that setLogger can pass the logger on to it.
    setExtractRomTool(extractRomTool);
    this.epsInbox = new Inbox(InboxIF.NAME_EPS_INBOX, epsInboxPath);
    this.libPath = libPath;
    setLogger(logger);
  }

  public void setLogger(LoggerIF logger) {
    SDT.check((logger != null), "logger!= null");
    this.logger = logger;
    // The tool is still null if setLogger is called before initialize; it then gets the logger
    // when initialize calls setLogger again.
    if (extractRomTool != null) {
      extractRomTool.setLogger(logger);
    }
  }

  public LoggerIF getLogger() {
    return logger;
  }

  public void setTracer(TracerIF tracer) {
    SDT.check((tracer != null), "tracer!= null");
    this.tracer = tracer;
  }

  // ==== setter & getter ========//

  private void setExtractRomTool(ExtractRomTool extractRomTool) {
    SDT.check((extractRomTool != null), "extractRomTool!= null");
    this.extractRomTool = extractRomTool;
  }

  public ExtractRomTool getExtractRomTool() {
    return extractRomTool;
  }

  public String getEPSDirPath() {
    return epsInbox.getLocation();
  }

  private InboxIF getInboxAtIndex(int index) {
    return inboxes.get(index);
  }

  private InboxOperationIF getInboxOperationAtIndex(int index) {
    return inboxOperations.get(index);
  }

  public void setPriorityOverVersion(boolean priorityOverVersion) {
    this.priorityOverVersion = priorityOverVersion;
  }

  public boolean isPriorityOverVersion() {
    return priorityOverVersion;
  }

  public void setPostScanAction(PostScanActionIF action) {
    SDT.check((action != null), "action!= null");
    postScanAction = action;
  }

  public PostScanActionIF getPostScanAction() {
    return postScanAction;
  }

  // === initialize methods ===//

  public void addInbox(InboxIF inbox) {

    // Inserts before the first inbox the new one outranks, where a smaller number is a higher
    // priority. Example: priorities [0, 2, 5] plus 3 gives LOWER against 0 and 2 and HIGHER
    // against 5, so the new inbox goes in at index 2. An equal priority compares as SAME, so the
    // new inbox lands after existing ones with the same number.
    if (inboxes.size() != 0) {
      int length = inboxes.size();
      for (int i = 0; i < length; i++) {
        if (Inbox.PriorityComparator.compare(inbox.getPriority(), getInboxAtIndex(i).getPriority())
            == Inbox.PriorityComparator.HIGHER) {
          inboxes.add(i, inbox);
          return;
        } else if (i == (length - 1)) {
          inboxes.add(inbox);
          return;
        }
      }
    } else {
      inboxes.add(inbox);
    }
  }

  public void addInbox(
      String name,
      String location,
      int priority,
      InboxScanGranularity forceGranularity) {

    addInbox(new Inbox(name, location, priority, forceGranularity));
  }

  public void addInboxOperation(
      InboxIF sourceInbox,
      InboxIF targetInbox,
      InboxToolIF inboxTool,
      LoggerIF logger) {
    addInboxOperation(new InboxOperation(sourceInbox, targetInbox, inboxTool, logger));
  }

  public void addInboxOperation(InboxOperationIF inboxOperation) {

    // Inserts before the first operation with a strictly greater priority number, so the list
    // stays ascending and operations with equal numbers keep the order they were added in.
    // Example: [1, 3] plus 3 goes to the end, and [1, 3] plus 2 goes to index 1.
    if (inboxOperations.size() != 0) {
      int length = inboxOperations.size();
      for (int i = 0; i < length; i++) {
        if (this.getInboxOperationAtIndex(i).getPriority() > inboxOperation.getPriority()) {
          inboxOperations.add(i, inboxOperation);
          return;
        } else if (i == (inboxOperations.size() - 1)) {
          inboxOperations.add(inboxOperation);
          return;
        }
      }
    } else {
      inboxOperations.add(inboxOperation);
    }
  }

  public void loadInboxConfiguration(InboxCfgIF config) {
    // Loading replaces rather than merges, so inboxes and operations from earlier calls are
    // dropped first.
    resetConfigurationInboxes();

    for (int i = 0; i < config.getInboxes().size(); i++) {
      // Clones are added rather than the configuration's own objects, so later location changes
      // and the removal of executed operations act on the manager's copies.
      addInbox(config.getInboxes().get(i).clone());
    }

    if (config.getInboxOperations() != null) {
      for (int i = 0; i < config.getInboxOperations().size(); i++) {
        addInboxOperation(config.getInboxOperations().get(i).clone());
      }
    }

    priorityOverVersion = config.isPriorityOverVersion();

    // This may set the action to whatever the configuration holds, including null, which
    // executePostScanAction skips.
    postScanAction = config.getPostScanAction();
  }

  public void resetConfigurationInboxes() {

    inboxes.clear();
    inboxOperations.clear();
    postScanAction = new NullPostScanAction();
  }

  public void setInboxLocation(String inboxName, String inboxLocation) {

    for (int i = 0; i < inboxes.size(); i++) {
      // Matching ignores case and does not stop at the first hit, so every inbox with that name
      // gets the location.
      if (getInboxAtIndex(i).getName().equalsIgnoreCase(inboxName)) {
        getInboxAtIndex(i).setLocation(inboxLocation);
      }
    }

    // Pending operations hold their own inbox objects, so their source and target inboxes are
    // updated separately.
    for (int i = 0; i < inboxOperations.size(); i++) {
      if (getInboxOperationAtIndex(i).getSourceInbox().getName().equalsIgnoreCase(inboxName)) {
        getInboxOperationAtIndex(i).getSourceInbox().setLocation(inboxLocation);
      }

      if (getInboxOperationAtIndex(i).getTargetInbox().getName().equalsIgnoreCase(inboxName)) {
        getInboxOperationAtIndex(i).getTargetInbox().setLocation(inboxLocation);
      }
    }
  }

  public boolean isPrepareInboxesNeeded() {
    return inboxOperations.size() > 0;
  }

  public void prepareInboxes() throws InboxOperationException {
    executeInboxOperations();
  }

  private void executeInboxOperations() throws InboxOperationException {
    logger.info(getClass(), "msg.jspm.sduprovider.051");
    if (inboxOperations != null) {
      // Each operation is removed only after it executes without throwing. If one fails, it and
      // every later operation stay queued, and isPrepareInboxesNeeded still returns true.
      while (inboxOperations.size() > 0) {
        getInboxOperationAtIndex(0).execute();
        removeInboxOperation(0);
      }
    }
    logger.info(getClass(), "msg.jspm.sduprovider.052");
  }

  private void removeInboxOperation(int index) {
    inboxOperations.remove(index);
  }

  /**
   * @return All the configured inboxes
   */
  public List<InboxIF> getPreparedInboxes() {
    // Returns the live list, so changes made by the caller alter the manager's inboxes.
    return inboxes;
  }

  public void executePostScanAction(List deplItems) throws SDUProviderException {
    if (postScanAction != null) {
      postScanAction.process(deplItems);
    }
  }

  public String getLibPath() {
    return libPath;
  }
}
