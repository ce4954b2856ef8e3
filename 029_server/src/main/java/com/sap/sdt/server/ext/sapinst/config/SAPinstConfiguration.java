/*
 * Configuration target for the SAPinst tool. configure and revise hand off to the shared
 * SAPinstConfigurator, which fills this object either from an XML location or from argument
 * strings. The overrides supply the XML root tag and a SAPinstInfo as the tool info.
 */
package com.sap.sdt.server.ext.sapinst.config;

import com.sap.sdt.sapinst.rapi.connector.SAPinstInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.corext.tool.config.ToolConfiguration;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

public class SAPinstConfiguration extends ToolConfiguration implements
		SAPinstConfigConstants {

	private static final String SAPINST_TOOL_NAME = "SAPinst";

	public SAPinstConfiguration() {
		super("SAPinstAdapter", SAPINST_TOOL_NAME);
	}

	public final void configure(Location loc) throws ConfigException {
		SAPinstConfigurator.getInstance().configure(this, loc);
	}

	public final void revise(String[] args) throws ConfigException {
		SAPinstConfigurator.getInstance().revise(this, args);
	}

	protected final String getRootTag() {
		return SAPINST_CONFIGURATION_ROOT;
	}

	protected final ToolInfo createToolInfo() {
		return new SAPinstInfo();
	}

}
