/*
 * Declares the request type name shared by basic kernel patch requests, together with accessors
 * for their archives and target kernel directories.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.lup.request.SDTRequestIF;

public interface BasicKernelPatchRequestIF extends SDTRequestIF {
    
    /**
     * Equal to the literal that the request and its handler use for type matching.
     */
    String REQUEST_TYPE = "basicKernelPatchRequest";
    
    
    KernelArchiveIF[] getArchives();
    
    
    KernelDirIF[] getTargetKernelDirs();
    
}
