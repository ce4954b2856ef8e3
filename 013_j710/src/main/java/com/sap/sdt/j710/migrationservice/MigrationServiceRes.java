package com.sap.sdt.j710.migrationservice;

import com.sap.engine.services.appmigration.api.upgrade.JUpgradeIF;
import com.sap.engine.services.appmigration.api.upgrade.MigrationModuleInfoIF;
import com.sap.engine.services.appmigration.api.upgrade.MigrationModuleRunningStatusIF;
import com.sap.engine.services.appmigration.api.upgrade.RemoteVersionFactoryIF;
import com.sap.engine.services.appmigration.api.util.VersionIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResult;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationModuleResultIF;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceException;
import com.sap.sdt.j2ee.tools.migrationservice.MigrationServiceResIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * <p>
 * An MigrationServiceRes object gives access to the MigrationService info
 * about the deployment process and allows cleaning the MigrationService entries.
 */
public class MigrationServiceRes implements MigrationServiceResIF, MsgIdConstants {
    private static final TracerIF trc = TracerAdmin.getTracer();

    private String providerUrl = null;
    private String adminUser = null;
    private String password = null;
    private JUpgradeIF remoteIF = null;
    private ClassLoader originalContextClassLoader;
    
    /** reference to logger */
    private LoggerIF log = null;
    /**
     * This placeholder is used wherever the remote module info has no CSN component.
     */
    private final String MISSING_INFORMATION = "unknown";

    /**
     * Constructs a MigrationServiceRes.
     * 
     * @param log the logger to write messages
     * @param providerUrl used to create remote interface (lookup +
     *        initialication)
     * @param adminUser admin user used for lookup
     * @param password password of the admin user
     */
    public MigrationServiceRes(LoggerIF log, String providerUrl, String adminUser, String password) throws MigrationServiceException {
        this.log = log;
        this.providerUrl = providerUrl;
        this.adminUser = adminUser;
        this.password = password;
        // The remote lookup happens in the constructor. If it fails, a MigrationServiceException
        // is thrown and no instance exists, so every other method can use remoteIF without a
        // further lookup.
        this.remoteIF = getJUpgradeIF(providerUrl, adminUser, password);
    }

