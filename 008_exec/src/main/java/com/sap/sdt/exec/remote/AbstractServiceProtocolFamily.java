/*
 * Holds the execution provider passed in at construction and returns it from getExecProvider,
 * leaving the identifier, protocol creation and command lookup to subclasses.
 */
package com.sap.sdt.exec.remote;

import com.sap.sdt.exec.ExecutionProviderIF;

/**
 * An abstract implementation of ExecServiceProtocolFamilyIF.
 */
public abstract class AbstractServiceProtocolFamily implements
		ExecServiceProtocolFamilyIF {
	protected ExecutionProviderIF execProvider;

	protected AbstractServiceProtocolFamily(ExecutionProviderIF execProvider) {
		this.execProvider = execProvider;
	}

	/**
	 * @see com.sap.sdt.exec.remote.ExecServiceProtocolFamilyIF#getExecProvider()
	 */
	public ExecutionProviderIF getExecProvider() {
		return this.execProvider;
	}
}
