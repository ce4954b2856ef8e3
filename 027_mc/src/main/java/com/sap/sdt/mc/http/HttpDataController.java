package com.sap.sdt.mc.http;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.SFUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.HashMap;
import java.util.Properties;

/**
 * <p>
 * The HTTP server VM data migration component
 * </p>
 **/
public class HttpDataController implements EngineDataMigrationController
{
	/**
	 * RCS info
	 */
	public static final String RCSINFO = "$Id: " 
		+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/http/HttpDataController.java#1 $";
	
	/**
	 * Paths to migrate
	 */
	private static final String HTTP_HOSTS = "HttpHosts";
	private static final String HTTP_HOSTS_ALIASES = HTTP_HOSTS + "/default/Aliases";
	private static final String HTTP_HOSTS_ROOT = HTTP_HOSTS + "/default/Root";
	private static final String HTTP_HOSTS_START_PAGE = HTTP_HOSTS + "/default/StartPage";
	
	public void initialize(Properties controllerProperties)
	{ };
	
	public void terminate()
	{ };
	
	public String getName()
	{
		return "HttpDataController";
	}
	
	public String getVersion()
	{
		return "6.30";
	}
	
	public String[] getConfigurationPaths()
	{
		// Only the HttpHosts root is declared. The Root, Aliases and StartPage subtrees that are
		// read for mappings all lie under it.
		String[] paths = { HTTP_HOSTS };
		return paths;
	}
	
	public void migrateEngineData(MigrationContext ctx,
			ConfigurationHandler sourceCM, ConfigurationHandler targetCM,
			Delegator controllers) throws MigrationException
	{
		
		CfgUtils cu = ctx.getCfgUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		Versions vers = ctx.getSourceVersions();
		Version j2eeEngineVersion = vers.getVersion("J2EE Engine");
		VersionUtils vu = ctx.getVersionUtils();
		Version j2eeEngineVersion630 = vu.getVersion("J2EE Engine", "6.30");
			
		// Only a 6.30 source is migrated. For any other source version this method returns without
		// opening either handler.
		if (j2eeEngineVersion.equals(j2eeEngineVersion630))
		{
			Configuration srcConfig, targetConfig;
			
			try 
			{
				// source read-only (0), target writable (1)
				srcConfig = cu.openRootConfiguration(sourceCM, HTTP_HOSTS,
						false, 0);
				targetConfig = cu.openRootConfiguration(targetCM, HTTP_HOSTS,
					false, 1);
				// make the mappings for cluster ID replacements
				HashMap mappings = findMappings(sourceCM, ctx);
				cat.infoT(loc, "Migrating http hosts configuration ...");
				// copy the configuration with the mappings
				cu.copyConfiguration(srcConfig, targetConfig, null, mappings, null,
					true, true, false, true, true);
				// commit, close, exit
				cu.commit(targetCM);
				cat.infoT(loc, "Migrating http host configuration finished successfully");
				
			} catch (ConfigurationException ex) {
				
				// Rollback runs before the finally block closes the handlers. Only a
				// ConfigurationException reaches this path.
				cu.rollback(targetCM, cat, loc);
				cat.infoT(loc, "Migrating http host configuration failed");
				cat.errorT(loc, ex.getMessage());
				throw new MigrationException(ex);
				
			} finally {
				// Both handlers are closed on success and on failure. Closing the source handler
				// also releases the read-only subtrees that findMappings opened.
				cu.closeAllConfigurations(sourceCM, cat, loc);
				cu.closeAllConfigurations(targetCM, cat, loc);
			}
		}
	}
	
	/**
	 * To replace the cluster IDs, we need mappings. The following method forms a hashtable
	 * with mappings between source cluster IDs and target cluster IDs. These mappings are
	 * collected from some of the attributes of the sub nodes of this configuration. 
	 * 
	 * @param cfgHandler the configuration manager
	 * @return the hashtable
	 * @throws ConfigurationException
	 */
	private HashMap findMappings(ConfigurationHandler cfgHandler, MigrationContext ctx)
		throws ConfigurationException
	{
		// The three subtrees are opened read-only on the handler passed in and are not closed
		// here. The caller's closeAllConfigurations on that handler releases them.
		CfgUtils cu = ctx.getCfgUtils();
		Category cat = ctx.getLogCategory();
		HashMap mappings = new HashMap();
		
		// get in turn those 3 sub trees
		Configuration tempConfig = 
			cu.openConfiguration(cfgHandler, HTTP_HOSTS_ROOT, false, 0);
		mappings = addMappings(tempConfig, mappings, ctx);
		tempConfig = 
			cu.openConfiguration(cfgHandler, HTTP_HOSTS_ALIASES, false, 0);
		mappings = addMappings(tempConfig, mappings, ctx);
		tempConfig = 
			cu.openConfiguration(cfgHandler, HTTP_HOSTS_START_PAGE, false, 0);
		mappings = addMappings(tempConfig, mappings, ctx);
		return mappings;
	}
	
	/**
	 * Adds some mappings (new clusterIDs) to an existing hashtable
	 * 
	 * @param cfg the configuration tree from which data is to be collected 
	 * @param mappings the hashtable
	 * @param ctx the migration context
	 * @return the resulting hashtable
	 * @throws ConfigurationException
	 */
	private HashMap addMappings(Configuration cfg, HashMap mappings, MigrationContext ctx)
		throws ConfigurationException
	{
		SFUtils su = ctx.getSFUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		String[] names = cfg.getAllConfigEntryNames();
		
		for (int i = 0; i < names.length; i++)
		{
			// The "default" entry is not a cluster node ID and gets no mapping.
			if (!names[i].equals("default"))
			{
				// The first subtree that names an ID supplies its mapping. The same name in a
				// later subtree is skipped, so each ID is looked up once.
				if (mappings.get(names[i]) == null)
				{
					try
					{
						// Entry names are parsed as int cluster IDs. For example, an entry "12" is
						// stored with the string form of su.getMapping(12), so both keys and
						// values are strings.
						mappings.put(names[i],
							(new Integer(su.getMapping((new Integer(names[i])).intValue())).toString()));
					}
					catch (NumberFormatException e)
					{
						cat.warningT(loc, "Cannot get mapping for " + names[i] + " cluster node");
						// A name that is not a number ends the scan and returns null instead of a
						// partial map.
						return null;
					}
				}
			}
		}
		return mappings;
	}
}
