/*
 * Fills a SAPinstConfiguration either from an XML element or from argument strings, through one
 * lazily created shared instance. On the XML path the root's version attribute is checked against
 * the 1.0 to 1.0 range first, and only then are the child entries walked. On the argument path the
 * strings are parsed with SAPinstArguments, and the resulting command goes to handleCommand.
 */
package com.sap.sdt.server.ext.sapinst.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.config.ConfiguratorIF;
import com.sap.sdt.server.corext.tool.config.ToolConfigurator;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

public class SAPinstConfigurator extends ToolConfigurator implements
		SAPinstConfigConstants {

	public static ConfiguratorIF getInstance() {
		if (instance == null)
			instance = new SAPinstConfigurator();
		return instance;
	}

	public void revise(ConfigTargetIF target, String[] args)
			throws ConfigException {
		SAPinstConfiguration info = (SAPinstConfiguration) target;
		SAPinstArguments sapinstArgs = new SAPinstArguments();
		sapinstArgs.parseArgs(args);
		handleCommand(info, sapinstArgs.getCommand());
	}

	/**
	 * The version check runs before any entry is read, so a bad version stops configuration with
	 * nothing applied.
	 */
	protected void configure(ConfigTargetIF target, XMLElementIF config)
			throws ConfigException {
		checkConfig(config);
		SAPinstConfiguration info = (SAPinstConfiguration) target;
		Iterator it = getIter(config);
		while (it.hasNext()) {
			XMLElementIF entry = (XMLElementIF) it.next();
			int type = SAPinstConfigMapper.getEntryType(entry.getName());
			switch (type) {
			// Settings entries are accepted but nothing is read from them here; skipping them
			// keeps them away from the generic handler in the superclass, which receives every
			// other entry.
			case SAPINST_ENTRY_TYPE_SETTINGS:
				break;
			default:
				super.configure(info, entry);
			}
		}
	}

	protected String getRootTag() {
		return SAPINST_CONFIGURATION_ROOT;
	}

	protected String getDtdName() {
		return SAPINST_CONFIGURATION_DTD;
	}

	/**
	 * Both a missing or unreadable attribute and the range check surface as ConfigException,
	 * because any XMLException is wrapped.
	 */
	private void checkConfig(XMLElementIF config) throws ConfigException {
		try {
			String version = config.getAttrString(SAPINST_CONFIGURATION_VERSION);
			checkVersion(SAPINST_CONFIGURATION_ROOT, version,
					SAPINST_MIN_VERS, SAPINST_MAX_VERS);
		} catch (XMLException xmlE) {
			throw new ConfigException(xmlE);
		}
	}

	private static ConfiguratorIF instance = null;
	
}
