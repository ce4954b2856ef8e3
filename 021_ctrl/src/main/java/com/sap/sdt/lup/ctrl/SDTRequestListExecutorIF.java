package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.handler.SDTHttpProviderIF;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.request.SDTRequestBuilderIF;
import com.sap.sdt.trace.zip.FileZipperIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * The two init overloads are alternatives: one starts from an XML document, the other from a
 * request list already persisted on disk. The info methods inherited from the parent interface,
 * such as getRequestList, need an initialized executor.
 */
public interface SDTRequestListExecutorIF extends SDTRequestListExecutorInfoIF {

    /**
     * Initializes the executor with an XML document.
     * 
     * @param rootElement The root element of the XML document.
     */
    public void init(XMLElementIF rootElement, SDTRequestObserverIF observer, SDTHttpProviderIF httpProvider)
            throws SDTRequestListExecutionInitException, PersistencyException, UnfinishedRequestListException;

    /**
     * Initializes the executor using a persistent request list.
     */
    public void init(SDTRequestObserverIF observer, SDTHttpProviderIF httpProvider)
            throws SDTRequestListExecutionInitException, RequestListLoadException;

    public void addInterventionHandler(SDTInterventionHandlerIF handler);

    /** Returns the executed request-list */
    public ExecutedSDTRequestListIF getExecutedRequestList();

    /**
     * Execute the request list via the given <code>SDTRequestOperation</code>.
     * 
     * @param operation
     *            The <code>SDTRequestOperation</code>.
     * @throws SDTRequestListExecutionException
     *             In case of process errors.
     */
    public void run(SDTRequestOperation operation) throws SDTRequestListExecutionException;

    public void check() throws SDTRequestListExecutionException;

    /**
     * Resumes processing of a request list that has been aborted. Resumption processing means to put
     * the request status on 'resume'. After resume the execution state is 'continuable'.
     */
    public void resume(String reqID) throws SDTRequestListExecutionException;

    /**
     * Resumes processing of requests that have been resumeable. After resume the execution state is
     * 'continuable'.
     */
    public void resume() throws SDTRequestListExecutionException;

    /**
     * Resumes processing of requests that have been aborted. Resumption processing means to put the
     * request status on 'resume'. The operation defines which request is marked for resuming. It
     * must match the request status. For aborted requests the operation must be
     * <code>SDTRequestOperation.EXECUTE</code>. For resumable requests the resume operation can be
     * 'null'.
     */
    public void resume(SDTRequestOperation operation) throws SDTRequestListExecutionException;

    /**
     * Acknowledges a warning, i.e. confirms (for warned requests whose status is in oder confirmed)
     * or rejects a warning (for warned requests) and completes the ack operation such that the
     * request's status moves to confirmed or aborted.
     * 
     * @param requestID
     * @param warningID
     * @throws SDTRequestListExecutionException
     */
    public void acknowledge(String requestID, String warningID)
            throws SDTRequestListExecutionException;

    /**
     * Acknowledges a warning, i.e. confirms (for warned requests whose status is in oder confirmed)
     * or rejects a warning (for warned requests) and completes the ack operation such that the
     * request's status moves to confirmed or aborted.
     * 
     * @param requestID
     * @param warningIDs
     * @throws SDTRequestListExecutionException
     */
    public void acknowledge(String requestID, String[] warningIDs)
            throws SDTRequestListExecutionException;

    /**
     * Confirms a warning and completes the ack operation such that the request's status moves to
     * confirmed (for aborted requests) or completed (for warned requests).
     * 
     * @param requestID
     * @param warningID
     * @throws SDTRequestListExecutionException
     */
    public void confirm(String requestID, String warningID) throws SDTRequestListExecutionException;

    /**
     * Confirms a warning and completes the ack operation such that the request's status moves to
     * confirmed (for aborted requests) or completed (for warned requests).
     * 
     * @param requestID
     * @param warningIDs
     * @throws SDTRequestListExecutionException
     */
    public void confirm(String requestID, String[] warningIDs)
            throws SDTRequestListExecutionException;

    /**
     * Rejects a warning and completes the ack operation such that the request's status moves to
     * aborted.
     * 
     * @param requestID
     * @param warningID
     * @throws SDTRequestListExecutionException
     */
    public void reject(String requestID, String warningID) throws SDTRequestListExecutionException;

    /**
     * Rejects a warning and completes the ack operation such that the request's status moves to
     * aborted.
     * 
     * @param requestID
     * @param warningIDs
     * @throws SDTRequestListExecutionException
     */
    public void reject(String requestID, String[] warningIDs)
            throws SDTRequestListExecutionException;

    /**
     * Restarts a list of requests from a persistent representation on disk. The restart moves all
     * requests currently marked as executing or aborted to the same status marked resumable. For
     * restarted requests the operation data will be cleared.
     * 
     * @param observer
     * @param httpProvider
     * @throws SDTRequestRestartException
     */
    public void restart(SDTRequestObserverIF observer, SDTHttpProviderIF httpProvider) throws SDTRequestRestartException;

    /**
     * Reset the SDT persistency of the current request list. Return what has been removed.
     * 
     * @throws SDTRequestListResetException
     */
    public XMLElementIF reset() throws SDTRequestListResetException;

    /**
     * Reset the request list, using the given zipper for the reset stuff.
     * 
     * @param zipper
     *            The zipper for the reset stuff.
     * @return The XML representing the reset stuff.
     * @throws SDTRequestListResetException
     */
    public XMLElementIF reset(FileZipperIF zipper) throws SDTRequestListResetException;

    public void autorun(List<String> actions) throws SDTRequestListExecutionException;

    /**
     * Check, if all requests can be revoked. In case an exception is thrown, at least one request
     * cannot be revoked.
     */
    public boolean canRevokeAll() throws SDTRequestListExecutionException;

    /**
     * Returns the request builders.
     * 
     * @param resources
     * @throws SDTRequestListBuildException
     */
    public List<SDTRequestBuilderIF> getRequestBuilders(String[] resources)
            throws SDTRequestListBuildException;

}
