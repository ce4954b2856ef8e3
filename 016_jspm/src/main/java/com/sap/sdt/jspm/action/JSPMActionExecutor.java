package com.sap.sdt.jspm.action;

import com.sap.sdt.jspm.action.events.JSPMActionStatusEvent;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Executes actions specified by action messages.
 * Actions are created using builders (one per action type). Each action message is passed to the
 * builder of its action type. After creation, each action is kept in a list and keeps a reference
 * to this executor as listener. This action executor forwards all events of each action to its listeners.
 */
public class JSPMActionExecutor implements JSPMActionExecutorIF, JSPMActionStatusListenerIF {

    private HashMap<String, JSPMActionBuilderIF>  builders = new HashMap<String, JSPMActionBuilderIF>();
	/**
	 * Insertion order is kept so that the array below lists actions in the order they were added.
	 * Adding again under an existing name replaces the action but keeps its first position.
	 */
	private LinkedHashMap<String, JSPMActionIF>   jspmActions = new LinkedHashMap<String, JSPMActionIF>();
	private ArrayList<JSPMActionStatusListenerIF> listeners   = new ArrayList<JSPMActionStatusListenerIF>();

    private JspmPceContextInfoIF pceContextInfo;
    private LoggerIF             logger;
    
    /**
     * A snapshot of jspmActions values, rebuilt after every add. executeNextAction walks it by
     * index, starting from lastExecutedIdx + 1.
     */
    JSPMActionIF[] jspmActionsArr           = null;
	private String lastExecutedAction       = "";
	/**
	 * -1 means nothing has run yet, so the first call to executeNextAction runs index 0.
	 */
	private int    lastExecutedIdx          = -1;
	
	public JSPMActionExecutor(JspmPceContextInfoIF pceContextInfo, LoggerIF logger) {
		super();
		this.pceContextInfo = pceContextInfo;
		this.logger = logger;
	}
		
	/**
	 * Adds an action status listener.
	 * @param listener Action status listener
	 */
	public void addJSPMActionListener(JSPMActionStatusListenerIF listener) {
		listeners.add(listener);
	}

	/**
	 * Adds an action builder of a specific action type.
	 * @param type The action type    
	 * @param builder The builder
	 */
	public void addActionBuilder(String type, JSPMActionBuilderIF builder) {
		builders.put(type, builder);
	}
	
    /** 
     * Creates an action and passes the input message to the action. This action is added to a local action list.
	 * @param msg A message with whose inputs the action is configured.
	 * @param type action type
     */
	public JSPMActionIF createAction(JSPMActionMsgIF msg, String type) {
		JSPMActionIF act = null;
		JSPMActionBuilderIF bld = builders.get(type);
		
		// Returns null, and adds nothing, when no builder is registered for the type or the
		// builder returns null.
		if (bld!=null) {
			act = bld.createAction(msg);
			
			if (act!=null) {
				initializeAction(act);
				jspmActions.put(act.getName(), act);
					
				// here I should add the action in the array
				jspmActionsArr = new JSPMActionIF[jspmActions.size()];
				jspmActions.values().toArray(jspmActionsArr);
			}
		}
		
		return act;
	}
	
	public void addAction(JSPMActionIF act) {
		initializeAction(act);
		jspmActions.put(act.getName(), act);
				
		// here I should add the action in the array
		jspmActionsArr = new JSPMActionIF[jspmActions.size()];
		jspmActions.values().toArray(jspmActionsArr);
	}
	
	/**
	 * Executes an action with a specific name
	 * @param actionName Name of the action to be executed
	 * @throws JSPMActionExecutionException
	 */
	public void executeAction(String actionName) throws JSPMActionExecutionException {
		JSPMActionIF act = jspmActions.get(actionName);	
        
		// An unknown name is ignored. If the action throws, the index is not updated, so the next
		// executeNextAction call still counts from the previous position.
		if (act!=null) {
		    executeJSPMActionImpl(act);
		    lastExecutedIdx   = indexOf(actionName);
		    lastExecutedAction = actionName;
		} 
	}

	/**
	 * Executes the next action (in the order of addition).
	 * @throws JSPMActionExecutionException
	 */
	public void executeNextAction() throws JSPMActionExecutionException {
		
		if (jspmActionsArr!=null && ((lastExecutedIdx+1)<jspmActionsArr.length)) {
			// The index advances before execution. A failed action is therefore not retried by the
			// next call; that call moves on to the following action.
			lastExecutedIdx = lastExecutedIdx+1;
	        lastExecutedAction = jspmActionsArr[lastExecutedIdx].getName();
	        executeJSPMActionImpl(jspmActionsArr[lastExecutedIdx]);
		}
	}
	
