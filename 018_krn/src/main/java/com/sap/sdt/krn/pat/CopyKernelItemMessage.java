/*
 * Intervention asking for a kernel item to be copied into a target kernel directory. Its message
 * carries the request's host name, the item's absolute path and the target directory's text. The
 * item and the target stay available to whoever handles it.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.dir.KernelItemIF;
import com.sap.sdt.lup.intervention.AbstractIntervention;
import com.sap.sdt.lup.request.SDTRequestIF;

public class CopyKernelItemMessage extends AbstractIntervention  {
    
    
    private KernelItemIF item;
    private KernelDirIF toDir;

    protected CopyKernelItemMessage(SDTRequestIF req, KernelItemIF item, KernelDirIF toDir) {
        // The arguments are read from item and toDir during the super call, so both must be
        // non-null.
        super (req, "003", "msg.krn.req.L001", new String[] {
            req.getHostname(),
            item.getAbsolutePath(),
            toDir.toString()
        });
        this.item    = item;
        this.toDir   = toDir;
    }
    
    public KernelItemIF getKernelItem() {
        return item;
    }
    
    public KernelDirIF getTargetKernelDir() {
        return toDir;
    }
    
    

    
}
