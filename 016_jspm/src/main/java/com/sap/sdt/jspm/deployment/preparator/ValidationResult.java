package com.sap.sdt.jspm.deployment.preparator;

/**
 * The <CODE>ValidationResult</CODE> will be returned by the
 * <CODE>checkQueue</CODE> method of the <CODE>QueuePreparatorIF</CODE>.
 * It contains the analysis result of the <CODE>checkQueue</CODE> method.
 * 
 * <p>
 * <h2>Example:</h2>
 * 
 * <pre>
 * 
 *  ValidationResult result = queuePreparator.checkQueue(deployQueue);
 *  if (result.isOfflineScheduled()) {
 *    ..do super stuff
 *  }
 * </pre>
 * 
 *
 */
public class ValidationResult {

    /** Contains the status unknown of the <CODE>checkQueue</CODE> method. */
    public static final int VALIDATION_STATUS_UNKNOWN = 0;
    
    /** Contains the status error of the <CODE>checkQueue</CODE> method. */
    public static final int VALIDATION_STATUS_ERROR = 1;
    
    /** Contains the status warning of the <CODE>checkQueue</CODE> method. */
    public static final int VALIDATION_STATUS_WARNING = 2;
    
    /** Contains the status ok of the <CODE>checkQueue</CODE> method. */
    public static final int VALIDATION_STATUS_OK = 3;
    
    /** Number of to be scheduled offline phases. */
    private int scheduledOfflinePhases = 0;
    
    /** Current state. */
    private int status = VALIDATION_STATUS_UNKNOWN;
    
    /** does the current queue contain at least one kernel patch. */
    private boolean bKernelPatch = false;

    /**
     * Creates <CODE>ValidationResult</CODE>.
     */
    public ValidationResult() {
      // nothing to do
    }

    /**
     * Returns wheter the queue should be scheduled offline or not.
     * @return <CODE>true</CODE> - the queue should be scheduled offline
     *            <CODE>false</CODE> otherwise
     */
    public boolean isOfflineScheduled() {
      // offline scheduled if at least one offline phase is necessary.
      return (scheduledOfflinePhases > 0);
    }

    /**
     * Get the status of the <CODE>checkQueue</CODE> method.
     * @return int the status
     */
    public int getStatus() {
      // VALIDATION_STATUS_UNKNOWN (0) until setStatus is called.
      return this.status;
    }

    /**
     * Sets scheduledOfflinePhases variable.
     * @param offlinePhases number of offline phases
     */
    public void setScheduledOfflinePhases(int offlinePhases) {
      // No range check: a negative count is stored as is and makes isOfflineScheduled return
      // false.
      scheduledOfflinePhases = offlinePhases;
    }

    /**
     * Adds another offline phase.
     */
    public void addScheduledOfflinePhase() {
      // No upper bound; at Integer.MAX_VALUE the increment wraps to a negative count.
      scheduledOfflinePhases++;
    }

    /**
     * Removes an offline phase.
     */
    public void removeScheduledOfflinePhase() {
       // The guard keeps this method from taking the count below zero; for example, 0 stays 0.
       if (scheduledOfflinePhases > 0) {
         scheduledOfflinePhases--;
       }
    }

    /**
     * Returns the number of scheduled offline phases.
     * @return number
     */
    public int getScheduledOfflinePhases() {
      return scheduledOfflinePhases;
    }

    /**
     * Method to set the status of the <CODE>checkQueue</CODE> method.
     * Valid values are VALIDATION_STATUS_UNKNOWN, VALIDATION_STATUS_OK, VALIDATION_STATUS_WARNING 
     * or VALIDATION_STATUS_ERROR. If no status is set that the result is unknown. 
     * Not each deployment assembly platform return a status.
     * @param status of <CODE>checkQueue</CODE>.
     */
    public void setStatus(int status) {
      // Any int is accepted. Values outside the four constants are kept, and toString prints them
      // as raw numbers.
      this.status = status;
    }
    
    /**
     * returns whether queue contains at least one kernel.
     *
     * @return true - contains kernel, false otherwise
     */
    public boolean isKernelPatch() {
        return bKernelPatch;
    }
    
    /**
     * Sets the flag whether the current queue contains at least one kernel.
     * 
     * @param bKernelPatch true - kernel patch.
     */
    public void setKernelPatch(boolean bKernelPatch) {
        this.bKernelPatch = bKernelPatch;
    }
   
    @Override
    public String toString() {
        String stat = "";
        // Maps the status constants to names for tracing; any other value falls through to its
        // number, so 7 gives "7".
        if (this.status == VALIDATION_STATUS_ERROR) {
            stat = "ERROR";
        } else if (this.status == VALIDATION_STATUS_OK) {
            stat = "OK";
        } else if (this.status == VALIDATION_STATUS_UNKNOWN) {
            stat = "UNKNOWN";
        } else if (this.status == VALIDATION_STATUS_WARNING) {
            stat = "WARNING";
        } else {
            stat = this.status + "";
        }
            
        // Example: "{ bKernelPatch=false, scheduledOfflinePhases=2, status=OK }".
        return "{ bKernelPatch=" + bKernelPatch + ", scheduledOfflinePhases=" +
            scheduledOfflinePhases + ", status=" + stat + " }";
    }
}
