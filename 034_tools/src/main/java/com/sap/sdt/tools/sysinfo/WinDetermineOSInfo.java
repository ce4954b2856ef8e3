/*
 * Reports Windows operating system details through the inherited defaults, changing only the
 * environment variable used for library lookup.
 */
package com.sap.sdt.tools.sysinfo;

/**
 * Operating system information for Windows, taken from the standard Java system
 * properties. Libraries are found through PATH.
 */
public class WinDetermineOSInfo extends DefaultDetermineOSInfo {

    /**
     * @return "PATH", the variable Windows searches for libraries.
     */
    public String getLibraryPathEnvVariableName() {
        return "PATH";
    }
}
