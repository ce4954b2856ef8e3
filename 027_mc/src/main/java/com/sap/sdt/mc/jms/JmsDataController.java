/*
 * Copies the JMS provider configuration from a 6.30 source engine to the target. migrateEngineData
 * checks the source version, opens the same root path on both handlers and hands them to
 * migrateJms630. That method copies the tree, leaving out a fixed set of entries and replacing the
 * cluster node ID with a placeholder. The target is then committed, or rolled back on a
 * ConfigurationException, and both handlers are closed either way. migrateJmsTables630 is a
 * separate table copy: it registers JMSMessageDBDataType with DBUtils, copies five JMS tables and
 * then unregisters the type.
 */
package com.sap.sdt.mc.jms;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.DBUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Version;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;

/**
 * <p>
 * This class contains the methods needed to access configuration data for SAP
 * J2EE Engine Messaging Service and to migrate this data
 * </p>
 */
public class JmsDataController implements EngineDataMigrationController
{
	/**
	 * RCS info
	 */
	public static final String RCSINFO = "$Id: "
			+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/jms/JmsDataController.java#1 $";

	/*
	 * JMS configuration root
	 */
	private final String JMS_ROOT_630 = "jms_provider/DEFAULT";

	/**
	 * Nothing to set up; the controller keeps no state between calls.
	 */
	public void initialize(Properties controllerProperties)
	{
	}

	public void terminate()
	{
	}

	public String getName()
	{
		return "JmsDataController";
	}

	public String getVersion()
	{
		return "6.30";
	}

	/**
	 * Returns a new one-element array holding the same root that migrateEngineData opens on both
	 * handlers.
	 */
	public String[] getConfigurationPaths()
	{
		String[] paths =
		{ JMS_ROOT_630 };
		return paths;
	}

	public void migrateEngineData(MigrationContext ctx,
			ConfigurationHandler sourceCM, ConfigurationHandler targetCM,
			Delegator delegator) throws MigrationException
	{

		CfgUtils cu = ctx.getCfgUtils();
		DBUtils du = ctx.getDBUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		Versions vers = ctx.getSourceVersions();
		Version j2eeEngineVersion = vers.getVersion("J2EE Engine");
		VersionUtils vu = ctx.getVersionUtils();
		Version j2eeEngineVersion630 = vu.getVersion("J2EE Engine", "6.30");

		// Runs only when the source J2EE Engine version equals 6.30. Any other version returns
		// without opening, committing or logging anything.
		if (j2eeEngineVersion.equals(j2eeEngineVersion630))
		{
			try
			{
				cat.infoT(loc, "Copying JMS configuration ...");
				// open the configurations in their respective modes: source read-only (0), target writable (1)
				Configuration oldJmsConfig = cu.openRootConfiguration(
						sourceCM, JMS_ROOT_630, false,
						0);
				// The same path is opened on the target with mode 1, so copied entries land at the
				// same location as in the source.
				Configuration newJmsConfig = cu.openRootConfiguration(
						targetCM, JMS_ROOT_630, false,
						1);
				// The commit after this call is reached only if the copy throws no
				// ConfigurationException.
				migrateJms630(oldJmsConfig, newJmsConfig, ctx);
				// commit, close, exit
				cu.commit(targetCM);
				cat.infoT(loc, "Copying JMS configuration finished successfully");
			}
			catch (ConfigurationException ex)
			{
				// Undoes partial writes to the target before the failure is logged and rethrown
				// wrapped in a MigrationException.
				cu.rollback(targetCM, cat, loc);
				cat.infoT(loc, "Copying JMS configuration failed");
				cat.errorT(loc, ex.getMessage());
				throw new MigrationException(ex);
			}
			finally
			{
				// Runs on success and on failure, so both handlers are closed whether or not the
				// commit happened.
				cu.closeAllConfigurations(sourceCM, cat, loc);
				cu.closeAllConfigurations(targetCM, cat, loc);
			}
		}
	}

