/*
 * A kernel item that can build an OS process reporting its version.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;

public interface ExecutableIF extends KernelItemIF {
    public OsProcessIF getVersionCommand() throws OsProcessException;
}
