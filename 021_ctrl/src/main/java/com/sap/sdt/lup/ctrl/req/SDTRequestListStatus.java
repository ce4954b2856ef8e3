package com.sap.sdt.lup.ctrl.req;

/**
 * Gets out of a given array of request execution states the list execution state
 */
public class SDTRequestListStatus {

  /**
   * This overall status. One of {@link SDTRequestStatus}
   */
  private SDTRequestStatus listStatus;

  private int numberRequests;
  private int numberInitial;
  private int numberRunning;
  private int numberWaiting;
  private int numberAborted;
  private int numberCompleted;

  /**
   * Creates an instance with the given status array
   * @param status the SDT request status array
   */
  SDTRequestListStatus(final SDTRequestStatus[] status) {
    // Count the total number and the number of all different states
    count(status);

    // Determine the overall list status
    if( numberInitial == numberRequests ) {
      // An empty array also ends here, because 0 initial equals 0 requests.
      listStatus = SDTRequestStatus.INITIAL;
    }
    else if( numberCompleted == numberRequests ) {
      listStatus = SDTRequestStatus.COMPLETED;
    }
    else if( numberRunning>0 ) {
      // Order of precedence: running wins over waiting, and waiting wins over aborted. A mix of
      // only initial and completed requests, e.g. {INITIAL, COMPLETED}, is reported as running
      // below.
      listStatus = SDTRequestStatus.RUNNING;
    }
    else if( numberWaiting>0 ) {
      listStatus = SDTRequestStatus.WAITING;
    }
    else if( numberAborted>0 ) {
      listStatus = SDTRequestStatus.ABORTED;
    }
    else if( numberInitial>0 && numberCompleted>0 ) {
      listStatus = SDTRequestStatus.RUNNING;
    }
    else {
      throw new IllegalStateException("Illegal state of SDT request list status");
    }
  }

  /**
   * @return the overall list status
   */
  public final SDTRequestStatus getStatus() {
    return listStatus;
  }

  /**
   * @return true, if at least one request has status aborted
   */
  public final boolean hasAbortedRequests() {
    return numberAborted>0;
  }

  /**
   * Counts the total number of requests and the number
   * with each individual status
   * @param states the status array to count
   */
  private void count(final SDTRequestStatus[] states) {
    // Counters are reset so a repeated count starts from zero.
    numberRequests = numberInitial = numberRunning = numberWaiting = numberAborted = numberCompleted = 0;
    for( int i=0; i<states.length; i++ ) {
      // A null entry falls through to the last branch and throws NullPointerException from
      // toString.
      SDTRequestStatus status = states[i];
      numberRequests++;
      if(  status==SDTRequestStatus.INITIAL  ) {
        numberInitial++;
      }
      else if(  status==SDTRequestStatus.RUNNING  ) {
        numberRunning++;
      }
      else if(  status==SDTRequestStatus.WAITING  ) {
        numberWaiting++;
      }
      else if(  status==SDTRequestStatus.ABORTED  ) {
        numberAborted++;
      }
      else if(  status==SDTRequestStatus.REJECTED  ) {
        // Rejected is counted as aborted, so hasAbortedRequests and the ABORTED list status cover
        // rejections too.
        numberAborted++;
      }
      else if(  status==SDTRequestStatus.COMPLETED  ) {
        numberCompleted++;
      }
      else {
        // Unknown or undefined status
        throw new IllegalArgumentException(status.toString());
      }
    }
  }
}
