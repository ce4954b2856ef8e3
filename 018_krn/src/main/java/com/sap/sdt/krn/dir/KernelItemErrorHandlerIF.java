package com.sap.sdt.krn.dir;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Returning true makes the caller retry, false skips the item without an error, and throwing
 * aborts the run.
 */
public interface KernelItemErrorHandlerIF extends LoggingEnabledIF {
    boolean handleExchangeError(KernelItemIF item, DiagException ex) throws DiagException;
    boolean handleExchangeError(KernelItemIF item, KernelDirIF toDir, DiagException ex) throws DiagException;
    /**
     * 
     * @param item		- the kernel file 
     * @param toDir		- target kernel directory; after the copy operations is has to appear here
     * @param backupDir - directory where to keep the item during exchange
     * @param ex		- operation exception
     * @return true if the operations should be retried
     * @throws DiagException
     */
    boolean handleExchangeError(KernelItemIF item, KernelDirIF toDir, KernelDirIF backupDir, DiagException ex) throws DiagException;
}
