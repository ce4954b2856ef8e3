package com.sap.sdt.util.sapcontrol.api;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

/**
 * 
 * Used to retrieve the result of the executed SAPControl call.
 * 
 * 
 */
public interface SCResultIF {

	/**
	 * @return the result of {@link com.sap.sdt.util.exe.api.ProcessExecutorIF#execute(String, String[])}
	 */
	public ProcessExecutorResultIF getProcessExecutorResult();

}
