package com.sap.sdt.jspm.action;

/**
 * Builder which creates JSPM actions.
 */
public interface JSPMActionBuilderIF {

	/**
	 * Creates an action and passes the input message to the action. 
	 * @param msg A message with whose inputs the action is configured.
	 * @return The new action
	 */
	public JSPMActionIF createAction(JSPMActionMsgIF msg);
	
}
