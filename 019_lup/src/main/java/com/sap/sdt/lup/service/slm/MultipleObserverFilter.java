/*
 * Fans request status, detail and progress events out to several observers, each registered with a
 * level string held at the same index in a parallel list. A ReadWriteLock guards the lists:
 * registration takes the write lock and event delivery the read lock. MAX observers get every
 * event; MEDIUM ones skip only plain waiting status and get progress on jumps above 20 points or
 * backward steps; MIN ones get a narrower set of status changes and overall progress only while
 * the executing list holds download requests alone.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.lup.service.LupExecutionProviderIF;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.progress.ProgressInfoIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @see MultipleObserverFilterIF
 */

class MultipleObserverFilter implements MultipleObserverFilterIF {
  /**
   * observers and levels stay index-aligned, so every add or remove must touch both at the same
   * position.
   */
  private List<SDTRequestObserverIF> observers;
  private List<String> levels;
  /**
   * Starting at -1 means the first overall report reaches MEDIUM observers only if it is 20 or
   * more.
   */
  private int oldPercentage = -1;
  /**
   * Per-request counterpart of oldPercentage; an unseen request id reads as -1.
   */
  private Map<String, Integer> oldPercentageMap;
  private ReadWriteLock lock;

  private LupExecutionProviderIF execProvider;

  public MultipleObserverFilter(LupExecutionProviderIF execProvider) {
    this.observers = new ArrayList<SDTRequestObserverIF>();
    this.levels = new ArrayList<String>();
    this.lock = new ReadWriteLock();
    this.execProvider = execProvider;
    oldPercentageMap = new HashMap<String, Integer>();
  }

  /**
   * Registering an observer twice adds a second entry, so it receives each event twice and
   * removeObserver drops only the first.
   */
  public void addObserver(SDTRequestObserverIF observer, String level) {
    lock.acquireBeforeWrite();
    observers.add(observer);
    levels.add(level);
    lock.releaseAfterWrite();
  }

  public void removeObserver(SDTRequestObserverIF observer) {
    int index = observers.indexOf(observer);
    if (index > -1) {
      lock.acquireBeforeWrite();
      observers.remove(index);
      levels.remove(index);
      lock.releaseAfterWrite();
    }
  }

  public void statusChanged(String reqID, SDTRequestExecutionStatus status) {
    lock.acquireBeforeRead();
    // Snapshots both lists under the read lock and releases it before calling observers, so
    // changes to registration during delivery do not affect this round.
    List<SDTRequestObserverIF> observersCopy = new ArrayList<SDTRequestObserverIF>();
    observersCopy.addAll(observers);
    List<String> levelsCopy = new ArrayList<String>();
    levelsCopy.addAll(levels);
    lock.releaseAfterRead();

    SDTRequestObserverIF observer = null;
    String level;
    for (int i = 0; i < observersCopy.size(); i++) {
      observer = observersCopy.get(i);
      level = levelsCopy.get(i);
      // An unrecognised level yields UNKNOWN_LEVEL_TYPE, which matches no case, so that observer
      // gets no status changes.
      switch (getLevelType(level)) {
        // MIN forwards ABORTED, REJECTED and COMPLETED always, and WAITING and RUNNING only when
        // the status has interventions.
        case MIN_LEVEL_TYPE:
          if (status.getRequestStatus()
              .equals(SDTRequestStatus.ABORTED)) {
            observer.statusChanged(reqID, status);
          }
          if (status.getRequestStatus()
              .equals(SDTRequestStatus.REJECTED)) {
            observer.statusChanged(reqID, status);
          }
          if (status.getRequestStatus()
              .equals(SDTRequestStatus.WAITING) && status.hasInterventions()) {
            observer.statusChanged(reqID, status);
          }
          if (status.getRequestStatus()
              .equals(SDTRequestStatus.COMPLETED)) {
            observer.statusChanged(reqID, status);
          }
          if (status.getRequestStatus()
              .equals(SDTRequestStatus.RUNNING) && status.hasInterventions()) {
            observer.statusChanged(reqID, status);
          }
          break;
        case MEDIUM_LEVEL_TYPE:
          if (!(status.getRequestStatus()
              .equals(SDTRequestStatus.WAITING) && !status.hasInterventions())) {
            observer.statusChanged(reqID, status);
          }
          break;
        case MAX_LEVEL_TYPE:
          observer.statusChanged(reqID, status);
          break;
      }
    }
  }

