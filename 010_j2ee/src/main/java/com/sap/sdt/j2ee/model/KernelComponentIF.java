package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.comp.OSName;

/**
 * Software component that can look up one of its kernels by unicode flag and OS name. The result
 * is null when none matches.
 */
public interface KernelComponentIF
    extends NonDeployableSoftwareComponentIF
{
    /** RCS String */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/KernelComponentIF.java#1 $";


    /**
     * Get the (first) kernel fitting the given arguments
     * @param isUnicode boolean isUnicode
     * @param osName OsName osName
     * @return KernelIF kernl
     */
    public KernelIF getKernel(boolean isUnicode, OSName osName);
    
}
