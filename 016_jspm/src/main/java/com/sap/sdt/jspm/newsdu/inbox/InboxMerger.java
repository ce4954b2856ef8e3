/*
 * Collects scanned deployment items into groups keyed by vendor and name, each group holding the
 * items found so far for that component. When priority over version is on, an item from an inbox
 * ranked lower than the best one already in its group is skipped and logged; otherwise it is
 * appended. returnAccumulatedDeplItemsAndClear flattens all groups into one list and empties the
 * map, so several merge calls can build up one batch before it is taken.
 */
package com.sap.sdt.jspm.newsdu.inbox;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The class deplItem contains the method getInboxPriority (). The higher the priority number, the
 * less is the priority.
 */
public class InboxMerger implements InboxMergerIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/InboxMerger.java#1 $";

  private boolean isPriorityOverVersion;
  /**
   * Maps each key from createId to a non-empty list of deployment items.
   */
  private Map mapListsDeplItems = new HashMap();
  /** logger of this class */
  private LoggerIF logger;

  /** tracer of this class */
  private TracerIF tracer = TracerAdmin.getTracer();

  public InboxMerger(LoggerIF logger) {
    setLogger(logger);
  }

  public void setPriorityOverVersion(boolean priorityOverVersion) {
    isPriorityOverVersion = priorityOverVersion;
  }

  public void setLogger(LoggerIF logger) {
    SDT.check((logger != null), "logger!= null");
    this.logger = logger;
  }

  public LoggerIF getLogger() {
    return logger;
  }

  public void mergeInboxContent(List deplItems) {

    for (int i = 0; i < deplItems.size(); i++) {
      DeploymentItemIF indexDeplItem = (DeploymentItemIF) deplItems.get(i);

      String idIndexDeplItem = createId(indexDeplItem);

      List listWithId = getListWithId(idIndexDeplItem);

      if (listWithId != null) {
        // Example: a group holding priority 2 and a new item with priority 0 compares as HIGHER,
        // so the item is added. A new item with priority 5 against a best of 0 compares as LOWER
        // and is dropped. Items already in the group are never removed.
        if (isPriorityOverVersion) {
          int prioIndexDeplItem = indexDeplItem.getInboxPriority();
          int prioListWithId = getHighestPriority(listWithId);

          if (Inbox.PriorityComparator.compare(prioIndexDeplItem, prioListWithId)
              == Inbox.PriorityComparator.LOWER) {
            SDTDeliveryUnitIF sdtUnit = indexDeplItem.getComponent().getNewUnit();
            logger.info(
                getClass(),
                "msg.jspm.sduprovider.065",
                new String[] {
                  sdtUnit.getVendor(), sdtUnit.getName(), sdtUnit.getArchiveLocation()
                });
          } else {
            listWithId.add(indexDeplItem);
          }
        } else {
          listWithId.add(indexDeplItem);
        }
      } else {
        // Each group is created with its first item, so getHighestPriority never sees an empty
        // list.
        listWithId = new ArrayList();
        listWithId.add(indexDeplItem);
        mapListsDeplItems.put(idIndexDeplItem, listWithId);
      }
    }
  }

  /**
   * Creation of an unique ID made up of the vendor name and the name.
   *
   * @param deplItem Not null. Deployment item.
   * @return An unique ID.
   */
  private String createId(DeploymentItemIF deplItem) {
    // Uses the platform file separator, so the key for vendor v and name n is "v/n" on Unix; items
    // differing only in another unit field share a group.
    return deplItem.getComponent().getNewUnit().getVendor()
        + File.separator
        + deplItem.getComponent().getNewUnit().getName();
  }

  private List getListWithId(String id) {
    List listWithId = null;
    Object obj = mapListsDeplItems.get(id);

    if ((obj != null) && (obj instanceof List)) {
      listWithId = (List) obj;
    }

    return listWithId;
  }

  /**
   * Returns the smallest priority number in the group, because the comparator calls a smaller
   * number HIGHER.
   */
  private int getHighestPriority(List deplItems) {
    int maxPriority = ((DeploymentItemIF) deplItems.get(0)).getInboxPriority();

    for (int i = 0; i < deplItems.size(); i++) {
      int indexPriority = ((DeploymentItemIF) deplItems.get(i)).getInboxPriority();

      if (Inbox.PriorityComparator.compare(indexPriority, maxPriority)
          == Inbox.PriorityComparator.HIGHER) {
        maxPriority = indexPriority;
      }
    }

    return maxPriority;
  }

  public List returnAccumulatedDeplItemsAndClear() {
    List deplItems = new ArrayList();
    // Groups come out in HashMap iteration order, not in the order items were merged; the order
    // within each group is kept.
    Collection listsDeplItems = mapListsDeplItems.values();
    Iterator it = listsDeplItems.iterator();

    while (it.hasNext()) {
      deplItems.addAll((List) it.next());
    }

    mapListsDeplItems.clear();

    return deplItems;
  }
}
