/*
 * Wraps a remote migration service that is found once over JNDI and then called for every
 * operation. The constructor looks up a JUpgradeIF stub using the provider URL and admin
 * credentials and keeps it in remoteIF. Each public method traces entry and exit, delegates to
 * that stub, and wraps any exception in a MigrationServiceException with the single message id
 * "msg.migrationservice.700.001". The version setters first turn a version string into a VersionIF
 * through the remote version factory. The module getters turn the remote module info objects into
 * strings or MigrationModuleResult objects.
 */
package com.sap.sdt.j700.migrationservice;

import com.sap.engine.services.appmigration.api.upgrade.JUpgradeIF;
import com.sap.engine.services.appmigration.api.upgrade.MigrationModuleInfoIF;
import com.sap.engine.services.appmigration.api.upgrade.RemoteVersionFactoryIF;
import com.sap.engine.services.appmigration.api.util.VersionIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResult;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationRunningStatusOperationNotSupported;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceException;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class MigrationServiceRes implements MigrationServiceResIF, MsgIdConstants {

	/**
	 * One tracer shared by all instances; it records entry, exit and info lines for every remote
	 * call.
	 */
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	private String providerUrl = null;
	private String adminUser = null;
	private String password = null;
	/**
	 * Remote stub set by the constructor; every delegating method calls through it, so an instance
	 * is only usable after the lookup has succeeded.
	 */
	private JUpgradeIF remoteIF = null;
	/**
	 * Loader saved by storeOriginalContextClassLoader and put back by
	 * restoreOriginalContextClassLoader; it is only meaningful between those two calls.
	 */
	private ClassLoader originalContextClassLoader;
	private LoggerIF log = null;
	
	/**
	 * Connects eagerly: a failed lookup surfaces here as MigrationServiceException, so a caller
	 * never receives an instance without a stub.
	 */
	public MigrationServiceRes(LoggerIF log, String providerUrl, String adminUser, String password) throws MigrationServiceException {

		this.log = log;
		
		this.providerUrl = providerUrl;
		this.adminUser = adminUser;
		this.password = password;
		
		this.remoteIF = getJUpgradeIF(providerUrl, adminUser, password);		
	}
	
	/**
	 * Builds a JNDI environment from the standard keys (initial context factory, provider URL,
	 * principal, credentials), creates an InitialContext with it and looks up the name
	 * "MigrationService". Any failure, including a ClassCastException when the bound object is not
	 * a JUpgradeIF, is wrapped in MigrationServiceException.
	 */
	private JUpgradeIF getJUpgradeIF(String providerUrl, String adminUser, String password) throws MigrationServiceException {
		
	    trc.entering(this.getClass(), "getJUpgradeIF()");
		
	    JUpgradeIF remote = null;
	    
	    try
	    {
	      Properties props = new Properties();
	      props.put("java.naming.factory.initial", "com.sap.engine.services.jndi.InitialContextFactoryImpl");
	      props.put("java.naming.provider.url", providerUrl);
	      props.put("java.naming.security.principal", adminUser);
	      props.put("java.naming.security.credentials", password);
	      
	      // The password is written as asterisks, so credentials do not reach the trace.
	      trc.info(this.getClass(), "InitialContext prameter url=" + providerUrl + ", adminUser=" + adminUser + ", pasword=*****.");
	      
	      // the JNDI lookup needs this class's loader as context class loader
	      storeOriginalContextClassLoader();
	      
	      // The inner finally puts the caller's context class loader back even when InitialContext
	      // or lookup throws, before the outer catch wraps the error.
	      try
	      {
	        Context ctx = new InitialContext(props);
	        remote = (JUpgradeIF)ctx.lookup("MigrationService");
	      }
	      finally
	      {
	        restoreOriginalContextClassLoader();
	      }
	      
	      trc.info(this.getClass(), ">>> LOOKUPED : " + remote);
	    }
	    catch (Exception exc)
	    {
	    	throw new MigrationServiceException("msg.migrationservice.700.001", exc);
	    }		
		
	    trc.exiting(this.getClass());
	    
	    return remote;
	}

	/**
	 * Source and target setters share setProductVersion and differ only in the flag, which picks
	 * the factory method and the matching remote setter.
	 */
	public void setSourceProductVersion(String versionString) throws MigrationServiceException {
		
		trc.entering(this.getClass(), "setSourceProductVersion()");
		
		setProductVersion(versionString, true);
		
		trc.exiting(this.getClass());	
	}
	
	public void setTargetProductVersion(String versionString) throws MigrationServiceException {
		
		trc.entering(this.getClass(), "setTargetProductVersion()");
		
		setProductVersion(versionString, false);	
		
		trc.exiting(this.getClass());	
	}
	
	/**
	 * Fetches the version factory through getVersionFactory, which makes a remote call every time.
	 * It then parses versionString with the source or target engine method and passes the
	 * resulting VersionIF to the matching remote setter.
	 */
	private void setProductVersion(String versionString, boolean isSource) throws MigrationServiceException {
		
		try {
			
			RemoteVersionFactoryIF versionFactory = getVersionFactory();
			
			VersionIF version = null;
			
			if(isSource) {
				
				version = versionFactory.getSourceEngineVersion(versionString);
				remoteIF.setSourceProductVersion(version);
			}
			else {
				
				version = versionFactory.getTargetEngineVersion(versionString);
				remoteIF.setTargetProductVersion(version);		
			}			
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}				
	}
	
	public void readComponentVersions() throws MigrationServiceException {

	    trc.entering(this.getClass(), "readComponentVersions()");
	    
	    try {
	      remoteIF.readComponentVersions();			
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
		
	    trc.exiting(this.getClass());
	}	

	public void setApplicationParam(String appName, String vendor, String paramName, Object param) throws MigrationServiceException {

		trc.entering(this.getClass(), "setApplicationParam()");
		
		try {

			remoteIF.setApplicationParam(appName, vendor, paramName, param);
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
	
		trc.exiting(this.getClass());		
	}
	
	/**
	 * A null or empty remote list gives an empty list, never null. Each element is cast to
	 * MigrationModuleInfoIF, traced, and its toString value added, so callers get a raw List of
	 * strings.
	 */
	public List getFailedMigrationModules() throws MigrationServiceException {

		trc.entering(this.getClass(), "getFailedMigrationModules()");

		List resultList = new ArrayList();
		
		try {
			
			List failedList = remoteIF.getFailedModulesInfo();
			
			if (failedList != null && failedList.size() > 0) {
				
				for (int i = 0; i < failedList.size(); i++) {
					
					MigrationModuleInfoIF module = (MigrationModuleInfoIF) failedList.get(i);
					
					trc.info(this.getClass(), "The migration module " + module.toString() + " failed.");
					
					resultList.add(module.toString());
				}
			}										
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
		
		trc.exiting(this.getClass());
		
		return resultList;
	}
	
	/**
	 * Same conversion as getFailedMigrationModules, applied to the remote list of modules that
	 * succeeded.
	 */
	public List getSuccessfulMigrationModules() throws MigrationServiceException {

		trc.entering(this.getClass(), "getSuccessfulMigrationModules()");

		List resultList = new ArrayList();
		
		try {

			List tmpList = remoteIF.getSuccessfulModulesInfo();
			
			if (tmpList != null && tmpList.size() > 0) {
				
				for (int i = 0; i < tmpList.size(); i++) {
					
					MigrationModuleInfoIF module = (MigrationModuleInfoIF) tmpList.get(i);

					trc.info(this.getClass(), "The migration module " + module.toString() + " passed successfully.");
					
					resultList.add(module.toString());
				}
			}	
									
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
		
		trc.exiting(this.getClass());
		
		return resultList;
	}

	/**
	 * Same conversion again, applied to the modules the remote side reports as not passed.
	 */
	public List getNotPassedMigrationModules() throws MigrationServiceException {

		trc.entering(this.getClass(), "getNotPassedMigrationModules()");

		List resultList = new ArrayList();
		
		try {

			List tmpList = remoteIF.getNotPassedModulesInfo();
			
			if (tmpList != null && tmpList.size() > 0) {
				
				for (int i = 0; i < tmpList.size(); i++) {
					
					MigrationModuleInfoIF module = (MigrationModuleInfoIF) tmpList.get(i);

					trc.info(this.getClass(), "The migration module " + module.toString() + " has status:NOT_PASSED");
					
					resultList.add(module.toString());	
				}
			}						
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
		
		trc.exiting(this.getClass());
		
		return resultList;
	}
	
	/**
	 * Unlike the string getters, this keeps only each module's vendor and name, wrapped in a
	 * MigrationModuleResult. The trace records the entry under the name getAllModulesInfo().
	 */
	public List<MigrationModuleResultIF> getAllModulesResultInfo() throws MigrationServiceException {

		trc.entering(this.getClass(), "getAllModulesInfo()");

		List<MigrationModuleResultIF> resultList = new ArrayList<MigrationModuleResultIF>();
		
		try {

			List tmpList = remoteIF.getAllModulesInfo();
			
			if (tmpList != null && tmpList.size() > 0) {
				
				for (int i = 0; i < tmpList.size(); i++) {
					
					MigrationModuleInfoIF module = (MigrationModuleInfoIF) tmpList.get(i);
					resultList.add(new MigrationModuleResult(module.getComponentVendor(), module.getComponentName()));	
				}
			}						
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
		
		trc.exiting(this.getClass());
		
		return resultList;
	}	
	
	/**
	 * Public, and also used internally by setProductVersion; it returns whatever the stub returns,
	 * with no caching.
	 */
	public RemoteVersionFactoryIF getVersionFactory() throws MigrationServiceException {
		
		trc.entering(this.getClass(), "getVersionFactory()");
		
		RemoteVersionFactoryIF versionFactory = null;
				
		try {
						
			versionFactory = remoteIF.getVersionFactory();			
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
		
		trc.exiting(this.getClass());
		
		return versionFactory;
	}
	
	/**
	 * Delegates to the remote deleteAMCEntries and only wraps a failure.
	 */
	public void deleteMigrationServiceEntries() throws MigrationServiceException {
		
		trc.entering(this.getClass(), "deleteMigrationServiceEntries()");
				
		try {
			
			remoteIF.deleteAMCEntries();
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}
			
		trc.exiting(this.getClass());		
	}
	
	/**
	 * Returns the remote hasMigrationModules answer unchanged; false is returned only when the
	 * remote side answers false, because errors throw instead.
	 */
	public boolean isMigrationNeeded() throws MigrationServiceException {
		
		trc.entering(this.getClass(), "isMigrationNeeded()");
		
		boolean result = false;		
		
		try {
			
			result = remoteIF.hasMigrationModules();			
			trc.info(this.getClass(), "hasMigrationModules " + result);
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}		

		trc.exiting(this.getClass());
		
		return result;
	}
	
	/**
	 * Returns the remote module count as reported by getMigrationModulesLenght.
	 */
	public int getMigrationModulesNumber() throws MigrationServiceException
	{
		trc.entering(this.getClass(), "getMigrationModulesNumber()");
		
		int result = 0;		
		
		try {
			
			result = remoteIF.getMigrationModulesLenght();			
			trc.info(this.getClass(), "getMigrationModulesNumber " + result);
		}
		catch (Exception exc) {
			
			throw new MigrationServiceException("msg.migrationservice.700.001", exc);
		}		

		trc.exiting(this.getClass());
		
		return result;		
	}
	
	/**
	 * Saves the thread's current context class loader in the field and installs this class's own
	 * loader. Every call must be paired with restoreOriginalContextClassLoader in a finally block,
	 * as getJUpgradeIF does.
	 */
	private void storeOriginalContextClassLoader() {
		this.originalContextClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	}
	 
	private void restoreOriginalContextClassLoader() {
		Thread.currentThread().setContextClassLoader(this.originalContextClassLoader);
	} 	

	/**
	 * Always throws MigrationRunningStatusOperationNotSupported, whatever wait time is given, so
	 * callers must catch it and handle the unsupported case themselves.
	 */
	public boolean areStillRunningMigrationModules(long timeToWaitRunningMigrations) throws MigrationServiceException,
		MigrationRunningStatusOperationNotSupported
	{
		throw new MigrationRunningStatusOperationNotSupported();
	}
}
