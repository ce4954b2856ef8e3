package com.sap.sdt.util.io;

import java.io.IOException;

/**
 * Class to execute an OS command during runtime
 */
public class OSCommandExecutor
{
    private static final String WIN_SHELL = "cmd.exe /D /c ";
    
    /**
    * Executes the given command only on non-Windows hosts, e.g. to grant file rights to the user
    * 
    * @param command - the command to be executed, the program and each argument on its own
    * 	Example: {"chmod", "744", "/tmp/the file.txt"}
    * @throws IOException - if an I/O Execption occures
    * @throws UnexpectedOSOutputException - if the reading of the os property doesn't work correctly
    */
    public void changePermissionRightsForLinux(String[] command) throws IOException, UnexpectedOSOutputException
    {
        // On Windows nothing is run. Elsewhere exec returns without waiting for the process or
        // reading its output.
        Runtime r =Runtime.getRuntime();
        if (!isWindows())
        {
        		r.exec(command);
        }
    }
    
    /**
     * Check the property os.name for a leading "win", which indicates
     * a windows system.
     * 
     * @return - true if system is a windows-variant
     * @throws UnexpectedOSOutputException - if the property couldn't be read
     */
    private static boolean isWindows() throws UnexpectedOSOutputException
    {
        // The name must be longer than three characters and start with "win" in any case. "Windows
        // 10" is true, while "Win" alone is false. A missing property throws.
        String osName = System.getProperty("os.name");
        if (osName == null)
        {
        		throw new UnexpectedOSOutputException(MsgIdConstants.MPI00010,new String[0]);
        }
        else
        {
        		if(osName.length() > 3)
            {
            		if (osName.substring(0, 3).equalsIgnoreCase("win"))
            			return true;
            		else
            			return false;          
            }
        		return false;
        }
    }
}
