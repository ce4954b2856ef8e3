package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.comp.OSCode;

import java.util.Map;

/**
 * Determine operating system specific information.
 * 
 */
public interface DetermineOSInfoIF {

    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/DetermineOSInfoIF.java#1 $";

    /**
     * Return the SDT OS code which corresponds to the OS on which
     * the current machine is hosted on.
     * @return The SDT OS code.
     */
    public OSCode getOSCode();

    /**
     * @return Operating system name, e.g. "Linux".
     */
    public String getOsName();

    /**
     * @return Operating system architecture, i.e. "i386".
     */
    public String getOsArchitecture();

    /**
     * @return Operating system version.
     */
    public String getOsVersion();

    /**
     * @return Operating system info as map.
     */
    public Map getOSInfoMap();

    /**
     * Return the name of the default environment variable for the library path.
     * Depending on the operating system this could be for example "LIBPATH".
     * @return The environment variable name.
     */
    public String getLibraryPathEnvVariableName();
    
}
