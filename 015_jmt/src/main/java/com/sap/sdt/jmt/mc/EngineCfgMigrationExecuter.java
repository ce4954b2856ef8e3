/*
 * Migrates engine configuration for one controller in two passes: a global pass over cluster-wide
 * settings, then a per-instance pass for each source cluster ID paired with its target ID.
 * initClusterIds reads the source and target ID lists through version-specific cluster data
 * classes and fills oldServerId, newServerId and idMap. The per-instance pass of
 * executeMigrationController reads those fields, so initClusterIds must run first. For each pass,
 * a source and a target CommonFactory are built to match engine version 6.30, 7.00 or 7.10 and
 * handed to EngineCfgMigrationController.migrateEngineCfg with the scenario number.
 */
package com.sap.sdt.jmt.mc;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.migrationtool.JMTLogger;
import com.sap.sdt.jmt.model.JMTDataModel;
import com.sap.sdt.jmt.model.RootJMTElementIF;
import com.sap.sdt.serviceframework.ServiceFrameworkResourceAccessor;
import com.sap.sdt.serviceframework.api.CommonFactory;
import com.sap.sdt.serviceframework.api.ConfigException;
import com.sap.sdt.serviceframework630.impl.ClusterDataImpl;
import com.sap.sdt.serviceframework630.impl.CommonFactoryImpl;
import com.sap.sdt.serviceframework710.impl.ClusterData710Impl;
import com.sap.sdt.serviceframework710.impl.CommonFactory710Impl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The executer of a MigrationController of type EngineCfgMigrationController.
 * 
 */
public class EngineCfgMigrationExecuter extends AbstractMigrationControllerExecuter
{

	/**
	  * RCS revision identifier
	  */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/EngineCfgMigrationExecuter.java#1 $";

	/**
	 * Chooses the scenario passed to both passes: true gives scenario 1 ("migrated_calculated"),
	 * false gives scenario 0 ("migrated_all").
	 */
	public boolean isScenarioCalculated = true;
	
	/** Old and target java engine cluster IDs and the mapping between them */
	private int []oldServerId = null; 
	/**
	 * Index-aligned with oldServerId when the target is 6.30 or 7.00: the per-instance pass opens
	 * the target at newServerId[i] for the source at oldServerId[i].
	 */
	private int []newServerId = null;  
	/**
	 * Maps an Integer source ID to an Integer target ID; initClusterIds replaces it with the
	 * result of createIdMapping and may add dispatcher entries to it.
	 */
	private Hashtable idMap = new Hashtable();
	/**
	 * True only for the "migrate.default.data" mode; in that mode dispatcher IDs are not added
	 * when migrating from 6.30/7.00 to 7.10.
	 */
	private boolean defaultMigration = false;
	
