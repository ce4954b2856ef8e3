package com.sap.sdt.jspm.model;

import java.util.Date;

/**
 * Abstract date or time interface.
 */
public interface DateIF
{

    /**
     * Returns the timestamp associated with this object.
     * @return time stamp
     */
    public Date getTime();

    /**
     * Sets the timestamp for this object.
     * @param value time stamp
     */
    public void setTime(Date value);
}