	/**
	 * Copies/Updates the from 6.30 version of the JMS services to 6.30.
	 * 
	 * @param oldJmsConfig
	 * @param newJmsConfig
	 * @throws ConfigurationException
	 */
	private void migrateJms630(Configuration oldJmsConfig,
			Configuration newJmsConfig, MigrationContext ctx)
			throws ConfigurationException
	{
		CfgUtils cu = ctx.getCfgUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		cat.infoT(loc, "Copying '" + oldJmsConfig.getPath() + "' configuration ...");

		// get attributes to exclude, exclusions
		HashSet excludeList = new HashSet();
		// Every name added to this set goes to copyConfiguration as its exclusion set, so these
		// entries are not carried into the target.
		excludeList.add("lockLastLease");
		excludeList.add("lockOwnerClusterId");
		excludeList.add("agentThreadCount");
		excludeList.add("callJMXAsIdentity");
		excludeList.add("cleanUpServiceSleepInterval");
		excludeList.add("clientConsumerBuffer");
		excludeList.add("clientMemorySize");
		excludeList.add("countLimitInMasterQueue");
		excludeList.add("fetchSizeOnStartupInMasterQueue");
		excludeList.add("maxFetchSizeInMasterQueue");
		excludeList.add("messageExpirationDelta");
		excludeList.add("sizeLimitInMasterQueue");
		excludeList.add("transactionStorePath");
		excludeList.add("@SecurityInfo@");

		// clusterId replacement
		HashMap changeMap = new HashMap();
		// The mapping goes in as the fifth argument of copyConfiguration, with the fourth left
		// null. The clusterNodeID entry is given the ##CLUSTER_NODE_ID## token instead of the
		// source node's ID.
		changeMap.put("clusterNodeID", "##CLUSTER_NODE_ID##");

		// copy the configuration with the mappings
		cu.copyConfiguration(oldJmsConfig, newJmsConfig, excludeList,
				null, changeMap, true, true, false, false, true);
	}

	/**
	 * Migrates JMS data from 6.30 tables to 6.30 tables In JMS for 6.30 we need
	 * to migrate: BC_JMSQUEUE - the queue's messages BC_JMSTOPIC - the topic's
	 * messages BC_JMSTOPICSUB - the durable subscribers of all the topics
	 * BC_JMSTXLOG - the JTA log BC_JMSDMSGQ - the delayed messages
	 * 
	 * @param sourceConnection
	 * @param targetConnection
	 * @param ctx
	 * @throws SQLException
	 * @throws IOException
	 */
	private void migrateJmsTables630(Connection sourceConnection,
			Connection targetConnection, MigrationContext ctx)
			throws SQLException, IOException
	{

		DBUtils du = ctx.getDBUtils();
		Category cat = ctx.getLogCategory();
		Location loc = ctx.getTraceLocation();
		// Registers the JMS message type under this class before any copy runs. It is removed
		// again only after the fifth table has been copied.
		du.registerType(JmsDataController.class, new JMSMessageDBDataType());
		// BC_JMSQUEUE
		cat.infoT(loc, "Copying BS_JMSQUEUE database table ...");
		// Twelve types for BC_JMSQUEUE, passed to copyTable together with the table name.
		Class[] types =
		{ int.class, byte[].class, long.class, long.class, byte[].class, byte[].class,
				long.class, byte[].class, byte[].class, byte[].class, byte[].class,
				byte[].class };
		du.copyTable(sourceConnection, targetConnection, "BC_JMSQUEUE",
				"BC_JMSQUEUE", null, types);

		// BC_JMSTOPIC
		cat.infoT(loc, "Copying BS_JMSTOPIC database table ...");
		// Thirteen types for BC_JMSTOPIC: the queue list with one more byte array at the end.
		types = new Class[] { int.class, byte[].class, long.class, long.class,
				byte[].class, byte[].class, long.class, byte[].class, byte[].class,
				byte[].class, byte[].class, byte[].class, byte[].class };
		du.copyTable(sourceConnection, targetConnection, "BC_JMSTOPIC",
				"BC_JMSTOPIC", null, types);

		// BC_JMSTOPICSUB
		cat.infoT(loc, "Copying BC_JMSTOPICSUB database table ...");
		// Twenty-two types: two ints followed by twenty longs.
		types = new Class[] { int.class, int.class, long.class, long.class,
				long.class, long.class, long.class, long.class, long.class,
				long.class, long.class, long.class, long.class, long.class,
				long.class, long.class, long.class, long.class, long.class,
				long.class, long.class, long.class };
		du.copyTable(sourceConnection, targetConnection, "BC_JMSTOPICSUB",
				"BC_JMSTOPICSUB", null, types);

		// BC_JMSTXLOG
		cat.infoT(loc, "Copying BC_JMSTXLOG database table ...");
		// Four types for the transaction log table.
		types = new Class[] { int.class, long.class, byte[].class, byte[].class };
		du.copyTable(sourceConnection, targetConnection, "BC_JMSTXLOG",
				"BC_JMSTXLOG", null, types);

		// BC_JMSDMSGQ
		cat.infoT(loc, "Copying BC_JMSDMSGQ database table ...");
		// Seven types: one int followed by six byte arrays.
		types = new Class[] { int.class, byte[].class, byte[].class, byte[].class,
				byte[].class, byte[].class, byte[].class };
		du.copyTable(sourceConnection, targetConnection, "BC_JMSDMSGQ",
				"BC_JMSDMSGQ", null, types);

		// Reached only after all five copies return.
		du.unregisterType(JmsDataController.class);
	}
}
