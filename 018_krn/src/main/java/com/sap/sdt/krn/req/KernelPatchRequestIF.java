package com.sap.sdt.krn.req;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.util.misc.InstanceInfoIF;

import java.util.List;

/**
 * Represents request to update the current kernel on the local host.
 *
 */
public interface KernelPatchRequestIF extends InstanceRestartRequestIF
{
    /** Request type. */
    public static final String REQUEST_TYPE = "kernelPatchRequest";
    
    /**
     * Returns true if the associated instance shall be restarted.
     * 
     * @return true if the associated instance shall be restarted, false otherwise.
     */
    boolean requiresInstanceRestart();
    
    /**
     * Returns the target kernel directory.
     * 
     * @return Target kernel directory.
     */
    KernelDirIF getTargetKernelDir();
    
    /**
     * Returns the version of the kernel release.
     * 
     * @return Version of the kernel release.
     */
    String getRelease();
    
    /**
     * Returns the patch level of the kernel release.
     * 
     * @return Patch level of the kernel release.
     */
    String getPatchLevel();
    
    /**
     * Returns list of kernel archives to be applied.
     * 
     * @return List of kernel archives to be applied.
     */
    KernelArchiveList getArchiveList();
    
    /**
     * Returns list of associated instances, e.g. if the kernel directory is shared among several instances.
     * 
     * @return List of associated instances.
     */
    List<InstanceInfoIF> getAssociatedInstances();
}
