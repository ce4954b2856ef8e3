package com.sap.sdt.jspm.newsdu.inbox;

import com.sap.sdt.util.diag.SDT;

/**
 * Generic entity for an Inbox. An inbox consists of a name, location,
 * priority and force granularity.
 */
public class Inbox implements InboxIF {

  /**
   * Lower priority numbers rank higher: an inbox with priority 0 outranks one with priority 3.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/Inbox.java#1 $";

  private String name;
  private String location;
  private int priority;
  private InboxScanGranularity forceGranularity;

  /**
   * Only creates a inbox with the given name. The other participants location, priority and
   * forceGranularity has to be set later
   *
   * @param name
   */
  public Inbox(String name) {
    // setName rejects null; priority stays 0 and forceGranularity stays null.
    setName(name);
  }

  /**
   * Only creates a inbox with the given participants name and location. The other participants
   * priority and forceGranularity has to be set later
   *
   * @param name
   * @param location
   */
  public Inbox(String name, String location) {
    // Both values go through the null-checking setters; priority stays 0 and forceGranularity
    // null.
    setName(name);
    setLocation(location);
  }

  /**
   * Create a concrete inbox.
   *
   * @param name
   * @param location
   * @param priority
   * @param forceGranularity
   */
  public Inbox(
      String name,
      String location,
      int priority,
      InboxScanGranularity forceGranularity) {
    // Fields are assigned directly, so this constructor accepts null name, location and
    // granularity without a check.
    this.name = name;
    this.location = location;
    this.priority = priority;
    this.forceGranularity = forceGranularity;
  }

  // === setter and getter ====

  private void setName(String name) {
    SDT.check((name != null), "name!= null");
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setLocation(String location) {
    SDT.check((location != null), "location!= null");
    this.location = location;
  }

  public String getLocation() {
    return location;
  }

  private void setPriority(int priority) {
    this.priority = priority;
  }

  public int getPriority() {
    return priority;
  }

  private void setForceGranularity(InboxScanGranularity forceGranularity) {
    SDT.check((forceGranularity != null), "forceGranularity!= null");
    this.forceGranularity = forceGranularity;
  }

  public InboxScanGranularity getForceGranularity() {
    return forceGranularity;
  }

  public InboxIF clone() {
    // The copy gets its own fields, so setLocation on the copy leaves this inbox unchanged.
    return new Inbox(name, location, priority, forceGranularity);
  }

  /**
   * Compare the priorities of two instances. The higher priority the lower the priority number. The
   * class defines 1 as HIGHER, -1 as LOWER and 0 as SAME
   */
  public static class PriorityComparator {

    public static final int LOWER = -1;
    public static final int SAME = 0;
    public static final int HIGHER = 1;

    /**
     * Returns HIGHER when prio1 is the smaller number: compare(1, 5) is HIGHER, compare(5, 1) is
     * LOWER, compare(2, 2) is SAME.
     */
    public static int compare(int prio1, int prio2) {
      int result = prio1 - prio2;
      if (result > 0) {
        return LOWER;
      } else if (result < 0) {
        return HIGHER;
      } else {
        return SAME;
      }
    }
  }
}
