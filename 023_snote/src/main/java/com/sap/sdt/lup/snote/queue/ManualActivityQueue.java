package com.sap.sdt.lup.snote.queue;

import com.sap.mw.jco.JCO;

/**
 * This class represents a manual activity queue of the SNOTE functionality.
 */
public class ManualActivityQueue {

    /** The queue. */
    JCO.Table queue;
    
    /**
     * Creates a manual activity queue.
     * 
     * @param _queue The queue.
     */
    public ManualActivityQueue(JCO.Table _queue) {
        // Keeps the reference to the given table, so callers read and change the same rows that
        // the function module returned.
        this.queue = _queue;
    }

    /**
     * Returns the queue.
     * 
     * @return The queue.
     */
    public JCO.Table getQueue() {
        return queue;
    }
}
