package com.sap.sdt.j2ee.tools.cfgeditor;

import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.Properties;

/**
 * This is the interface for dataholder implementations.
 */
public interface CfgEditorIF extends LoggingEnabledIF{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cfgeditor/CfgEditorIF.java#1 $";

	/**
	 * Return Properties object related for given config name.
	 * 
	 * @param configName the identification of to-be-exported data.
	 * @return Properties exported data
	 * 
	 * @throws CfgEditorException export failed 
	 */
	public Properties getProperties(String configName) throws CfgEditorException;

	/**
	 * Set (import) data to target dataholder.
       *
	 * @param configName identifier
	 * @param config properties object
	 *
	 * @throws CfgEditorException import failed 
	 */
	public void setProperties(String configName, Properties config) throws CfgEditorException;

	/**
	 * Set (import) data to target dataholder.
     *
	 * @param configName identifier
	 * @param config properties object with new entries
	 * @param renameProps properties object with old to new renames
	 *
	 * @throws CfgEditorException import failed 
	 */
	public void setProperties(String configName, Properties config, Properties renameProps) throws CfgEditorException;

	/**
	 * Returns one configation's configuration entry.
	 *
	 * @param configName from which to return.
	 * @param entryName to return.
	 * @return configuration entry value.
	 * @throws CfgEditorException if there is no configName "configName" or if name not found.
	 */
	public Object getConfigEntry(String configName, String entryName) throws CfgEditorException;

	/**
	 * Set one config entry.
	 * 
	 * @param configName from which to set.
	 * @param entryName to set.
	 * @param entryValue to set.
	 * @throws CfgEditorException if there is no configName "configName".
	 */
	public void setConfigEntry(String configName, String entryName, Object entryValue) throws CfgEditorException;

	/**
	 * Returns whether the named config exists or not.
	 * 
	 * @param configName the config name.
	 * @return a boolean condition whether the configuration exists or not.
	 * @throws CfgEditorException if a technical problem occur.
	 */
	public boolean configurationExists(String configName) throws CfgEditorException;
	
    /**
     * Delete config. It is NO error when there is no such config.
     * 
     * @param configName is identifier of configuration
     * @param recursive if true the remove is recursive
     * @return boolean condition whether the configuration was removed or not.
     * @throws CfgEditorException
     */
    public boolean deleteConfiguration(String configName, String recursive) throws CfgEditorException;

}
