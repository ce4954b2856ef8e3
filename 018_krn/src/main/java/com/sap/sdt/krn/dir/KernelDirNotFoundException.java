/*
 * Reports that no kernel directory was found for a host and instance name.
 */
package com.sap.sdt.krn.dir;

public class KernelDirNotFoundException extends KernelDirException {
    KernelDirNotFoundException(String hostname, String instanceName) {
        super("msg.krn.dir.E001", new String[] { hostname, instanceName });
    }
}
