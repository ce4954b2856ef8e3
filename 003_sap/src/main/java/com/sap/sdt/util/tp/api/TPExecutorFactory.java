package com.sap.sdt.util.tp.api;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * Gives access to the tp executors. The implementation is loaded by class name, so this package
 * has no compile-time link to it.
 */
public abstract class TPExecutorFactory {

	private static final String IMPL_CLASS = "com.sap.sdt.util.tp.impl.TPExecutorFactoryImpl"; //$NON-NLS-1$

	protected TPExecutorFactory() {
		// Nothing to do in base class
	}
	
	/**
	 * Creates a new instance of {@link TPExecutorFactory}.
	 * 
	 * @param tpDirectory directory where the tp executable is located.
	 * @param profileFile Profile file to be used by tp tool.\n Note: This profile file must
	 * exist, otherwise an exception will be thrown.
	 * @param logger Logger
	 * 
	 * @return New {@link TPExecutorFactory} instance.
	 * 
	 */
	public static TPExecutorFactory createInstance(final File tpDirectory, final File profileFile, final LoggerIF logger) {		
		Throwable cause = null;
		TPExecutorFactory tpExecutorFactory = null;
		try {
			// The implementation needs a public constructor taking tpDirectory, profileFile and
			// logger, in this order.
			Constructor<?> ctor = Class.forName(IMPL_CLASS).getConstructor(new Class[] {File.class, File.class, LoggerIF.class});
			tpExecutorFactory = (TPExecutorFactory) ctor.newInstance(new Object[] {tpDirectory, profileFile, logger});			
		}
		catch (Exception e) {
			cause = e;
		}
		catch (LinkageError e) {
			cause = e;
		}
		if (cause != null) {
			// Any failure surfaces as an unchecked Error rather than a checked exception, with the
			// original failure attached as cause.
			Error error = new IncompatibleClassChangeError("Cannot create initial factory instance"); //$NON-NLS-1$
			try {
				error.initCause(cause);
			} catch(Exception e) {}
			throw error;
		}
		return tpExecutorFactory;		
	}
	

	public abstract TPModBufferExecutorIF getTPModBufferExecutor();

	public abstract TPAddToBufferExecutorIF getTPAddToBufferExecutor();

	public abstract TPDelFromBufferExecutorIF getTPDelFromBufferExecutor();

	public abstract TPImportExecutorIF getTPImportExecutor();

	public abstract TPR3iExecutorIF getTPR3iExecutor();

	public abstract TPExecDBScriptExecutorIF getTPExecDBScriptExecutor();
	
	public abstract TPMvNTabsExecutorIF getTPMvNTabsExecutor();
	
	public abstract TPCreateCofileExecutorIF getTPCreateCofileExecutor();
	
	public abstract TPCreateProfileExecutorIF getTPCreateProfileExecutor();

	public abstract TPLockSysExecutorIF getTPLockSysExecutor();

	public abstract TPUnlockSysExecutorIF getTPUnlockSysExecutor();

	public abstract TPLockEuExecutorIF getTPLockEuExecutor();

	public abstract TPUnlockEuExecutorIF getTPUnlockEuExecutor();
}