	/**
	 * Used only when an engine is 6.30 or 7.00, for reading cluster data and for building
	 * CommonFactoryImpl; 7.10 engines go through the migration context's configuration factories
	 * instead.
	 */
	private ConfigurationHandler sourceCM;
	private ConfigurationHandler targetCM;
	/**
	 * Creates new EngineCfgMigrationExecuter instance
	 * @param modeParams
	 * @param mode
	 * @param jmtLogger
	 * @param jmtModel
	 * @param sourceCfgHandlerFactory
	 * @param targetCfgHandlerFactory
	 */
	public EngineCfgMigrationExecuter(Properties modeParams, String mode, String executionSlot, 
                                     boolean startInDowntime, JMTLogger jmtLogger, 
									 JMTDataModel jmtModel, 
									 ConfigurationHandlerFactory   sourceCfgHandlerFactory,
							 		 ConfigurationHandlerFactory   targetCfgHandlerFactory,
									 ConfigurationHandler sourceCM, ConfigurationHandler targetCM,
									 boolean isScenarioCalculated,
									 boolean isRestart)	 
	{
		super(modeParams, mode,executionSlot,startInDowntime,jmtLogger,jmtModel,sourceCfgHandlerFactory, targetCfgHandlerFactory, isRestart);
		// Calls equals on mode, so a null mode throws NullPointerException here.
		this.defaultMigration = mode.equals("migrate.default.data");
		this.sourceCM = sourceCM;
		this.targetCM = targetCM;
		this.isScenarioCalculated = isScenarioCalculated;
	}
	
        
        /**
         * Fills oldServerId, newServerId and idMap for the current source and target versions,
         * then folds dispatcher IDs into them. For example, with old servers {1,2} and old
         * dispatcher {500}, the source list becomes {1,2,500}.
         */
        private void initClusterIds()
                throws MigrationException
        {

                // Stays null when the source is 7.10, because only the 6.30/7.00 branch reads
                // dispatcher IDs; a null value skips all dispatcher handling below.
                int []oldDispatcherId = null;
                int []newDispatcherId = null;
                if ((getSrcEngineVersionNumber().equals("6.30")) ||
                    (getSrcEngineVersionNumber().equals("7.00"))) {
                    ClusterDataImpl clusterData = new ClusterDataImpl(getSrcEngineVersionNumber(),sourceCM);
                    // The true argument asks for all IDs, as the trailing comment says.
                    oldServerId = clusterData.getServerIds(true); // get all
                    oldDispatcherId = clusterData.getDispatcherIds(true); // get all
                }
                else if (getSrcEngineVersionNumber().equals("7.10")) {
                    ClusterData710Impl clusterData = new ClusterData710Impl(getMigrationContext().getSourceCfgFactory());
                    oldServerId = clusterData.getServerIds();
                }

                if ((getTargetEngineVersionNumber().equals("6.30")) ||
                    (getTargetEngineVersionNumber().equals("7.00"))) {
                    ClusterDataImpl clusterData = new ClusterDataImpl(getTargetEngineVersionNumber(),targetCM);
                    newServerId = clusterData.getServerIds(true); // get all
                    newDispatcherId = clusterData.getDispatcherIds(true); // get all
                }
                else if (getTargetEngineVersionNumber().equals("7.10")) {
                    ClusterData710Impl clusterData = new ClusterData710Impl(getMigrationContext().getTargetCfgFactory());
                    newServerId = clusterData.getServerIds();
                }
                // The server mapping is built before dispatcher IDs are merged, so dispatcher
                // entries are added to idMap afterwards.
                idMap = ClusterDataImpl.createIdMapping(getSrcEngineVersionNumber(), oldServerId, getTargetEngineVersionNumber(), newServerId);
                // handle the dispatcherIds
                if (oldDispatcherId != null) {
                    // Handles 6.30/7.00 to 7.10: the target has no dispatcher list, so each old
                    // dispatcher ID is matched to a target server ID.
                    if (getTargetEngineVersionNumber().equals("7.10")
                        && (getSrcEngineVersionNumber().equals("6.30") ||
                            getSrcEngineVersionNumber().equals("7.00")) ) {
                        // Returns before the dispatcher IDs are appended and before the id_070
                        // trace, leaving oldServerId holding server IDs only.
                        if(defaultMigration)
                        {
                        // default migration does not map dispatcher IDs
                         	return;
                        }
                        //propagate (dispatcher ID/100) to server ID 
                        boolean isMap = false;
                        for (int i=0; i< oldDispatcherId.length; i++) {
                                // Integer division drops the last two digits. For example,
                                // dispatcher 567 gives 567/100 = 5, and if the target has server
                                // ID 5, idMap gets 567 -> 5.
                                int oldDispatcherNumber = oldDispatcherId[i]/100;
                                for (int j=0; j< newServerId.length; j++) {
                                    if (newServerId[j] == oldDispatcherNumber) {
                                        idMap.put(new Integer(oldDispatcherId[i]),new Integer(newServerId[j]));
                                        isMap = true;
                                        break;
                                    }
                                }
                        }
                        // Fails with id_073 only when no dispatcher matched at all; if some
                        // matched and others did not, the unmatched ones get no entry in idMap.
                        if (isMap == false) {
                            throw new MigrationException(getJMTLogger().getJMTResourceAccessor(), "id_073", null);
                        }
                        // Appends the dispatcher IDs after the server IDs so the per-instance pass
                        // also visits them. For example, servers {1,2} plus dispatcher {500} give
                        // length 3, with 500 at index 2.
                        int oldLength = oldServerId.length;
                        int length = oldServerId.length + oldDispatcherId.length;
                        int []destServerId = new int[length]; 
                        System.arraycopy(oldServerId, 0, destServerId, 0, oldLength);
                        oldServerId = destServerId;

                        System.arraycopy(oldDispatcherId, 0, oldServerId, oldLength, oldDispatcherId.length);
                        // no change on target side since we do not have any.
                    }
                    else if ( (getTargetEngineVersionNumber().equals("6.30")) ||
                              ((getTargetEngineVersionNumber().equals("7.00")) &&
                                ((getSrcEngineVersionNumber().equals("6.30")) || 
                                    getSrcEngineVersionNumber().equals("7.00"))
                              )                    
                            ) {
                        // Requires equal dispatcher counts on both sides before pairing them; a
                        // mismatch fails with id_072.
                        if (oldDispatcherId.length != newDispatcherId.length) {
                            throw new MigrationException(getJMTLogger().getJMTResourceAccessor(), "id_072", null);
                        }
                    	Hashtable idDispatcherMap = ClusterDataImpl.createIdMapping(getSrcEngineVersionNumber(), oldDispatcherId, getTargetEngineVersionNumber(), newDispatcherId);
                        int oldLength = oldServerId.length;
                        int length = oldServerId.length + oldDispatcherId.length;
                        int []destServerId = new int[length];
                        // Old and new lists are extended in step so that each index pairs a source
                        // ID with its target ID. The copy of newServerId reads oldLength entries,
                        // so newServerId must be at least that long, or arraycopy throws
                        // IndexOutOfBoundsException.
                        int []newDestServerId = new int[length];
                        System.arraycopy(oldServerId, 0, destServerId, 0, oldLength);
                        System.arraycopy(newServerId, 0, newDestServerId, 0, oldLength);
                        int i = oldLength;
	                    // Each dispatcher pair from the map is written at the same index in both
	                    // arrays, starting right after the server IDs, and is also added to idMap.
	                    for (Enumeration keys = idDispatcherMap.keys(); keys.hasMoreElements(); i++) {
	                        Integer key = (Integer) keys.nextElement();
	                        destServerId[i] = key.intValue();
	                        newDestServerId[i] = ((Integer) idDispatcherMap.get(key)).intValue();
	                        idMap.put(key, (Integer) idDispatcherMap.get(key));
	                    }
                        oldServerId = destServerId;
                        newServerId = newDestServerId;
                    }
                    else {
                        // Reached when the source is 6.30/7.00 but the target version is none of
                        // the combinations handled above.
                        throw new MigrationException(getJMTLogger().getJMTResourceAccessor(), "id_071", null);
                    }
                }
		        // Logs the final mapping, including any dispatcher entries.
		        getJMTLogger().traceT("id_070",new String[]{idMap.toString()});
		}

