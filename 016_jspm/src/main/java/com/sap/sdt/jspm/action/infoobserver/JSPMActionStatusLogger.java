package com.sap.sdt.jspm.action.infoobserver;

import com.sap.sdt.jspm.action.JSPMActionIF;
import com.sap.sdt.jspm.action.JSPMActionStatusListenerIF;
import com.sap.sdt.jspm.action.events.JSPMActionStatusEvent;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.trace.LoggerIF;

/**
 * Logs action status events.
 */
public class JSPMActionStatusLogger implements JSPMActionStatusListenerIF {
	
    private LoggerIF logger;
	
    /**
     * Logs action status events.
     * @param logger Logger.
     */
	public JSPMActionStatusLogger(LoggerIF logger) {
		super();
		this.logger = logger;
	}
	
    /**
     * Executed after some event occurs during JSPM action execution. Logs this event.
     * @param event Action status event.
     */
	public void actionEvent(EventIF event) {
		
		// Only JSPMActionStatusEvents whose source is a JSPMActionIF are logged. Everything else
		// is ignored, including skip events.
		if (event instanceof JSPMActionStatusEvent) {
			Object src = event.getSource();
			
			if (src instanceof JSPMActionIF) {

				if(((JSPMActionStatusEvent)event).getStatus() == JSPMActionStatusEvent.ACTION_STARTED) {
					JSPMActionIF act = (JSPMActionIF)src;
					logger.info(getClass(), "Executing step "+act.getName()+" ...");
					logger.info(getClass(), "See "+((JSPMActionStatusEvent)event).getLogLocation()+" for details.");
					} else
						if(((JSPMActionStatusEvent)event).getStatus() == JSPMActionStatusEvent.ACTION_COMPLETED) {
							JSPMActionIF act = (JSPMActionIF)src;
							logger.info(getClass(), "Execution of the step "+act.getName()+" completed ...");
						}
			} 
		}
		
		
	}
}
