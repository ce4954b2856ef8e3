package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.progress.TaskResultIF;

/**
 * Result for a check for updates that can be produced for a product update check.
 * 
 */
public interface CheckForUpdatesResult extends TaskResultIF {
    /**
     * Returns all the update items or an empty array if the
     * product is up-to-date. The recommended way to determine if the product
     * is up-to-date is to call {@link #isUpToDate() isUpToDate}.
     * @return all the update items
     */
    public CVNRUpdateItemIF[] getUpdateItems();
    /**
     * Returns whether or not the product is up-to-date.
     * @return <code>true</code> if the product is up-to-date,
     * <code>false</code> otherwise.
     */
    public boolean isUpToDate();
    /**
     * Returns the total size of all update items in KB.
     * @return the total size of all update items in KB
     */
    public long getTotalSizeKB();
}
