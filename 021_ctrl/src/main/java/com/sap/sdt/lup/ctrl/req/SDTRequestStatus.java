package com.sap.sdt.lup.ctrl.req;

/**
 * Implement a request status functionality that checks on possible
 * status values and provides corresponding pre-instantiated instances
 */
public class SDTRequestStatus {

  /**
   * This enumerator's string to instance conversion pattern
   */
  private static final String CON_INITIAL = "INITIAL",
                              CON_RUNNING = "RUNNING",
                              CON_WAITING = "WAITING",
                              CON_ABORTED = "ABORTED",
                              CON_REJECTED = "REJECTED",
                              CON_COMPLETED = "COMPLETED";

  // This enumerator's name
  private final String enum_name;

  /**
   * Creates a status with a name
   * @param name the status name
   */
  private SDTRequestStatus(final String name) {
    // The constructor is private, so only the six constants exist and statuses can be compared
    // with ==, as SDTRequestListStatus does.
    enum_name = name;
  }

  /**
   * Implements the object to string conversion requirement
   * @return this object's string representation
   */
  public String toString() {
    return enum_name;
  }

  /**
   * Checks whether this status is initial
   * @return  true if initial
   */
  public boolean isInitial() {
    return enum_name.equals(CON_INITIAL);
  }

  /**
   * Checks whether this status is active i.e. is waiting or running
   * @return  true if active
   */
  public boolean isActive() {
    // Active means running or waiting. Initial, failed and completed statuses are not active.
    return enum_name.equals(CON_RUNNING) ||
           enum_name.equals(CON_WAITING);
  }

  /**
   * Checks whether this status is failed i.e. is aborted or rejected
   * @return  true if failed
   */
  public boolean isFailed() {
    // Rejected counts as failed, just as SDTRequestListStatus counts it as aborted.
    return enum_name.equals(CON_ABORTED) ||
           enum_name.equals(CON_REJECTED);
  }

  /**
   * Checks whether this status is completed
   * @return  true if completed
   */
  public boolean isCompleted() {
    return enum_name.equals(CON_COMPLETED);
  }


  //
  // Object creation methods
  //
  // The set of predefined request states
  public static final SDTRequestStatus INITIAL  = new SDTRequestStatus(SDTRequestStatus.CON_INITIAL),
                                       RUNNING  = new SDTRequestStatus(SDTRequestStatus.CON_RUNNING),
                                       COMPLETED  = new SDTRequestStatus(SDTRequestStatus.CON_COMPLETED),
                                       ABORTED  = new SDTRequestStatus(SDTRequestStatus.CON_ABORTED),
                                       WAITING  = new SDTRequestStatus(SDTRequestStatus.CON_WAITING),
                                       REJECTED = new SDTRequestStatus(SDTRequestStatus.CON_REJECTED);

  /**
   * Parses a string to retrieve a status instance
   * @param s the string to parse
   * @return the status
   * @throws NoSuchStatusException when an unknown or undefined state is parsed
   */
  public static SDTRequestStatus parseSDTRequestStatus(final String s) throws NoSuchStatusException {
    // s must be non-null. Matching is exact and case-sensitive against the upper-case names, e.g.
    // "WAITING" gives WAITING and "waiting" throws NoSuchStatusException.
    if( s.equals(CON_INITIAL) ) {
      return INITIAL;
    }
    else if( s.equals(CON_RUNNING) ) {
        return RUNNING;
    }
    else if( s.equals(CON_COMPLETED) ) {
        return COMPLETED;
    }
    else if( s.equals(CON_ABORTED) ) {
        return ABORTED;
    }
    else if( s.equals(CON_REJECTED) ) {
        return REJECTED;
    }
    else if( s.equals(CON_WAITING) ) {
        return WAITING;
    }
    else {
      throw new NoSuchStatusException(s);
    }
  }
}
