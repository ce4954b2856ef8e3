package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.event.SDTEventHandler;
import com.sap.sdt.lup.ctrl.event.SDTEventLoadException;
import com.sap.sdt.lup.ctrl.event.SDTEventManagerIF;
import com.sap.sdt.lup.ctrl.event.SDTEventObserverIF;
import com.sap.sdt.lup.ctrl.event.SDTEventSaveException;
import com.sap.sdt.lup.ctrl.handler.SDTStatusMessageObserver;
import com.sap.sdt.lup.ctrl.iv.SDTInterventionObserver;
import com.sap.sdt.lup.ctrl.progress.SDTProgressInfoObserver;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListIF;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.event.SDTEventWaitFailedException;
import com.sap.sdt.lup.handler.SDTHttpProviderIF;
import com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF;
import com.sap.sdt.lup.handler.StopRequestedException;
import com.sap.sdt.lup.intervention.InterventionFailedException;
import com.sap.sdt.lup.intervention.InterventionRejectedException;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.stat.SDTRequestStatisticsObserverIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.StatusMessageIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @see {@link com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF}
 */
public final class SDTRequestExecutionRuntime extends AbstractLoggingEnabled implements SDTRequestExecutionRuntimeIF {

	/** @see #SDTRequestExecutionRuntime(LoggerIF, ExecutedSDTRequestListIF,
	 * SDTRequestControllerIF, SDTProgressInfoObserver, File, SDTEventObserverIF,
	 * SDTRequestStatisticsObserverIF, SDTHttpProviderIF) */
	private SDTEventHandler eventHandler;

	/** @see #SDTRequestExecutionRuntime(LoggerIF, ExecutedSDTRequestListIF,
	 * SDTRequestControllerIF, SDTProgressInfoObserver, File, SDTEventObserverIF,
	 * SDTRequestStatisticsObserverIF, SDTHttpProviderIF) */
	private SDTInterventionObserver ivObserver;

	/** @see #SDTRequestExecutionRuntime(LoggerIF, ExecutedSDTRequestListIF,
	 * SDTRequestControllerIF, SDTProgressInfoObserver, File, SDTEventObserverIF,
	 * SDTRequestStatisticsObserverIF, SDTHttpProviderIF) */
	private SDTStatusMessageObserver msgObserver;

	/** @see #SDTRequestExecutionRuntime(LoggerIF, ExecutedSDTRequestListIF,
	 * SDTRequestControllerIF, SDTProgressInfoObserver, File, SDTEventObserverIF,
	 * SDTRequestStatisticsObserverIF, SDTHttpProviderIF) */
	private SDTProgressInfoObserver piObserver;

	/** @see #SDTRequestExecutionRuntime(LoggerIF, ExecutedSDTRequestListIF,
	 * SDTRequestControllerIF, SDTProgressInfoObserver, File, SDTEventObserverIF,
	 * SDTRequestStatisticsObserverIF, SDTHttpProviderIF) */
	private SDTRequestStatisticsObserverIF statObserver;

	/** @see #SDTRequestExecutionRuntime(LoggerIF, ExecutedSDTRequestListIF,
	 * SDTRequestControllerIF, SDTProgressInfoObserver, File, SDTEventObserverIF,
	 * SDTRequestStatisticsObserverIF, SDTHttpProviderIF) */
	private SDTHttpProviderIF httpProvider;

	/**
	 * Creates the runtime with an event handler that has no data directory.
	 * 
	 * @param log
	 *            The diagnose logger.
	 * @param reqList
	 *            The request list in which to record which event was fired
	 *            when by which plugin.
	 * @param controller
	 *            The request controller to provide the list a callback for.
	 * @param piObserver
	 *            Specify the progress info observer which informs the frontend.
	 * @param eventObserver
	 *            The event observer passed to the event handler.
	 * @param statObserver
	 *            Permits observation of execution statistics
	 * @param httpProvider
	 *            Observer for temporary web resources
	 */
	SDTRequestExecutionRuntime(LoggerIF log, ExecutedSDTRequestListIF reqList,
			SDTRequestControllerIF controller, SDTProgressInfoObserver piObserver,
			SDTEventObserverIF eventObserver, SDTRequestStatisticsObserverIF statObserver,
			 SDTHttpProviderIF httpProvider) {
		// Both constructors build their own event handler, intervention observer and
		// status-message observer from log, controller and reqList. The progress, statistics and
		// HTTP observers are stored exactly as passed in.
		super(log);
		// This event handler gets no data directory. Only the other constructor passes dataDir,
		// and only that one can throw SDTEventLoadException.
		this.eventHandler = new SDTEventHandler(log, controller, reqList, eventObserver);
		this.ivObserver = new SDTInterventionObserver(log, controller);
		// The status-message observer writes into the same request list in which the event handler
		// records fired events.
		this.msgObserver = new SDTStatusMessageObserver(reqList);
		// piObserver, statObserver and httpProvider are not checked for null. A null one fails
		// only when a method delegating to it is first called.
		this.piObserver = piObserver;
		this.statObserver = statObserver;
		this.httpProvider = httpProvider;
	}

