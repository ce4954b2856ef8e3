package com.sap.sdt.lup.ctrl.progress;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.ctrl.ObserverInvocationException;
import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.progress.ProgressInfo;
import com.sap.sdt.util.progress.ProgressInfoIF;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one progress entry per request id and reports both per-request and aggregate progress to a
 * single list observer. The TreeMap keeps ids sorted, so per-request notifications go out in id
 * order.
 */
public class SDTProgressInfoObserver
    implements SDTProgressInfoObserverIF
{
    // current progress info for all the requests
    private Map<String, ProgressInfoIF> piMap;

    // lock to synchronize access to the progress info data
    private ReadWriteLock mapLock;
    
    // listener for progress info changes
    private SDTRequestListProgressInfoObserverIF listPiObserver;

    public SDTProgressInfoObserver(SDTRequestListProgressInfoObserverIF listPiObserver) {
        this.listPiObserver = listPiObserver;
        piMap = new TreeMap<String, ProgressInfoIF>();
        mapLock = new ReadWriteLock();
    }

    private static TracerIF trc = LupTraceIF.trc;

    /**
     * Each tracked request counts as 100 units of the total. For example, two requests at 40% and
     * 100% give ProgressInfo(200, 140), and an empty map gives ProgressInfo(0, 0). The sums are
     * collected under the read lock so they come from one consistent snapshot.
     */
    public void fireProgressInfoChanged() {
        int total = 0, processed = 0;
        mapLock.acquireBeforeRead();    // need read lock on data to get consistent values for every transaction status collected
        for (Iterator<String> it = piMap.keySet().iterator(); it.hasNext(); ) {
            final String reqId = it.next();
            final ProgressInfoIF pi = piMap.get(reqId);
            total += 100;
            processed += pi.getPercentage();

            // execute notify operation in separate try-catch to report exceptions more precisely
            String methodName = "progressInfoChanged";
            // Observer failures are traced and never rethrown, so one failing callback does not
            // stop the notifications for the remaining requests.
            try {
                trc.debug(this.getClass(), "Request " + reqId + " progress: " + pi);
                listPiObserver.progressInfoChanged(reqId, pi);
            } catch (Throwable e) {
                LupTraceIF.trc.error(this.getClass(), new ObserverInvocationException(listPiObserver.getClass(), methodName, e));
            }
        }
        // The aggregate callback below runs after the read lock is released.
        mapLock.releaseAfterRead();

        // execute notify operation in separate try-catch to report exceptions more precisely
        ProgressInfoIF totalProgressInfo = new ProgressInfo(total, processed);
        String methodName = "progressInfoChanged";
        try {
            trc.debug(this.getClass(), "Total progress: " + totalProgressInfo);
            listPiObserver.progressInfoChanged(totalProgressInfo);
        } catch (Throwable e) {
            LupTraceIF.trc.error(this.getClass(), new ObserverInvocationException(listPiObserver.getClass(), methodName, e));
        }   
    }

    /**
     * Adds a default entry only for requests not yet tracked, and existing entries keep their
     * progress. It fires at most once, only if something was added, and only after the write lock
     * is released, because fireProgressInfoChanged takes the read lock itself.
     */
    public void initalize(SDTRequestListIF reqList) {
        boolean changed = false;
        mapLock.acquireBeforeWrite();   // need write lock on data because of update possibility
        for (Iterator it = reqList.iterator(); it.hasNext(); ) {
            final SDTRequestIF request = (SDTRequestIF) it.next();
            if (! hasProgressInfo(request.getId())) {
                putProgressInfo(request, new ProgressInfo());
                changed = true;
            }
        }
        mapLock.releaseAfterWrite();
        if (changed) {
            fireProgressInfoChanged();
        }
    }

    /**
     * Replaces any existing entry for the request with a new one sized to total, and always fires.
     */
    public void initalize(SDTRequestIF request, int total) {
        mapLock.acquireBeforeWrite();   // need write lock on data because of update possibility
        putProgressInfo(request, new ProgressInfo(total));
        mapLock.releaseAfterWrite();
        fireProgressInfoChanged();
    }

    /**
     * Fires only when incrementProcessed reports a change.
     */
    public void increment(SDTRequestIF request) {
        mapLock.acquireBeforeWrite();   // need write lock on data because of update possibility
        final ProgressInfoIF progressInfo = getProgressInfo(request);
        final boolean changed = progressInfo.incrementProcessed();
        putProgressInfo(request, progressInfo); // in case something was initialized
        mapLock.releaseAfterWrite();
        if (changed) {
            fireProgressInfoChanged();
        }
    }

    /**
     * Fires only when setProcessed reports a change.
     */
    public void update(SDTRequestIF request, int processed) {
        mapLock.acquireBeforeWrite();   // need write lock on data because of update possibility
        final ProgressInfoIF progressInfo = getProgressInfo(request);
        final boolean changed = progressInfo.setProcessed(processed);
        putProgressInfo(request, progressInfo); // in case something was initialized
        mapLock.releaseAfterWrite();
        if (changed) {
            fireProgressInfoChanged();
        }
    }

    /**
     * Completing an entry that is already complete changes nothing and fires nothing.
     */
    public void complete(SDTRequestIF request) {
        boolean changed = false;
        mapLock.acquireBeforeWrite();   // need write lock on data because of update possibility
        final ProgressInfoIF progressInfo = getProgressInfo(request);
        if (! progressInfo.isComplete()) {
            progressInfo.complete();
            putProgressInfo(request, progressInfo); // in case something was initialized
            changed = true;
        }
        mapLock.releaseAfterWrite();
        if (changed) {
            fireProgressInfoChanged();
        }
    }

    /**
     * Must be called while holding the write lock, because an unknown id gets a default
     * ProgressInfo inserted.
     */
    private ProgressInfoIF getProgressInfo(SDTRequestIF request) {
        String reqId = request.getId();
        if (! hasProgressInfo(reqId)) {
            piMap.put(reqId, new ProgressInfo());
        }
        return piMap.get(reqId);
    }

    private boolean hasProgressInfo(String reqId) {
        return piMap.containsKey(reqId);
    }

    private void putProgressInfo(SDTRequestIF request, ProgressInfoIF progressInfo) {
        piMap.put(request.getId(), progressInfo);
    }
}
