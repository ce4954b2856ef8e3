package com.sap.sdt.lup.spam.queue;

/**
 * <p>Title: LUPSPAM OCS Protocol</p>
 * <p>Description: Interface fr OCS Queue</p>
 *
 */

public interface OCSQueueIF {
    /**
     * Contract for a queue of package items that may be marked as an add-on queue.
     */
    abstract GeneralPackageQueueItem[] getGeneralPackageQueue();
    abstract boolean isAddonQueue();
    abstract boolean isEmptyQueue();
}
