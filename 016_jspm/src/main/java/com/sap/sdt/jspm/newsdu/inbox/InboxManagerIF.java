package com.sap.sdt.jspm.newsdu.inbox;

import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.jspm.newsdu.SDUProviderTracerIF;
import com.sap.sdt.jspm.newsdu.inbox.actions.PostScanActionIF;
import com.sap.sdt.jspm.newsdu.inbox.config.InboxCfgIF;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperationIF;
import com.sap.sdt.jspm.newsdu.inbox.tools.ExtractRomTool;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxOperationException;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxToolIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

/**
 * The Inbox Manager coordinate a single Inbox Operation or a list of Inbox Operations which are
 * preparing (extract, patch, etc.) the content of one or multiple Inboxes. After the preparation
 * this Inbox Manger hands the prepared inboxes over to the inbox scanner. The state of the prepared
 * inboxes could field the scanning to different results.
 */
public interface InboxManagerIF extends LoggingEnabledIF, MsgIdConstants, SDUProviderTracerIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/InboxManagerIF.java#1 $";

  // === initialize methods ===//

  /**
   * This method will set the logger, extractRomTool, the epsDirPath and the libPath.
   *
   * @param extractRomTool
   * @param epsDirPath
   * @param libPath
   * @param logger
   */
  public void initialize(
      ExtractRomTool extractRomTool,
      String epsDirPath,
      String libPath,
      LoggerIF logger);

  public ExtractRomTool getExtractRomTool();

  /**
   * Only valid after initialize has created the EPS inbox.
   */
  public String getEPSDirPath();

  /**
   * Implementations keep inboxes ordered highest priority first; equal priorities keep insertion
   * order.
   */
  public void addInbox(InboxIF inbox);

  public void addInbox(
      String name,
      String location,
      int priority,
      InboxScanGranularity forceGranularity);

  public void addInboxOperation(InboxOperationIF inboxOperation);

  public void addInboxOperation(
      InboxIF sourceInbox,
      InboxIF targetInbox,
      InboxToolIF inboxTool,
      LoggerIF logger);

  /**
   * Replaces the current inboxes, operations and post-scan action; it does not add to them.
   */
  public void loadInboxConfiguration(InboxCfgIF config);

  public void resetConfigurationInboxes();

  /**
   * The name is matched case-insensitively, and every match is updated, including source and
   * target inboxes of pending operations.
   */
  public void setInboxLocation(String inboxName, String inboxLocation);

  /**
   * True while operations are pending; false once prepareInboxes has run all of them.
   */
  public boolean isPrepareInboxesNeeded();

  /**
   * Runs the pending operations in priority order and removes each one after it succeeds.
   */
  public void prepareInboxes() throws InboxOperationException;

  public void setPriorityOverVersion(boolean priorityOverVersion);

  public boolean isPriorityOverVersion();

  /**
   * After all inboxes have been scanned, the user defined action has to be processed.
   *
   * @param action
   */
  public void setPostScanAction(PostScanActionIF action);

  public PostScanActionIF getPostScanAction();

  /**
   * After all inboxes have been scanned this action is processed. Per default the Inbox Manager
   * does not add any additional deployment items the scanned deployment items. If any additional
   * actions has to be processed this after scan action can be used to do that.
   *
   * @param deplItems the scanned deployment items
   * @throws SDUProviderException
   */
  public void executePostScanAction(List deplItems) throws SDUProviderException;

  /**
   * Ordered with the highest priority (lowest number) first.
   */
  public List<InboxIF> getPreparedInboxes();

  public String getLibPath();
}