	public String getNextActionName() {
		
		if (jspmActionsArr!=null && ((lastExecutedIdx+1)<jspmActionsArr.length)) {
			return jspmActionsArr[lastExecutedIdx+1].getName();
		}
		
		return null;
	}
	
	public String getLastExecutedJSPMActionName() {
		return lastExecutedAction;
	}
	
	public boolean hasNextAction() {
		return ((jspmActionsArr!=null) && ((lastExecutedIdx+1)<jspmActionsArr.length));
	}	
	
	
	
	/**
	 * actionName must be present in the list. The skipped action becomes the last executed one, so
	 * the next action is the one after it.
	 */
	public void skipAction(String actionName) {
		lastExecutedIdx = indexOf(actionName);
		lastExecutedAction = actionName;
		
		jspmActionsArr[lastExecutedIdx].setToIgnored();
		// This is a plain StatusEvent, not a JSPMActionStatusEvent, so JSPMActionStatusLogger does
		// not log it.
		notifyListeners(new StatusEvent(jspmActionsArr[lastExecutedIdx], "Skip JSPM action: "+actionName));
	}
	
	
    /**
     * Executed when some event occurs during JSPM action execution.
     * @param event Action status event.
     */
	public void actionEvent(EventIF event) {
		notifyListeners(event);
	}

    /**
     * Notifies the listeners about the action status event.
     * @param event Action status event.
     */	
	private void notifyListeners(EventIF event) {
		for (JSPMActionStatusListenerIF listener : listeners) {
			listener.actionEvent(event);
		}
	}
	

    /**
     * Executes the JSPM action.
     * @param act JSPM action.
     * @throws JSPMActionExecutionException Exception during action execution.
     */
	private void executeJSPMActionImpl(JSPMActionIF act) throws JSPMActionExecutionException {
		JSPMActionExecutionException exc = null;
		if (act!=null) {
	        lastExecutedAction = act.getName();
	        
	        act.setToRun();
	        // Each action gets its own external log named after the action, for example "deploy"
	        // becomes "DEPLOY.LOG". The English locale keeps the upper-casing independent of the
	        // default locale.
	        JspmExtLoggingManagerIF logMgr = LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
                     new JspmExtLoggingProps(act, logger, act.getName().toUpperCase(Locale.ENGLISH)+".LOG"));
	        
	        notifyListeners(new JSPMActionStatusEvent(act, "Start JSPM action: "+act.getName(), JSPMActionStatusEvent.ACTION_STARTED, logMgr.getExtLogLocation()));
			
			try {				
				logMgr.beginExtLogging();
				act.execute();
			} catch (JSPMActionExecutionException e) {
				exc = e;
			} finally {
				logMgr.endExtLogging();
			}
			
			// The completed event is sent on success and on JSPMActionExecutionException. Any
			// other exception skips it.
			notifyListeners(new JSPMActionStatusEvent(act, "End JSPM action: "+act.getName(), JSPMActionStatusEvent.ACTION_COMPLETED, logMgr.getExtLogLocation()));
			
			if (exc!=null) {
				throw exc;
			}
		}
	}

    /**
     * Searches the index of an action (order of addition) by its name.
     * @param actionName Name of the action to find.
     * @return Order of addition of the action.
     */
	private int indexOf(String actionName) {
		// Matching ignores case, unlike the lookup in jspmActions. Returns -1 when the name is not
		// found.
		int ind = 0;
		
		Set<String> keys = jspmActions.keySet();
		
		for (String name : keys) {
			if (name.equalsIgnoreCase(actionName)) {
				return ind;
			}
			ind++;
		}
		
		return -1;
	}
	

    /**
     * Connects the action to the action status listener (this executor).
     * @param act JSPM action.
     */
	private void initializeAction(JSPMActionIF act) {
		enableRecording(act);
		act.setActionStatusListener(this);
	}

	/**
     * Configures the JSPM action to work with the phase recorder.
     * @param act JSPM action.
	 */
	private void enableRecording(JSPMActionIF act) {
		act.setPhaseRecorder(pceContextInfo.getJspmRecorder());	
		// Actions added through this executor always record at element level 0.
		act.setRecElemLevel(0);
	}

}
