/*
 * Holds the SAPup tool settings on top of the generic tool configuration, keeping them in the
 * R3upInfo object that createToolInfo supplies to the base class. Reading the configuration and
 * parsing arguments are handed to the singleton configurator, which calls back into setUpgDir for
 * the upgrade directory entry. The directory getters all read back from that same info object.
 */
package com.sap.sdt.server.ext.r3up.config;

import com.sap.sdt.sapup.rapi.connector.R3upInfo;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigToolkit;
import com.sap.sdt.server.core.config.Location;
import com.sap.sdt.server.corext.tool.config.ToolConfiguration;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

public class R3upConfiguration
			extends ToolConfiguration
			implements R3upConfigConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/config/R3upConfiguration.java#1 $";
	
	/**
     * The name of the Upgrade Assistant.
     */
	private static final String R3UP_TOOL_NAME = "SAPup";

	public R3upConfiguration() {
		// Passes the adapter name and the tool name SAPup to the base configuration.
		super("SAPupAdapter", R3UP_TOOL_NAME);
	}

	/* ------------------ */
	/* -- ConfigTarget -- */
	/* ------------------ */

	public final void configure(Location loc)
				throws ConfigException {
		// Delegates to the shared configurator instance, which applies the entries it finds back
		// onto this object.
		R3upConfigurator.getInstance().configure(this, loc);
	}

	/* ----------------------- */
	/* -- ToolConfiguration -- */
	/* ----------------------- */

	public final void revise(String[] args)
				throws ConfigException {
        // Arguments are parsed against the SAPup argument set, which accepts only the run command.
        R3upConfigurator.getInstance().revise(this, args);		
	}

	// Settings
	public final void setUpgDir(File newUpgDir)
				throws ConfigException {
		// A null directory is ignored and leaves the stored value unchanged.
		if (newUpgDir == null) {
			return;
		}

		// The directory is checked before it is stored, so a ConfigException from the check leaves
		// the previous value in place.
		ConfigToolkit.checkDir(newUpgDir);

		getR3upInfo().setUpgDir(newUpgDir);
	}

	public final File getUpgDir() {
		return (getR3upInfo().getUpgDir());
	}

	public final File getUpgBinDir() {
		return (getR3upInfo().getUpgBinDir());
	}
	
	public final File getUpgTmpDir() {
		return (getR3upInfo().getUpgTmpDir());
    }

	public final File getUpgLogDir() {
		return (getR3upInfo().getUpgLogDir());
    }

	public final File getR3upStopPath() {
		return (getR3upInfo().getR3upStopPath());
    }

	/* ------------------------- */
	/* -- DefaultHandler APIs -- */
	/* ------------------------- */
	
	@Override
	protected final String getRootTag() {
		return R3UP_CONFIGURATION_ROOT;
	}

	/**
	 * @see com.sap.sdt.server.corext.tool.config.ToolConfiguration#createToolInfo()
	 */
	@Override
	protected final ToolInfo createToolInfo() {
		return (new R3upInfo());
	}

	/* ---------------- */
	/* -- Accessors  -- */
	/* ---------------- */

	/**
	 * @return R3upInfo object
	 */
	private R3upInfo getR3upInfo() {
		// The cast relies on createToolInfo supplying the info object as an R3upInfo.
		return ((R3upInfo)getToolInfo());
	}
}
