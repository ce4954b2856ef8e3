package com.sap.sdt.util.sapcar.api;

import com.sap.sdt.util.exe.api.ProcessExecutorResultIF;

/**
 * Interface that encapsulates the results of the creation execution.
 * 
 *
 */
public interface SapCarResultIF
{
    /**
     * Returns a result that contains the basic result of the successful execution of the command line,
     * e.g. the output to standard out and standard error.
     * @return The result containing the basic output results of the successful execution of the command line.
     */
    public ProcessExecutorResultIF getProcessExecutorResult();
}
