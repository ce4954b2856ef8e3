/*
 * Bundles what one connection's command handlers share: the change holder, the persistence, the
 * execution and JMS providers, the logger and the tracer. All of these are fixed at construction.
 * Only the state can be replaced later, and handlers read it through getState to decide whether a
 * command may run.
 */
package com.sap.sdt.lup.service.slm;

import com.sap.sdt.lup.service.LupExecutionProviderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

public class SLMConnectionInfo {
	private final SLMConnectionChangeIF	changeableHolder;
	private final SLMConnectionPersistenceIF persistence;
	/**
	 * The only non-final field, so setState can move the connection between CLOSED, LISTENING and
	 * ESTABLISHED while every handler keeps reading it through this one shared object.
	 */
	private SLMConnectionState	state;
	private final LupExecutionProviderIF	execProvider;
	private final JMSProviderIF	jmsProvider;
	private final LoggerIF	logger;
	private final TracerIF	tracer;
	
	public SLMConnectionInfo(SLMConnectionChangeIF changeableHolder, SLMConnectionPersistenceIF persistence, SLMConnectionState state, LupExecutionProviderIF execProvider, JMSProviderIF jmsProvider, LoggerIF log, TracerIF tracer) {
		this.changeableHolder = changeableHolder;
		this.state = state;
		this.execProvider = execProvider; 
		this.jmsProvider = jmsProvider;
		this.logger = log;
		this.tracer = tracer;
		this.persistence = persistence;
	}
	
	public void setState(SLMConnectionState state) {
		this.state = state;
	}
	
	public SLMConnectionChangeIF getChangeableHolder() {
		return changeableHolder;
	}
	
	public LupExecutionProviderIF getExecProvider() {
		return execProvider;
	}

	public SLMConnectionPersistenceIF getPersistence() {
		return persistence;
	}
	public JMSProviderIF getJmsProvider() {
		return jmsProvider;
	}
	public LoggerIF getLogger() {
		return logger;
	}
	public SLMConnectionState getState() {
		return state;
	}
	public TracerIF getTracer() {
		return tracer;
	}
}
