/*
 * Keeps component and module data under the "migration_service" configuration tree, using one
 * ConfigurationHandler that is built from the given properties when the object is constructed.
 * deleteAMCEntries empties the modulesdata and bccompdata children, committing each one on its
 * own. writeComponentsInfo first makes sure the tree exists, then writes one vendor/name
 * sub-configuration per component inside a single transaction. Each write path commits on success,
 * rolls back on failure and closes all opened configurations in finally, all through the shared
 * handler. Failures are traced and rethrown as MigrationServiceConfException carrying a key from
 * MsgIdConstants.
 */
package com.sap.sdt.j710.migrationserviceconf;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.InvalidValueException;
import com.sap.engine.frame.core.configuration.NameAlreadyExistsException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.sdt.j2ee.tools.compdetector.Component;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfException;
import com.sap.sdt.j2ee.tools.migrationserviceconf.MigrationServiceConfIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class MigrationServiceConf implements MigrationServiceConfIF, MsgIdConstants {

	
//---------------------- private members	
    private Properties properties;
    /**
     * Shared by every method and set once by the constructor; commit, rollback and
     * closeAllConfigurations skip their call when it is null.
     */
    private ConfigurationHandler configHandler;
    private static final TracerIF trc = TracerAdmin.getTracer();
    
//---------------------- end of private members
    
    
    
//---------------------- methods
    
    public MigrationServiceConf(Properties props) throws MigrationServiceConfException {	    
    	// getConfigurationHandler already wraps its failures with key 008, so the caller can get
    	// an 008 exception nested inside another 008 exception.
    	try {
    		properties = props;    		
    		// get configuration handler 
    		configHandler = getConfigurationHandler(properties);    		
    	} catch (Exception exc) {
    		trc.catching(getClass(), new JavaException(exc));
    		trc.throwing(getClass(), new JavaException(exc));
    		throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_008, exc);
    	} 
	}
    
    
    
    /**
     * Prints every key and its value to standard output; each key is cast to String, so the
     * properties must hold only String keys.
     */
    private void printProperties(Properties props) {
			Enumeration keys = props.keys();
            while(keys.hasMoreElements()) {
            	    String key = (String) keys.nextElement();
                    System.out.println("key = " +  key +  ", value = " + props.getProperty(key));                    
            }
    }
   

    /**
     * A new bootstrap configuration manager is built from the properties on each call, and the
     * handler is stored in the field as a side effect as well as being returned.
     */
    private ConfigurationHandler getConfigurationHandler(Properties props) throws MigrationServiceConfException {
    		
    		trc.entering(this.getClass(), "getConfigurationHandler()");
    		
    		try {    			
    			ConfigurationManagerBootstrapImpl confManager = new ConfigurationManagerBootstrapImpl(props);
    			    			
    			// --- get configuration handler from configuration manager
    			configHandler = confManager.getConfigurationHandler();    			
    			
    	    } catch (Exception exc) {    			
    			trc.catching(this.getClass(), new JavaException(exc));
    			trc.throwing(this.getClass(), new JavaException(exc));    			
    			throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_008, new JavaException(exc));    			
    		}
    		
    		trc.exiting(this.getClass());
    		
    		return configHandler;    
    }

    
    /**
     * The two paths are handled in turn and each is committed on its own, so a failure on
     * bccompdata leaves modulesdata already cleared and committed.
     */
    public void deleteAMCEntries() throws MigrationServiceConfException {
		
		trc.entering(this.getClass(), "deleteAMCEntries()");
		
		
		// A missing configuration is only logged, so running this on a system without the
		// migration service tree does nothing; any other configuration error is rethrown with key
		// 004 and the path as parameter 0.
		try {
			// delete settings from ConfigTool (access mode 1 = write)
			Configuration config = openCfg("migration_service/modulesdata", 1);
			if (config != null) {
				try {
					// cleanup AMC entries
					config.deleteAllSubConfigurations();
					config.deleteAllConfigEntries();					
					// commit changes
					commit();
				} catch (Exception exc) {
					// Rollback runs before the trace; if the rollback itself fails, its 011
					// exception replaces the 001 exception.
					rollback();
					trc.catching(this.getClass(), new JavaException(exc));
					trc.throwing(this.getClass(), new JavaException(exc));
					throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_001, new JavaException(exc));
				} finally {
					// close all opened configurations
					closeAllConfigurations();
				}	
			}
		} catch (NameNotFoundException exc) {	
			// no configuration exists - nothing to do
			trc.info(this.getClass(), "Nothing to do. No migration service configuration exists. Probably no migration service available in this engine version");
		} catch (ConfigurationException exc) {
			trc.catching(this.getClass(), new JavaException(exc));
			trc.throwing(this.getClass(), new JavaException(exc));
			throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_004, new String[] {"migration_service/modulesdata"}, new JavaException(exc));
		}

		// Opened only after the finally above has closed all configurations, so this write-mode
		// open starts with no configurations left open from the first block.
		try {
			// delete settings from ConfigTool (access mode 1 = write)
			Configuration config = openCfg("migration_service/bccompdata", 1);
			if (config != null) {
				try {
					// cleanup AMC entries
					config.deleteAllSubConfigurations();
					config.deleteAllConfigEntries();					
					// commit changes
					commit();
				} catch (Exception exc) {
					rollback();
					trc.catching(this.getClass(), new JavaException(exc));
					trc.throwing(this.getClass(), new JavaException(exc));
					throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_001, new JavaException(exc));
				} finally {
					// close all opened configurations
					closeAllConfigurations();
				}	
			}
		} catch (NameNotFoundException exc) {	
			// no configuration exists - nothing to do
			trc.info(this.getClass(), "Nothing to do. No migration service configuration exists. Probably no migration service available in this engine version");
		} catch (ConfigurationException exc) {
			trc.catching(this.getClass(), new JavaException(exc));
			trc.throwing(this.getClass(), new JavaException(exc));
			throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_004, new String[] {"migration_service/bccompdata"}, new JavaException(exc));
		}

		trc.exiting(this.getClass());
	}			
	
	
	/**
	 * createMigrationConfig runs before the null check, so even a null list leaves the
	 * migration_service tree created.
	 */
	public void writeComponentsInfo(List componentsList) throws MigrationServiceConfException {		
		
		trc.entering(this.getClass(), "writeComponentsInfo");
		
		try {
            // create migration configuration if not already exists            
            createMigrationConfig();

            if (componentsList == null) {
                // nothing to do
                return;
            }

            // open configuration for bccomp (access mode 1 = write)
            Configuration bcCompConfig = configHandler.openConfiguration("migration_service/bccompdata", 1);
		
			// write components information
			for (int i = 0; i < componentsList.size(); i++) {
				// Each element must be a Component; any other type raises ClassCastException,
				// which the outer catch turns into a rollback of the whole batch.
				Component component = (Component) componentsList.get(i);

				String vendor = component.getVendor();
				String appName = component.getName();

				// Components with a null or empty vendor or name are logged and skipped without
				// stopping the loop; for example, vendor "" with name "app" is never written.
				if (vendor == null || "".equals(vendor) || appName == null || "".equals(appName)) {
					// cant write invalid info
					trc.error(this.getClass(), "invalid value for vendor or appName " + vendor + " / " + appName);
					continue;
				}	

				// For example, vendor "v" and name "app" give "v/app", created as
				// migration_service/bccompdata/v/app.
				String appConfigPath = vendor + "/" + appName;

				// create configuration hierarchy <vendor>/<name> for the component
				Configuration appConfig = bcCompConfig.createSubConfigurationHierachy(appConfigPath);  				
				
				// log release
				trc.info(this.getClass(), "appConfigPath " + appConfigPath + " RELEASE " + component.getRelease());
				
				// If a RELEASE entry already exists, none of the six entries is rewritten and only
				// a warning is logged, so data already stored for a component is kept.
				try {
					// modify config entries
					if (appConfig.existsConfigEntry("RELEASE")) {
						trc.warning(this.getClass(), "Existing component appConfigPath " + 
								appConfigPath + " RELEASE " + component.getRelease());
					} else {
						appConfig.modifyConfigEntry("RELEASE", component.getRelease(), true);
						appConfig.modifyConfigEntry("SP_LEVEL", component.getSpNumber(), true);
						appConfig.modifyConfigEntry("PATCH", component.getPatchLevel(), true);

						appConfig.modifyConfigEntry("VENDOR", vendor, true);
						appConfig.modifyConfigEntry("LOCATION", component.getLocation(), true);
						appConfig.modifyConfigEntry("COUNTER", component.getVersion(), true);
					}
				} catch (InvalidValueException exc) {
					trc.error(this.getClass(), "invalid value for " + appConfigPath);
				}
			}
			
			// commit changes
			commit();
			
		} catch (Exception exc) {
			// Any other failure, including a failed commit, rolls back every component written in
			// this call.
			rollback();
			trc.catching(this.getClass(), new JavaException(exc));
			trc.throwing(this.getClass(), new JavaException(exc));
			throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_003, 
					new String[] {"migration_service/modulesdata"}, new JavaException(exc));
		} finally {
			// Also runs on the early return for a null list, so the exiting trace is always paired
			// with the entering trace.
			closeAllConfigurations();
			trc.exiting(this.getClass());
		}				
	}
	
	
	
    /**
     * Returns true only when both children can be opened in read mode; a NameNotFoundException on
     * either one gives false, and other configuration errors are rethrown with key 004.
     */
    private boolean isMigrationConfigAvailable() throws MigrationServiceConfException {
   
    		boolean foundMigrationConfig = false; 
    		
    		try {
    			// check if configurations exist (access mode 0 = read)
    			openCfg("migration_service/bccompdata", 0); 
    			openCfg("migration_service/modulesdata", 0);
    			foundMigrationConfig = true;
    		} catch (NameNotFoundException exc) {
    			trc.info(this.getClass(), "Migration configurations do not exist.");
    		} catch (ConfigurationException exc) {
    			trc.throwing(this.getClass(), new JavaException(exc));
    			trc.catching(this.getClass(), new JavaException(exc));   
    			// generate + log / throw exception
    			throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_004, new JavaException(exc));
    		} finally {
    			closeAllConfigurations();
    		}
    		return foundMigrationConfig; 
    }
    
    
    /**
     * For example, if the root exists with only bccompdata, the root is opened for writing,
     * bccompdata is logged as already present (key 009), modulesdata is created, and the result is
     * committed.
     */
    private void createMigrationConfig() throws MigrationServiceConfException {
    	 // check, if migration service is already installed
        if (isMigrationConfigAvailable() == false) {
            try {
            			Configuration migrationServiceConfiguration = null;
            			try {
            				// create <migration_service> root configuration
            				migrationServiceConfiguration = configHandler.createRootConfiguration("migration_service");
            			} catch (NameAlreadyExistsException exc) {
            				trc.info(this.getClass(), MSG_MIGRATIONSERVICE_710_009, new String[] {"migration_service"});
            				// <migration_service> configuration already exist - open it for writing
            				migrationServiceConfiguration = configHandler.openConfiguration("migration_service", 1);
            			}        
	            			
				            try {
				            	 // create <bccompdata> config under <migration_service>   
				            	migrationServiceConfiguration.createSubConfiguration("bccompdata");
				            } catch (NameAlreadyExistsException exc) {
				            	 trc.info(this.getClass(), MSG_MIGRATIONSERVICE_710_009, new String[] {"migration_service/bccompdata"});
				            }
				            
				            try {
				            	// create <modulesdata> config under <migration_service> 
				            	migrationServiceConfiguration.createSubConfiguration("modulesdata");
				            } catch (NameAlreadyExistsException exc) {
				            	trc.info(this.getClass(), MSG_MIGRATIONSERVICE_710_009, new String[] {"migration_service/modulesdata"});
				            }			           
				            
				            // commit changes
				            commit();				            

            } catch (Exception exc) {
                rollback();
                // generate + log / throw exception
                trc.catching(this.getClass(), new JavaException(exc));
                trc.throwing(this.getClass(), new JavaException(exc));
                throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_007, new JavaException(exc));
            } finally {
                closeAllConfigurations();
            }
        }      
    }
    
    
    /**
     * Callers pass access mode 0 for reading and 1 for writing; exceptions are not wrapped here,
     * so callers can tell NameNotFoundException apart from other configuration errors.
     */
    private Configuration openCfg(String configName, int accessMode) throws ConfigurationException {
        //open configuration
   		return configHandler.openConfiguration(configName, accessMode);
   }
   
   
   private void commit() throws MigrationServiceConfException {
       try {
           // commit changes in database            
           if (configHandler != null) {
               configHandler.commit();
           }
       } catch (Exception exc) {            	
       		trc.catching(this.getClass(), new JavaException(exc));
       		trc.throwing(this.getClass(), new JavaException(exc));
       		// generate exception
       		throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_010, new JavaException(exc));
       }

   }
   
   
   private void rollback() throws MigrationServiceConfException {
       try {
           // rollback changes in database
           if (configHandler != null) {
               configHandler.rollback();
           }
       } catch (Exception exc) {       	
	       	trc.catching(this.getClass(), new JavaException(exc));
	   		trc.throwing(this.getClass(), new JavaException(exc));   
	   		// generate exception
	   		throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_011, new JavaException(exc));
       }
   }
   
       
   /**
    * Because this runs in finally blocks, an exception raised here (key 005) replaces any
    * exception already being thrown by the try block.
    */
   private void closeAllConfigurations() throws MigrationServiceConfException {
       try {
           // close all open configurations
           if (configHandler != null) {
               configHandler.closeAllConfigurations();
           }
       } catch (Exception exc) {
	       	trc.catching(this.getClass(), new JavaException(exc));
	   		trc.throwing(this.getClass(), new JavaException(exc));   
	   		// generate exception 
	   		throw new MigrationServiceConfException(MSG_MIGRATIONSERVICE_710_005, new JavaException(exc));
       }
   }
   
}
