/*
 * Declares the request type string and the getters through which the handler reads a request's
 * components and target kernel directories.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.req.xml.KernelItemSoftwareComponent;
import com.sap.sdt.lup.request.SDTRequestIF;

public interface KernelItemPatchRequestIF extends SDTRequestIF
{
    public static final String REQUEST_TYPE = "kernelItemPatchRequest";

    public abstract KernelItemSoftwareComponent[] getSoftwareComponents();

    public abstract KernelDirIF[] getTargetKernelDirs();
}
