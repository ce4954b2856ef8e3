package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.dir.KernelItemIF;
import com.sap.sdt.lup.intervention.AbstractIntervention;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * This class provides the message that a single KernelItem 
 * (i.e. one executable) could not be exchanged and should be moved to <i>backupDir</i>.
 */
public class MoveKernelItemMessage extends AbstractIntervention {

    private KernelItemIF item;
    private KernelDirIF toDir;
    private KernelDirIF backupDir;

    /**
     * Protected, so only subclasses or classes in this package can create this message.
     */
    protected MoveKernelItemMessage(SDTRequestIF req, KernelItemIF item, KernelDirIF toDir, KernelDirIF backupDir) {
        // Parameters fill msg.krn.req.L002 in this order: item path, target dir, backup dir. A
        // null argument throws NullPointerException before any field is set.
        super(req, "move_kernel_item", "msg.krn.req.L002",
                new String[] { item.getAbsolutePath(), toDir.toString(), backupDir.toString()});
        this.item = item;
        this.toDir = toDir;
        this.backupDir = backupDir;
    }

    public KernelItemIF getKernelItem() {
        return item;
    }
    /**
     * Kernel directory to which the kernel item is to be moved.
     */
    public KernelDirIF getTargetKernelDir() {
        return toDir;
    }
    /**
     * Kernel backup directory which is not under the target kernel directory.
     */
    public KernelDirIF getBackupKernelDir() {
        return backupDir;
    }
}