	/** 
	 * @see com.sap.sdt.jmt.mc.AbstractMigrationControllerExecuter#executeController(com.sap.sdt.jmt.mc.MigrationController)
	 */
	protected void executeController(MigrationController controller) throws MigrationException
        {
                // Must precede both passes because the per-instance pass reads the ID arrays and
                // map it fills.
                initClusterIds();
                if (isScenarioCalculated == false) {
                    // The global pass (true) always runs before the per-instance pass (false).
                    executeMigrationController(controller,0,true);
                    executeMigrationController(controller,0,false);
                }else {
                    executeMigrationController(controller,1,true);
                    executeMigrationController(controller,1,false);
                }
        }

        /**
         * executeMigrationController 
         * @param ecController
         * @param scenario - 0 (all data) or 1 (calculated data)
         * @param isGlobal
         * @throws MigrationException
         */
        private void executeMigrationController(MigrationController ecController, int scenario, boolean isGlobal)
			throws MigrationException {

		// Casts without checking, so a controller of another type throws ClassCastException.
		EngineCfgMigrationController entryCfgController = (EngineCfgMigrationController)ecController;
		Object sourceFactory = null;
		Object targetFactory = null;
		ServiceFrameworkResourceAccessor frmwAccessor = new ServiceFrameworkResourceAccessor();
		// Stays null for any scenario other than 0 or 1, and in that case is passed on as null to
		// the 7.10 factories.
		String scenarioStr = null;
		if (scenario == 0) {
			scenarioStr = "migrated_all";
		}
		else if (scenario == 1) {
			scenarioStr = "migrated_calculated";
		}
		String usageTemplate = ((RootJMTElementIF)getJmtModel().getRoot()).getUsageTemplate();
		if (isGlobal) {
			try
                        {
                            if ((getSrcEngineVersionNumber().equals("6.30")) ||
                                (getSrcEngineVersionNumber().equals("7.00"))) {
					// -1 as the instance argument marks the global level for 6.30/7.00; the 7.10
					// factory gets mode 0 and an empty ID for the same purpose.
					sourceFactory = new CommonFactoryImpl(getSrcEngineVersionNumber(),sourceCM,-1,getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
				}
				else if (getSrcEngineVersionNumber().equals("7.10")) {
					sourceFactory = new CommonFactory710Impl(getMigrationContext().getSourceCfgFactory(),scenarioStr,0,"",
				 usageTemplate,getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
				}
				if ((getTargetEngineVersionNumber().equals("6.30")) ||
				    (getTargetEngineVersionNumber().equals("7.00"))) {
					targetFactory = new CommonFactoryImpl(getTargetEngineVersionNumber(),targetCM,-1,getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
				}
				else if (getTargetEngineVersionNumber().equals("7.10")) {
					targetFactory = new CommonFactory710Impl(getMigrationContext().getTargetCfgFactory(),scenarioStr,0,"",
				 usageTemplate,getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
				}
			} catch (ConfigException exc) {
				throw new MigrationException(exc);
			}
			// The global pass logs id_032 before migrateEngineCfg and id_058 after it.
			getMcLogger().infoT("id_032",new Object[]{ecController.getClass().getName(),ecController.getCSNComponent()});
			entryCfgController.migrateEngineCfg(getMigrationContext(),(CommonFactory) sourceFactory,(CommonFactory) targetFactory,	scenario,true);
			getMcLogger().infoT("id_058",new Object[]{ecController.getClass().getName(),ecController.getCSNComponent()});
		}
		else {
			// Nothing to migrate per instance when no source IDs were read.
			if (oldServerId==null)
				return;
			for (int i=0;i<oldServerId.length; i++) {
                Object serverIdObj = idMap.get(new Integer(oldServerId[i]));
                if (serverIdObj == null) {
                    getJMTLogger().infoT("Cannot find the new instance ID for " + oldServerId[i]);
                    // A source ID without a mapping stops the whole per-instance loop, so the IDs
                    // after it are not migrated either.
                    return;
                }
				Integer serverIdInt = (Integer)serverIdObj;
				try
                                {
                                        if ((getSrcEngineVersionNumber().equals("6.30")) ||
                                           (getSrcEngineVersionNumber().equals("7.00"))) {
						// New factories are created for every instance, scoped to the source
						// cluster ID; the 7.10 variant uses mode 1 and the ID prefixed with "ID".
						sourceFactory = new CommonFactoryImpl(getSrcEngineVersionNumber(),sourceCM,oldServerId[i],getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
                                       getJMTLogger().infoT("Open sourse configuration to the 630/700 engine for the cluster ID ID" + oldServerId[i]);
					}
					else if (getSrcEngineVersionNumber().equals("7.10")) {
					  sourceFactory = new CommonFactory710Impl(getMigrationContext().getSourceCfgFactory(),scenarioStr,1,"ID" + oldServerId[i],
					 usageTemplate,getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
                                       getJMTLogger().infoT("Open sourse configuration to the 710 engine for the cluster ID ID" + oldServerId[i]);
					}
					if ((getTargetEngineVersionNumber().equals("6.30")) ||
					    (getTargetEngineVersionNumber().equals("7.00"))) {
						// For 6.30/7.00 targets the target ID is taken by position from
						// newServerId, not from idMap; this relies on the index alignment set up
						// in initClusterIds.
						targetFactory = new CommonFactoryImpl(getTargetEngineVersionNumber(),targetCM,newServerId[i],getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
                                       getJMTLogger().infoT("Open target configuration to the 630/700 engine for the cluster ID ID" + newServerId[i]);
					}
					else if (getTargetEngineVersionNumber().equals("7.10")) {
						String serverIdStr = serverIdInt.toString();
						// For 7.10 targets the target ID comes from idMap. For example, source
						// dispatcher 567 mapped to 5 opens target "ID5".
						targetFactory = new CommonFactory710Impl(getMigrationContext().getTargetCfgFactory(),scenarioStr,1,"ID" + serverIdStr,
					 usageTemplate,getJMTLogger().getCategory(),getJMTLogger().getLocation(),frmwAccessor);
                                       getJMTLogger().infoT("Open target configuration to the 7.10 engine for the cluster ID ID" + serverIdStr);
					}
				} catch (ConfigException exc) {
					throw new MigrationException(exc);
				}
				getMcLogger().infoT("id_032",new Object[]{ecController.getClass().getName(),ecController.getCSNComponent()});
				// The final false tells the controller that this is a per-instance call.
				entryCfgController.migrateEngineCfg(getMigrationContext(),(CommonFactory) sourceFactory,(CommonFactory) targetFactory,scenario,false);
			}
		}
	}


}
