package com.sap.sdt.server.ext.r3up.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.config.ConfiguratorIF;
import com.sap.sdt.server.corext.tool.config.ToolConfigurator;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Reads the SAPup XML configuration and applies command-line revisions to an R3upConfiguration.
 */
public class R3upConfigurator
			extends ToolConfigurator
			implements R3upConfigConstants {

	private R3upConfigurator() {
		super();
	}

	/**
	 * One shared instance, created lazily on the first call.
	 */
	public static ConfiguratorIF getInstance() {
		if (instance == null) {
			instance = new R3upConfigurator();
		}

		return instance;
	}

	/* -------------------------- */
	/* -- ConfiguratorIF APIs -- */
	/* -------------------------- */
	
    /**
     * Revises the SAPup configuration with the given arguments.
     * 
     * @param target
     * 			   The SAPup configuration to be revised
     * @param args
     *             Argument list
     * @throws ConfigException
     *             If the arguments cannot be handled.
     */
    public void revise(ConfigTargetIF target, String[] args)
                throws ConfigException {

		// Get target tool
		R3upConfiguration info = (R3upConfiguration)target;
		
		// Parse arguments
		R3upArguments r3upArgs = new R3upArguments();

		// Arguments are parsed before the command is read; with no command given, the run command
		// is used.
		r3upArgs.parseArgs(args);

		CommandIF cmd = r3upArgs.getCommand();

		handleCommand(info, cmd);
    }

	/* ---------------------- */
	/* -- ConfigurationIF -- */
	/* ---------------------- */
	
	/**
	 * Process SAPup cofiguration info
	 */
	@Override
	protected void configure(ConfigTargetIF target, XMLElementIF config)
				throws ConfigException {
		// Check config parameter
		checkConfig(config);

		// target must be an R3upConfiguration, or the cast throws ClassCastException.
		R3upConfiguration info = (R3upConfiguration)target;

		// Get entry iterator
		Iterator it = getIter(config);

		// Configure entries
		while (it.hasNext()) {
			XMLElementIF entry = (XMLElementIF)it.next();

			// Child names are looked up in the config mapper; any name other than SAPupSettings
			// goes to the base configurator.
			int type = R3upConfigMapper.getEntryType(entry.getName());


			switch(type) {
				case R3UP_ENTRY_TYPE_SETTINGS:
					readR3upSettings(info, entry);

					break;

				default:
					super.configure(info, entry);

					break;
			}
		}
	}

	/* ------------------ */
	/* -- Definitions -- */
	/* ------------------ */
	
	@Override
	protected String getRootTag() {
		return R3UP_CONFIGURATION_ROOT;
	}

	@Override
	protected String getDtdName() {
		return R3UP_CONFIGURATION_DTD;
	}

	/* ---------------- */
	/* -- Internals -- */
	/* ---------------- */

	private void checkConfig(XMLElementIF config)
				throws ConfigException {
		// The version attribute is checked before any entry is read, so an out-of-range version
		// stops configuration entirely.
		try {
			// Get version attribute
			String version = config.getAttrString(R3UP_CONFIGURATION_VERSION);

			// Check it
			checkVersion(R3UP_CONFIGURATION_ROOT, version, R3UP_MIN_VERS, R3UP_MAX_VERS);
		} catch(XMLException xmlE) {
			// XML read errors are rethrown as ConfigException so callers handle a single exception
			// type.
			throw new ConfigException(xmlE);
		}
	}

	/**
	 * Read SAPup configuration settings
	 */
	private void readR3upSettings(R3upConfiguration info, XMLElementIF settings)
				throws ConfigException {
		// Get settings iterator
		Iterator it = getIter(settings);

		// Configure entries
		while (it.hasNext()) {
			// Inside SAPupSettings only SAPupRootDir is allowed; any other child, including a
			// nested SAPupSettings, throws ConfigException.
			XMLElementIF entry = (XMLElementIF)it.next();

			int type = R3upConfigMapper.getEntryType(entry.getName());

			switch(type) {
				// SAPup dir
				case R3UP_ENTRY_TYPE_UPG_DIR:
					info.setUpgDir(readDirectory(entry));

					break;

				default:
					throw new ConfigException(entry);
			}
		}
	}

	private static ConfiguratorIF instance = null;
}
