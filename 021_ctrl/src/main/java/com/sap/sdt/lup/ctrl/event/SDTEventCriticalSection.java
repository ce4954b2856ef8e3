package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.ctrl.AbstractCriticalWaitSection;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessage;

import java.util.Iterator;
import java.util.List;

/**
 * Section for one request and one event; doWait blocks the request until another request has fired
 * the event.
 */
final class SDTEventCriticalSection extends AbstractCriticalWaitSection{
	
	private LoggerIF log;
	private SDTEventManager manager;
	private SDTEventIF event;
	
	SDTEventCriticalSection(LoggerIF log, SDTRequestIF request, SDTEventManager manager, SDTEventIF event){
		super(request, manager);
		this.log = log;
		this.manager = manager;
		this.event = event;
	}
	
	/**
	 * Leaves event null. doWait, doNotifyAll() and getWaitStatusDetail use the event, so this form
	 * only suits doNotifyAll(String, DiagException).
	 */
	SDTEventCriticalSection(LoggerIF log, SDTRequestIF request, SDTEventManager manager){
		this(log, request, manager, null);
	}
	
	/**
	 * Waits until the event has been fired by another request or the wait is canceled.
	 * A canceled event throws the stored exception.
	 */
	public void doWait() throws DiagException {
		int count=0;

		while(true) {
			// Checked before the fired state, so a canceled event throws even if it was fired
			// meanwhile.
			manager.checkCanceled(event);

			if(manager.wasFired(getRequest(), event)){
				// L006 means the event was fired before any wait, L004 that it was fired after
				// waiting. L002 is logged only on the first wait.
				if(count==0) {
					log.info(getClass(), MsgIdConstants.MEVENT_L006, event.getName());
				}
				else {
					log.info(getClass(), MsgIdConstants.MEVENT_L004, event.getName());
				}
				return;
			}

			/* Not fired yet: register the request as waiting and wait again. */
			else {
				manager.addWaiting(event, getRequest());
				if(count==0) {
					log.info(getClass(), MsgIdConstants.MEVENT_L002, event.getName());
				}
				super.doWait();
				count++;
			}
		}
	}
	
	public void doNotifyAll() throws DiagException {
		/* Sets the fired state of the event for the request */
		manager.setFired(getRequest(), event);
		/* Saves the EventManager state if possible. */
		if(manager.canSave()) {
			manager.save();
		}
        // Waiters are woken only after the fired state is set and saved, so their next wasFired
        // check succeeds.
        super.doNotifyAll();
		/* Clears the waiting list of the event. */
		manager.removeAllWaiting(event);
	}

	public Object getWaitStatusDetail() {
		if(event.hasWaitingMessage()) {
			return event.getWaitingMessage();
		}
		else {
			return new StatusMessage(MsgIdConstants.MEVENT_L005, new String[] {event.getName() });
		}
	}

	public void doNotifyAll(String reqId, DiagException diagEx) throws DiagException{

		List<ManagedSDTEvent> meList = manager.getManagedEvents(reqId);

		for(Iterator<ManagedSDTEvent> it = meList.iterator(); it.hasNext(); ) {
			ManagedSDTEvent me = it.next();
			// Overwrites the event field; after the loop it holds the last event of the list.
			event = me.getEvent();
		
			/* This does not save the EventManager state, but only passes the diagEx to the waiters. */
			setDiagException(diagEx);
			super.doNotifyAll();

			manager.removeAllWaiting(event);
			// Reset so later notifications on this section carry no exception.
			setDiagException(null);
		}
	}
}
