package com.sap.sdt.server.corext.tool.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigToolkit;
import com.sap.sdt.server.core.services.config.GuiServiceConfiguration;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * This class implements the configuration for a tool service.
 */
public abstract class ToolConfiguration extends GuiServiceConfiguration
    implements ToolConfigConstants
{
    /**
     * Revision string of class ToolConfiguration.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/sltool/_sltool/java/com/sap/sdt/server/corext/tool/config/ToolConfiguration.java#1 $";

    /** Creates a new instance of <code>ToolConfiguration</code>.
     *
     * @param name  name of adapter
     * @param toolName    name of the tool
     */
    protected ToolConfiguration(String name, String toolName)
    {
        super();

        this.name = name;

        // createToolInfo runs from this constructor, before subclass field initializers. Overrides
        // must not rely on subclass fields, and they must return non-null because the next line
        // dereferences the result.
        toolInfo = createToolInfo();

        // This is applied after creation, so it replaces any tool name set inside createToolInfo.
        toolInfo.setToolName(toolName);
    }


    /** Return the name of the adapter.
     *
     * @return a <code>String</code> containing the name of the adapter
     */
    public String getAdapterName()
    {
        return name;
    }


    /** Set the tool port to connect to.
     *
     * @param port    port number to set
     */
    public void setPort(int port)
    {
        // All tool settings live only in toolInfo; these accessors keep no separate copy.
        toolInfo.setPort(port);
    }


    /** Get the tool port to connect to.
     *
     * @return an <code>int</code> containing the port number
     */
    public int getPort()
    {
        return toolInfo.getPort();
    }


    /** Set the tool host name.
     *
     * @param host    name of host
     */
    public void setHost(String host)
    {
        toolInfo.setHost(host);
    }


    /** Get the tool host name.
     *
     * @return a <code>String</code> containing the name of the tool host
     */
    public String getHost()
    {
        return toolInfo.getHost();
    }


    /**
     * Set the name of the tool.
     *
     * @param toolName    name of the tool
     */
    public void setToolName(String toolName)
    {
        toolInfo.setToolName(toolName);
    }


    /**
     * Get the name of the tool.
     *
     * @return a <code>String</code> containing the name of the tool
     */
    public String getToolName()
    {
        return toolInfo.getToolName();
    }


    /**
     * Set the directory containing tool executable.
     *
     * @param toolDir    the installation directory of the tool
     *
     * @throws ConfigException
     *             if tool directory is not accessible
     */
    public void setToolDir(File toolDir) throws ConfigException
    {
        // The check runs first, so a rejected directory leaves the previous value in place.
        ConfigToolkit.checkDir(toolDir);

        toolInfo.setToolDir(toolDir);
    }

    /**
     * Get the directory containing tool executable.
     *
     * @return a <code>File</code> object for the tool installation directory
     */
    public File getToolDir()
    {
        return toolInfo.getToolDir();
    }

    /**
     * Get the tool configuration object.
     *
     * @return a {@link ToolInfo} object
     */
    public ToolInfo getToolInfo()
    {
        // This is the same object the setters write to, so later changes show through it.
        return toolInfo;
    }


    /**
     * Create the tool configuration.
     *
     * @return a {@link ToolInfo} object for tool configuration.
     */
    protected abstract ToolInfo createToolInfo();


    // name of the configuration
    private String name = null;

    // settings object for tool
    private ToolInfo toolInfo;
}
