/*
 * Finds, among this software component's development components, the first kernel whose Unicode
 * flag and OS name match the arguments. getKernel scans the array from getDevComponents in order
 * and returns the earliest match; otherwise it logs a warning through the tracer shared by all
 * instances and returns null.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.OSName;

public class KernelComponent
    extends SoftwareComponent
    implements KernelComponentIF
{
    /** RCS String */
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/KernelComponent.java#1 $";

    private static TracerIF trc = TracerAdmin.getTracer();

    
    /**
     * empty constructor
     */
    public KernelComponent() {
        super();
    }

    /**
     * constructor with arguments
     */
    public KernelComponent(String name, String vendor) {
        super(name, vendor);
    }

    /**
     * Get the (first) kernel fitting the given arguments
     * @param isUnicode boolean isUnicode
     * @param osName OsName osName
     * @return KernelIF kernl
     */
    public KernelIF getKernel(boolean isUnicode, OSName osName)
    {
       DevelopmentComponentIF[] devComps = getDevComponents();
       // A null array skips the scan and goes straight to the warning and null result.
       if (devComps != null) 
       {
           for (int i=0; i < devComps.length; i++) 
           {
               // The cast expects every development component here to be a KernelIF.
               KernelIF result = (KernelIF) devComps[i];
               if ((result.getIsUnicode() == isUnicode) 
                       && result.getOsName().equals(osName))
                   return result;
                              
           }
       }
       // Concatenating with an empty string turns the boolean into text for the {0} placeholder.
       trc.warning (getClass(), "No kernel found with isUnicode={0} and osName={1}.", 
               isUnicode+"", osName );
       return null;       
    }
}
