/*
 * Base for deploy manager actions: subclasses supply the action type, while this class collects
 * the action's components in insertion order and offers a message lookup that logs failures
 * instead of throwing.
 */
package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic DeployManagerAction.
 *
 */
public abstract class AbstractDeployManagerAction implements DeployManagerActionIF {
	
	protected List<ManagedTypeIF> components = null;
	protected LoggerIF logger = null;
    protected static TracerIF tracer = TracerAdmin.getTracer();

	public AbstractDeployManagerAction(LoggerIF logger) {
		components = new ArrayList<ManagedTypeIF>();
		this.logger = logger;
	}
	
	@Override
	public abstract DeployManagerActionType getType();

	@Override
	public void addComponent(ManagedTypeIF component) {
		// Duplicates are kept; nothing is checked before adding.
		components.add(component);		
	}
 
	/**
	 * Returns null when the message cannot be found, after logging the MissingInfoException, so
	 * callers must handle a null result.
	 */
	protected MessageText getMessageTextE(String msgId,
			String[] params) {
		try {
			return IP.getIP().getMessageTextE(msgId, params);
		} catch (MissingInfoException e) {
			logger.error(getClass(), e);
		}
		return null;
	}

}
