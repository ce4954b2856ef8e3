package com.sap.sdt.server.corext.tool.config;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.services.config.GuiServiceConfigurator;
import com.sap.sdt.server.core.settings.ServerSettings;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.List;

/**
 * This class processes the configuration file section for the settings of a
 * tool service.
 *
 * <!-- ===== START OF TOOL SERVICE SETTINGS ===== --> <br>
 * <b> &lt;ToolSettings version=&quot;1.1&quot;&gt; <br>
 * &nbsp;&lt;Settings version=&quot;1.0&quot;&gt; <br>
 * &nbsp;&nbsp;&lt;LogServer&gt;<i>AGENT</i>&lt;/LogServer&gt; <br>
 * &nbsp;&nbsp;&lt;LogDir&gt;<i>DIR</i>&lt;/LogDir&gt; <br>
 * &nbsp;&nbsp;&lt;TraceServer&gt;<i>TRACE</i>&lt;/TraceServer&gt; <br>
 * &nbsp;&nbsp;&lt;TraceDir&gt;<i>DIR</i>&lt;/TraceDir&gt; <br>
 * &nbsp;&nbsp;&lt;TraceFiles&gt;<i>INT</i>&lt;/TraceFiles&gt; <br>
 * &nbsp;&nbsp;&lt;TraceSize&gt;<i>INT</i>&lt;/TraceSize&gt; <br>
 * &nbsp;&lt;/Settings&gt; <br>
 * <br>
 * &nbsp;&lt;ToolName&gt;<i>TOOL</i>&lt;/ToolName&gt; <br>
 * &nbsp;&lt;ToolHost&gt;<i>HOST</i>&lt;/ToolHost&gt; <br>
 * &nbsp;&lt;ToolPort&gt;<i>INT</i>&lt;/ToolPort&gt; <br>
 * &nbsp;&lt;ToolDir&gt;<i>DIR</i>&lt;/ToolDir&gt; <br>
 * &lt;/ToolSettings&gt; <br>
 * </b> <br>
 * <!-- ===== END OF TOOL SERVICE SETTINGS ===== --> <br>
 * <br>
 */
public abstract class ToolConfigurator extends GuiServiceConfigurator implements ToolConfigConstants
{
    /**
     * Create the configurator and register the file system and platform macros.
     */
    protected ToolConfigurator()
    {
        // Macros registered here apply to every entry read by configure. EXE and BAT expand to the
        // Windows suffix on Windows and to nothing elsewhere, so one setting names the same file
        // on any platform.
        addFsMacros(SDTServerAdmin.getInstance().getFileSystem());
        macroProvider.addValue("EXE", ServerSettings.isWindows() ? ".exe" : "");
        macroProvider.addValue("BAT", ServerSettings.isWindows() ? ".bat" : "");
    }


    /**
     * Configure this tool. The tool entries (name, host, port, directory) are
     * handled here, all other entries are passed to the base configurator.
     * Configuring the tool means the elements are copied from the
     * configuration file to the configuration object.
     *
     * @param info   configuration object containing all tool configuration options
     * @param settings configuration object representing the selection parsed from the configuration file
     *
     * @throws ConfigException if the tool cannot be configured
     */
    protected final void configure(ToolConfiguration info, XMLElementIF settings)
    throws ConfigException
    {
        // The version is checked before any entry is applied. Minimum and maximum are both 1.1, so
        // the range is that single version.
        checkSettings(settings);

        // Entries are applied in document order, so a repeated entry overwrites the earlier value.
        Iterator<XMLElementIF> it = getIter(settings);
        while(it.hasNext())
        {
            XMLElementIF entry = it.next();

            // process entries
            final int type = ToolConfigMapper.getEntryType(entry.getName());
            // Names that are not mapped, such as the nested Settings block, fall to the default
            // branch and go to the base configurator.
            switch( type )
            {
                case TOOL_ENTRY_TYPE_TNAME:
                    info.setToolName(readString(entry));
                    break;

                case TOOL_ENTRY_TYPE_HOST:
                    info.setHost(readString(entry));
                    break;

                case TOOL_ENTRY_TYPE_PORT:
                    info.setPort(readPortNumber(entry));
                    break;

                case TOOL_ENTRY_TYPE_DIR:
                    // A ConfigException here stops the loop. Entries already applied stay set, and
                    // later ones are skipped.
                    info.setToolDir(readDirectory(entry));
                    break;

                default:
                    super.configure(info, entry);
                    break;
            }
        }
    }


    /**
     * Handle the configuration command. The configuration consists of the following
     * elements: RUN.
     *
     * @param info    configuration object
     * @param cmd    command to handle
     *
     * @throws ConfigException if command cannot be handled
     */
    protected final void handleCommand(ToolConfiguration info, CommandIF cmd)
    throws ConfigException
    {
        // An unknown name maps to CMD_TYPE_UNKNOWN, matches no case and is rejected.
        switch(ToolArguments.getCmdType(cmd.getName()))
        {
            case ToolArguments.CMD_TYPE_RUN:
                handleRunCommand(info, cmd);
                break;

            default:
                throw new ConfigException(cmd);
        }
    }

    /**
     * Handle the run parameter.
     *
     * @param info  configuration object for tool
     * @param param a {@link ParameterIF} object
     *
     * @throws ConfigException - if the parameter is invalid
     */
    protected final void handleRunParameter(ToolConfiguration info, ParameterIF param)
                    throws ConfigException
    {
        switch( ToolArguments.getParamType(param.getName()) )
        {
            case ToolArguments.PARAM_TYPE_PORT:
                // Only the port is converted; the host string is stored as given.
                info.setPort(readPortNumber(param.getValue()));
                break;

            case ToolArguments.PARAM_TYPE_HOST:
                info.setHost(param.getValue());
                break;

            default:
                throw new ConfigException(param);
        }
    }


    /**
     * Check the version of the tool settings.
     *
     * @param settings    configuration object
     *
     * @throws ConfigException if version is not compatible
     */
    private void checkSettings(XMLElementIF settings)
    throws ConfigException
    {
        try
        {
            // get settings version
            String version = settings.getAttrString(TOOL_CONFIGURATION_VERSION);

            checkVersion(TOOL_CONFIGURATION_ROOT, version, TOOL_MIN_VERS, TOOL_MAX_VERS);
        }
        catch(XMLException xmlE)
        {
            // The XMLException is wrapped so callers only deal with ConfigException.
            throw new ConfigException(xmlE);
        }
    }


    /**
     * Handle RUN command.
     *
     * @param info  configuration object for tool
     * @param cmd   run command
     *
     * @throws ConfigException if a parameter is invalid
     */
    private void handleRunCommand(ToolConfiguration info, CommandIF cmd)
    throws ConfigException
    {
        List<?> params = cmd.getParameters();

        // Parameters are applied in order, and the first invalid one throws, leaving earlier ones
        // applied. Each element must be a ParameterIF or the cast fails.
        for(Iterator<?> it = params.iterator(); it.hasNext(); )
            handleRunParameter(info, (ParameterIF) it.next());
    }
}
