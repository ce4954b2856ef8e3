/*
 * Serves as the event front end for requests: registration, firing, waiting and queries all
 * delegate to one SDTEventManager, and a read/write lock guards its maps, with read locks for
 * lookups and write locks for registration, firing, clear and reset. A waiting request is parked
 * by handing a wait section to the controller's hold, and firing hands a notify section to
 * releaseWaiters, after which an optional observer is told about the event. Observer failures are
 * only traced, never propagated. Manager errors are wrapped in the event-specific wait or fire
 * exceptions.
 */
package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.ctrl.CriticalNotifySectionIF;
import com.sap.sdt.lup.ctrl.CriticalWaitSectionIF;
import com.sap.sdt.lup.ctrl.ObserverInvocationException;
import com.sap.sdt.lup.ctrl.SDTRequestControllerIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListIF;
import com.sap.sdt.lup.event.SDTEventFireFailedException;
import com.sap.sdt.lup.event.SDTEventHandlerIF;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.event.SDTEventNotFiredException;
import com.sap.sdt.lup.event.SDTEventNotRegisteredException;
import com.sap.sdt.lup.event.SDTEventWaitFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.ReadWriteLock;

import java.io.File;

public class SDTEventHandler extends AbstractLoggingEnabled implements SDTEventHandlerIF{
	
	private SDTRequestControllerIF controller;
	/**
	 * waitFor releases the read lock before calling hold, so a blocked waiter does not keep fire
	 * from taking the write lock.
	 */
	private ReadWriteLock mapLock; 
    private SDTEventManager eventMan;
	private SDTEventObserverIF eventObserver;

	public SDTEventHandler (LoggerIF log, SDTRequestControllerIF controller, ExecutedSDTRequestListIF reqList) {
		super(log);
		this.controller = controller;
		this.mapLock = new ReadWriteLock();
		/* Throws no exception. */
        eventMan = new SDTEventManager(log, reqList.getRequestList().getRequestListId());
	}
	
	/**
	 * Replaces the manager built by the delegated constructor, then sets the observer.
	 */
	public SDTEventHandler(LoggerIF log, SDTRequestControllerIF controller, ExecutedSDTRequestListIF reqList, SDTEventObserverIF eventObserver) {
		this(log, controller, reqList);
		this.eventMan = new SDTEventManager(log, reqList.getRequestList().getRequestListId());
		this.eventObserver = eventObserver;
	}

	/**
	 * Swaps in a manager bound to dataDir, which loads a saved event file when one exists and may
	 * throw SDTEventLoadException.
	 */
	public SDTEventHandler(LoggerIF log, SDTRequestControllerIF controller, ExecutedSDTRequestListIF reqList, File dataDir, SDTEventObserverIF eventObserver) throws SDTEventLoadException {
		this(log, controller, reqList, eventObserver);
        eventMan = new SDTEventManager(log, reqList.getRequestList().getRequestListId(), dataDir);
	}
        
	public boolean isRegistered(SDTEventIF event){
		mapLock.acquireBeforeRead();
		boolean registered = doIsRegistered(event);
		mapLock.releaseAfterRead();
		return registered;
	}
	
	private boolean doIsRegistered(SDTEventIF event){
		return eventMan.manages(event);
	}
	
	/**
	 * Registers the request as a firer with fired=false, creating the managed event if it is new;
	 * an already fired state is kept.
	 */
	public void registerFired(SDTRequestIF request, SDTEventIF event){
		/* Must lock the map. */
		mapLock.acquireBeforeWrite();
		eventMan.addFiring(event, request);
		mapLock.releaseAfterWrite();
		log.info(getClass(), MsgIdConstants.MEVENT_L001, event.getName(), request.getId());
	}
	
	public void waitFor(SDTRequestIF request, SDTEventIF event) throws SDTEventNotFiredException, SDTEventWaitFailedException{
		/* Must lock the map. */
		try{
			mapLock.acquireBeforeRead();
			// No request is registered as firing this event, so it can never be fired and waiting
			// is refused.
			if(!doIsRegistered(event)) throw new SDTEventNotFiredException(event);
		} finally{
			mapLock.releaseAfterRead();
		}
        try{
            // The wait section loops: it throws a stored cancel exception, returns once a request
            // other than this one has fired the event, and otherwise adds this request as waiting
            // and blocks.
            CriticalWaitSectionIF critSect = eventMan.getCriticalSection(request, event);
            controller.hold(critSect);
        }catch(DiagException e){
            throw new SDTEventWaitFailedException(event, e);
        }
	}

	public void fire(SDTRequestIF request, SDTEventIF event) throws SDTEventNotRegisteredException{
		/* Must lock the map. */
		mapLock.acquireBeforeWrite();
		// checkFiring throws SDTEventNotRegisteredException when the event is unknown or this
		// request id is not among its firers.
		try{
			/* Throws an SDTEventNotRegisteredException if the request is not registered as firing the event.
			 * It is rethrown unchanged below, before the next "catch" clause.
			 */
			eventMan.checkFiring(event, request);
			
			/* Release all requests waiting for the event. */
			CriticalNotifySectionIF critSect = eventMan.getCriticalSection(request, event);

			// The section marks the event fired for this request, saves the manager when it has a
			// file, wakes the waiters and then clears the waiting list.
			controller.releaseWaiters(critSect);

			log.info(getClass(), MsgIdConstants.MEVENT_L003, event.getName());

			try{
				// The observer is null with the three-argument constructor; any Throwable it
				// raises is traced, so the fire still completes.
				if(eventObserver != null) eventObserver.informListeners(event);
			} catch(Throwable e) {
				LupTraceIF.trc.error(this.getClass(), new ObserverInvocationException(eventObserver.getClass(), "informListeners", e));
			}
		} catch(SDTEventNotRegisteredException e){
			throw e;
		}catch(DiagException e){
			throw new SDTEventFireFailedException(event, e);
		} finally {
			mapLock.releaseAfterWrite();
		}
	}
	
	public boolean wasFired(SDTRequestIF request, SDTEventIF event){
		mapLock.acquireBeforeRead();
		boolean fired;
		try{
			// True only if some request other than the caller has fired the event; the caller's
			// own firing is ignored.
			fired = eventMan.wasFired(request, event);
		}catch(SDTEventNotManagedException e){
			/* A non-managed event was not fired. */
			fired = false;
		}
		mapLock.releaseAfterRead();
		return fired;
	}

	/**
	 * Empties both maps and, when events existed and a file is bound, writes the empty state; a
	 * failed write surfaces as SDTEventSaveException after the lock is released.
	 */
	public void clear() throws SDTEventSaveException{
		/* Must lock the map. */
		mapLock.acquireBeforeWrite();
		try{
			eventMan.clear();
		} finally {
			mapLock.releaseAfterWrite();
		}
	}

	/**
	 * Unlike clear, deletes the save file instead of writing to it and throws nothing.
	 */
	public void reset(){
		mapLock.acquireBeforeWrite();
		eventMan.reset();
		mapLock.releaseAfterWrite();
	}
	
	/**
	 * Returns the live manager field, so callers that use it directly do not take mapLock.
	 */
	public SDTEventManagerIF getSDTEventManager(){
		return eventMan;
	}

}