  public void statusDetailsChanged(String reqID,
      SDTRequestExecutionStatus status) {
    // Details with interventions reach every observer whatever its level; otherwise only levels
    // equal to "MAX" exactly, so, unlike getLevelType, "max" is not enough.
    lock.acquireBeforeRead();
    SDTRequestObserverIF observer = null;
    String level;
    for (int i = 0; i < observers.size(); i++) {
      observer = observers.get(i);
      level = levels.get(i);
      if (status.hasInterventions()) {
        observer.statusDetailsChanged(reqID, status);
      } else {
        if (level.equals(MAX_LEVEL)) {
          observer.statusDetailsChanged(reqID, status);
        }
      }
    }
    lock.releaseAfterRead();
  }

  public void progressInfoChanged(ProgressInfoIF progressInfo) {
    progressInfoChanged(true, null, progressInfo);
  }

  public void progressInfoChanged(String requestId,
      ProgressInfoIF progressInfo) {
    progressInfoChanged(false, requestId, progressInfo);
  }

  /**
   * total chooses overall progress (shared oldPercentage, one-argument callback) over per-request
   * progress (map entry, two-argument callback).
   */
  private void progressInfoChanged(boolean total, String requestId,
      ProgressInfoIF progressInfo) {
    lock.acquireBeforeRead();
    boolean forwarded = false;
    SDTRequestObserverIF observer = null;
    String level;
    for (int i = 0; i < observers.size(); i++) {
      observer = observers.get(i);
      level = levels.get(i);
      if (level.equals(MAX_LEVEL)) {
        observer.progressInfoChanged(progressInfo);
      } else if (level.equals(MEDIUM_LEVEL)) {
        int threshold = 20;
        int newPercentage = progressInfo.getPercentage();
        int oPercentage = -1;
        if (total) {
          // oldPercentage is shared by all MEDIUM observers, and it is updated once all of them
          // have been served.
          oPercentage = oldPercentage;
        } else {
          oPercentage = getOldPercentage(requestId);
        }
        // Example: last forwarded 30, new 55 gives 25 and is sent; new 45 gives 15 and is dropped;
        // new 10 gives -20, a backward step, and is sent.
        int delta = newPercentage - oPercentage;
        if (delta > threshold || delta < 0) {
          forwarded = true;
          if (total) {
            observer.progressInfoChanged(progressInfo);
          } else {
            observer.progressInfoChanged(requestId, progressInfo);
          }

        }

      } else if (level.equals(MIN_LEVEL)) {
        // in MIN mode only send if the request list contains
        // only download requests
        if (total) {
          // MIN observers never get per-request progress, and the list is rescanned for each MIN
          // observer; an empty list counts as download-only.
          boolean isDwnldReqList = true;
          SDTRequestIF req = null;
          // get current request list
          SDTRequestListIF reqList = execProvider
              .getExecutedRequestListInfo().getRequestList();
          Iterator<SDTRequestIF> iter = reqList.iterator();
          // iterate
          while (iter.hasNext()) {
            req = iter.next();
            // type NOT "downloadRequest" -> this is no download request
            // list
            if (!req.getType().equals("downloadRequest")) {
              isDwnldReqList = false;
              break;
            }
          }
          if (isDwnldReqList) {
            observer.progressInfoChanged(progressInfo);
          }
        }
      }
    }
    // If no MEDIUM observer got the event the baseline stays, so small steps add up: 30, 40, 55
    // forwards at 55 only.
    if (forwarded) {
      if (total) {
        oldPercentage = progressInfo.getPercentage();
      } else {
        setOldPercentage(requestId, progressInfo.getPercentage());
      }
    }
    lock.releaseAfterRead();
  }

  /**
   * Matching ignores case, so "min" or "Min" also give MIN_LEVEL_TYPE.
   */
  private int getLevelType(String level) {
    if (level.equalsIgnoreCase(MIN_LEVEL)) {
      return MIN_LEVEL_TYPE;
    } else if (level.equalsIgnoreCase(MEDIUM_LEVEL)) {
      return MEDIUM_LEVEL_TYPE;
    } else if (level.equalsIgnoreCase(MAX_LEVEL)) {
      return MAX_LEVEL_TYPE;
    }
    return UNKNOWN_LEVEL_TYPE;
  }

  private int getOldPercentage(String requestId) {
    if (oldPercentageMap.containsKey(requestId)) {
      return oldPercentageMap.get(requestId);
    } else {
      return -1;
    }
  }

  private void setOldPercentage(String requestId, int percentage) {
    oldPercentageMap.put(requestId, percentage);
  }
}
