/*
 * Holds the executed requests of one request list. Each entry is created with the same status
 * manager and progress observer, so every status is saved in one place. Lookups by request id scan
 * the list in order. reviseStatus applies the manager's current operation to every entry. The
 * operation and list-status queries are passed straight to the status manager.
 */
package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExecutedSDTRequestList
    extends AbstractLoggingEnabled 
    implements ExecutedSDTRequestListIF
{
    private SDTRequestListIF reqList;
    private List<ExecutedSDTRequestIF> exeReqList;
    private SDTRequestStatusManagerIF statMan;
    private SDTProgressInfoObserverIF piObserver;

    public ExecutedSDTRequestList(LoggerIF log, SDTRequestListIF reqList, SDTProgressInfoObserverIF piObserver) {
        super(log);
        this.reqList = reqList;
        // This default manager is built from the list id alone; the dataDir constructor replaces
        // it.
        this.statMan = new SDTRequestStatusManager(log, reqList.getRequestListId());
        this.exeReqList = new ArrayList<ExecutedSDTRequestIF>();
        this.piObserver = piObserver;
    }

    public ExecutedSDTRequestList(LoggerIF log, SDTRequestListIF reqList, File dataDir, SDTProgressInfoObserverIF piObserver)
        throws SDTRequestStatusLoadException
    {
        this(log, reqList, piObserver);
        // Replaces the manager created by this(...) with one backed by dataDir, and this step can
        // throw SDTRequestStatusLoadException. The list is still empty here, so no entry holds the
        // discarded manager.
        statMan = new SDTRequestStatusManager(log, reqList.getRequestListId(), dataDir);
    }

    public SDTRequestStatusManagerIF getStatusManager() {
        return this.statMan;
    }

    public SDTRequestListIF getRequestList() { return reqList; }

    /**
     * Returns the internal list itself, so changes made by callers change this list.
     */
    public List<ExecutedSDTRequestIF> getAll() { return exeReqList; }

    public Iterator<ExecutedSDTRequestIF> iterator() { return exeReqList.iterator(); }

    public int size() { return exeReqList.size(); }

    public void add(SDTRequestIF req, SDTRequestOperation op) {
        exeReqList.add(new ExecutedSDTRequest(log, req, op, statMan, piObserver));
    }

    public void clear() { exeReqList.clear(); }

    /**
     * The first matching entry wins if ids repeat. reqId must not be null, because equals is
     * called on it. An unknown id throws with the list id and the request id.
     */
    public ExecutedSDTRequestIF getExecutedRequest(String reqId)
        throws NoSuchExecutedRequestException
    {
        for (Iterator it = iterator(); it.hasNext(); ) {
            ExecutedSDTRequestIF exeReq = (ExecutedSDTRequestIF)it.next();
            if (reqId.equals(exeReq.getRequest().getId())) {
                return exeReq;
            }
        }

        throw new NoSuchExecutedRequestException(getRequestList().getRequestListId(), reqId);
    }

    public void addObserver(SDTRequestStatusObserverIF observer) {
        statMan.addObserver(observer);
    }

    /**
     * The current operation is read once, so every request is revised against the same operation.
     * The first SetStatusException stops the loop, and the remaining requests are left unrevised.
     */
    public void reviseStatus() throws SetStatusException {
        SDTRequestOperation op = statMan.getCurrentOperation();
        for (Iterator it = iterator(); it.hasNext(); ) {
            ExecutedSDTRequestIF exeReq = (ExecutedSDTRequestIF)it.next();
            exeReq.reviseStatus(op);
        }
    }

    /**
     * Copies the entries into a new list, so remove() on the returned iterator leaves exeReqList
     * unchanged. The elements themselves are shared, not copied.
     */
    public Iterator<ExecutedSDTRequestInfoIF> infoIterator() {
        List<ExecutedSDTRequestInfoIF> infoList = new ArrayList<ExecutedSDTRequestInfoIF>();
        infoList.addAll(exeReqList);
        return infoList.iterator();
    }

    public ExecutedSDTRequestInfoIF getExecutedRequestInfo(String reqId)
        throws NoSuchExecutedRequestException
    {
        return getExecutedRequest(reqId);
    }

    public SDTRequestOperation getCurrentOperation() {
        return statMan.getCurrentOperation();
    }

    public SDTRequestOperation getNextOperation() {
        return statMan.getNextOperation();
    }

    public SDTRequestOperation getRevokeOperation() {
        return statMan.getRevokeOperation();
    }

    public SDTRequestListStatus getRequestListStatus(SDTRequestOperation op) {
        return statMan.getRequestListStatus(op);
    }
}
