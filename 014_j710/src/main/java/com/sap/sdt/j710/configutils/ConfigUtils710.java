/*
 * Reads and changes the engine's stored configuration offline, either for one instance or for the
 * whole system. Service and manager properties, the startup mode, process environment values and
 * JVM parameters all go through a CommonFactory710. getCommonFactory builds that factory and
 * caches it for the last instance id requested. Raw tree operations (sub-configurations, property
 * sheets, config entries and deletions) instead open a fresh ConfigurationHandler from
 * getCfgHandlerFactory, commit, and close all configurations in a finally block. Upgrade-mode
 * locks use the same handler factory, closeConfigConnections shuts down every factory the builder
 * has opened, and failures surface as BatchConfigException carrying a message id.
 */
package com.sap.sdt.j710.configutils;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.UpgradeModeAccess;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.engine.lib.config.api.ProcessEnvironment;
import com.sap.engine.lib.config.api.component.ComponentHandler;
import com.sap.engine.lib.config.api.component.ComponentProperties;
import com.sap.engine.lib.config.api.component.ManagerHandler;
import com.sap.engine.lib.config.api.jvm.ExtendedParameters;
import com.sap.engine.lib.config.api.jvm.JVMParameter;
import com.sap.engine.lib.config.api.jvm.JVMParametersHandler;
import com.sap.engine.lib.config.api.jvm.MemoryParameters;
import com.sap.sdt.j2ee.tools.configutils.AbstractConfigUtils;
import com.sap.sdt.j2ee.tools.configutils.BatchConfigException;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.serviceframework.ServiceFrameworkResourceAccessor;
import com.sap.sdt.serviceframework710.api.CommonFactory710;
import com.sap.sdt.serviceframework710.impl.CommonFactory710Impl;
import com.sap.sdt.serviceframework710.impl.ServiceFrmw710Helper;
import com.sap.sdt.trace.TracerAdmin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * ConfigUtils implementation for 7.10 systems.
 */

public class ConfigUtils710 extends AbstractConfigUtils implements MsgIdConstants, ConfigUtilsTraceIF {
	/**
	 * Revision control string.
	 */
	public static final String RCSINFO		=	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/ConfigUtils710.java#1 $";
	
	/**
	 * Root whose direct sub-configuration names getServerSubconfigurationNames returns.
	 */
	private static final String	CONFIGURATION_PATH_INSTANCES	= "cluster_config/system/instances";
	
	private static final int	SCENARIO_ALL 			        = 0;
	/**
	 * A prefix to be placed in front of the instance number when constructing the
	 * instance name
	 */
	private static final String	ID_PREFIX 				        = "ID";		
	

	/**
	 * Factory cached for the id held in oldInstanceId. getCommonFactory replaces it as soon as a
	 * different id is requested.
	 */
	private CommonFactory710 commonFactory	= null;
	/**
	 * Scenario handed to getCommonFactory, where 0 becomes "migrated_all" and 1 becomes
	 * "migrated_calculated". Nothing in this class assigns it after initialization, so every
	 * factory here is built with scenario 0.
	 */
	private int commonScenario = 0;
	/**
	 * Id the cached factory belongs to. The first lookup always builds a factory, whatever this
	 * starting value is, because commonFactory starts out null.
	 */
	private int oldInstanceId 			= -111;
	

	
	// Constructor
	public ConfigUtils710(ConfigUtilsProperties cup) {
		super(cup);
	}
	


	/**
	 * No id translation is needed here, so the id comes back unchanged whatever isManager is.
	 */
	public int getReleaseSpecInstanceId(int instanceId, boolean isManager) {
		return instanceId;
	}
	
	public String getInstanceId (String javaInstanceName,
										   int javaInstanceNumber,
										   String instanceHost)
		throws BatchConfigException {
		// The base class derives a box number from the instance name and host. That number goes to
		// the two-argument overload together with the instance number.
		trc.entering(getClass(), "getInstanceID", new Object [] {javaInstanceName, javaInstanceNumber, instanceHost});
		
		return getInstanceId(javaInstanceNumber, calculateBoxNumber(javaInstanceName, instanceHost));
	}
	
	public String getInstanceId (int javaInstanceNumber, String boxNumber)
	throws BatchConfigException {
		trc.entering(getClass(), "getInstanceId", new Object [] {javaInstanceNumber, boxNumber});
		
		return "";
	}
	

	// Service properties 
	
	public void changeServiceProperties (String serviceName,
														int instanceId,
														String [] keys,
														String [] newValues)
		throws BatchConfigException {
		trc.entering(getClass(), "changeServiceProperties");
		// true selects the service handler in setPropertyValue. keys and newValues are paired by
		// index, so newValues must have at least as many elements as keys.
		setPropertyValue(true, serviceName, instanceId, keys, newValues);
		trc.info(getClass(), "Change service properties task created successfully");
	}

	
	public String [] getServiceProperties (String serviceName,
															 int instanceId,
															 String [] keys)
		throws BatchConfigException {
		trc.entering(getClass(), "getServiceProperties");
		// The returned array lines up with keys by position. It is empty when none of the keys has
		// a value.
		return getPropertyValue(true, serviceName, instanceId, keys);
	}
	
	
	public Map<String,String> getServiceProperties (String serviceName, int instanceId, Set<String> keys)
	throws BatchConfigException {
		trc.entering(getClass(), "getServiceProperties");
		// Only keys that have a value appear in the map. The set is turned into an array so that
		// the array-based helper can be reused.
		return getProperties(true, serviceName, instanceId, keys.toArray(new String[]{}));
	}

	
	// Manager properties 
	
