/*
 * Mutable holder that InboxCfgFactory fills through the add and set methods and callers read back:
 * the inboxes, the inbox operations, the post-scan action, a priority-over-version flag and the
 * extracted J2EE inbox location.
 */
package com.sap.sdt.jspm.newsdu.inbox.config;

import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.actions.PostScanActionIF;
import com.sap.sdt.jspm.newsdu.inbox.operations.InboxOperationIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

public class InboxCfg implements InboxCfgIF
{
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/config/InboxCfg.java#1 $";

  /**
   * Both lists keep insertion order and the getters return them directly, so a caller's changes
   * alter this configuration.
   */
  private List<InboxIF> inboxes = new ArrayList<InboxIF>();
  private List<InboxOperationIF> inboxOperations = new ArrayList<InboxOperationIF>();
  /**
   * Defaults to false, and each factory call that sets it passes false.
   */
  private boolean priorityOverVersion;
  /**
   * Null until set; the factory's in-house and DVD configs leave it null when no content injection
   * is added.
   */
  private PostScanActionIF postAction;
  private String targetJ2eeInboxLocation;

  public List<InboxIF> getInboxes()
  {
    return inboxes;
  }

  public List<InboxOperationIF> getInboxOperations()
  {
    return inboxOperations;
  }

  public boolean isPriorityOverVersion()
  {
    return priorityOverVersion;
  }

  public void setPriorityOverVersion(boolean priorityOverVersion)
  {
    this.priorityOverVersion = priorityOverVersion;
  }

  public void setPostScanAction(PostScanActionIF action)
  {
    SDT.check(action != null, "action!= null");
    postAction = action;
  }

  public PostScanActionIF getPostScanAction()
  {
    return postAction;
  }

  public String getTargetJ2eeInboxLocation()
  {
    return targetJ2eeInboxLocation;
  }

  /**
   * @param targetJ2eeInboxLocation The targetJ2eeInboxLocation to set.
   */
  public void setTargetJ2eeInboxLocation(String targetJ2eeInboxLocation)
  {
    this.targetJ2eeInboxLocation = targetJ2eeInboxLocation;
  }

  public void addInbox(InboxIF inbox)
  {
    inboxes.add(inbox);
  }

  public void addInboxOperation(InboxOperationIF inboxOperation)
  {
    inboxOperations.add(inboxOperation);
  }
}
