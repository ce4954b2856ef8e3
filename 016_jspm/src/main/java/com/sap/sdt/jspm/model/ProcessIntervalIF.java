package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Title: ProcessIntervalIF
 * 
 */
public interface ProcessIntervalIF extends DataModelElementIF {

    /** Property id for the start time. */
    public static final String START_TIME = "StartTime";

    /** Property id for the end time. */
    public static final String END_TIME = "EndTime";

    /**
     * @return The Date the ProcessInterval begins or null.
     */
    DateIF getStartTime();

    /**
     * Sets <code>startTime</code> to the current time. It can be queried later
     * using <code>getStartTime()</code>
     */
    void start();

    /**
     * @return The date the ProcessInterval ends or null.
     */
    DateIF getEndTime();

    /**
     * Sets <code>endTime</code> to the current time. It can be queried later
     * using <code>getEndTime()</code>.
     */
    void end();

    /**
     * @return The difference between <code>startTime</code> and
     *         <code>endTime</code> or 0 if <code>startTime</code> is not set.
     *         If <code>endTime</code> is not set, the current time is used
     *         instead.
     */
    long getDuration();

}