	public void changeManagerProperties (String managerName,
														int instanceId,
														String [] keys,
														String [] newValues)
		throws BatchConfigException {
		trc.entering(getClass(), "changeManagerProperties");
		// false routes the same write path to the manager handler instead of the service handler.
		setPropertyValue(false, managerName, instanceId, keys, newValues);
		trc.info(getClass(), "Change manager properties task created successfully");
	}	
	
	
	public String [] getManagerProperties (String managerName,
															 int instanceId,
															 String [] keys)
		throws BatchConfigException {
		trc.entering(getClass(), "getManagerProperties");
		// Same positional result as getServiceProperties, but read from the named manager.
		return getPropertyValue(false, managerName, instanceId, keys);
	}
	
	
	public Map<String, String> getManagerProperties (String managerName, int instanceId, Set<String> keys)
	throws BatchConfigException{
		trc.entering(getClass(), "getManagerProperties");
		// Keys without a value are left out of the map.
		return getProperties(false, managerName, instanceId, keys.toArray(new String[]{}));
	}

	
	// Engine (VM) parameters
	
	public void setEngineMode(int instanceID, String runtimeMode, String runtimeAction)
									throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		
		try {
			// The mode and action are written through the configuration level of the cached
			// factory for this instance. Any failure is wrapped together with the instance id, the
			// mode and the action.
			tmpCommonFactory = this.getCommonFactory(instanceID,commonProps,this.commonScenario);
			tmpCommonFactory.getConfigurationLevel().setStartupMode(runtimeMode,runtimeAction);
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.003",
								new String[] {Integer.toString(instanceID), runtimeMode, runtimeAction} ,e);
		}
	}


	public String getEngineMode(int instanceID) throws BatchConfigException{
		CommonFactory710 tmpCommonFactory = null;
		
		try {
			tmpCommonFactory = this.getCommonFactory(instanceID,commonProps,this.commonScenario);
			// Reuses the factory cached by a previous call for the same id, so consecutive reads
			// for one instance build it only once.
			return tmpCommonFactory.getConfigurationLevel().getStartupMode();
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.004", new String[] {Integer.toString(instanceID)} ,e);
		}
	}	// getEngineMode(int)

	
	public String getOSName(int instanceID) throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		String val = null;
		try {
			tmpCommonFactory = this.getCommonFactory(instanceID,commonProps,this.commonScenario);
			// Reads pass true to getProcessEnvironment, while setVMVendor passes false before it
			// applies changes.
			val = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(true).getOSName();
			// A "${" placeholder anywhere in the value triggers resolution through the
			// environment. isOSUnicode and getVMVendor resolve only when the value starts with
			// "${".
			if (val.indexOf("${") != -1)
				val = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(true).resolveValue(val,2);
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"OSName"}, e);
		}
		return val;
	}


	public boolean isOSUnicode(int instanceID) throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		String val = null;
		
		try {
			tmpCommonFactory = this.getCommonFactory(instanceID,commonProps,this.commonScenario);
			val = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(true).getOSUnicode();
			if (val.startsWith("${"))
				val = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(true).resolveValue(val,2);
			// "uc" or "yes" in any letter case count as Unicode, and any other value, for example
			// "nuc", yields false. A null value throws inside the try and comes out as
			// BatchConfigException.
			if (val.equalsIgnoreCase("uc") || val.equalsIgnoreCase("yes"))
				return true;
			else
				return false;
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"OSUnicode"}, e);
		}
	}

	/**
	 * The line is built from four groups in a fixed order: additional, memory, alternative memory
	 * and system parameters. Each group is followed by one space and the result is trimmed. For
	 * example, additional "-Da x", two empty memory groups and system "-Db y" give "-Da x   -Db
	 * y", where the empty groups leave extra interior spaces.
	 */
	public String getJVMParameters(int instanceID) throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		JVMParametersHandler jvmPrmHandler;
		String paramLine = " ";

		try {
			tmpCommonFactory = this.getCommonFactory(instanceID, commonProps,commonScenario);
			// The vendor and OS name are looked up first, each through the same cached factory, to
			// select the matching parameter set. The last argument is true for this read-only use.
			jvmPrmHandler = tmpCommonFactory.getConfigurationLevel().getJVMParameters(getVMVendor(instanceID),
													 								  getOSName(instanceID),
													 								  true);
			paramLine = paramLine + extractJVMParameters(jvmPrmHandler.getAdditionalParametersHandler()) + " ";
			paramLine = paramLine + extractJVMParameters(jvmPrmHandler.getMemoryParametersHandler()) + " ";
			paramLine = paramLine + extractJVMParameters(jvmPrmHandler.getMemoryParametersHandlerAlt()) + " ";
			paramLine = paramLine + extractJVMParameters(jvmPrmHandler.getSystemParametersHandler()) + " ";
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"getJVMParameters"}, e);
		}
		
		return paramLine.trim();
	}

	public void addJVMParameters(int instanceID,
							   	 String prmName,
							   	 String prmValue,
							   	 String prmDescription,
							   	 int type) throws BatchConfigException {
		// Adding and setting share one path, because setJVMParameters creates missing additional
		// and system parameters itself.
		setJVMParameters(instanceID, prmName, prmValue, prmDescription, type);
	}

	public void setJVMParameters(int instanceID,
								 String prmName,
								 String prmValue,
								 String prmDescription,
								 int type) throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		JVMParametersHandler jvmPrmHandler;
		ExtendedParameters extPrms;
		MemoryParameters memPrms;

		try {
			tmpCommonFactory = this.getCommonFactory(instanceID, commonProps,commonScenario);
			// Passes false here, as every write path in this class does, so that applyChanges can
			// later persist the edits.
			jvmPrmHandler = tmpCommonFactory.getConfigurationLevel().getJVMParameters(getVMVendor(instanceID),
													 								  getOSName(instanceID),
													 								  false);
			// Type codes are 0 for additional, 1 for memory, 2 for alternative memory and 3 for
			// system parameters. Additional and system parameters are created when missing, but
			// memory parameters must already exist and are only given a new value. Any other type
			// throws, and every exception here, including these, is rewrapped by the catch below.
			switch (type) {
				case 0:
					extPrms = jvmPrmHandler.getAdditionalParametersHandler();
					if (!extPrms.existsParameter(prmName))
						extPrms.addParameter(prmName, prmValue, prmDescription);
					else
						extPrms.getParameter(prmName).setValue(prmValue);
					break;
				case 1:
					memPrms = jvmPrmHandler.getMemoryParametersHandler();
					if (!memPrms.existsParameter(prmName))
						throw new BatchConfigException("msg.j710.configutils.020", new String[] {"Set", prmName, "memory parameters"});
					else
						memPrms.getParameter(prmName).setValue(prmValue);
					break;
				case 2:
					memPrms = jvmPrmHandler.getMemoryParametersHandlerAlt();
					if (!memPrms.existsParameter(prmName))
						throw new BatchConfigException("msg.j710.configutils.020", new String[] {"Set", prmName, "memory parameters alt"});
					else
						memPrms.getParameter(prmName).setValue(prmValue);
					break;
				case 3:
					extPrms = jvmPrmHandler.getSystemParametersHandler();
					if (!extPrms.existsParameter(prmName))
						extPrms.addParameter(prmName, prmValue, prmDescription);
					else
						extPrms.getParameter(prmName).setValue(prmValue);
					break;
				default: throw new BatchConfigException("msg.j710.configutils.021", new String[] {});
			}

			// Nothing is persisted until this call, so an exception thrown earlier leaves the
			// stored parameters as they were.
			jvmPrmHandler.applyChanges();
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"OSUnicode"}, e);
		}		
	}

	/**
	 * Additional and system parameters are removed outright, while memory parameters are disabled
	 * instead. A name that does not exist is silently skipped, and the same 0 to 3 type codes as
	 * setJVMParameters apply.
	 */
	public void removeJVMParameter(int instanceID, String prmName, int type)
			throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		JVMParametersHandler jvmPrmHandler;
		ExtendedParameters extPrms;
		MemoryParameters memPrms;

		try {
			tmpCommonFactory = this.getCommonFactory(instanceID, commonProps,commonScenario);
			jvmPrmHandler = tmpCommonFactory.getConfigurationLevel().getJVMParameters(getVMVendor(instanceID),
													 								  getOSName(instanceID),
													 								  false);
			switch (type) {
				case 0:
					extPrms = jvmPrmHandler.getAdditionalParametersHandler();
					if (extPrms.existsParameter(prmName))
						extPrms.removeParameter(prmName);
					break;
				case 1:
					memPrms = jvmPrmHandler.getMemoryParametersHandler();
					if (memPrms.existsParameter(prmName))
						memPrms.getParameter(prmName).disable();
					break;
				case 2:
					memPrms = jvmPrmHandler.getMemoryParametersHandlerAlt();
					if (memPrms.existsParameter(prmName))
						memPrms.getParameter(prmName).disable();
					break;
				case 3:
					extPrms = jvmPrmHandler.getSystemParametersHandler();
					if (extPrms.existsParameter(prmName))
						extPrms.removeParameter(prmName);
					break;
				default: throw new BatchConfigException("msg.j710.configutils.021", new String[] {});
			}

			jvmPrmHandler.applyChanges();
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"OSUnicode"}, e);
		}
	}

	public void setVMVendor(int instanceID, String vendorName)
	throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		ProcessEnvironment env;

		try {
			tmpCommonFactory = this.getCommonFactory(instanceID, commonProps,commonScenario);
			env = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(false);
			// Stored under "vm.vendor", the same environment that getVMVendor reads back.
			// applyChanges persists the value.
			env.setValue("vm.vendor", vendorName);
			env.applyChanges();
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"setVMVendor"}, e);
		}
	}


	// Service Framework methods

	private String getVMVendor(int instanceID) throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		String val = null;
		
		try {
			// The vendor is one of the two keys used to pick a JVM parameter set, so a failure
			// here aborts every JVM parameter method.
			tmpCommonFactory = this.getCommonFactory(instanceID,commonProps,this.commonScenario);
			val = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(true).getVMVendor();
			if (val.startsWith("${"))
				val = tmpCommonFactory.getConfigurationLevel().getProcessEnvironment(true).resolveValue(val,2);
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.009", new String[] {"OSUnicode"}, e);
		}
		return val;
	}


	private int getLevel(int instanceID) {
		// The special ids -2 and -1 address the system level, all others a specific instance
		if ((instanceID == -2) || (instanceID == -1)) {
			// For example, id -1 yields level 2, while id 5 yields level 1 and, in
			// getCommonFactory, the instance name "ID5".
			return 2;
		} else {
			return 1;
		}
	}


	/**
	 * The cache is keyed on instanceID alone. Repeated calls with one id share a single factory,
	 * and a call with another id builds and stores a new one. The null check reads the commonProps
	 * field, which is also what reaches getCfgHandlerFactory.
	 */
	private CommonFactory710 getCommonFactory(int instanceID, Properties props, int scenario) throws BatchConfigException {
		
		if ( (instanceID == oldInstanceId) && (commonFactory != null) ) {
			return commonFactory;
		}
		
		if (commonProps == null) {
			throw new BatchConfigException("msg.j710.configutils.001",
								new String[] {"getCommonFactory", "Properties is null"});
		}
	
		CommonFactory710 tmpCommonFactory = null;
		ServiceFrameworkResourceAccessor frmwAccessor = new ServiceFrameworkResourceAccessor();
		String scenarioStr = null;
		ConfigurationHandlerFactory cfgHandlerFactory;

		// A scenario other than 0 or 1 leaves scenarioStr null, and it is passed on as null.
		if (scenario == 0) {
			scenarioStr = "migrated_all";
		} else if (scenario == 1)  {
			scenarioStr = "migrated_calculated";
		}
		
		try {
			ClassLoader clsLoader = this.getClass().getClassLoader();
			
			// Only traces each class loader from this class's loader up to the top of the chain.
			// It has no effect on the factory that is built.
			do {
				trc.debug(this.getClass(), "ClassLoader[toString] - " + clsLoader.toString());
				trc.debug(this.getClass(), "ClassLoader[hashCode] - " + clsLoader.hashCode());
				clsLoader = clsLoader.getParent();
			} while (clsLoader != null);

			cfgHandlerFactory = getCfgHandlerFactory(commonProps);		
			// Level and instance name both come from the id, for example 3 gives level 1 and
			// "ID3", and -1 gives level 2 and "ID-1". The usage template comes from the base
			// class.
			tmpCommonFactory = new CommonFactory710Impl(
									cfgHandlerFactory,
									scenarioStr,
									getLevel(instanceID),
									ID_PREFIX + Integer.toString(instanceID),
									getUsageTemplate(),
									null,
									null,
									frmwAccessor);

		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.005", new String[] {Integer.toString(instanceID)} ,e);
		}

		// The cache is updated only after construction succeeded. A failed build therefore throws
		// and leaves the previous factory and id in place.
		oldInstanceId = instanceID;
		commonFactory = tmpCommonFactory;
		
		return commonFactory;
	}
	

	private ConfigurationHandlerFactory getCfgHandlerFactory(Properties cfgProps) throws ConfigurationException
	{
        // The builder tracks the factories it opens, which lets closeAllConnections shut them down
        // later. Every raw configuration method in this class obtains its handler factory through
        // here.
        return OfflineConfigHandlerFactoryBuilder.getConfigFactory(cfgProps);			
	}
	
	
	
	/**
	 * Static so that it reaches factories opened through any instance. Returns how many factories
	 * were shut down, and an exception from one shutdown stops the loop.
	 */
	static int closeAllConnections() {
		List<ConfigurationManagerBootstrapImpl> factories = OfflineConfigHandlerFactoryBuilder.getAllOpenFactories();
		for ( ConfigurationManagerBootstrapImpl factory : factories ) {
			TracerAdmin.getTracer().debug(ConfigUtils710.class, "Shutting down configuration handler factory {0}", factory);
			factory.shutdown();
		}
		return factories.size();
	}
	
	
	
	/**
	 * This implementation calls the static method <code>ConfigUtils710.closeAllConnections()</code> 
	 * to close all open service framework configuration factory instances.
	 */
	public void closeConfigConnections () {
		
		getLogger().info(getClass(), "msg.j710.configutils.051");
		// The count is logged so that the number of shut-down factories shows up in the log.
		int closedFactories = closeAllConnections();
		getLogger().info(getClass(), "msg.j710.configutils.052", closedFactories);
	}
	
	
	/* Private low level helper methods */
	
	
	private String [] getPropertyValue(boolean isService,
											 String name,
											 int instanceId,
											 String [] keys)
		throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;
		Properties props = new Properties();

		// Reads the component's whole property sheet once, then picks out the requested keys. An
		// error while obtaining the factory propagates unwrapped from here.
		tmpCommonFactory = getCommonFactory(instanceId, commonProps,commonScenario);	
		props = getProperties(tmpCommonFactory, isService, name);
		
		ArrayList<String> propsList = new ArrayList<String>();
		// Keys with no value yield null, so positions match keys. For example, keys {a, b, c}
		// with b missing give {valueA, null, valueC}. With no value at all the result is empty.
		boolean found = false;
		for (int z = 0; z < keys.length; z++) {
			String val = props.getProperty(keys[z]);
			propsList.add(val);
			if (val != null) {
				found = true;
				trc.debug(getClass(), "The value retrieved for {0} is {1}", keys[z], val);
			}
		}

		String[] propVals = new String[propsList.size()];
		propsList.toArray(propVals);
		return found ? propVals : new String[0];
	}
	
	private Map<String,String> getProperties (boolean isService, String name, int instanceId, String[] keys)
	throws BatchConfigException {
		Map<String,String> props = new HashMap<String,String>();
		CommonFactory710 tmpCommonFactory = null;
		
		tmpCommonFactory = getCommonFactory(instanceId, commonProps,commonScenario);
		// Placeholders in the sheet were already resolved by validateProperties, so the map holds
		// computed values where resolution succeeded.
		Properties cfgProps = getProperties(tmpCommonFactory, isService, name);
		
		
		for ( int z = 0; z < keys.length; ++z ) {
			String val = cfgProps.getProperty(keys[z] );
			if ( val != null ) {
				props.put(keys[z], val );
				trc.debug(getClass(), "The value retrieved for {0} is {1}", keys[z], val);
			}
		}
		return props;
	}


	/**
	 * Loads every property of the service or manager, passing false to the handler lookup. Values
	 * containing "${" are then resolved in place by validateProperties.
	 */
	private Properties getProperties (CommonFactory710 commonFactory,
										boolean isService,
										String serviceName) 
		throws BatchConfigException {
		Properties props = null;
		try {
			ComponentProperties compProperties = null;
			
			if (isService) {
				ComponentHandler compHandler = commonFactory.getServiceFactory();
				compProperties = compHandler.getServiceProperties(serviceName,false);
			} else {
				ManagerHandler compHandler = commonFactory.getManagerFactory();
				compProperties = compHandler.getProperties(serviceName,false);
			}		
			
			PropertySheet propSheet = compProperties.getPropertySheet();
			props = propSheet.getProperties();
			validateProperties(compProperties, props);
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.006" , new String[] {serviceName}, e);
		}

		return props;
	}
	
	
	private void setPropertyValue(boolean isService,
									 String name,
									 int instanceId,
									 String [] keys,
									 String [] values) throws BatchConfigException {
		CommonFactory710 tmpCommonFactory = null;

		tmpCommonFactory = getCommonFactory(instanceId, commonProps,commonScenario);
		Properties props = new Properties();
		// Keys longer than values raises an index exception outside the try, so it is not wrapped.
		// A null value also fails, because Properties rejects null values.
		for (int z = 0; z < keys.length; z++)
			props.setProperty(keys[z], values[z]);
		setProperties(tmpCommonFactory, isService, props, name);
	}


	/**
	 * Entries that already exist on the sheet get their new value and are removed from props, so
	 * only new keys remain for a single createPropertyEntries call. The Properties passed in is
	 * therefore changed.
	 */
	private void setProperties (CommonFactory710 commonFactory,
									boolean isService,
									Properties props,
									String serviceName) 
		throws BatchConfigException {
		try {
			ComponentProperties compProperties = null;
			if (isService) {
				ComponentHandler compHandler = commonFactory.getServiceFactory();
				compProperties = compHandler.getServiceProperties(serviceName,false);
			} else {
				ManagerHandler compHandler = commonFactory.getManagerFactory();
				compProperties = compHandler.getProperties(serviceName,false);
			}
		
			PropertySheet propSheet = compProperties.getPropertySheet();
			Enumeration en = props.keys();
			while (en.hasMoreElements()) {
				String key = (String)en.nextElement();
				if (propSheet.existsPropertyEntry(key)) {
					propSheet.getPropertyEntry(key).setValue(props.get(key));
					props.remove(key);
				}
			}
			
			if (!props.isEmpty())
				propSheet.createPropertyEntries(props);
			
			// Both the updated and the newly created entries are persisted together by this one
			// call.
			compProperties.applyChanges();
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.007" , new String[] {serviceName}, e);
		}
	}



	/**
	 * Produces "name value" pairs joined by spaces for one parameter group, resolving any value
	 * that contains "$" with the handler's default flags. For example, -Xmx "2048m" and -Xms
	 * "1024m" give "-Xmx 2048m -Xms 1024m".
	 */
	private String extractJVMParameters(MemoryParameters params) throws BatchConfigException {
		String paramLine = " ";

		try {
			JVMParameter[] jvmParams = params.getAllParameters();
			for (int z=0; z<jvmParams.length; z++) {
				String val = jvmParams[z].getValue();
				if (val.indexOf("$") != -1)
					val = params.resolveValue(val, params.getDefaultFlags());
				paramLine = paramLine + jvmParams[z].getName() + " " + val + " ";
			}
		} catch (Throwable e) {
			throw new BatchConfigException("msg.j710.configutils.007" , new String[] {}, e);
		}
		
		return paramLine.trim();
	}
	
	
	/**
	 * Replaces each value containing "${" with the result of resolving it with flag 6. When
	 * resolution fails, a warning is logged and the raw value is kept, so one bad placeholder does
	 * not fail the read.
	 */
	private void validateProperties (ComponentProperties compProperties,
                                                 Properties values)
		throws BatchConfigException {
		Iterator iter = values.keySet().iterator();	
		while (iter.hasNext()) {
			String key = iter.next().toString();
			String val = values.getProperty(key);
			if (val.indexOf("${") != -1) {
				try {
					String computedVal = compProperties.resolveValue(val, 6);
					values.setProperty(key, computedVal);
				} catch (Throwable e) {
					getLogger().warning(getClass(), "msg.j710.configutils.050");
				}
			}
		}
	}
	
	
	
	
	/**
	 * Create a new instance with a given ID.
	 * 
	 * @param	instanceId The ID of the new instance
	 * @throws 	BatchConfigException
	 * 			If the operation fails. Note that a failed operation may only
	 * 			have partly created the instance.
	 */
	public void createInstance (String instanceId) throws BatchConfigException {
		// The instance is created from the base class usage template through a helper bound to a
		// fresh handler factory. The completion message is logged only after success.
		String usageTemplate = getUsageTemplate();
		getLogger().info(getClass(), "msg.j710.configutils.023", instanceId, usageTemplate);
		ServiceFrmw710Helper sfrmw = null;
		try {
			sfrmw = new ServiceFrmw710Helper(getCfgHandlerFactory(commonProps));
			sfrmw.createInstance(instanceId, usageTemplate);
		} catch (Exception ex) {
			throw new BatchConfigException("msg.j710.configutils.024", new String[] {instanceId, usageTemplate}, ex );
		}
		getLogger().info(getClass(), "msg.j710.configutils.025", instanceId, usageTemplate);
	}	
	
	
	public void createInstance (int instanceId) throws BatchConfigException {
		// Applies the same prefix used for factory instance names, so 2 becomes "ID2".
		createInstance(ID_PREFIX + instanceId);
	}


	
	
	/**
	 * Creates a root configuration at path and adds two fixed entries, one holding the String
	 * "true" and one holding a Boolean true. Both are committed in one step.
	 */
	public void createRootConfigurtaion (String path, String value)
		throws BatchConfigException {
        ConfigurationHandler handler = null;
        try {
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	handler = cfgHandlerFactory.getConfigurationHandler();
        	Configuration config = handler.createRootConfiguration(path);
        	config.addConfigEntry("upgrade_flag3", "true");
        	config.addConfigEntry("upgrade_flag2", Boolean.valueOf(true));
        	
        	handler.commit();
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.005", new String[] {""}, ex);
        } finally {
        	// Runs on success and failure alike. A NullPointerException here means getting the
        	// handler failed, and close errors are only traced so that they never replace the
        	// original exception.
        	try {
        		handler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), e.getMessage());
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), e.getMessage());
        	}
        }
	}
	
	
	/**
	 * Opens the path and the named property sheet below it, creating either when missing. The key
	 * is then updated or created with an empty description, and everything is committed once.
	 */
	public void addSubCfgPropertySheetProperty (String rootName,
														  String propSheetName,
														  String key,
														  String value)
		throws BatchConfigException {
        ConfigurationHandler cfgHandler = null;
        try {
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	cfgHandler = cfgHandlerFactory.getConfigurationHandler();

        	Configuration root = openSubConfiguration(cfgHandler, rootName,propSheetName,true);
        	PropertySheet myPropertiesSheet = root.getPropertySheetInterface();
        	if (myPropertiesSheet.existsPropertyEntry(key)) {
            	myPropertiesSheet.getPropertyEntry(key).setValue(value);
        	} else {
        		myPropertiesSheet.createPropertyEntry(key, value, "");
            }
        	
        	cfgHandler.commit();
        	
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.053", new String[] {propSheetName, rootName, key, value}, ex);       	
        } finally {
        	try {
        		cfgHandler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
        	}
        }
	}
	
	
	protected String getInstancePrefix (String instanceNumber) {
		// Do not return any prefix in the 7.1x case
		return instanceNumber;
	}
	


	/**
	 * Returns the names of every sub-configuration directly under the instances root.
	 */
	protected String[] getServerSubconfigurationNames () throws BatchConfigException {
		return getSubconfigurationNames(CONFIGURATION_PATH_INSTANCES);
	}
	
	
	/**
	 * Opens without creating, so a missing root yields null and becomes an error carrying the root
	 * name. Configurations are closed in the finally block after the name array has been obtained.
	 */
	private String[] getSubconfigurationNames (String rootName) throws BatchConfigException {
		ConfigurationHandler cfgHandler = null;

		try {
			ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
			cfgHandler = cfgHandlerFactory.getConfigurationHandler();

			Configuration root = openSubConfiguration(cfgHandler, rootName, null, false);
			if (root == null)				
				throw new BatchConfigException("msg.j710.configutils.055", new String[] {"null", rootName});

			return root.getAllSubConfigurationNames();
		}
		catch (Exception ex) {
			throw new BatchConfigException("msg.j710.configutils.055", new String[] {"null", rootName}, ex);     	
		}
		finally {
			try {
				cfgHandler.closeAllConfigurations();
			} catch (NullPointerException e) {
				trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
			} catch (ConfigurationException e) {
				trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
			}
     	}
	}
	
	
	
	/**
	 * Because the path and sheet are opened with creation enabled, reading a sheet that does not
	 * exist creates and commits an empty one and returns empty Properties.
	 */
	public Properties readSubCfgPropertySheetProperties (String rootName, String propSheetName)
		throws BatchConfigException {
		Properties pr = new Properties();
        ConfigurationHandler cfgHandler = null;

		try {
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	cfgHandler = cfgHandlerFactory.getConfigurationHandler();

        	Configuration root = openSubConfiguration(cfgHandler, rootName, propSheetName, true);
        	PropertySheet myPropertiesSheet = root.getPropertySheetInterface();
        	pr = myPropertiesSheet.getProperties();
        	
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.055", new String[] {propSheetName, rootName}, ex);      	
        } finally {
        	try {
        		cfgHandler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
        	}
        }
		return pr;
    }
	
	
	/**
	 * Also opens with creation enabled, so a missing path is created and committed before the
	 * entry lookup.
	 */
	public Object readSubCfgPropertyEntryValue(String rootName, String key)
		throws BatchConfigException {
        ConfigurationHandler cfgHandler = null;

		try {
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	cfgHandler = cfgHandlerFactory.getConfigurationHandler();
        	
        	Configuration root = openSubConfiguration(cfgHandler, rootName,null,true);
        	return root.getConfigEntry(key);
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.055", new String[] {key, rootName}, ex);        	
        } finally {
        	try {
        		cfgHandler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
        	}
        }
	}
	
	
	/**
	 * An empty type stores the value as a plain String with flag 0.
	 */
	public void addSubCfgPropertyEntry (String rootName, String name, String value) 
	throws BatchConfigException {
		addSubCfgPropertyEntry(rootName, name, value, "", 0);
	}
	
	
	/**
	 * Uses flag 0, with the type string chosen by the caller.
	 */
	public void addSubCfgPropertyEntry (String rootName, String name, String value, String valueType) 
	throws BatchConfigException {
		addSubCfgPropertyEntry(rootName, name, value, valueType, 0);
	}


	
	public void addSubCfgPropertyEntry (String rootName, String name, String value, String valueType, int valueFlag)
		throws BatchConfigException {
        ConfigurationHandler cfgHandler = null;

        try {
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	cfgHandler = cfgHandlerFactory.getConfigurationHandler();

        	Configuration root = openSubConfiguration(cfgHandler, rootName,null,true);
            Object entryValue = null;

            // "Boolean", "Long", "Double" and "Short" parse the text into that wrapper, for
            // example "Long" with "42" gives a Long of 42. Any other type, including "", keeps the
            // String. A parse failure is wrapped with the entry name, root and value, and
            // "Boolean" yields true only for "true" in any case.
            if (valueType.equals("Boolean"))
                entryValue = new Boolean(value);
            else if (valueType.equals("Long"))
                entryValue = new Long(value);
            else if (valueType.equals("Double"))
                entryValue = new Double(value);
            else if (valueType.equals("Byte"))
                entryValue = new Integer(value);
            else if (valueType.equals("Short"))
                entryValue = new Short(value);
            else
                entryValue = value;

            // valueFlag is applied only when the entry is new. An existing entry is modified with
            // the converted value.
            if (!root.existsConfigEntry(name))
            	root.addConfigEntry(name, entryValue, valueFlag);
            else
            	root.modifyConfigEntry(name, entryValue);
        	
            cfgHandler.commit();
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.054", new String[] {name, rootName, value}, ex);        	
        } finally {
        	try {
        		cfgHandler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
        	}
        }
	}

   
    
     
    
    
	/**
	 * Walks a slash-separated path from its root configuration. For example, "/a/b" opens root "a"
	 * and then sub-configuration "b", and then optionally the property sheet below it. Only the
	 * root lookup and the sheet lookup return null when createIfNotExist is false, while missing
	 * intermediate levels are created either way. The configuration reached is returned still open
	 * on the caller's handler.
	 */
	private Configuration openSubConfiguration( ConfigurationHandler cfgHandler,
                                                 String path,
                                                 String propSheetName,
                                                 boolean createIfNotExist)
		throws BatchConfigException {

		boolean subCfgTreeChanged = false;
		Configuration subCfg = null;

		try {
			if (path.startsWith("/"))				
				path = path.substring(1);

			// One leading slash is stripped first. An empty array arises only from slash-only
			// input, for example "//" becomes "/", and splitting that yields no elements.
			String[] subs = path.split("/");
			// Check if constructed array is empty
			if (subs.length == 0)
				throw new BatchConfigException("msg.j710.configutils.007" , new String[] {});

			Configuration root = null;

			try {	
				// The access mode 1 is passed as given. A missing root raises
				// NameNotFoundException, which selects between returning null and creating the
				// root.
				root = cfgHandler.openConfiguration(subs[0], 1);
			} catch(NameNotFoundException e) {
				if (!createIfNotExist)
					return null;

				root = cfgHandler.createRootConfiguration(subs[0]);
				subCfgTreeChanged = true;
			}
			
			for (int z=1; z<subs.length; z++) {				
				if (root.existsSubConfiguration(subs[z]))
					root = root.getSubConfiguration(subs[z]);
				else {
					root = root.createSubConfiguration(subs[z]);
					subCfgTreeChanged = true;
				}
			}
			
			if (propSheetName==null)
				subCfg = root;
			else {
				if (!root.existsSubConfiguration(propSheetName))
				{
					if (!createIfNotExist) return null;
					subCfg = root.createSubConfiguration(propSheetName,
                                                         1);
					subCfgTreeChanged = true;
                }
				else
					subCfg = root.getSubConfiguration(propSheetName);
			}

            // Commits only when something was created, so walking an existing tree writes nothing.
            // Created levels are committed before the caller's own changes, so they remain even if
            // a later step fails.
            if (subCfgTreeChanged) {
            	cfgHandler.commit();
            }
		} catch(Exception e) {
			throw new BatchConfigException("msg.j710.configutils.007" , new String[] {}, e);			
		}

		return subCfg;
	}
	
	

	/**
	 * Each Properties element carries "propName", "sourceType" and "propValue", which are
	 * converted with the same type rules as addSubCfgPropertyEntry. The values are written to one
	 * property sheet and committed once after the whole list.
	 */
	public void addSubCfgPropertySheetProperties(String rootName,
															String propSheetName,
															List<Properties> props)
		throws BatchConfigException {
        ConfigurationHandler cfgHandler = null;
        // Declared outside the try so that the error message names the entry being processed when
        // a failure occurred.
        String key = "";
        String valueType = "";
        String value = "";
        try {
        	
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	cfgHandler = cfgHandlerFactory.getConfigurationHandler();

        	Configuration root = openSubConfiguration(cfgHandler, rootName, propSheetName, true);
        	PropertySheet myPropertiesSheet = root.getPropertySheetInterface();

        	for (Properties entry:props) {
            	// A missing "sourceType" leaves valueType null, so the equals call throws and the
            	// failure is wrapped like any other.
            	key = entry.getProperty("propName");
            	valueType = entry.getProperty("sourceType");
            	value = entry.getProperty("propValue");
            	Object entryValue = null;
            	
                if (valueType.equals("Boolean"))
                    entryValue = new Boolean(value);
                else if (valueType.equals("Long"))
                    entryValue = new Long(value);
                else if (valueType.equals("Double"))
                    entryValue = new Double(value);
                else if (valueType.equals("Byte"))
                    entryValue = new Integer(value);
                else if (valueType.equals("Short"))
                    entryValue = new Short(value);
                else
                    entryValue = value;
            	
            	if (myPropertiesSheet.existsPropertyEntry(key)) {
            		myPropertiesSheet.getPropertyEntry(key).setValue(entryValue);
            	} else {
            		myPropertiesSheet.createPropertyEntry(key, entryValue, "");
            	}
            }
        	
        	cfgHandler.commit();
        	
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.053", new String[] {propSheetName, rootName, key, value}, ex);            
        } finally {
        	try {
        		cfgHandler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
        	}
        }
    }




	/**
	 * Deletes the child configuration name below path. When the path does not exist, a warning is
	 * traced and the method returns without an error.
	 */
	public void deletePropertySheet(String path, String name) throws BatchConfigException {
        ConfigurationHandler cfgHandler = null;
        
        try {
        	ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
        	cfgHandler = cfgHandlerFactory.getConfigurationHandler();

        	Configuration root = openSubConfiguration(cfgHandler, path,null,false);
        	if (root==null) {
        		trc.warning(getClass(), "msg.j710.configutils.058", path);
        		return;
        	}

        	root.deleteConfiguration(name);
        	
        	cfgHandler.commit();
        } catch (Exception ex) {
        	throw new BatchConfigException("msg.j710.configutils.057", new String[] {name, path}, ex);        	
        } finally {
        	try {
        		cfgHandler.closeAllConfigurations();
        	} catch (NullPointerException e) {
        		trc.debug(getClass(), "NullPointerException when try to close all configurations.", e);
        	} catch (ConfigurationException e) {
        		trc.debug(getClass(), "ConfigurationException when try to close all configurations.", e);
        	}
        }
    }		
	


	 public void lockPath(String pathToBeLocked) throws BatchConfigException {

		 // Null or empty paths are rejected before any factory is obtained. The message id is used
		 // as the exception text.
		 if (pathToBeLocked == null || "".equals(pathToBeLocked)) {
			 throw new IllegalArgumentException("msg.j710.configutils.061");
		 }		 
		 
		 try {
			 ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
			 UpgradeModeAccess upgradeMode = cfgHandlerFactory.getUpgradeModeAccess();
			 // The lock is added through the upgrade-mode access of the handler factory. No
			 // handler is opened, so nothing needs closing.
			 upgradeMode.addPersistentLock(pathToBeLocked);
		 } catch (ConfigurationException exc) {
			 throw new BatchConfigException("msg.j710.configutils.059", new String[] { pathToBeLocked }, exc);
		 }
	}


	 public void unlockPath(String pathToBeUnlocked) throws BatchConfigException {
		 
		 // Applies the same null and empty check as lockPath.
		 if (pathToBeUnlocked == null || "".equals(pathToBeUnlocked)) {
			 throw new IllegalArgumentException("msg.j710.configutils.061");
		 }
		 
		 try {
			 ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
			 UpgradeModeAccess upgradeMode = cfgHandlerFactory.getUpgradeModeAccess();
			 upgradeMode.removePersistentLock(pathToBeUnlocked);
		 } catch (ConfigurationException exc) {
			 throw new BatchConfigException("msg.j710.configutils.060", new String[] { pathToBeUnlocked }, exc);
		 }
	 }


	 public void setUpgradeMode(boolean isUpgradeMode) throws BatchConfigException {
		 try {
			 ConfigurationHandlerFactory cfgHandlerFactory = getCfgHandlerFactory(commonProps);
			 UpgradeModeAccess upgradeMode = cfgHandlerFactory.getUpgradeModeAccess();
			 // Switches upgrade mode on or off through the shared handler factory. Only a
			 // ConfigurationException is wrapped, under its own message id.
			 upgradeMode.setUpgradeMode(isUpgradeMode);
		 } catch (ConfigurationException exc) {
			 throw new BatchConfigException("msg.j710.configutils.061", new String[] {}, exc);
		 }
	 }
}
