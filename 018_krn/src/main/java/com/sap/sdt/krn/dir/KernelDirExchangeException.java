/*
 * Wraps failures of exchanging one kernel directory into another, either around a single cause or
 * as a parent of many collected errors.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.util.diag.DiagException;

import java.util.Iterator;
import java.util.List;

public class KernelDirExchangeException extends KernelDirException {
    KernelDirExchangeException(KernelDirIF fromDir, KernelDirIF toDir, DiagException e) {
        super("msg.krn.dir.E004", new String[] { fromDir.toString(), toDir.toString() }, e);
    }
    KernelDirExchangeException(KernelDirIF fromDir, KernelDirIF toDir, KernelDirIF backupDir, DiagException e) {
        // The backup variant uses its own message id and adds the backup directory as the third
        // parameter.
        super("msg.krn.dir.E008", new String[] { fromDir.toString(), toDir.toString(), backupDir.toString() }, e);
    }
    KernelDirExchangeException(KernelDirIF fromDir, KernelDirIF toDir, List<DiagException> exList) {
        // There is no single cause here; each collected error becomes a child instead.
        super("msg.krn.dir.E004", new String[] { fromDir.toString(), toDir.toString() });
        this.addChilds(exList);
    }
    private void addChilds(List<DiagException> exList) {
        Iterator<DiagException> it = exList.iterator();
        while (it.hasNext()) {
            this.addChild(it.next());
        }
    }
}
