package com.sap.sdt.jspm.action;

/**
 * Provides a high level interface for obtaining actions by the JSPM input messages.
 */
public interface JSPMActionExecutorIF {
	
	/**
	 * Adds an action builder of a specific action type.
	 * @param type The action type    
	 * @param builder The builder
	 */
	public void addActionBuilder(String type, JSPMActionBuilderIF builder);
	
	/**
	 * Creates an action and passes the input message to the action. This action is added to a local action list.
	 * @param msg A message with whose inputs the action is configured.
	 * @param type action type
	 */
	public JSPMActionIF createAction(JSPMActionMsgIF msg, String type);

	/**
	 * Adds the action to a local action list.
	 * @param act Action to add.
	 */
	public void addAction(JSPMActionIF act);
	
	/**
	 * Executes an action with a specific name
	 * @param actionName Name of the action to be executed
	 * @throws JSPMActionExecutionException
	 */
	public void executeAction(String actionName)  throws JSPMActionExecutionException ;

	/**
	 * Executes the next action (in the order of addition).
	 * @throws JSPMActionExecutionException
	 */
	public void executeNextAction() throws JSPMActionExecutionException;
	
	/**
	 * Returns the name of the next action to execute.
	 * @return The name of the next action to execute.
	 */
	public String getNextActionName();
	
	/**
	 * Returns the name of the last executed action.
	 * @return The name of the last executed action.
	 */
	public String getLastExecutedJSPMActionName();
	
	/**
	 * Checks if there is action to execute.
	 * @return true if there are actions that need to be executed.
	 */
	public boolean hasNextAction();
	
    /**
     * Skips an action with a specific name without executing it. The action is marked with status "ignored".
     * @param actionName Name of the action to skip.
     */
	public void skipAction(String actionName);	
	
	/**
	 * Adds an action status listener.
	 *
	 */
	public void addJSPMActionListener(JSPMActionStatusListenerIF listener);
	
}
