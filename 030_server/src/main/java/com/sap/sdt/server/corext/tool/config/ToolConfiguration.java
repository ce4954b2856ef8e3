/*
 * Holds the settings for one tool connection: an adapter name kept locally, plus host, port, tool
 * name and directory stored in a ToolInfo that each subclass supplies through createToolInfo. The
 * constructor calls createToolInfo before applying the tool name, so it runs before any subclass
 * field initializers. Every accessor reads and writes through that single ToolInfo, and
 * getToolInfo hands out the same object, so changes made either way are shared.
 */
package com.sap.sdt.server.corext.tool.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigToolkit;
import com.sap.sdt.server.core.services.config.GuiServiceConfiguration;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * ToolConfiguration is used to configure the tool this server communicates with.
 */
abstract public class ToolConfiguration extends GuiServiceConfiguration implements ToolConfigConstants {

	/** RCS information for Id and Revision */
	@SuppressWarnings("hiding")
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/sltool/_sltool/java/com/sap/sdt/server/corext/tool/config/ToolConfiguration.java#1 $"; //$NON-NLS-1$

	protected ToolConfiguration (String name, String toolName) {
		this.name = name;
		toolInfo = createToolInfo();
		toolInfo.setToolName(toolName);
	}
	
	public String getAdapterName() {
		return name;
	}

	public void setPort(int port) {
		toolInfo.setPort(port);
	}

	public int getPort() {
		return toolInfo.getPort();
	}

	public void setHost(String host) {
		toolInfo.setHost(host);
	}

	public String getHost() {
		return toolInfo.getHost();
	}

	public void setToolName(String toolName) {
		toolInfo.setToolName(toolName);
	}

	public String getToolName() {
		return toolInfo.getToolName();
	}

	/**
	 * If checkDir rejects the directory with a ConfigException, the store below is skipped and the
	 * previous directory stays.
	 */
	public void setToolDir(File toolDir) throws ConfigException {
		ConfigToolkit.checkDir(toolDir);
		toolInfo.setToolDir(toolDir);
	}

	public File getToolDir() {
		return toolInfo.getToolDir();
	}

	public ToolInfo getToolInfo() {
		return toolInfo;
	}
	
	/**
	 * Must not return null, because the constructor calls setToolName on the result straight away.
	 */
	abstract protected ToolInfo createToolInfo();
	
	private String name = null;
	private ToolInfo toolInfo;
}
