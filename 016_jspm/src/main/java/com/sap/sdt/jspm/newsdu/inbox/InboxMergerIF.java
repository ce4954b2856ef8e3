package com.sap.sdt.jspm.newsdu.inbox;

import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;

/**
 * The class InboxMerger offers the functionality to integrate the new found deployment items to the
 * hitherto deployment items. The class deplItem contains the method getInboxPriority (). The higher
 * the priority number, the less is the priority.
 */
public interface InboxMergerIF extends LoggingEnabledIF, MsgIdConstants {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/InboxMergerIF.java#1 $";

  /**
   * When true, an item whose inbox priority is lower than one already merged for the same vendor
   * and name is dropped. When false, all items are kept.
   */
  public void setPriorityOverVersion(boolean priorityOverVersion);

  /**
   * Providing the deployment items whose components had been scanned but no deployment list
   * available. These deployment items has to be merged by using the priority of the inbox. The
   * higher priority wins. The versions of the components will be respected for all deployment items
   * which can override these items. A highest version of a component wins.
   *
   * @param deplItems The deployment items come from the scanned inbox.
   */
  public void mergeInboxContent(List deplItems);

  /**
   * Once all scanned but non deployment list deployment items are merged the processing order of
   * the inboxes is defined. Further deployment items found later could rely on the collected
   * deployment items accumulated in this manner.
   *
   * @return Collected deployment list items whereby the priority of the inboxes and the versions of
   *     the respective SCs have been taken into account.
   */
  public List returnAccumulatedDeplItemsAndClear();
}
