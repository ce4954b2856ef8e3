package com.sap.sdt.jspm.action;

import com.sap.sdt.jspm.tools.rec.JspmActionConstantsIF;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.pce.build.Action;

/**
 * Abstract class that can be used as a base class for JSPM action implementations.
 */
public abstract class AbstractJSPMAction extends Action implements JSPMActionIF, JspmActionConstantsIF {
	
	protected JSPMActionStatusListenerIF listener = null;
	protected LoggerIF logger;
		
	/**
	 * Abstract class that can be used as a base class for JSPM action implementations.
	 * @param name Name of the action.
	 */
	public AbstractJSPMAction(String name) {
		// The first argument is passed on unchanged to the base Action; its meaning is defined
		// there.
		super(3, name);
	}
	
	/**
	 * Every JSPM action reports the same fixed type.
	 */
	@Override
	public int getType() {
		return 4;
	}
	
    public String getTypeStr() {
    	return "Step";
    }
    
	@Override
	public void setActionStatusListener(JSPMActionStatusListenerIF listener) {
		this.listener = listener;
	}
		
	/**
	 * Sets the logger of the JSPM action.
	 * @param logger Logger-Object
	 */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}
	
	/**
	 * Action execution method. Calls "doExecute" method to do the "actual" work.
	 * @throws JSPMActionExecutionException Exception during action execution. 
	 */
	public void execute() throws JSPMActionExecutionException {
		// The run, ok and error status changes happen here. A subclass only implements doExecute
		// and must not set them itself.
		try {
			setToRun();
			doExecute();
			setToOk();
			
		} catch (JSPMActionExecutionException e) {
			setToError(e);
			throw e;
		}
	}
	
	/**
	 * Notifies the listeners about the action status event.
	 * @param event Action status event.
	 */
	protected void fireEvent(EventIF event) {
		// Without a listener, events are dropped silently.
		if (listener!=null) {
			listener.actionEvent(event);
		}
	}
	
	/**
	 * Executes the action.
	 * @throws JSPMActionExecutionException
	 */
	protected abstract void doExecute() throws JSPMActionExecutionException;
	
	public LoggerIF getLogger()
	{
		return logger;
	}

}
