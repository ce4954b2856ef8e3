/*
 * Diagnostics for a kernel item, or for several items of a directory, that cannot be written.
 */
package com.sap.sdt.krn.dir;

public class CannotWriteException extends KernelDirException {
    CannotWriteException(KernelItemIF item) {
        super("msg.krn.dir.E005", new String[] { item.getName() });
    }
    CannotWriteException(KernelDirIF dir, int cannotWrite, int total) {
        // The message parameters run directory, total, then count not writable, which is the
        // reverse of the constructor's argument order.
        super("msg.krn.dir.E006", new String[] { dir.toString(), "" + total, "" + cannotWrite });
    }
}
