/*
 * Reports that a kernel directory could not be set up for a system id and host.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.util.diag.DiagException;

public class KernelDirInitializationException extends KernelDirException {
    KernelDirInitializationException(String systemId, String hostname, DiagException e) {
        super("msg.krn.dir.E002", new String[] { systemId, hostname });
    }
}
