package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.ctrl.AbstractCriticalNotifySection;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;
import java.util.List;

/**
 * Notify-only section that cancels all events a request registered as firing.
 */
final class SDTEventCriticalStopSection extends AbstractCriticalNotifySection{
	
	private LoggerIF log;
	private SDTEventManager manager;

	SDTEventCriticalStopSection(LoggerIF log, SDTRequestIF request, SDTEventManager manager, DiagException diagEx){
		super(request, manager);
		this.log = log;
		this.manager = manager;
	    setDiagException(diagEx);
	}
	
	public void doNotifyAll() throws DiagException{
	
		// Each cancellation stays on its event until clearCanceled or clear(reqId) removes it. A
		// request with no events notifies nothing.
		List<ManagedSDTEvent> meList = manager.getManagedEvents(getRequest().getId());
	
		for(Iterator<ManagedSDTEvent> it = meList.iterator(); it.hasNext(); ) {
			ManagedSDTEvent me = it.next();

			/* This sets a canceled exception for the later wake-up. */
			me.setCanceled(getDiagException());

			/* This wakes up the thread... */
			super.doNotifyAll();

			/* ... and clears the waiting list of the event. */
			manager.removeAllWaiting(me.getEvent());
		}
	}
}