	/**
	 * @param log
	 *            The diagnose logger.
	 * @param reqList
	 *            The request list in which to record which event was fired
	 *            when by which plugin.
	 * @param controller
	 *            The request controller to provide the list a callback for.
	 * @param piObserver
	 *            Specify the progress info observer which informs the front-end.
	 * @param dataDir
	 *            The directory containing the workspace file (needed by event
	 *            manager).
	 * @param eventObserver
	 *            The event observer passed to the event handler.
	 * @param statObserver
	 *            Permits observation of execution statistics
	 * @param httpProvider
	 *            Observer for temporary web resources
	 * @throws SDTEventLoadException
	 *             If loading the event file fails
	 */
	SDTRequestExecutionRuntime(LoggerIF log, ExecutedSDTRequestListIF reqList,
			SDTRequestControllerIF controller, SDTProgressInfoObserver piObserver,
			File dataDir, SDTEventObserverIF eventObserver,
			SDTRequestStatisticsObserverIF statObserver, SDTHttpProviderIF httpProvider)
			throws SDTEventLoadException {
		super(log);
		// This is the only step in this constructor that can throw. If loading the event file
		// fails, no runtime is created.
		this.eventHandler = new SDTEventHandler(log, controller, reqList, dataDir, 
				eventObserver);
		this.ivObserver = new SDTInterventionObserver(log, controller);
		this.msgObserver = new SDTStatusMessageObserver(reqList);
		this.piObserver = piObserver;
		this.statObserver = statObserver;
		this.httpProvider = httpProvider;
	}

	/** @see SDTEventHandlerIF#clear() */
	public void clear() throws SDTEventSaveException {
		// Unlike reset(), this can fail with SDTEventSaveException, which reaches the caller
		// unchanged.
		eventHandler.clear();
	}

	/** @see SDTEventHandlerIF#reset() */
	public void reset() {
		eventHandler.reset();
	}

	/** @see SDTInterventionRuntimeIF#addInterventionHandler(SDTInterventionHandlerIF) */
	public final void addInterventionHandler(SDTInterventionHandlerIF ivHandler) {
		// Handlers go into this runtime's own intervention observer, so they only see
		// interventions announced or requested through this runtime.
		ivObserver.add(ivHandler);
	}

	/** @see SDTEventHandlerIF#registerFired(SDTRequestIF,SDTEventIF) */
	public void registerFired(SDTRequestIF request, SDTEventIF event) {
		eventHandler.registerFired(request, event);
	}

	/** @see SDTEventHandlerIF#isRegistered(SDTEventIF) */
	public boolean isRegistered(SDTEventIF event) {
		return eventHandler.isRegistered(event);
	}

	/** @see SDTEventHandlerIF#waitFor(SDTRequestIF,SDTEventIF) */
	public void waitFor(SDTRequestIF request, SDTEventIF event) throws SDTEventNotFiredException,
			SDTEventWaitFailedException {
		// SDTEventNotFiredException and SDTEventWaitFailedException from the event handler reach
		// the caller unchanged.
		eventHandler.waitFor(request, event);
	}

	/** @see SDTEventHandlerIF#fire(SDTRequestIF,SDTEventIF) */
	public void fire(SDTRequestIF request, SDTEventIF event) {
		eventHandler.fire(request, event);
	}

	/** @see SDTEventHandlerIF#wasFired(SDTRequestIF,SDTEventIF) */
	public boolean wasFired(SDTRequestIF request, SDTEventIF event) {
		return eventHandler.wasFired(request, event);
	}

	/** @see SDTInterventionObserver#announce(SDTInterventionIF) */
	public void announce(SDTInterventionIF msg) throws InterventionFailedException {
		ivObserver.announce(msg);
	}

	/** @see SDTInterventionObserver#announce(SDTInterventionIF[]) */
	public void announce(SDTInterventionIF[] msg) throws InterventionFailedException {
		ivObserver.announce(msg);
	}

	/** @see SDTInterventionObserver#requestFor(SDTInterventionIF) */
	public void requestFor(SDTInterventionIF msg) throws InterventionFailedException,
			InterventionRejectedException, StopRequestedException {
		// Rejection and stop requests from the observer surface as InterventionRejectedException
		// and StopRequestedException, not as a return value.
		ivObserver.requestFor(msg);
	}

