/*
 * Builds one executor per tp operation, and each executor shares the tool directory, profile file
 * and logger held here. A caller gets an executor, sets any options on it, then calls its execute
 * method. Every getter returns a new instance, so options set on one executor never carry over to
 * another executor from the same factory.
 */
package com.sap.sdt.util.tp.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.tp.api.TPAddToBufferExecutorIF;
import com.sap.sdt.util.tp.api.TPCreateCofileExecutorIF;
import com.sap.sdt.util.tp.api.TPCreateProfileExecutorIF;
import com.sap.sdt.util.tp.api.TPDelFromBufferExecutorIF;
import com.sap.sdt.util.tp.api.TPExecDBScriptExecutorIF;
import com.sap.sdt.util.tp.api.TPExecutorFactory;
import com.sap.sdt.util.tp.api.TPImportExecutorIF;
import com.sap.sdt.util.tp.api.TPLockEuExecutorIF;
import com.sap.sdt.util.tp.api.TPLockSysExecutorIF;
import com.sap.sdt.util.tp.api.TPModBufferExecutorIF;
import com.sap.sdt.util.tp.api.TPMvNTabsExecutorIF;
import com.sap.sdt.util.tp.api.TPR3iExecutorIF;
import com.sap.sdt.util.tp.api.TPUnlockEuExecutorIF;
import com.sap.sdt.util.tp.api.TPUnlockSysExecutorIF;

import java.io.File;

/**
 * Holds only its construction arguments, which never change, so one factory can hand out any
 * number of executors. The arguments are passed on as given, with no null checks.
 */
public class TPExecutorFactoryImpl extends TPExecutorFactory {

	private final File tpToolDirectory;
	private final File tpProfileFile;
	private final LoggerIF logger;
	
	/**
	 * The three values are stored unchanged and given to each executor built later, so an existing
	 * factory cannot be pointed at another directory or profile.
	 */
	public TPExecutorFactoryImpl(File tpToolDirectory, File tpProfileFile, LoggerIF logger) {
		this.tpToolDirectory = tpToolDirectory;
		this.tpProfileFile = tpProfileFile;
		this.logger = logger;
	}

	/**
	 * Each call returns a new modbuffer executor, whose tag, client transport control, modes and
	 * source systems start unset or empty.
	 */
	public TPModBufferExecutorIF getTPModBufferExecutor() {
		return new TPModBufferExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPAddToBufferExecutorIF getTPAddToBufferExecutor() {
		return new TPAddToBufferExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPDelFromBufferExecutorIF getTPDelFromBufferExecutor() {
		return new TPDelFromBufferExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPExecDBScriptExecutorIF getTPExecDBScriptExecutor() {
		return new TPExecDBScriptExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPImportExecutorIF getTPImportExecutor() {
		return new TPImportExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPR3iExecutorIF getTPR3iExecutor() {
		return new TPR3iExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPMvNTabsExecutorIF getTPMvNTabsExecutor() {
		return new TPMvNTabsExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPCreateCofileExecutorIF getTPCreateCofileExecutor() {
		return new TPCreateCofileExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	/**
	 * Unlike every other getter here, this one passes no tool directory, only the profile file and
	 * the logger.
	 */
	public TPCreateProfileExecutorIF getTPCreateProfileExecutor() {
		return new TPCreateProfileExecutorImpl(this.tpProfileFile, this.logger);
	}

	public TPLockSysExecutorIF getTPLockSysExecutor() {
		return new TPLockSysExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPUnlockSysExecutorIF getTPUnlockSysExecutor() {
		return new TPUnlockSysExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPLockEuExecutorIF getTPLockEuExecutor() {
		return new TPLockEuExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

	public TPUnlockEuExecutorIF getTPUnlockEuExecutor() {
		return new TPUnlockEuExecutorImpl(this.tpToolDirectory, this.tpProfileFile, this.logger);
	}

}
