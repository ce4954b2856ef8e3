/*
 * Coordinates the execution of a request list. At construction, handler builders are loaded into a
 * handler manager that serves as the handler factory. On init or restart, the XML request list is
 * parsed into executed-request records, a runtime and statistics, and the list is optionally
 * persisted under the data directory. Each operation run wraps every selected request in an
 * SDTRequestExecutor, checks its predecessor, successor or revoke status, calls the handlers' init
 * and then hands the executors to the base class's start. init or restart must precede run, resume
 * and the intervention calls; reset tears this state down again. The executor also observes status
 * changes so that, when a request fails, threads waiting on that request's events are notified.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.event.SDTEventObserverIF;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerMethod;
import com.sap.sdt.lup.ctrl.progress.SDTProgressInfoObserver;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestList;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListIF;
import com.sap.sdt.lup.ctrl.req.NothingToRevokeException;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatusChecker;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatusCheckerIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatusManagerIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatusObserverIF;
import com.sap.sdt.lup.ctrl.req.SetStatusException;
import com.sap.sdt.lup.ctrl.stat.SDTExecutionStatistics;
import com.sap.sdt.lup.ctrl.stat.SDTExecutionStatisticsIF;
import com.sap.sdt.lup.handler.SDTHttpProviderIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.request.SDTRequestBuilderIF;
import com.sap.sdt.lup.request.SDTRequestFactory;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.lup.request.UnparsedSDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.zip.FileZipperIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SDTRequestListExecutor extends AbstractRequestController
	implements SDTRequestListExecutorIF, SDTRequestStatusObserverIF
{
	/**
	 * Same as the full constructor, with no event observer.
	 */
	public SDTRequestListExecutor (LoggerIF log, File dataDir, SDTRequestHandlerBuilderIF[] builders)

		throws SDTRequestHandlerManagerLoadException
	{
		this (log, dataDir, builders, (SDTEventObserverIF) null);
	}

	/**
	 * Registers every builder with one SDTRequestHandlerManager, loads it and keeps the manager as
	 * the handler factory. A load failure propagates, so no executor exists without loaded
	 * handlers; an empty builders array yields a manager with no builders.
	 */
	public SDTRequestListExecutor
		(LoggerIF log, File dataDir, SDTRequestHandlerBuilderIF[] builders, SDTEventObserverIF eventObserver)

		throws SDTRequestHandlerManagerLoadException
	{
		super (log);

		this.dataDir = dataDir;
		
		//
		// deploy request handlers
		//
		SDTRequestHandlerManager manager = new SDTRequestHandlerManager (log);
		for (int i = 0; i < builders.length; i++)
			manager.addBuilder (builders[i]);
		manager.load();

		factory = manager;
		this.eventObserver = eventObserver;
	}

	/**
	 * Set to true only as the last step of doInit and back to false by reset; run and the
	 * intervention methods check it through checkIsInitialized.
	 */
	private boolean isInitialized = false;

	/**
	 * A null dataDir means no persistence: init skips the reset and persist steps, and doInit
	 * builds the list, statistics and runtime in memory only.
	 */
	private final File dataDir;

	/**
	 * Handler factory shared by parsing, execution, reset and the builder and version lookups;
	 * reset clears it.
	 */
	protected final SDTRequestHandlerFactoryIF factory;
	private final SDTEventObserverIF eventObserver;

	/**
	 * Per-list state created in doInit; reset sets exeReqs and runtime back to null, so anything
	 * that dereferences them needs a completed init first.
	 */
	private SDTProgressInfoObserver piObserver;
	private ExecutedSDTRequestListIF exeReqs;
	private SDTRequestExecutionRuntime runtime;
	private SDTExecutionStatisticsIF statistics;

	/**
	 * When true, run clears runtime event state before starting (for all requests or only the
	 * failed ones); when false, it clears only the canceled events. It is protected so subclasses
	 * can change it.
	 */
	protected boolean clearSyncPoints = true;

	private void checkIsInitialized (String methodName)

		throws ExecutorNotInitializedException
	{
		if (!isInitialized)
			throw new ExecutorNotInitializedException (getClass().getName(), methodName);
	}

	/**
	 * Null before the first init and again after reset.
	 */
	public final ExecutedSDTRequestListIF getExecutedRequestList()
	{
		return exeReqs;
	}

	/*
	 * Initialize
	 */
	public final void init (SDTRequestObserverIF statusObserver, SDTHttpProviderIF httpProvider)

		throws SDTRequestListExecutionInitException, RequestListLoadException
	{
		// Loads SDTRequestList.xml from dataDir; if the file is missing, the call fails with
		// RequestListLoadException. No reset or persist step runs, because the file is the list
		// being reloaded.
		XMLElementIF rootElem = getPersistedRequestList();
		doInit (rootElem, statusObserver, httpProvider);

		/* 
		 * don't persist the request list, there is already a persisted one.
		 */
	}
		
	public final void init (XMLElementIF rootElem, SDTRequestObserverIF statusObserver, SDTHttpProviderIF httpProvider)

		throws SDTRequestListExecutionInitException, PersistencyException, UnfinishedRequestListException
	{
		// Clears an earlier persisted list only if it either completed its last operation or never
		// started its first; a list in between raises UnfinishedRequestListException, so a new
		// list cannot replace it.
		if (dataDir != null)
			resetPersistency (statusObserver, httpProvider);
		doInit (rootElem, statusObserver, httpProvider);
		// Persisted only after doInit succeeds, so a list that failed to parse is never written.
		if (dataDir != null)
			persistRequestList (rootElem);
	}

	private void doInit (XMLElementIF rootElem, SDTRequestObserverIF statusObserver, SDTHttpProviderIF httpProvider)

		throws SDTRequestListExecutionInitException
	{
		// Remains null if building the request list from the element fails, so the init exception
		// then carries a null list id.
		String reqListId = null;
		try {
			//
			// request list
			//
			SDTRequestListIF reqs = SDTRequestFactory.getSDTRequestList (rootElem);
			reqListId = reqs.getRequestListId();

			// The progress observer wraps the caller's observer and is shared by the executed list
			// and the runtime; invokeInit initializes it before each operation.
			piObserver = new SDTProgressInfoObserver (statusObserver); 
			if (dataDir == null) {
				exeReqs = new ExecutedSDTRequestList (log, reqs, piObserver);
				statistics = new SDTExecutionStatistics (log, reqListId, rootElem);
				runtime = new SDTRequestExecutionRuntime
					(log, exeReqs, this, piObserver, eventObserver, statistics, httpProvider);
			} else {
				exeReqs = new ExecutedSDTRequestList (log, reqs, dataDir, piObserver);
				statistics = new SDTExecutionStatistics (log, reqListId, rootElem, dataDir);
				runtime = new SDTRequestExecutionRuntime
					(log, exeReqs, this, piObserver, dataDir, eventObserver, statistics, httpProvider);
			}
			// This executor also registers itself, which is what feeds statusChanged when a
			// request's status changes.
			exeReqs.addObserver (statusObserver);
			exeReqs.addObserver (this);

			//
			// parse request objects and execution flags
			//
			invokeParse (reqs);
			// Runs after parsing, so when parsing succeeded it works on the parsed requests that
			// replaced the unparsed entries.
			exeReqs.reviseStatus();

			//
			// all preparations done, we can now handle some stuff
			//
			isInitialized = true;

		} catch (DiagException e) {
			throw new SDTRequestListExecutionInitException (reqListId, e);
		}
	}

	public final void addInterventionHandler (SDTInterventionHandlerIF ivHandler)
	{
		// runtime exists only between doInit and reset, so this needs a completed init.
		runtime.addInterventionHandler (ivHandler);
	}

	/*
	 * Reset
	 * if initialized, runs the reset operation of the handlers and clears the state
	 */
	public final XMLElementIF reset()

		throws SDTRequestListResetException
	{
		return reset ((FileZipperIF) null);
	}

	/**
	 * Does nothing and returns null when not initialized. Otherwise the handlers' reset operation
	 * runs first, while exeReqs, runtime and factory are still in place. Then the status manager,
	 * the persisted list file, the runtime and the factory are cleared. The statistics reset
	 * returns the element this method returns, and files are zipped only when a zipper is given.
	 */
	public final XMLElementIF reset (FileZipperIF zipper)

		throws SDTRequestListResetException
	{
		// Stays empty if the failure happens before the id is read, so the reset exception then
		// carries an empty id.
		String reqListId = "";
		XMLElementIF statElem = null;
		try {
			if (isInitialized) {
				reqListId = exeReqs.getRequestList().getRequestListId();
				invokeReset();
				exeReqs.getStatusManager().reset();
				getReqListFile().delete();
				runtime.reset();
				factory.clear();

				statElem = statistics.reset();
				if (zipper != null)
					statistics.zipFiles (zipper);
				log.info (getClass(), "msg.lup.ctrl.L019", reqListId);

				// Only exeReqs and runtime are dropped; statistics and piObserver keep their
				// objects until the next doInit replaces them.
				isInitialized = false;
				exeReqs = null;
				runtime = null;
			}
			return statElem;
		} catch (DiagException e) {
			throw new SDTRequestListResetException (reqListId, e);
		}
	}

	/*
	 * Parsing
	 */
	private boolean invokeParse (SDTRequestListIF reqs)

		throws SDTRequestListExecutionException
	{
		//
		// prepare instances to be converted to SDTRequest objects
		//
		try {
			// Works in two phases. Each unparsed request is first added under PARSE so executors
			// can be built for it, and the handlers' PARSE method then runs on all of them and
			// waits.
			SDTRequestOperation op = SDTRequestOperation.PARSE;
			Iterator it = reqs.iterator();
			while (it.hasNext()) {
				UnparsedSDTRequestIF uReq = (UnparsedSDTRequestIF) it.next();
				exeReqs.add (uReq, op);
			}

			//
			// execute parsing
			//	
			SDTRequestExecutor[] threads = getExecutors (op);
			SDTRequestHandlerResult result = new SDTRequestHandlerResult();
			boolean okay = invokeRequestHandlerMethod (threads, SDTRequestHandlerMethod.PARSE, result);

			// On success, the list is rebuilt in the original order, with each entry's id used to
			// look up the parsed request its handler stored in the result. On failure, check
			// throws the collected request errors instead.
			if (okay) {
				//
				// create new list of executable requests
				//
				exeReqs.clear();
				it = reqs.iterator();
				while (it.hasNext()) {
					String reqId = ((SDTRequestIF) it.next()).getId();
                    SDTRequestIF req = (SDTRequestIF) result.getResult (reqId);
					exeReqs.add (req, op);
				}
			} else {
				check();
			}

			return okay;

		} catch (DiagException e) {
			throw new SDTRequestListExecutionException (reqs, e);
		}
	}

	/*
	 * Normal processing
	 */
	public final void run (SDTRequestOperation op)

		throws SDTRequestListExecutionException
	{
		// Runs op for all requests without the resume flag and without waiting for the executors.
		run (op, false, exeReqs.getAll());
	}

	/*
	 * runs the operations in sequence, from the current one on,
	 * limited to the given steps if any
	 */	
	public final void autorun (List<String> steps)

		throws SDTRequestListExecutionException
	{
		boolean resume = true;
		// A current operation means a run was already under way, so it is resumed. Null means
		// nothing has run yet, so execution starts at the first operation as a fresh run.
		SDTRequestOperation op = getExecutedRequestList().getStatusManager().getCurrentOperation();
		if (op == null) {
			resume = false;
			op = SDTRequestOperation.getFirst();
		}

        int count = 0;
        for (; op != null; op = op.getSuccessor()) {
            // The loop stops at the first operation whose lower-cased name is not in steps, so
            // listed operations after that gap are not run. With a null steps list, every
            // operation from the start point to the last one runs.
            if (steps != null) {
                String stepName = op.toString().toLowerCase();
                if (!steps.contains (stepName))
                    break;
            }

            // Passes wait as true so each operation finishes before its successor starts; only the
            // first operation gets the resume flag.
            run (op, resume, exeReqs.getAll(), true);
            count++;
            
            resume = false;
		}

        // run reset to clean up.
        invokeReset();
        // The closing reset is counted too, so two operations followed by the reset log a count of
        // 3.
        count++;

		log.info (getClass(), "msg.lup.ctrl.L026", "" + count);
	}

	protected final void run (SDTRequestOperation op, boolean resume)

		throws SDTRequestListExecutionException
	{
		run (op, resume, exeReqs.getAll());
	}

	/**
	 * Wraps a single request in a one-element list for the list-based run.
	 */
	protected final void run (SDTRequestOperation op, boolean resume, ExecutedSDTRequestIF exeReq)

		throws SDTRequestListExecutionException
	{
		List<ExecutedSDTRequestIF> exeReqList = new ArrayList<>();
		exeReqList.add (exeReq);
		run (op, resume, exeReqList);
	}

	protected final void run (SDTRequestOperation op, boolean resume, List<ExecutedSDTRequestIF> exeReqList)

		throws SDTRequestListExecutionException
	{
		run (op, resume, exeReqList, false);
	}

	/**
	 * Main run path. It clears event state, runs the can-revoke check for revoke operations, calls
	 * the handlers' init, and then builds executors for the real operation and starts them. Every
	 * failure reaches the caller as SDTRequestListExecutionException.
	 */
	protected final void run (SDTRequestOperation op, boolean resume, List<ExecutedSDTRequestIF> exeReqList, boolean wait)
	
		throws SDTRequestListExecutionException
	{
		try {
			checkIsInitialized ("run");
	
			//
			// log operation start
			//
			log.info (getClass(), "msg.lup.ctrl.L007", exeReqs.getRequestList().getRequestListId(), op.toString());

			//
			// cleans up messages from the event manager of the runtime
			//
			if (clearSyncPoints) 
			{
				// A resume over fewer requests than the list counts as partial: events are cleared
				// only for requests whose status for op is failed, scanning the whole list.
				// Example: 5 requests, 2 resumed, 1 failed for op gives one event clear.
				if (resume && exeReqList.size() != exeReqs.size()) {
					//
					// partial resume, clear just the failed requests
					//
					Iterator it = exeReqs.iterator();
					while (it.hasNext()) {
						ExecutedSDTRequestIF exeReq = (ExecutedSDTRequestIF) it.next();
						if (exeReq.getStatus (op).isFailed()) {
                            String reqId = exeReq.getRequest().getId();
							log.info (getClass(), "msg.lup.ctrl.L028", reqId);
							runtime.getSDTEventManager().clear (reqId);
						}
					}
				} else {
					//
					// full run or resume, clear the whole runtime
					//
					log.info (getClass(), "msg.lup.ctrl.L027");
					runtime.clear();
				}
			} else {
				// Canceled events are dropped in every case, so they cannot affect the new run.
				runtime.getSDTEventManager().clearCanceled();
			}
	
			/*
			 * Revoke executions require previous positive can-revoke check
			 */ 
			if (op.isRevoke() &&
				!invokeCanRevoke (op, exeReqs.getRequestList(), getExecutors (op, resume, exeReqList)))
			{
				// No executor has started yet; the can-revoke failure has already been logged in
				// invokeCanRevoke.
				return;
			}
			/*
			 * Processing real operation request
			 */
			if (!invokeInit (getExecutors (op, resume, exeReqList))) {
				// Requests still RUNNING for op are forced to aborted with
				// ForcedAbortedStatusException, so they do not remain running after the stop.
				setAllToAborted (op, SDTRequestStatus.RUNNING);
				/*
				 * Problems during invocation of init() method ==> STOP!
				 */
				return;
		    }
			// Builds a fresh set of executors for the real operation, which re-runs the status
			// checks; the earlier sets were used only for the can-revoke and init calls.
			SDTRequestExecutor[] threads = getExecutors (op, resume, exeReqList);
			if (resume)
				log.info (getClass(), "msg.lup.ctrl.L009", "" + threads.length, op.toString());
			else
				log.info (getClass(), "msg.lup.ctrl.L010", "" + threads.length, op.toString());
			// wait comes from the caller: autorun passes true, and the public run and resume paths
			// pass false.
			start (threads, wait);

		
		} catch (DiagException e) {
			log.error (getClass(), e);
			throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
		} catch (Throwable t) {
			JavaException e = new JavaException (t);
			log.error (getClass(), e);
			throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
		}
	}

	private SDTRequestExecutor[] getExecutors (SDTRequestOperation op)

		throws SDTRequestHandlerManagerInstantiateException, SDTRequestHandlerPropertiesException,
			SDTRequestPredecessorException, SDTRequestSuccessorException, SDTRequestRevokeException
	{
		return getExecutors (op, false);
	}

	private SDTRequestExecutor[] getExecutors (SDTRequestOperation op, boolean resume)

		throws SDTRequestHandlerManagerInstantiateException, SDTRequestHandlerPropertiesException,
		SDTRequestPredecessorException, SDTRequestSuccessorException, SDTRequestRevokeException
	{
		return getExecutors (op, resume, exeReqs.getAll());
	}

	/**
	 * Returns one executor per request, in list order, so the array length equals the list size,
	 * and an empty list gives an empty array. If one request is refused, the requests before it
	 * already carry op as their operation.
	 */
	private SDTRequestExecutor[] getExecutors (SDTRequestOperation op, boolean resume, List<ExecutedSDTRequestIF> exeReqList)

		throws SDTRequestHandlerManagerInstantiateException, SDTRequestHandlerPropertiesException,
		SDTRequestPredecessorException, SDTRequestSuccessorException, SDTRequestRevokeException
	{
		SDTRequestExecutor[] threads = new SDTRequestExecutor[exeReqList.size()];
		int index = 0;
		Iterator<ExecutedSDTRequestIF> it = exeReqList.iterator();
		while (it.hasNext()) {
			ExecutedSDTRequestIF exeReq = it.next();
			threads[index++] = getExecutor (exeReq, op, resume);
		}
		return threads;
	}

	/**
	 * Maps executors back to their requests so check examines only the requests that actually ran.
	 */
	private List<ExecutedSDTRequestIF> getExecutedRequests (SDTRequestExecutor[] threads)

    {
        List<ExecutedSDTRequestIF> result = new ArrayList<ExecutedSDTRequestIF>();
        for (int i = 0; i < threads.length; i++)

            result.add (threads[i].getExecutedRequest());
        return result;
    }

    private SDTRequestExecutor getExecutor (ExecutedSDTRequestIF exeReq, SDTRequestOperation op, boolean resume)

		throws SDTRequestHandlerManagerInstantiateException, SDTRequestHandlerPropertiesException,
			SDTRequestPredecessorException, SDTRequestSuccessorException, SDTRequestRevokeException
	{
		// The operation is set on the request before the handler lookup and the status check,
		// because the check reads it back from the request; a refused operation is taken back.
		SDTRequestOperation previous = exeReq.getOperation();
		exeReq.setOperation (op);
		try {
			SDTRequestHandlerIF handler = getHandler (exeReq);
			// The resume flag is set on the handler for this request before its executor is
			// created.
			handler.setIsResume (exeReq.getRequest(), resume);

			return getExecutor (exeReq, handler, exeReqs.getStatusManager());
		} catch (SDTRequestPredecessorException e) {
			// Only a predecessor refusal restores the previous operation; successor and revoke
			// refusals leave op set on the request.
			exeReq.setOperation (previous);
			throw e;
		}
	}


	/*
	 * Resume processing
	 */
	public final void resume()
	
		throws SDTRequestListExecutionException
	{
		// Resumes the operation the executed list reports as current.
		SDTRequestOperation op = exeReqs.getCurrentOperation();
		resume (op);
	}

	public final void resume (SDTRequestOperation op)
	
		throws SDTRequestListExecutionException
	{
		// Selects requests whose overall request status is failed or initial and resumes op for
		// them only. Example: with statuses completed, failed and initial, two requests are
		// resumed, and run treats this as a partial resume unless all requests qualify.
		boolean resume = true;
		List<ExecutedSDTRequestIF> resumeReqs = new ArrayList<ExecutedSDTRequestIF>();
		Iterator<ExecutedSDTRequestIF> it = exeReqs.getAll().iterator();
		while (it.hasNext()) {
			ExecutedSDTRequestIF exeReq = it.next();
			SDTRequestStatus status = exeReq.getExecutionStatus().getRequestStatus(); 
			if (status.isFailed() || status.isInitial())
				resumeReqs.add (exeReq);
		}
		run (op, true, resumeReqs);
	}
	
	public final void resume (String reqId)

		throws SDTRequestListExecutionException
	{
		try {
			boolean resume = true;
			ExecutedSDTRequestIF exeReq = exeReqs.getExecutedRequest (reqId);
			// The operation comes from the status manager for this request, not from the list's
			// current operation.
			SDTRequestOperation op = exeReqs.getStatusManager().getOperationToResume (reqId);
			run (op, true, exeReq);
		} catch (SDTRequestListExecutionException e) {
			throw e;
		} catch (DiagException e) {
			log.error (getClass(), e);
			throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
		}
	}

	/*
	 * Handle interventions
	 */

    /* 
     * acknowledge an intervention
     * @param reqId the request ID
     * @param interventionId the intervention ID
     * @throws SDTRequestListExecutionException
     */
	public void acknowledge (String reqId, String interventionId)

		throws SDTRequestListExecutionException
	{
		acknowledge (reqId, new String[] { interventionId });
	}
	
    /* 
     * acknowledge multiple interventions for one request
     * @param reqId the request ID
     * @param interventionIds the intervention IDs
     * @throws SDTRequestListExecutionException
     */
	public void acknowledge (String reqId, String[] interventionIds)

		throws SDTRequestListExecutionException
	{
        try {
			checkIsInitialized ("acknowledge");
			// The single-id form arrives here with a one-element array; the runtime does the work,
			// and a DiagException from the init check or the runtime is logged and wrapped.
			runtime.acknowledge (reqId, interventionIds);
        } catch (DiagException e) {
            log.error (getClass(), e);
            throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
        }
    }

    /* 
     * confirm an intervention
     * @param reqId the request ID
     * @param interventionId the intervention ID
     * @throws SDTRequestListExecutionException
     */
	public void confirm (String reqId, String interventionId)

		throws SDTRequestListExecutionException
	{
		confirm (reqId, new String[] { interventionId });
	}
	
    /* 
     * confirm multiple interventions for one request
     * @param reqId the request ID
     * @param interventionIds the intervention IDs
     * @throws SDTRequestListExecutionException
     */
	public void confirm (String reqId, String[] interventionIds)

		throws SDTRequestListExecutionException
	{
        try {
            checkIsInitialized ("confirm");
            // Same pattern as acknowledge: init check, then the runtime, with a DiagException
            // logged and wrapped.
            runtime.confirm (reqId, interventionIds);
        } catch (DiagException e) {
            log.error (getClass(), e);
            throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
		}
    }
   
    /* 
     * reject an intervention
     * @param reqId the request ID
     * @param interventionId the intervention ID
     * @throws SDTRequestListExecutionException
     */
	public void reject (String reqId, String interventionId)

		throws SDTRequestListExecutionException
	{
		reject (reqId, new String[] { interventionId });
	}
	
    /* 
     * reject multiple interventions for one request
     * @param reqId the request ID
     * @param interventionIds the intervention IDs
     * @throws SDTRequestListExecutionException
     */
	public void reject (String reqId, String[] interventionIds)

		throws SDTRequestListExecutionException
	{
        try {
            checkIsInitialized ("reject");
            // Same pattern as acknowledge and confirm, delegating to the runtime's reject.
            runtime.reject (reqId, interventionIds);
        } catch (DiagException e) {
            log.error (getClass(), e);
            throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
		}
    }

	/*
	 * Restart event
	 */
	public final void restart (SDTRequestObserverIF statusObserver, SDTHttpProviderIF httpProvider)

		throws SDTRequestRestartException
	{
		String reqListId = "";
		try {
			log.info (getClass(), "msg.lup.ctrl.L017", reqListId);
			// The restart reuses the persisted list; no resetPersistency runs, so stored statuses
			// under dataDir stay in effect.
			XMLElementIF rootElem = getPersistedRequestList();

			// The caller's observer is wrapped in one built from the persisted root element before
			// doInit registers it.
			SDTRequestObserverIF restartObserver = new SDTServerPatchRequestStatusObserver (rootElem, statusObserver);
			doInit (rootElem, restartObserver, httpProvider);
			reqListId = exeReqs.getRequestList().getRequestListId();

			/*
			 * A restart is only possible if the persisted list holds
			 * server patch requests only, and at least one of them.
			 */
			String reqId = null;
			Iterator it = exeReqs.iterator();
			while (it.hasNext()) {
				ExecutedSDTRequestIF exeReq = (ExecutedSDTRequestIF) it.next();
				String reqType = exeReq.getRequest().getType();
				if (!"sdtServerPatchRequest".equals (reqType))
					throw new SDTRequestRestartException (reqListId, reqType, "sdtServerPatchRequest");
				// Only the last id is kept, because it serves just as proof that the list is not
				// empty.
				reqId = exeReq.getRequest().getId();
			}
			if (reqId == null)
				throw new SDTRequestRestartException (reqListId, "sdtServerPatchRequest");

			/*
			 * Now we start server patch execution with "resume" flag TRUE.
			 */
			run (SDTRequestOperation.EXECUTE, true);
			// Reached after run has returned. run is called with the resume flag and all requests,
			// so the whole runtime is cleared when clearSyncPoints is true.
			log.info (getClass(), "msg.lup.ctrl.L018", reqListId);

		} catch (DiagException e) {
			throw new SDTRequestRestartException (reqListId, e);
		}
	}

    /*
     * Checks the status context of the request before creating its executor:
     * a revoke must match the operation to revoke, otherwise the predecessor
     * must be completed and the successor must still be initial.
     */
	protected final SDTRequestExecutor getExecutor (ExecutedSDTRequestIF exeReq, SDTRequestHandlerIF handler, SDTRequestStatusManagerIF statMan)
	
		throws SDTRequestPredecessorException, SDTRequestSuccessorException, SDTRequestRevokeException
	{
		//
		// check revoke operations
		//
		SDTRequestOperation op = exeReq.getOperation();
		if (op.isRevoke()) {
			SDTRequestOperation opToRevoke;
			try {
				// When nothing can be revoked, the revoke is refused. A null operation to revoke
				// lets it pass; otherwise it must equal the operation this revoke undoes.
				opToRevoke = statMan.getOperationToRevoke();
			} catch (NothingToRevokeException e) {
				throw new SDTRequestRevokeException (exeReq.getRequest(), op, e);
			}
			if (opToRevoke != null && opToRevoke != op.getRevokedOperation())
				throw new SDTRequestRevokeException (exeReq.getRequest(), op, opToRevoke);

		} else {
			//
			// check predecessor
			//
			if (op.hasPredecessor()) {
				String reqId = exeReq.getRequest().getId();
				SDTRequestOperation predOp = op.getPredecessor();
				SDTRequestStatus predStatus = statMan.getStatus (reqId, predOp);
				// A missing predecessor status counts as not completed, so the operation is
				// refused.
				if (predStatus == null || !predStatus.isCompleted())
					throw new SDTRequestPredecessorException (exeReq.getRequest(), op, predOp, predStatus);
			}
			//
			// check successor
			//
			if (op.hasSuccessor()) {
				String reqId = exeReq.getRequest().getId();
				SDTRequestOperation succOp = op.getSuccessor();
				SDTRequestStatus succStatus = statMan.getStatus (reqId, succOp);
				// A missing successor status is accepted; an existing one must still be initial,
				// otherwise the operation is refused because a later step has already begun.
				if (succStatus != null && !succStatus.isInitial())
					throw new SDTRequestSuccessorException (exeReq.getRequest(), op, succOp, succStatus);
			}
		}

		// Every executor shares the one statistics object of this list.
		return new SDTRequestExecutor (getLogger(), handler, exeReq, statistics);
	}

	private SDTRequestHandlerIF getHandler (ExecutedSDTRequestIF exeReq)

		throws SDTRequestHandlerManagerInstantiateException, SDTRequestHandlerPropertiesException
	{
		// The handler comes from the factory by request. The current runtime is set on every
		// lookup, because doInit replaces the runtime.
		SDTRequestHandlerIF handler = factory.getHandler (exeReq.getRequest());
		handler.setExecutionRuntime (runtime);
		return handler;
	}


	/*
	 * Execution check
	 * 
	 * collects the errors of failed requests and throws them as one exception
	 */
	public final void check()

		throws SDTRequestListExecutionException
	{
		// Checks all requests with no old-status filter, so every failed request with a diagnostic
		// is reported.
		check (exeReqs.getAll(), null, null);
	}
	
	protected final void check
	(List<ExecutedSDTRequestIF> exeReqList, Map<String, SDTRequestStatus> oldStatuses, SDTRequestHandlerMethod hndlrMethod)

		throws SDTRequestListExecutionException
	{
		// Collects the DiagException of each failed request that has one; a failed request without
		// a diagnostic is not counted. Example: 4 requests, 2 failed with diagnostics gives an
		// exception with totals 4 and 2 and two children.
		List<DiagException> exList = new ArrayList<DiagException>();
		Iterator<ExecutedSDTRequestIF> it = exeReqList.iterator();
		while (it.hasNext()) {
			ExecutedSDTRequestIF exeReq = it.next();
			SDTRequestStatus status = exeReq.getExecutionStatus().getRequestStatus();
			if (status.isFailed()) {
				boolean addEx = true;
				// For the revoke-all check, requests that had already failed in the current
				// operation before the call are skipped, so only new failures are reported;
				// oldStatuses then holds an entry for every request.
				if (SDTRequestHandlerMethod.CAN_REVOKE_ALL.equals (hndlrMethod)) {
					if (oldStatuses.get(exeReq.getRequest().getId()).isFailed())
						addEx = false;
				}
				if (exeReq.getExecutionStatus().hasDiagException() && addEx)
					exList.add (exeReq.getExecutionStatus().getDiagException());
			}
		}

		if (exList.size() > 0) {
			int totalReqCount = exeReqList.size();
			int failedReqCount = exList.size();
			SDTRequestListExecutionException ex = new SDTRequestListExecutionException (totalReqCount, failedReqCount);
			Iterator<DiagException> exIt = exList.iterator();
			while (exIt.hasNext())
				ex.addChild (exIt.next());
			throw ex;
		}
	}


	/*
	 * Handler "canRevoke()" method
	 */
	private boolean invokeCanRevoke (SDTRequestOperation op, SDTRequestListIF reqs, SDTRequestExecutor[] threads)

		throws SDTRequestListExecutionException
	{
		return invokeCanRevoke (op, reqs, threads, SDTRequestHandlerMethod.CAN_REVOKE);
	}

	/**
	 * Runs the given can-revoke method on all executors and waits. Handler failures give false.
	 * Otherwise each request's result is read as a Boolean, and any false makes the whole check
	 * false and logs one error with the count. Example: with 3 executors and one false result,
	 * numberCannotRevoke is 1 and the method returns false.
	 */
	private boolean invokeCanRevoke (SDTRequestOperation op, SDTRequestListIF reqs, SDTRequestExecutor[] threads, SDTRequestHandlerMethod method)

		throws SDTRequestListExecutionException
	{
		try {
			SDTRequestHandlerResult result = new SDTRequestHandlerResult();
			boolean okay = invokeRequestHandlerMethod (threads, method, result);
			if (!okay)
				return false;

			boolean allCanRevoke = true;
			int numberCannotRevoke = 0;
			List<String> reqIdList = new ArrayList<String>();
			for (int i = 0; i < threads.length; i++) {
				String reqId = threads[i].getRequest().getId();
				// The handler must have stored a Boolean through the result setter for this
				// request id.
				boolean canRevoke = ((Boolean) result.getResult(reqId)).booleanValue();
				if (canRevoke)
					reqIdList.add (reqId);
				else {
					allCanRevoke = false;
					numberCannotRevoke++;
				}
			}

			if (!allCanRevoke) {
				String reqListId = exeReqs.getRequestList().getRequestListId();
				DiagException e = new SDTRequestRevokeException (reqListId, numberCannotRevoke, op);
				log.error (getClass(), e);
			}

			return allCanRevoke;

		} catch (DiagException e) {
			throw new SDTRequestListExecutionException (reqs, e);
		}
	}


	/*
	 * Handler "init()" method
	 */
	private boolean invokeInit (SDTRequestExecutor[] threads)

		throws SDTRequestExecutorWaitingException
	{
		// The progress observer is initialized with the request list whether or not the handlers'
		// init succeeded.
		boolean okay = invokeRequestHandlerMethod (threads, SDTRequestHandlerMethod.INIT);
		piObserver.initalize (exeReqs.getRequestList());
		log.info (getClass(), "msg.lup.ctrl.L012", "" + threads.length);
		return okay;
	}

	/*
	 * Handler "do operation" for the reset operation
	 */
	private void invokeReset()

		throws SDTRequestListExecutionException
	{
		try {
			// Builds RESET executors for all requests without resume, so the usual predecessor and
			// successor checks also apply to the reset operation.
			SDTRequestExecutor[] threads = getExecutors (SDTRequestOperation.RESET);
			boolean okay = invokeRequestHandlerMethod (threads, SDTRequestHandlerMethod.DO_OP);
			if (!okay)
				check();
			log.info (getClass(), "msg.lup.ctrl.L020", "" + threads.length);

		} catch (DiagException e) {
			log.error (getClass(), e);
			throw new SDTRequestListExecutionException (exeReqs.getRequestList(), e);
		}
	}


	/*
	 * generic handler method invocation
	 */
	private boolean invokeRequestHandlerMethod (SDTRequestExecutor[] threads, SDTRequestHandlerMethod method)

		throws SDTRequestExecutorWaitingException
	{
		return invokeRequestHandlerMethod (threads, method, null);
	}

	/**
	 * Sets the method on each executor, with a result setter for the request's id when a result
	 * object is given; without one, the setter is null. The executors then run with wait set to
	 * true, and only their requests are checked. A failure is logged and reported as false rather
	 * than thrown.
	 */
	private boolean invokeRequestHandlerMethod (SDTRequestExecutor[] threads, SDTRequestHandlerMethod method, SDTRequestHandlerResult result)

		throws SDTRequestExecutorWaitingException
	{
		for (int i = 0; i < threads.length; i++) {
			SDTRequestExecutor executor = threads[i];
			SDTRequestHandlerResultSetterIF setter =
                result == null ? null : result.getSetter (executor.getRequest().getId());
			executor.setMethod (method, setter);
		}
        
        Map<String, SDTRequestStatus> oldStatuses = null; 
        // Takes a snapshot of every request's status for the current operation before the handlers
        // run; check uses it to tell new failures from old ones.
        if (SDTRequestHandlerMethod.CAN_REVOKE_ALL.equals (method)) {
            SDTRequestOperation currentOp = getExecutedRequestList().getStatusManager().getCurrentOperation();
            List<ExecutedSDTRequestIF> exeReqL = exeReqs.getAll(); 
            oldStatuses = new HashMap<String, SDTRequestStatus> ();
            for (int i = 0; i < exeReqL.size(); i++) {
                ExecutedSDTRequestIF exeReq = exeReqL.get(i);
                oldStatuses.put (exeReq.getRequest().getId(), exeReq.getStatus (currentOp));
            }
        }
		start (threads, true);
		try {
			check (getExecutedRequests (threads), oldStatuses, method);
		} catch (SDTRequestListExecutionException e) {
			log.error (getClass(), e);
			return false;
		}
		return true;
	}


	/**
	 * Statuses are compared with ==, so this relies on shared status instances such as
	 * SDTRequestStatus.RUNNING.
	 */
	private void setAllToAborted (SDTRequestOperation op, SDTRequestStatus status)

		throws SetStatusException
	{
		Iterator<ExecutedSDTRequestIF> it = exeReqs.iterator();
		while (it.hasNext()) {
			ExecutedSDTRequestIF exeReq = it.next();
			if (exeReq.getStatus (op) == status) {
				DiagException e = new ForcedAbortedStatusException (exeReq.getRequest());
				exeReq.setAborted (e);
			}
		}
	}


	@Override
	protected final void finish()
	{
		log.info (getClass(), "msg.lup.ctrl.L008");
	}

	public final Set<String> getRequestTypes()
	{
		return factory.getRequestTypes();
	}
	
	public final List<HandlerEntry> getHandlerEntries()
	{
		return factory.getHandlerEntries();
	}

	public final VersionIF getRequestHandlerVersion (String requestType)
	{
		// Looks up the handler by request type and returns its version.
		return factory.getHandler (requestType).getVersion();
	}

	/*
	 * Persistency
	 */
	private String getRequestListId (XMLElementIF elem)

		throws XMLException
	{
		return elem.getAttrString ("requestListId");
	}

	private File getReqListFile()
	{
		// The file name is fixed. With a null dataDir, java.io.File resolves it against the
		// current directory.
		return new File (dataDir, "SDTRequestList.xml");
	}

	public final boolean hasPersistedRequestList()
	{
		return getReqListFile().exists();
	}

	/**
	 * Writes the element as XML, replacing any existing file. An IOException is wrapped in
	 * FileIOException and reported with the target file.
	 */
	private void persistRequestList (XMLElementIF elem)

		throws RequestListSaveException
	{
		File toFile = getReqListFile();

		try {
			String reqListId = getRequestListId (elem);

			FileWriter writer = new FileWriter (toFile);
			elem.toXML (writer);
			writer.close();
			
			log.info (getClass(), "msg.lup.ctrl.L024", reqListId, toFile.getAbsolutePath());

		} catch (IOException e) {
			throw new RequestListSaveException (toFile, new FileIOException (e));
		} catch (DiagException e) {
			throw new RequestListSaveException (toFile, e);
		}
	}

	private XMLElementIF getPersistedRequestList()

		throws RequestListLoadException
	{
		File fromFile = getReqListFile();
		try {
			// A missing file is turned into SDTFileNotFoundException, so callers always get
			// RequestListLoadException naming the file.
			if (!fromFile.exists())
				throw new SDTFileNotFoundException (fromFile);
			return XMLAdmin.createXMLElement (fromFile);

		} catch (DiagException e) {
			throw new RequestListLoadException (fromFile, e);
		}
	}

	private void resetPersistency (SDTRequestObserverIF observer, SDTHttpProviderIF httpProvider)

		throws PersistencyException, UnfinishedRequestListException
	{
		// With no file present, nothing happens. Otherwise the old list's status is read through
		// an SDTRequestStatusChecker built on dataDir, without a full init. If the list completed
		// its last operation or never left the initial state of its first, it is initialized, its
		// handlers reset and its file deleted.
		File fromFile = getReqListFile();
		if (fromFile.exists()) {
			String reqListId = null;
			SDTRequestOperation op = null;
			SDTRequestStatus status = null;
			boolean statusOkay = false;
			XMLElementIF reqListElem = getPersistedRequestList();
			try {
				reqListId = getRequestListId (reqListElem);
				SDTRequestStatusCheckerIF statMan = new SDTRequestStatusChecker (log, reqListId, dataDir); 
				op = SDTRequestOperation.getLast();
				status = statMan.getRequestListStatus (op).getStatus();
				if (status.isCompleted())
					statusOkay = true;
				else {
					op = SDTRequestOperation.getFirst();
					status = statMan.getRequestListStatus (op).getStatus();
					// Example: a list whose first operation is completed but whose last is not
					// fails both tests, so the exception reports the first operation and its
					// status.
					if (status.isInitial())
						statusOkay = true;
				}
				if (statusOkay) {
					doInit (reqListElem, observer, httpProvider);
					reset();
					fromFile.delete();
				}
			} catch (DiagException e) {
				throw new PersistencyException (fromFile, e);
			}

			if (!statusOkay)
				throw new UnfinishedRequestListException (reqListId, status, op);
		}
	}

	public final SDTRequestListIF getRequestList()
	{
		return exeReqs == null ? null : exeReqs.getRequestList();
	}
	
	public final String getRequestListId()
	{
		// Prefers the list in memory and otherwise reads the id attribute from the persisted file.
		// If neither exists, or the file cannot be read, it returns null.
		if (exeReqs != null)
			return exeReqs.getRequestList().getRequestListId();
		else if (hasPersistedRequestList()) {
			try {
				XMLElementIF rootElem = getPersistedRequestList();
				return rootElem.getAttrString ("requestListId");
			} catch (DiagException e) {
				trc.error (getClass(), e);
				return null;
			}
		}
		return null;
	}

	public final boolean isInitialized()
	{
		return isInitialized;
	}
	
	public final boolean hasStarted()
	{
		// Started means the list status for the first operation is no longer initial; an
		// uninitialized executor reports false.
		if (isInitialized()) {
			SDTRequestStatus status = getExecutedRequestList().getStatusManager().
				getRequestListStatus (SDTRequestOperation.getFirst()).getStatus();
			return !status.isInitial();
		} else
			return false;
	}
	
	public final boolean hasCompleted()
	{
		// Completed means the list status for the last operation is completed; uninitialized gives
		// false.
		if (isInitialized()) {
			SDTRequestStatus status = getExecutedRequestList().getStatusManager().
				getRequestListStatus (SDTRequestOperation.getLast()).getStatus();
			return status.isCompleted();
		} else
			return false;
	}
	
	public final boolean hasCompletedReset()
	{
		// Tests the RESET operation's list status in the same way as hasCompleted.
		if (isInitialized()) {
			SDTRequestStatus status = getExecutedRequestList().getStatusManager().
				getRequestListStatus (SDTRequestOperation.RESET).getStatus();
			return status.isCompleted();
		} else
			return false;
	}

    public boolean canRevokeAll()

        throws SDTRequestListExecutionException
    {
        try {
            // Builds executors for all requests under the current operation, which also runs the
            // predecessor and successor checks for it. The CAN_REVOKE_ALL method makes check
            // ignore requests that had already failed.
            SDTRequestOperation op = getExecutedRequestList().getStatusManager().getCurrentOperation();
            boolean resume = false;
            return invokeCanRevoke (
                op,
                exeReqs.getRequestList(),
                getExecutors (op, false, exeReqs.getAll()),
                SDTRequestHandlerMethod.CAN_REVOKE_ALL);

        } catch (DiagException e) {
            throw new SDTRequestListExecutionException (getRequestList(), e);
        }
    }

    public void statusChanged (String reqID, SDTRequestExecutionStatus status)
    {
    	// Only failures matter here. Every waiter on the failed request's events is notified with
    	// ForcedAbortedStatusException; a lookup error is logged rather than thrown back to the
    	// code reporting the status.
    	if (status.getRequestStatus().isFailed()) {
    		/*
    		 * kill all running event waiting threads in the request handler
    		 */
    		try {
    			SDTRequestIF request = exeReqs.getExecutedRequest (reqID).getRequest();
    			runtime.getSDTEventManager().notifyAllWaiters (request, new ForcedAbortedStatusException (reqID));
    		} catch (DiagException e) {
                log.error (getClass(), e);
    		}
    	}
    }

    /**
     * Detail changes need no action from the executor.
     */
    public void statusDetailsChanged (String reqID, SDTRequestExecutionStatus status)
    {
	}
    
    public List<SDTRequestBuilderIF> getRequestBuilders (String[] requestTypes)

    	throws SDTRequestListBuildException
    {
    	// Keeps the type being processed so a failure names it.
    	String reqType = null;
        try {
        	List<SDTRequestBuilderIF> result = new ArrayList<SDTRequestBuilderIF>();
        	for (int i = 0; i < requestTypes.length; i++) {
        		reqType = requestTypes[i];
        		SDTRequestBuilderIF builder = factory.getInstantiatedHandler (reqType).getRequestBuilder (reqType);
        		// Types whose handler returns no builder are skipped, so the result can be shorter
        		// than requestTypes.
        		if (builder != null)
        			result.add (builder);
        	}
        	return result;
        } catch (DiagException e) {
        	throw new SDTRequestListBuildException (reqType, e);
        }
    }
}