	/** @see SDTInterventionObserver#requestFor(SDTInterventionIF[]) */
	public void requestFor(SDTInterventionIF[] msg) throws InterventionFailedException,
			InterventionRejectedException, StopRequestedException {
		ivObserver.requestFor(msg);
	}

	/** @see SDTInterventionObserver#acknowledge(String, String[]) */
	public void acknowledge(String reqId, String[] ivIds) throws InterventionFailedException {
		ivObserver.acknowledge(reqId, ivIds);
	}

	/** @see SDTInterventionObserver#confirm(String, String[]) */
	public void confirm(String reqId, String[] ivIds) throws InterventionFailedException {
		ivObserver.confirm(reqId, ivIds);
	}

	/** @see SDTInterventionObserver#reject(String, String[]) */
	public void reject(String reqId, String[] ivIds) throws InterventionFailedException {
		ivObserver.reject(reqId, ivIds);
	}

	/**
	 * Sets the status message for the given request in the request list. The
	 * status message is stored in the list and can be received by the requestor
	 * i.e. the frontend. <br>
	 * <br>
	 * If a handler wants to notify the requestor about the progress of a
	 * long-running operation, it should pass different status messages to this
	 * method (the previous ones are overwritten).
	 * 
	 * @param request
	 *            The request for which the message should be set.
	 * @param message
	 *            The message to set.
	 * 
	 * @see com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF#notify(com.sap.sdt.lup.request.SDTRequestIF,
	 *      com.sap.sdt.util.diag.StatusMessageIF)
	 */
	public void notify(SDTRequestIF request, StatusMessageIF message) {
		msgObserver.notify(request, message);
	}

	/**
	 * Overrides the inherited method. This method sets the status
	 * detail for the given request in the request list. The status
	 * detail is stored in the list and can be received by the requestor
	 * i.e. the frontend. <br>
	 * <br>
	 * If a handler wants to store different details about the request's
	 * state, it can pass different status details to this method (the
	 * previous ones are overwritten). The status detail differs from
	 * the "normal" status message in that it is more fine-grained, it
	 * is not necessarily an interesting result of an operation.
	 * 
	 * @param request The request for which the message should be set.
	 * @param message The message to set.
	 * 
	 * @see com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF#setStatusDetail(
	 * com.sap.sdt.lup.request.SDTRequestIF,
	 * com.sap.sdt.util.diag.StatusMessageIF)
	 */
	public void setStatusDetail(SDTRequestIF request, StatusMessageIF message) {
		msgObserver.setStatusDetail(request, message);
	}

	/** @see SDTProgressInfoObserver#initalize(SDTRequestIF,int) */
	public void initalize(SDTRequestIF request, int total) {
		piObserver.initalize(request, total);
	}

	/** @see SDTProgressInfoObserver#increment(SDTRequestIF) */
	public void increment(SDTRequestIF request) {
		piObserver.increment(request);
	}
	
	/** @see SDTProgressInfoObserver#update(SDTRequestIF,int) */
	public void update(SDTRequestIF request, int processed) {
		piObserver.update(request, processed);
	}

	/** @see SDTProgressInfoObserver#complete(SDTRequestIF) */
	public void complete(SDTRequestIF request) {
		piObserver.complete(request);
	}

	/** @see com.sap.sdt.lup.stat.SDTRequestStatisticsObserverIF#add(java.lang.String,
	 * com.sap.sdt.lup.request.SDTRequestIF, XMLElementIF) */
	public void add(String pluginName, SDTRequestIF req, XMLElementIF elem) {
		// Statistics are stored per plugin name and request. get() takes the same two keys.
		statObserver.add(pluginName, req, elem);

	}

	/** @see com.sap.sdt.lup.stat.SDTRequestStatisticsObserverIF#get(java.lang.String,
	 * com.sap.sdt.lup.request.SDTRequestIF) */
	public XMLElementIF get(String pluginName, SDTRequestIF req) {
		return statObserver.get(pluginName, req);
	}

	/** @see SDTHttpProviderIF#computeURL(File) */
	public URL computeURL(File file) throws MalformedURLException {
		// MalformedURLException from the provider is passed on unchanged.
		return httpProvider.computeURL(file);
	}

	/** @see SDTHttpProviderIF#addAlias(String, File) */
	public void addAlias(String alias, File aliasPath) {
		httpProvider.addAlias(alias, aliasPath);
	}

	/** @see SDTHttpProviderIF#removeAlias(String) */
	public void removeAlias(String alias) {
		httpProvider.removeAlias(alias);
	}

	/**
	 * This method enables access to the event manager of the event handler.
	 * @return Returns the event manager.
	 */
	final SDTEventManagerIF getSDTEventManager() {
		// Package-private. Callers in this package get the event manager directly, bypassing the
		// delegating methods above.
		return this.eventHandler.getSDTEventManager();
	}
}
