/*
 * Holds the settings a connector needs to reach and start a tool. Subclasses supply the start
 * command, options and default directory, and getProcInfo combines them with the current directory
 * into a fresh process description. Host defaults to localhost and port to 0 until set. The
 * operating system name is read once when the class loads, and the static checks compare it for
 * subclasses that build platform-specific commands.
 */
package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.util.proc.ProcessInfo;

import java.io.File;

/**
 * Settings of a tool a connector talks to: name, host and port of its socket, its directory and
 * the command line that starts it.
 */
public abstract class ToolInfo
{
    protected ToolInfo(String toolName)
    {
        this.toolName = toolName;
    }

    public String getToolName()
    {
        return toolName;
    }

    public void setToolName(String toolName)
    {
        this.toolName = toolName;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    /**
     * Returns the tool directory; while none is set, the tool's default directory.
     */
    public File getToolDir()
    {
        // Null means unset. The subclass default is then computed on every call, so it follows
        // changes in subclass state, and setting null again restores the default.
        if (toolDir == null)
        {
            return getDefaultToolDir();
        }
        return toolDir;
    }

    public void setToolDir(File toolDir)
    {
        this.toolDir = toolDir;
    }

    /**
     * Builds the process information to start the tool: start command, standard options and the
     * tool directory as working directory. A new object is returned on every call, so changes to
     * it do not affect later calls.
     *
     * @return  process information
     */
    public ProcessInfo getProcInfo()
    {
        ProcessInfo procInfo = new ProcessInfo();

        // The directory goes through getToolDir, so an unset directory becomes the default working
        // directory.
        procInfo.setCmd(getStartCmd());
        procInfo.setOptions(getStdOpt());
        procInfo.setWorkDir(getToolDir());

        return procInfo;
    }

    /**
     * Returns the command that starts the tool.
     */
    protected abstract String getStartCmd();

    /**
     * Returns the options passed to the tool on start.
     */
    protected abstract String getStdOpt();

    /**
     * Returns the tool directory used while none is set.
     */
    protected abstract File getDefaultToolDir();

    protected static boolean isWindows()
    {
        return OS_NAME.startsWith("Windows");
    }

    protected static boolean isOS4()
    {
        // Both spellings are matched exactly; any other name gives false.
        return OS_NAME.equals("OS/400") || OS_NAME.equals("OS400");
    }

    private static final String OS_NAME = System.getProperty("os.name");

    private String toolName = null;
    private String host = "localhost";
    private int port = 0;
    private File toolDir = null;
}
