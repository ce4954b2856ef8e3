package com.sap.sdt.server.corext.tool.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigToolkit;
import com.sap.sdt.server.core.services.config.GuiServiceConfiguration;
import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * Common abstract base class for all server tools.
 * 
 */
public abstract class ToolConfiguration extends GuiServiceConfiguration 
  implements ToolConfigConstants{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/tool/config/ToolConfiguration.java#1 $";

  /**
   * The configured name for this {@link ToolConfiguration}.
   */
  private String				 name = null;
	  
  /**
   * Meta information about the communication with this tool. 
   */
  private ToolInfo				 toolInfo;
  
  
  /**
   * Create a ToolConfiguration.
   * @param name	The name of the adapter.
   * @param toolName The name of the Tool that is specified in the toolSettings (NW_Logon_Tool, SAPup, TAT...) 
   */
  protected ToolConfiguration(String name, String toolName){
	super();
	this.name = name;
	// createToolInfo is called from this constructor, so a subclass override runs before that
	// subclass's own fields are set and must not rely on them. It must not return null, because
	// the next line uses the result.
	this.toolInfo = createToolInfo();
	this.toolInfo.setToolName(toolName);
  }

  /**
   * Create the fitting ToolInfo for this adapter
   * @return		The newly created ToolInfo.
   */
  protected abstract ToolInfo createToolInfo();

  /**
   * @return		The name of the corresponding adapter.
   */
  public String getAdapterName(){
	return name;
  }
  
	/**
	 * @param port	The port for remote communication with the tool.
	 */
	public void setPort(int port) {
		// Port, host, tool name and tool dir are kept only in the ToolInfo, so getToolInfo()
		// exposes the same state these setters change.
		toolInfo.setPort(port);
	}

	/**
	 * @return	The port for remote communication with the tool.
	 */
	public int getPort() {
		return toolInfo.getPort();
	}

	/**
	 * @param host	The host (channal name) for remote communication with the tool.
	 */
	public void setHost(String host) {
		toolInfo.setHost(host);
	}

	/**
	 * @return	The host (channal name) for remote communication with the tool.
	 */
	public String getHost() {
		return toolInfo.getHost();
	}

	/**
	 * @param toolName	The name of the tool that is specified in the toolSettings (NW_Logon_Tool, SAPup, TAT...) 
	 */
	public void setToolName(String toolName) {
		toolInfo.setToolName(toolName);
	}

	/**
	 * @return	The name of the tool that is specified in the toolSettings (NW_Logon_Tool, SAPup, TAT...) 
	 */
	public String getToolName() {
		return toolInfo.getToolName();
	}

	/**
	 * @param toolDir	The bin dir of the server tool.
	 * @throws ConfigException
	 */
	public void setToolDir(File toolDir) throws ConfigException {
	  // The directory is checked before it is stored, so if checkDir throws, the previous tool dir
	  // stays in place.
	  ConfigToolkit.checkDir(toolDir);
	  
	  toolInfo.setToolDir(toolDir);
	}

	/**
	 * @return	The bin dir of the server tool.
	 */
	public File getToolDir() {
		return toolInfo.getToolDir();
	}

  	/**
  	 * @return 	The {@link ToolInfo} with all the meta information about the
  	 * communication with the tool.
  	 */
    public ToolInfo getToolInfo() {
	  return toolInfo;
	}  
}
