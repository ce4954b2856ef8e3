package com.sap.sdt.jspm.newsdu.inbox;

/**
 * Generic entity for an Inbox. An inbox consists of a name, location,
 * priority and force granularity.
 */
public interface InboxIF {

  /**
   * Priorities follow Inbox.PriorityComparator, so JSPM_EPS_INBOX_PRIORITY of 0 ranks above any
   * positive priority.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/InboxIF.java#1 $";

  /** well known inbox name of eps/in inbox */
  public static final String NAME_EPS_INBOX = "EPS_INBOX";

  /** well known inbox name of java dvd */
  public static final String NAME_J2EE_DVD = "J2EE_DVD";

  /** well known inbox name of kernel dvd */
  public static final String NAME_KERNEL_DVD = "KERNEL_DVD";

  /** well known inbox name for additional location */
  public static final String NAME_ADDITIONAL_LOCATION = "LOCATION";

  /** well known temporary inbox name for additional location */
  public static final String NAME_TMP_ADDITIONAL_LOCATION = "TMP_LOCATION";

  /** well known temporary inbox name for java dvd */
  public static final String NAME_TMP_J2EE_DVD = "TMP_J2EE_DVD";

  /** well known temporary inbox name for kernel dvd */
  public static final String NAME_TMP_KERNEL_DVD = "TMP_KERNEL_DVD";

  /** well known priority of the epsInbox */
  public static final int JSPM_EPS_INBOX_PRIORITY = 0;

  /** directory where the content of the java dvd is extracted into */
  public static final String NAME_JAVA_DVD_EXTRACT_DIR = "javadvd";

  /** directory where the content of the kernel dvd is extracted into */
  public static final String NAME_KERNEL_DVD_EXTRACT_DIR = "kerneldvd";

  /**
   * Returns the logical name of this inbox.
   *
   * @return The inbox name.
   */
  String getName();

  /**
   * Sets the physical location of this inbox.
   *
   * @param location needed for the extraction
   */
  void setLocation(String location);

  /**
   * Returns the physical location of this inbox.
   *
   * @return The physical location path.
   */
  String getLocation();

  /**
   * Inboxes will be processed in the reverse order by priority. Higher priorities will overwrite
   * inbox elements with the same name having lower priorities
   *
   * @return
   */
  int getPriority();

  /**
   * This scanner for this inbox will limit the search to SCs based on the forceGranularity.
   *
   * @return The force granularity scanner in use for this inbox.
   */
  InboxScanGranularity getForceGranularity();

  /**
   * Clones this instance
   *
   * @return
   */
  InboxIF clone();
}