    /**
     * Retrieves the remote interface from JNDI.
     * 
     * @param providerUrl used to create remote interface (lookup +
     *        initialication)
     * @param adminUser admin user used for lookup
     * @param password password of the admin user
     */
    private JUpgradeIF getJUpgradeIF(String providerUrl, String adminUser, String password) throws MigrationServiceException {
    	trc.entering(getClass(),"getJUpgradeIF()");
        JUpgradeIF remote = null;
        try {
            Properties props = new Properties();
            props.put("java.naming.factory.initial","com.sap.engine.services.jndi.InitialContextFactoryImpl");
            props.put("java.naming.provider.url",providerUrl);
            props.put("java.naming.security.principal",adminUser);
            props.put("java.naming.security.credentials",password);
            
            // The context class loader is switched to this class's loader before the
            // InitialContext is built, so the JNDI factory named above is resolved from this
            // library. It is put back only after the lookup.
            this.storeOriginalContextClassLoader();
            // The password is masked in the trace, while the URL and user are written in clear
            // text.
            trc.info(getClass(), "InitialContext prameter url=" + providerUrl + ", adminUser=" + adminUser + ", pasword=*****.");
            Context ctx = new InitialContext(props);
            // The object bound as "MigrationService" must implement JUpgradeIF. Otherwise the cast
            // fails and the error is wrapped as message 001.
            remote = (JUpgradeIF) ctx.lookup("MigrationService");
            this.restoreOriginalContextClassLoader();
            
            trc.info(getClass(), ">>> LOOKUPED : " + remote);
        } catch (Exception exc) {
        	// Every failure of the lookup, including naming and cast errors, is reported under the
        	// general message 001 with the cause attached.
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return remote;
    }

    /**
     * Sets the source product version in AMC.
     * 
     * @param versionString the version String
     */
    public void setSourceProductVersion(String versionString) throws MigrationServiceException {
    	trc.entering(getClass(),"setSourceProductVersion()");
        setProductVersion(versionString, true);
        trc.exiting(getClass());
    }

    /**
     * Sets the target product version in AMC.
     * 
     * @param versionString the version String
     */
    public void setTargetProductVersion(String versionString) throws MigrationServiceException {
    	trc.entering(getClass(),"setTargetProductVersion()");
        setProductVersion(versionString, false);
        trc.exiting(getClass());
    }

    /**
     * Sets the product version in AMC.
     * 
     * @param versionString the source product version String
     * @param isSource if set to true then we set the source version, otherwise
     *        the target product version
     */
    private void setProductVersion(String versionString, boolean isSource) throws MigrationServiceException {
        // A null version is rejected before any remote call is made.
        if (versionString == null) {
            throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, new String[0]);
        }
        // a three-character version gets a dot after its first character, e.g. 710 becomes 7.10
        if (versionString.length() == 3) {
            // Only a length of exactly 3 is reformatted. Any other string, such as "7.10", goes to
            // the factory unchanged.
            versionString = versionString.substring(0, 1) + "." + versionString.substring(1);
        }
        try {
            // A new factory is fetched from the remote service on every call.
            RemoteVersionFactoryIF versionFactory = getVersionFactory();
            VersionIF version = null;
            // The factory method and the setter must both match isSource. A source version parsed
            // by the target factory must never be passed to the other setter.
            if (isSource) {
                version = versionFactory.getSourceEngineVersion(versionString);
                this.remoteIF.setSourceProductVersion(version);
            } else {
                version = versionFactory.getTargetEngineVersion(versionString);
                this.remoteIF.setTargetProductVersion(version);
            }
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
    }

    /**
     * Lets the migration service read the component versions.
     */
    public void readComponentVersions() throws MigrationServiceException{
    	trc.entering(getClass(),"readComponentVersions()");
        try{
            this.remoteIF.readComponentVersions();
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
    }

    /**
     * Sets an application parameter in the migration service.
     * 
     * @param appName the Application Name
     * @param vendor the Application vendor
     * @param paramName the parameter name
     * @param param the value
     */
    public void setApplicationParam(String appName, String vendor, String paramName, Object param) throws MigrationServiceException{
    	trc.entering(getClass(),"setApplicationParam()");

        try {
            this.remoteIF.setApplicationParam(appName, vendor, paramName, param);
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
    }


    /**
     * Return a list of failed jar/sda modules.
     */
    public List<String> getFailedMigrationModules() throws MigrationServiceException{
    	trc.entering(getClass(),"getFailedMigrationModules()");

        // A null or empty remote answer gives an empty list, never null.
        List<String> resultList = new ArrayList<String>();
        try {
            List<MigrationModuleInfoIF> failedList = this.remoteIF.getFailedModulesInfo();
            if((failedList != null) && (failedList.size() > 0)){
            	 for(int i=0; i < failedList.size(); i++){
            		 MigrationModuleInfoIF module = failedList.get(i);
            		 trc.info(getClass(), MSG_MIGRATIONSERVICE_710_006, module.toString());
            		 // A missing CSN component is shown as "unknown" so that the entry text always
            		 // has the same format, for example "mod(CSN component unknown)".
            		 String csnComponent = (module.getCSNComponent() == null) ? MISSING_INFORMATION : module.getCSNComponent(); 
            		 // Add module name with corresponding CSN component to the result list
            		 resultList.add(module.toString() + "(CSN component " + csnComponent + ")");
            	}
            }
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return resultList;
    }

    /**
     * Return a list of successful jar/sda modules.
     */
    public List<String> getSuccessfulMigrationModules() throws MigrationServiceException{
    	trc.entering(getClass(),"getSuccessfulMigrationModules()");

        List<String> resultList = new ArrayList<String>();
        try {
            List<MigrationModuleInfoIF> tmpList = this.remoteIF.getSuccessfulModulesInfo();
            if((tmpList != null) && (tmpList.size() > 0)){
            	 for(int i=0; i < tmpList.size(); i++){
            		 MigrationModuleInfoIF module = tmpList.get(i);
            		 trc.info(getClass(), MSG_MIGRATIONSERVICE_710_007, module.toString());
            		 // Add module name 
            		 resultList.add(module.toString());
            	}
            }
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return resultList;
    }

    /**
     * Return a list of modules that haven't passed AMC.
     */
    public List<String> getNotPassedMigrationModules() throws MigrationServiceException{
    	trc.entering(getClass(),"getNotPassedMigrationModules()");

        List<String> resultList = new ArrayList<String>();
        try {
            List<MigrationModuleInfoIF> tmpList = this.remoteIF.getNotPassedModulesInfo();
            if((tmpList != null) && (tmpList.size() > 0)){
            	 for(int i=0; i < tmpList.size(); i++){
            		 MigrationModuleInfoIF module = tmpList.get(i);
            		 // Not-passed modules are traced with the same message as successful ones,
            		 // 007.
            		 trc.info(getClass(), MSG_MIGRATIONSERVICE_710_007, module.toString());
            		 String csnComponent = (module.getCSNComponent() == null) ? MISSING_INFORMATION : module.getCSNComponent(); 
            		 // Add module name with corresponding CSN component to the result list
            		 resultList.add(module.toString() + "(CSN component " + csnComponent + ")");
            	}
            }
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return resultList;
    }
    
    /**
     * Returns a list of all modules with all [known] information for each.
     */
    public List<MigrationModuleResultIF> getAllModulesResultInfo() throws MigrationServiceException{
    	trc.entering(getClass(),"getAllModulesInfo()");

        List<MigrationModuleResultIF> resultList = new ArrayList<MigrationModuleResultIF>();
        try {
            List<MigrationModuleInfoIF> tmpList = this.remoteIF.getAllModulesInfo();
            if((tmpList != null) && (tmpList.size() > 0)){
            	MigrationModuleInfoIF module = null;
            	MigrationModuleResultIF moduleResult = null;
            	 for(int i=0; i < tmpList.size(); i++){
            		 module = tmpList.get(i);
            		 // Unlike the string lists, the CSN component and exception text are passed on
            		 // as they are, so they may be null.
            		 moduleResult = new MigrationModuleResult(module.getComponentVendor(), module.getComponentName(), module.getCSNComponent(), module.getExceptionText(), module.getStatus());
            		 resultList.add(moduleResult);
            	}
            }
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return resultList;
    }


    /**
     * Returns the RemoteVersionFactoryIF. This remote iface is used in order to
     * parse a string into com.sap.engine.services.appmigration.api.util.VersionIF object.
     * 
     * @return the VersionFactory
     */
    public RemoteVersionFactoryIF getVersionFactory() throws MigrationServiceException{
    	trc.entering(getClass(),"getVersionFactory()");

        RemoteVersionFactoryIF versionFactory = null;
        try {
            versionFactory = this.remoteIF.getVersionFactory();
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return versionFactory;
    }

    /** Deletes the AMC entries. */
    public void deleteMigrationServiceEntries() throws MigrationServiceException{
    	trc.entering(getClass(),"deleteMigrationServiceEntries()");
        try{
            this.remoteIF.deleteAMCEntries();
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
    }

    /**
     * Returns true if there are modules to migrate and false if there are no
     * modules to be migrated.
     */
    public boolean isMigrationNeeded() throws MigrationServiceException{
    	trc.entering(getClass(),"isMigrationNeeded()");
        boolean result = false;
        try{
            result = this.remoteIF.hasMigrationModules();
            trc.info(getClass(), "hasMigrationModules " + result);
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return result;
    }


    /**
     * Returns the number of the modules to be migrated in migration service.
     * 
     * @return the number of the modules
     */
    public int getMigrationModulesNumber() throws MigrationServiceException{
    	trc.entering(getClass(),"getMigrationModulesNumber()");
        int result = 0;
        try{
            // This returns the count exactly as the remote service reports it, with no local
            // check.
            result = this.remoteIF.getMigrationModulesLenght();
            trc.info(getClass(), "getMigrationModulesNumber " + result);
        } catch (Exception exc) {
        	throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
        }
        trc.exiting(getClass());
        return result;
    }

    /**
     * Stores the previous ContextClassLoader and sets the classloader of this
     * class as current ContextClassLoader.
     */
    private void storeOriginalContextClassLoader() {
        // There is only one saved slot, so a second store before the matching restore would
        // overwrite the loader that was saved first.
        this.originalContextClassLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    }

    /**
     * Restores the orignal ContextClassLoader to the current Thread.
     */
    private void restoreOriginalContextClassLoader() {
        // This must follow storeOriginalContextClassLoader on the same thread, or the thread gets
        // a loader saved by another caller.
        Thread.currentThread().setContextClassLoader(this.originalContextClassLoader);
    }


    /**
     * Returns true if there are some migration modules whose last update time lies
     * within the last [timeToWaitRunningMigrations] seconds.
     * 
     * @param timeToWaitRunningMigrations the time span in seconds to look back
     * @return true if there are currently running migration modules - false - otherwise
     */
    public boolean areStillRunningMigrationModules(long timeToWaitRunningMigrations) throws MigrationServiceException {
		trc.entering(getClass(),"getStillRunningMigrationModules()");
        boolean result = false;
		long currentTime = System.currentTimeMillis();
		// The window is given in seconds and compared in milliseconds. For example, 300 seconds
		// puts lastCheckedTime 300000 ms before currentTime. A negative value puts the window
		// after currentTime, so no module can match.
		long lastCheckedTime = currentTime - (timeToWaitRunningMigrations*1000);
		// Only RemoteException is wrapped here. Runtime exceptions, such as a failing cast or a
		// null module, pass through unchanged.
		try {
			List<MigrationModuleInfoIF> stillRunningList = this.remoteIF.getRunningModulesInfo();
			if (stillRunningList != null && stillRunningList.size() > 0) {
				MigrationModuleInfoIF module = null;
				MigrationModuleRunningStatusIF mmRunningStatus = null;
				long lastKnownRunningTime = 0;
				String progressAsString = "";
				// The formatter is a local variable of this call, so no other thread can reach it.
				SimpleDateFormat formatter = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss");
				for (int i=0;i<stillRunningList.size();i++) {
					Date myDate = null;
					String lastRunningDate = null;
					// -1 marks an unknown progress. Only values from 0 to 100 are shown as a
					// percentage.
					int progress = -1;
					module = stillRunningList.get(i);
					mmRunningStatus = module.getMigrationModuleRunningStatus();					
					if (mmRunningStatus != null) {
						lastKnownRunningTime = mmRunningStatus.getLastKnownRunningTimestamp();
						myDate = new Date(mmRunningStatus.getLastKnownRunningTimestamp());
						progress = mmRunningStatus.getMigrationModuleProgress();
						if (progress >= 0 && progress <= 100) {
							progressAsString = progress + "%";
						} else {
							progressAsString = "unknown";
						}
					}
					// myDate is set only when a running status exists, so modules without one are
					// skipped with no log entry. It also ensures lastKnownRunningTime was set in
					// this same iteration.
					if (myDate != null) {
						 lastRunningDate = formatter.format(myDate);
						 // Both ends of the window are inclusive. A timestamp later than
						 // currentTime does not count as running. Message 003 takes module, date
						 // and progress; message 004 also takes the window in seconds and the CSN
						 // component.
						 if (lastCheckedTime <= lastKnownRunningTime && lastKnownRunningTime <= currentTime) {
							// One module inside the window is enough for true, but the loop still
							// runs to the end so that every module is logged.
							result = true;
							// module was updated within the waiting time, so it is still running
							log.info(getClass(), MSG_MIGRATIONSERVICE_710_003, new Object[] {module.toString(), lastRunningDate, progressAsString});
						 } else {
							// module was not seen within the waiting time
							log.info(getClass(), MSG_MIGRATIONSERVICE_710_004, new Object[] {module.toString(), timeToWaitRunningMigrations, lastRunningDate, progressAsString, module.getCSNComponent()});
						 }
					}
				}
			} else {
				// no MigrationModule is still running
				log.info(getClass(), MSG_MIGRATIONSERVICE_710_005);
			}
		} catch (RemoteException exc) {
			throw new MigrationServiceException(MSG_MIGRATIONSERVICE_710_001, exc);
		}
		trc.exiting(getClass());
		return result;    	
    }
    
}
