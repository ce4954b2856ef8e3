/*
 * Wraps an array of package queue items with a flag that marks it as an add-on queue, and exposes
 * both through OCSQueueIF. The array is stored and returned as given, without copying.
 */
package com.sap.sdt.lup.spam.queue;

/**
 * <p>Title: LUPSPAM OCS Protocol</p>
 * <p>Description: Allgmeine Klasse fr OCS Queue</p>
 */

public class GeneralOCSQueue implements OCSQueueIF {
    GeneralPackageQueueItem[] queue;
    boolean addonQueue;

    public GeneralOCSQueue(GeneralPackageQueueItem[] _queue) {
      queue      = _queue;
      addonQueue = false;
    }

    public GeneralOCSQueue(GeneralPackageQueueItem[] _queue, boolean _addonQueue) {
      queue      = _queue;
      addonQueue = _addonQueue;
    }

    public GeneralPackageQueueItem[] getGeneralPackageQueue() {
      return queue;
    }

    public boolean isAddonQueue() {
      return addonQueue;
    }

    /**
     * A null array makes this throw NullPointerException.
     */
    public boolean isEmptyQueue() {
      return queue.length==0;
    }
}
