/*
 * Reports a kernel item missing from disk, naming its absolute path.
 */
package com.sap.sdt.krn.dir;

public class KernelItemNotFoundException extends KernelDirException {
    KernelItemNotFoundException(KernelItemIF item) {
        super("msg.krn.dir.E003", new String[] { item.getAbsolutePath() });
    }
}
