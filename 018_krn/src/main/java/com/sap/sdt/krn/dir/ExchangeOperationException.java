/*
 * Reports that no exchange operations fit an item's state; the message names only the item.
 */
package com.sap.sdt.krn.dir;

public class ExchangeOperationException extends KernelDirException {
    ExchangeOperationException(KernelItemIF item, KernelDirIF toDir, KernelDirIF saveDir) {
        super("msg.krn.dir.E007", new String[] { item.getName() });
    }
}
