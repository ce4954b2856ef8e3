package com.sap.sdt.lup.progress;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Infos for a progress monitor receiving the progress via a listener.
 */
public interface SDTProgressInfoObserverIF {
	
    /**
     * Indicate that the progress of this request should be monitored.
     * @param req The request to monitor
     * @param total The number of steps for the monitor to display
     */
    public void initalize(SDTRequestIF req, int total);
	
    /**
     * Increment the progress assuming an increment size of one.
     * @param req The request that made progress
     */
    public void increment(SDTRequestIF req);
    
    /**
     * Set the progress to the specified value.
     * @param req The request that made progress
     * @param progress The new progress value.
     */
    public void update(SDTRequestIF req, int progress);
    
    /**
     * Complete the progress
     * @param req The request to complete
     */
    public void complete(SDTRequestIF req);
}
