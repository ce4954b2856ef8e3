package com.sap.sdt.lup.ctrl.iv;

import com.sap.sdt.lup.ctrl.CriticalNotifySectionIF;
import com.sap.sdt.lup.ctrl.CriticalWaitSectionIF;
import com.sap.sdt.lup.ctrl.SDTRequestControllerIF;
import com.sap.sdt.lup.handler.StopRequestedException;
import com.sap.sdt.lup.intervention.InterventionFailedException;
import com.sap.sdt.lup.intervention.InterventionRejectedException;
import com.sap.sdt.lup.intervention.NoSuchInterventionException;
import com.sap.sdt.lup.intervention.SDTInterventionHandlerIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionList;
import com.sap.sdt.lup.intervention.SDTInterventionListIF;
import com.sap.sdt.lup.intervention.SDTInterventionObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the {@link SDTInterventionObserverIF} inteface which is
 * used by the controller.
 */
public class SDTInterventionObserver extends AbstractInterventionObserver
        implements SDTInterventionObserverIF {

    /**
     * The controller that holds and releases the waiting interventions.
     */
    private SDTRequestControllerIF controller;

    /**
     * A map of kown handlers.<br>
     * The key of the map is the name of the specific intervention handled by a
     * handler.
     */
    private Map<String, SDTInterventionHandlerIF> ivHandlers;

    /**
     * Constructor
     *
     * @param log the logger for tracing
     * @param controller the controller that holds and releases the waiters
     */
    public SDTInterventionObserver(LoggerIF log, SDTRequestControllerIF controller) {
        super(log);
        this.controller = controller;
        ivHandlers = new HashMap<String, SDTInterventionHandlerIF>();
    }

    /**
     * Adds the handler to the list of know intervention handlers.
     *
     * @param handler the handler registered for all its handled intervention types
     */
    public final void add(SDTInterventionHandlerIF handler) {
        // A type already registered is overwritten, so the handler added last for a type wins.
        String[] types = handler.getHandledInterventionTypes();

        for (int i = 0; i < types.length; i++) {
            ivHandlers.put(types[i], handler);
        }
    }

    /**
     * Triggers the request for execution of the specified intervention.
     *
     * @param iv the intervention
     * @throws InterventionFailedException if the intervention could not be executed
     * @throws StopRequestedException if the user tries to STOP the request, while the
     *         intervention is still waiting for receiving the acknowledged/confirmed
     *         or rejected callback action.
     */
    public void requestFor(SDTInterventionIF iv)
        throws InterventionFailedException, StopRequestedException, InterventionRejectedException {
        // The list is registered before any handler runs, so callbacks made during handle() find
        // it by request ID.
        requestFor(getManagedInterventionList(iv, SDTInterventionMethod.REQUEST_FOR));
    }

    /**
     * Triggers the execution of the specified list of interventions.
     *
     * @param msg the list of interventions that shall be executed
     * @throws InterventionFailedException if the execution could not be performed
     * @throws StopRequestedException the user tries to STOP the request, while the
     *         list of interventions is still waiting for receiving all the
     *         acknowledged/confirmed or rejected callback actions.
     */
    public void requestFor(SDTInterventionIF[] msg)
        throws InterventionFailedException, InterventionRejectedException, StopRequestedException {
        // An empty array does nothing and returns without waiting. All interventions are assigned
        // to the request of the first one.
        if (msg.length > 0) {
            SDTRequestIF request = msg[0].getRequest();
            SDTInterventionListIF ivs = new SDTInterventionList(request, msg);
            requestFor(getManagedInterventionList(ivs, SDTInterventionMethod.REQUEST_FOR));
        }
    }

    /**
     * Anounce the specified interventon to the call back interface.
     *
     * @param iv the intervention to announce
     */
    public void announce(SDTInterventionIF iv) throws InterventionFailedException {
        // Reuses the request path. A stop or rejection is wrapped as InterventionFailedException
        // because announce declares only that exception.
        try {
            requestFor(getManagedInterventionList(iv, SDTInterventionMethod.ANNOUNCE));
        } catch (StopRequestedException e) {
            throw new InterventionFailedException(iv, e);
        } catch (InterventionRejectedException e) {
            throw new InterventionFailedException(iv, e);
        }
    }

    /**
     * Announce the specfiied list of interventions to the call back interface.
     *
     * @param msg the array of interventions to announce
     */
    public void announce(SDTInterventionIF[] msg) throws InterventionFailedException {
        SDTInterventionListIF ivs = null;
        try {
            // As in requestFor, an empty array does nothing.
            if (msg.length > 0) {
                ivs = new SDTInterventionList(msg[0].getRequest(), msg);
                requestFor(getManagedInterventionList(ivs,
                        SDTInterventionMethod.ANNOUNCE));
            }
        } catch (StopRequestedException e) {
            throw new InterventionFailedException(ivs, e);
        } catch (InterventionRejectedException e) {
            throw new InterventionFailedException(ivs, e);
        }
    }

    /**
     * Acknowledges the specified requestId and the contained intervention ids.
     *
     * @param reqId the request id
     * @param ivIds the ids of the interventions to acknowledge
     * @throws InterventionFailedException if releasing the waiters fails
     * @see com.sap.sdt.lup.intervention.SDTInterventionObserverIF
     */
    public void acknowledge(String reqId, String[] ivIds) throws InterventionFailedException {
        // Holds the ID being processed so that a failure names the intervention it happened on.
        String interventionId = null;

        try {
            ManagedSDTInterventionList mil = getManagedInterventionList(reqId);
            // Each ID triggers a release attempt with a fresh critical section. Its doNotifyAll
            // notifies only once the whole list meets its condition.
            for(String s : ivIds) {
                interventionId = s;
                mil.setAcknowledged(interventionId);
                CriticalNotifySectionIF critSect = getCriticalSection(mil);
                controller.releaseWaiters(critSect);
            }
        } catch (NoSuchInterventionException e) {
            // An unknown request ID is logged and ignored; the caller gets no exception.
            log.warning(this.getClass(), MsgIdConstants.MIVR_L011,
                    reqId, e.getMessage());
        } catch (DiagException e) {
            throw new InterventionFailedException(
                    reqId, interventionId, e);
        }
    }

    /**
     * Confirms the specified requestId and the contained intervention ids.
     *
     * @param reqId the request id
     * @param ivIds the ids of the interventions to confirm
     * @throws InterventionFailedException if releasing the waiters fails
     * @see com.sap.sdt.lup.intervention.SDTInterventionObserverIF
     */
    public void confirm(String reqId, String[] ivIds) throws InterventionFailedException {
        String interventionId = null;

        try {
            ManagedSDTInterventionList mil = getManagedInterventionList(reqId);
            for(String s : ivIds) {
                interventionId = s;
                mil.setConfirmed(interventionId);
                CriticalNotifySectionIF critSect = getCriticalSection(mil);
                controller.releaseWaiters(critSect);
            }
        } catch (NoSuchInterventionException e) {
            log.warning(this.getClass(), MsgIdConstants.MIVR_L009,
                    reqId, e.getMessage().toString());
        } catch (DiagException e) {
            throw new InterventionFailedException(
                    reqId, interventionId, e);
        }
    }

    /**
     * Rejects the specified requestId and the contained intervention ids.
     *
     * @param reqId the request id
     * @param ivIds the ids of the interventions to reject
     * @throws InterventionFailedException if releasing the waiters fails
     * @see com.sap.sdt.lup.intervention.SDTInterventionObserverIF
     */
    public void reject(String reqId, String[] ivIds) throws InterventionFailedException {
        String interventionId = null;

        try {
            ManagedSDTInterventionList mil = getManagedInterventionList(reqId);
            for(String s : ivIds) {
                interventionId = s;
                mil.setRejected(interventionId);
                CriticalNotifySectionIF critSect = getCriticalSection(mil);
                controller.releaseWaiters(critSect);
            }
        } catch (NoSuchInterventionException e) {
            log.warning(this.getClass(), MsgIdConstants.MIVR_L010,
                    reqId, e.getMessage().toString());
        } catch (DiagException e) {
            throw new InterventionFailedException(
                    reqId, interventionId, e);
        }
    }

    /**
     * Calls all necessary intervention handlers to perform the specified concrete
     * list of interventions.<br>
     * While the interventions are still pending and not yet resulted in a callback
     * action (either acknowledged, confirmed or rejected), the execution of the
     * main thread (from where the this method originally has been called) is
     * blocked by the controller.
     * 
     * @param mil the managed list of intervention to manage during this handler call.
     * @throws InterventionFailedException if the handler call was not sucessfull
     * @throws StopRequestedException if the user called STOP, but some interventions
     *         are still pending waiting for a callback action.
     * @throws InterventionRejectedException if some of the interventions are receiving
     *         a reject callback action.
     */
    protected void requestFor(ManagedSDTInterventionList mil)
        throws InterventionFailedException, StopRequestedException, InterventionRejectedException {
        try {
            // Handlers run synchronously here. Only interventions with no registered handler are
            // returned.
            SDTInterventionListIF remainingIvs = callInterventionHandler(mil.getInterventionList());

            // The caller blocks only if some interventions had no handler. If every one was
            // handled here, the method returns without waiting for callbacks.
            if (remainingIvs.size() > 0) {
                // Each call builds a new section, but it wraps the same managed list that the
                // callbacks update.
                CriticalWaitSectionIF critSect = getCriticalSection(mil);
                controller.hold(critSect);
            }
        } catch (StopRequestedException e) {
            // Caught first so that a stop reaches the caller unwrapped, not via the DiagException
            // branch.
            throw e;
        } catch (DiagException e) {
            // Only a DiagException caused by an InterventionRejectedException is unwrapped. Every
            // other failure becomes InterventionFailedException for the whole list.
            if (e.getCause() instanceof InterventionRejectedException) {
                log.error(this.getClass(), e);
                throw (InterventionRejectedException) e.getCause();
            } else {
                throw new InterventionFailedException(mil.getInterventionList(), e);
            }
        }
    }

    /**
     * Execute the handler for the specified intervention.
     *
     * @param iv the intervention
     * @return <code>true</code> if the handler could be called, otherwise
     *         <code>false</code>
     * @throws InterventionFailedException if the execution could not be performed
     *         successfully.
     * @see com.sap.sdt.lup.intervention.SDTInterventionObserverIF
     */
    protected boolean callInterventionHandler(SDTInterventionIF iv)
        throws InterventionFailedException {
        boolean wasHandled = false;
        String type = iv.getInterventionType();
        // A type with no handler returns false and is left for the wait; a missing handler is not
        // an error here.
        if (ivHandlers.containsKey(type)) {
            wasHandled = true;
            SDTInterventionHandlerIF ivHandler = getHandler(type);
            log.info(this.getClass(), MsgIdConstants.MIVR_L001,
                    ivHandler.getClass().getName(), type);
            try {
                ivHandler.handle(iv);
            } catch (InterventionFailedException e) {
                throw e;
            } catch (Throwable e) {
                throw new InterventionFailedException(iv, new JavaException(e));
            }
            log.info(this.getClass(), MsgIdConstants.MIVR_L002,
                    ivHandler.getClass().getName(), iv.toString());
        }
        return wasHandled;
    }

    /**
     * Execute the handlers for the specified of interventions. All interventions
     * of the list for which no handler could be found, will be passed back to
     * the calling level as not execued interventions.
     *
     * @param ivs the list of interventions
     * @return the list of interventions for which no handler could be found
     * @throws InterventionFailedException if the execution is not successful
     * @see com.sap.sdt.lup.intervention.SDTInterventionObserverIF
     */
    protected SDTInterventionListIF callInterventionHandler(SDTInterventionListIF ivs)
        throws InterventionFailedException {
        List<SDTInterventionIF> ivList = new ArrayList<SDTInterventionIF>();

        // Handlers are called in getInterventions() order. The first failing handler ends the
        // loop, and later interventions are never passed to their handlers.
        for (int i = 0; i < ivs.getInterventions().length; i++) {
            SDTInterventionIF iv = ivs.getInterventions()[i];
            boolean wasHandled = callInterventionHandler(iv);

            if (!wasHandled) {
                ivList.add(iv);
            }
        }

        // Keeps the original request so the remaining list belongs to the same request ID.
        return new SDTInterventionList(ivs.getRequest(), ivList);
    }

    /**
     * Gets the intervention handler for the specified kind of intervention
     *
     * @param type the intervention type
     * @return the handler, or <code>null</code> if no handler is known
     */
    protected final SDTInterventionHandlerIF getHandler(String type) {
        return ivHandlers.get(type);
    }

    /**
     * Gets the managed list as a CriticalWaitSection to actually perform the wait.
     *
     * @param mil the interventions that are to be managed.
     * @return the critical section to control the waiting.
     */
    protected final CriticalWaitSectionIF getCriticalSection(
            ManagedSDTInterventionList mil) {
        // Not cached; every call builds a new section over the given list.
        return new SDTInterventionCriticalSection(log, mil);
    }
}
