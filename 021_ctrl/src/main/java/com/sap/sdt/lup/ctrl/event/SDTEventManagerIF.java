package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * The interface that all event managers must implement. 
 */

public interface SDTEventManagerIF {
    /**
     * This method is used to notify that execute phase of one request has
     * finished. The handler instance or a Control must call it.
     * 
     * @param request
     *            The request, that has been finished
     * @param ex
     *            a possible exeption thrown from operation or null if no
     *            exception occoured.
     * @throws SDTEventNotifyException
     *             when error during saving occours.
     */
    public abstract void notifyAllWaiters(SDTRequestIF request,
                                          DiagException ex) throws SDTEventNotifyException;

    /**
     * removes all events from a dir
     * 
     * @param requestListID
     * @throws SDTEventSaveException
     */
    public abstract void clear(String requestListID) throws SDTEventSaveException;

    /**
     * Clears canceled events
     * 
     */
    public void clearCanceled();
}
