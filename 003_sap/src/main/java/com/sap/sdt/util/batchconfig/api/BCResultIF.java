package com.sap.sdt.util.batchconfig.api;

import com.sap.sdt.util.exe.api.JavaExecutorResultIF;

/**
 *
 * <p>The result of an execution via BCExecutorIF.</p>
 */
public interface BCResultIF
{
	/**
	 * Returns whatever the executor produced; BCResultImpl stores it unchanged.
	 */
	public abstract JavaExecutorResultIF getJavaExecutorResult();
}
