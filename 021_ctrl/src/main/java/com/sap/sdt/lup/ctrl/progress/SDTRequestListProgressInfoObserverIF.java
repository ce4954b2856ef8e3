/*
 * Receives progress for each request, plus the combined total progress of the request list.
 */
package com.sap.sdt.lup.ctrl.progress;

import com.sap.sdt.util.progress.ProgressInfoIF;

public interface SDTRequestListProgressInfoObserverIF
{
    void progressInfoChanged(String reqId, ProgressInfoIF progressInfo);

    void progressInfoChanged(ProgressInfoIF totalProgressInfo);
}
