/*
 * Declares the operations a caller uses to drive a request list: state queries, initialization
 * with or without a request list given as an XML element, and commands that execute, resume,
 * confirm, reject or acknowledge requests. It also covers a reset that yields an XML element and
 * lookups of request types, handlers, observers, progress and the log directory. Failures surface
 * as checked exceptions: InitExecutorException for initialization,
 * SDTRequestListExecutionException for commands and SDTRequestListResetException for reset.
 */
package com.sap.sdt.exec;

import com.sap.sdt.lup.ctrl.HandlerEntry;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutionException;
import com.sap.sdt.lup.ctrl.SDTRequestListResetException;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListInfoIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.List;
import java.util.Set;

public interface ExecutionProviderIF {
	
	public boolean isInitialized();
	
	public boolean hasStarted();
	
	public boolean hasCompleted();
	
	public void initExecutor() throws InitExecutorException;
	
	public void initExecutor(XMLElementIF requestList) throws InitExecutorException;
	
	public String getRequestListId();
	
	/**
	 * Tells if an executed request list already exists. 
	 * 
	 * @return true if an executed request list already exists, <code>false</code> otherwise.
	 */
	public boolean hasExecutedRequestList();
	
	public ExecutedSDTRequestListInfoIF getExecutedRequestListInfo();
	
	public void executeCmd(SDTRequestOperation operation) throws SDTRequestListExecutionException;
	
	/**
	 * A resume can name an operation, name a request id, or pass no argument at all.
	 */
	public void resumeCmd(SDTRequestOperation operation) throws SDTRequestListExecutionException;
	
	public void resumeCmd(String reqID) throws SDTRequestListExecutionException;
	
	public void resumeCmd() throws SDTRequestListExecutionException;
	
	/**
	 * Confirm, reject and acknowledge each name a request by id and pass free-form string
	 * parameters along.
	 */
	public void confirmCmd(String reqId, String[] parameters) throws SDTRequestListExecutionException;
	
	public void rejectCmd(String reqId, String[] parameters) throws SDTRequestListExecutionException;
	
    public void acknowledgeCmd(String reqId, String[] parameters) throws SDTRequestListExecutionException;
	
	public XMLElementIF reset() throws SDTRequestListResetException;
	
	public Set<String> getRequestTypes();
	
	public List<HandlerEntry> getHandlerEntries();
	
	public String getHandlerVersion(String requestType);
	
	public SDTRequestObserverListIF getRequestObserverList();
	
	public boolean canRevokeAll() throws SDTRequestListExecutionException;
	
	/**
	 * Progress is available per request, or for the whole run through the no-argument overload.
	 */
	public ProgressInfoIF getProgress(SDTRequestIF req);
	
	public ProgressInfoIF getProgress();
	
	public File getLogDir();

}
