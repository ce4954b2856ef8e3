/*
 * Reads tool settings into a ToolConfiguration. The constructor registers file-system macros, then
 * EXE and BAT suffix macros in the inherited macroProvider. configure checks the settings version
 * first, then walks each child entry and maps its name to the tool name, host, port or tool
 * directory; any other entry goes to the superclass. handleCommand accepts only the run command.
 * Each of its parameters sets the port or the host, and any other command or parameter raises
 * ConfigException.
 */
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
 * The base class for all tool configurators.
 * 
 */
public abstract class ToolConfigurator extends GuiServiceConfigurator
										implements ToolConfigConstants {

	/**
	 * The default ToolConfigurator. It is derived from
	 * {@link GuiServiceConfigurator}.
	 */
	protected ToolConfigurator() {
		super();
		addFsMacros(SDTServerAdmin.getInstance().getFileSystem());

		// On Windows EXE expands to ".exe" and BAT to ".bat"; elsewhere both expand to an empty
		// string, so one setting such as a tool path ending in EXE works on every platform.
		macroProvider.addValue("EXE", ServerSettings.isWindows() ? ".exe"
				: "");
		macroProvider
				.addValue("BAT", ServerSettings.isWindows() ? ".bat" : "");
	}

	/************************************************************************
	 * implementation of ServerServiceConfigurator *
	 ************************************************************************/

	protected final void configure(ToolConfiguration info, XMLElementIF settings)
			throws ConfigException {
		// The version is checked before any entry is applied, so rejected settings leave info
		// untouched.
		checkSettings(settings);
		for (Iterator it = getIter(settings); it.hasNext();) {
			XMLElementIF entry = (XMLElementIF) it.next();

			// entry types: 0 = tool, 1 = host, 2 = port, 3 = path
			switch (ToolConfigMapper.getEntryType(entry.getName())) {
				case 0 :
					info.setToolName(readString(entry));
					break;

				case 1 :
					info.setHost(readString(entry));
					break;

				case 2 :
					info.setPort(readPortNumber(entry));
					break;

				case 3 :
					// setToolDir runs ConfigToolkit.checkDir first and can throw, leaving the
					// previous directory in place.
					info.setToolDir(readDirectory(entry));
					break;

				default :
					// Entries that are not tool, host, port or path fall through to the generic
					// service configuration.
					super.configure(info, entry);
					break;
			}
		}
	}

	protected final void handleCommand(ToolConfiguration info, CommandIF cmd)
			throws ConfigException {
		// command type 0 = run
		switch (ToolArguments.getCmdType(cmd.getName())) {
			case 0 :
				handleRunCommand(info, cmd);
				break;

			default :
				throw new ConfigException(cmd);
		}
	}

	protected final void handleRunParameter(ToolConfiguration info,
			ParameterIF param) throws ConfigException {
		// parameter types: 0 = port, 1 = host
		switch (ToolArguments.getParamType(param.getName())) {
			case 0 :
				// Run parameters carry the port as a string, so it is parsed here instead of being
				// read from an XML entry.
				info.setPort(readPortNumber(param.getValue()));
				break;

			case 1 :
				info.setHost(param.getValue());
				break;

			default :
				throw new ConfigException(param);
		}
	}

	/************************************************************************
	 * private methods *
	 ************************************************************************/

	private void checkSettings(XMLElementIF settings) throws ConfigException {
		try {
			String version = settings.getAttrString("version");
			checkVersion("ToolSettings",
					version,
					"1.1",
					"1.1");
		} catch (XMLException xmlE) {
			// A missing or unreadable version attribute surfaces as XMLException and is rethrown
			// as ConfigException.
			throw new ConfigException(xmlE);
		}
	}

	private void handleRunCommand(ToolConfiguration info, CommandIF cmd)
			throws ConfigException {
		List params = cmd.getParameters();
		for (Iterator it = params.iterator(); it.hasNext();) {
			ParameterIF param = (ParameterIF) it.next();
			// Parameters apply in list order, so a later duplicate port or host overwrites an
			// earlier one. The first unknown parameter throws, but the ones before it stay
			// applied.
			handleRunParameter(info, param);
		}
	}
}
