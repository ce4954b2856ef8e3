/*
 * Keeps migration bookkeeping in the engine configuration store under the root
 * "migration_service", in the subtrees bccompdata and modulesdata. The constructor bootstraps one
 * ConfigurationHandler from the given properties, and every method shares it. Changes made through
 * it stay pending until commit or rollback, and closeAllConfigurations releases whatever was
 * opened. writeComponentsInfo first makes sure both subtrees exist and then records one
 * sub-configuration per component. deleteAMCEntries empties both subtrees and treats a missing one
 * as nothing to do. Failures are traced and rethrown as MigrationServiceConfException carrying a
 * message id.
 */
package com.sap.sdt.j700.migrationserviceconf;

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
	
	/**
	 * Bootstrap properties passed to the configuration manager when the handler is created.
	 */
	private Properties properties;
	/**
	 * Single handler for all operations; commit, rollback and closeAllConfigurations act on
	 * everything opened through it.
	 */
	private ConfigurationHandler configHandler;
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * Any failure while the handler is being obtained is rethrown with id 008. The exception from
	 * getConfigurationHandler is therefore wrapped a second time under the same id.
	 */
	public MigrationServiceConf(Properties props) throws MigrationServiceConfException {
		
		try
		{
			this.properties = props;
			this.configHandler = getConfigurationHandler(this.properties);
		}
		catch (Exception exc)
		{
			trc.catching(this.getClass(), new JavaException(exc));
			trc.throwing(this.getClass(), new JavaException(exc));
			throw new MigrationServiceConfException("msg.migrationserviceconf.700.008", exc);
		}		
	}
	
	/**
	 * Writes every key and value to standard output; each key is cast to String, so a non-String
	 * key raises ClassCastException.
	 */
	private void printProperties(Properties props)
	{
		Enumeration keys = props.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			System.out.println("key = " + key + ", value = " + props.getProperty(key));
		}
	}	
	
	/**
	 * Creates a ConfigurationManagerBootstrapImpl from the properties and takes its handler. The
	 * handler is also assigned to the field here as a side effect before being returned.
	 */
	private ConfigurationHandler getConfigurationHandler(Properties props) throws MigrationServiceConfException {
		
		trc.entering(this.getClass(), "getConfigurationHandler()");
		
		try
		{
			ConfigurationManagerBootstrapImpl confManager = new ConfigurationManagerBootstrapImpl(props);
			configHandler = confManager.getConfigurationHandler();	
		}
		catch (Exception exc)
		{
			trc.catching(this.getClass(), new JavaException(exc));
			trc.throwing(this.getClass(), new JavaException(exc));
			throw new MigrationServiceConfException("msg.migrationserviceconf.700.008", new JavaException(exc));
		}	
		
		trc.exiting(this.getClass());
		
		return configHandler;
	}
	
	/**
	 * Handles modulesdata first and bccompdata second, each in its own block with its own commit.
	 * If the second block fails, the first subtree stays emptied.
	 */
	public void deleteAMCEntries() throws MigrationServiceConfException {
		
		trc.entering(this.getClass(), "deleteAMCEntries()");		
		
		try {
			
			// Opened with access mode 1, the same mode this class uses before writing. A missing
			// subtree raises NameNotFoundException, which is only logged below, so repeated
			// deletes succeed.
			Configuration config = openCfg("migration_service/modulesdata", 1);
			
       		if (config != null)
       		{
       			try
       			{
            			// Sub-configurations are deleted before the entries, and the commit is
            			// inside the try, so a failed commit also leads to rollback.
            			config.deleteAllSubConfigurations();
            			config.deleteAllConfigEntries();
            			commit();       			
       			}
       			catch (Exception exc)
       			{
                    // Pending deletions are rolled back and the error is rethrown as 001; the
                    // finally still closes every opened configuration.
                    rollback();
                    trc.catching(this.getClass(), new JavaException(exc));
                    trc.throwing(this.getClass(), new JavaException(exc));

                    throw new MigrationServiceConfException("msg.migrationserviceconf.700.001", new JavaException(exc));
            		}
            		finally
            		{
	                    closeAllConfigurations();
            		}
       		}			        
      }
      catch (NameNotFoundException exc)
      {
    	  trc.info(this.getClass(), "Nothing to do. No migration service configuration exists. "
  				  + "Probably no migration service available in this engine version");
      }
      catch (ConfigurationException exc)
      {
         trc.catching(this.getClass(), new JavaException(exc));
         trc.throwing(this.getClass(), new JavaException(exc));
         
         throw new MigrationServiceConfException("msg.migrationserviceconf.700.004", 
        		                                                        new String[] {"migration_service/modulesdata"}, 
        		                                                        new JavaException(exc));
      }			
			
		try {
			
			// Same steps as above for bccompdata.
			Configuration config = openCfg("migration_service/bccompdata", 1);
			
       		if (config != null)
       		{
       			try
       			{
            			config.deleteAllSubConfigurations();
            			config.deleteAllConfigEntries();
            			commit();       			
       			}
       			catch (Exception exc)
       			{
                    rollback();
                    trc.catching(this.getClass(), new JavaException(exc));
                    trc.throwing(this.getClass(), new JavaException(exc));

                    throw new MigrationServiceConfException("msg.migrationserviceconf.700.001", new JavaException(exc));
            		}
            		finally
            		{
	                    closeAllConfigurations();
            		}
       		}			        
      }
      catch (NameNotFoundException exc)
      {
    	  trc.info(this.getClass(), "Nothing to do. No migration service configuration exists. "
  				  + "Probably no migration service available in this engine version");
      }
      catch (ConfigurationException exc)
      {
         trc.catching(this.getClass(), new JavaException(exc));
         trc.throwing(this.getClass(), new JavaException(exc));
         
         throw new MigrationServiceConfException("msg.migrationserviceconf.700.004", 
                                                                        new String[] {"migration_service/bccompdata"}, 
                                                                        new JavaException(exc));
      }
		
		trc.exiting(this.getClass());		
	}
	
	/**
	 * Makes sure the structure exists (createMigrationConfig commits on its own), then opens
	 * bccompdata and writes each Component under a vendor/name path. For example, vendor "v" and
	 * name "n" give the path "v/n". All component writes are committed together, so one unexpected
	 * error rolls back every component from this call, while the structure from
	 * createMigrationConfig remains. A null list only ensures the structure.
	 */
	public void writeComponentsInfo(List componentsList) throws MigrationServiceConfException {
		
		trc.entering(this.getClass(), "writeComponentsInfo");

		try {

		    createMigrationConfig();

		    if (componentsList != null) {

		    	Configuration bcCompConfig = configHandler.openConfiguration("migration_service/bccompdata", 1);

		        for (int i=0; i<componentsList.size(); i++) {

		          Component component = (Component)componentsList.get(i);

		          String vendor = component.getVendor();
		          String appName = component.getName();

		          // Components with a null or empty vendor or name are skipped with an error
		          // trace, and the loop continues.
		          if (vendor != null && !"".equals(vendor)  &&  appName != null && !"".equals(appName)) {
		            String appConfigPath = vendor + "/" + appName;

		            // Builds the vendor/name hierarchy under bccompdata for this component.
		            Configuration appConfig = bcCompConfig.createSubConfigurationHierachy(appConfigPath);

		            trc.info(this.getClass(), "appConfigPath " + appConfigPath + " RELEASE " + component.getRelease());

		            try {

		              // The first recorded release wins: a component whose RELEASE entry already
		              // exists keeps all its entries and only causes a warning.
		              if (appConfig.existsConfigEntry("RELEASE")) {
		                trc.warning(this.getClass(), "Existing component appConfigPath " + appConfigPath + " RELEASE " 
		              		  + component.getRelease());
		              }
		              else {
		                // Six entries per component; COUNTER takes the component's getVersion
		                // value.
		                appConfig.modifyConfigEntry("RELEASE", component.getRelease(), true);
		                appConfig.modifyConfigEntry("SP_LEVEL", component.getSpNumber(), true);
		                appConfig.modifyConfigEntry("PATCH", component.getPatchLevel(), true);
		                appConfig.modifyConfigEntry("VENDOR", vendor, true);
		                appConfig.modifyConfigEntry("LOCATION", component.getLocation(), true);
		                appConfig.modifyConfigEntry("COUNTER", component.getVersion(), true);
		              }
		            }
		            catch(InvalidValueException exc) {
		              trc.error(this.getClass(), "invalid value for " + appConfigPath);
		            }
		          }
		          else {
		            trc.error(this.getClass(), "invalid value for vendor or appName " + vendor + " / " + appName);
		          }
		        }

		        commit();
		    }
		}
		catch (Exception exc) {
			// Undoes every pending write of this call before the error is traced and rethrown as
			// 003.
			rollback();
			
		    trc.catching(this.getClass(), new JavaException(exc));
            trc.throwing(this.getClass(), new JavaException(exc));
            
            throw new MigrationServiceConfException("msg.migrationserviceconf.700.003", 
                        new String[] {"migration_service/modulesdata"}, 
                        new JavaException(exc));
        }
        finally {
        	// Runs on success and failure alike, so no configuration stays open and the exit is
        	// always traced.
        	closeAllConfigurations();
            trc.exiting(this.getClass());		
        }
	}	 
	
	 /**
	  * Returns true only when both subtrees can be opened with access mode 0. A missing one gives
	  * false instead of an exception, and the finally closes whatever was opened.
	  */
	 private boolean isMigrationConfigAvailable() throws MigrationServiceConfException
	  {

	    boolean foundMigrationConfig = false;
	    try
	    {
	      openCfg("migration_service/bccompdata", 0);
	      openCfg("migration_service/modulesdata", 0);

	      foundMigrationConfig = true;
	    }
	    catch (NameNotFoundException exc)
	    {
	      trc.info(this.getClass(), "Migration configurations do not exist.");
	    }
	    catch (ConfigurationException exc)
	    {
	      trc.throwing(this.getClass(), new JavaException(exc));
	      trc.catching(this.getClass(), new JavaException(exc));
	      throw new MigrationServiceConfException("msg.migrationserviceconf.700.004", new JavaException(exc));
	    }
	    finally
	    {
	      closeAllConfigurations();
	    }

	    return foundMigrationConfig;
	  }

	  /**
	   * Runs only when at least one subtree is missing, and tolerates each part already existing.
	   * For example, with the root and bccompdata present, creating the root fails as existing, so
	   * the root is opened with mode 1. bccompdata is then only logged, modulesdata is created,
	   * and the result is committed.
	   */
	  private void createMigrationConfig()
	    throws MigrationServiceConfException
	  {
	    if (!(isMigrationConfigAvailable()))
	    {
	      try
	      {
	        Configuration migrationServiceConfiguration = null;
	        try
	        {
	          migrationServiceConfiguration = configHandler.createRootConfiguration("migration_service");
	        }
	        catch (NameAlreadyExistsException exc)
	        {
	        	trc.info(this.getClass(), "msg.migrationserviceconf.700.009", new String[] { "migration_service" });
	          migrationServiceConfiguration = configHandler.openConfiguration("migration_service", 1);
	        }

	        try
	        {
	          migrationServiceConfiguration.createSubConfiguration("bccompdata");
	        }
	        catch (NameAlreadyExistsException exc)
	        {
	          trc.info(this.getClass(), "msg.migrationserviceconf.700.009", new String[] { "migration_service/bccompdata" });
	        }

	        try
	        {
	          migrationServiceConfiguration.createSubConfiguration("modulesdata");
	        }
	        catch (NameAlreadyExistsException exc)
	        {
	          trc.info(this.getClass(), "msg.migrationserviceconf.700.009", new String[] { "migration_service/modulesdata" });
	        }

	        
	        commit();

	        
	      }
	      catch (Exception exc)
	      {
	        rollback();
	        trc.catching(this.getClass(), new JavaException(exc));
	        trc.throwing(this.getClass(), new JavaException(exc));
	        throw new MigrationServiceConfException("msg.migrationserviceconf.700.007", new JavaException(exc));
	      }
	      finally
	      {
	        closeAllConfigurations();
	      }
	    }
	  }

	  private Configuration openCfg(String configName, int accessMode) throws ConfigurationException
	  {
	    return this.configHandler.openConfiguration(configName, accessMode);
	  }

	  /**
	   * Commits pending changes through the handler; a null handler is skipped, and failures are
	   * rethrown as 010.
	   */
	  private void commit() throws MigrationServiceConfException
	  {
	    try
	    {
	      if (this.configHandler != null)
	      {
	        this.configHandler.commit();
	      }
	    }
	    catch (Exception exc)
	    {
	      trc.catching(this.getClass(), new JavaException(exc));
	      trc.throwing(this.getClass(), new JavaException(exc));
	      throw new MigrationServiceConfException("msg.migrationserviceconf.700.010", new JavaException(exc));
	    }
	  }

	  /**
	   * Discards pending changes; a null handler is skipped, and failures are rethrown as 011.
	   */
	  private void rollback() throws MigrationServiceConfException
	  {
	    try
	    {
	      if (this.configHandler != null)
	      {
	        this.configHandler.rollback();
	      }
	    }
	    catch (Exception exc)
	    {
	      trc.catching(this.getClass(), new JavaException(exc));
	      trc.throwing(this.getClass(), new JavaException(exc));
	      throw new MigrationServiceConfException("msg.migrationserviceconf.700.011", new JavaException(exc));
	    }
	  }

	  /**
	   * Closes everything opened through the handler; it is called from finally blocks so each
	   * operation leaves nothing open. Failures are rethrown as 005.
	   */
	  private void closeAllConfigurations() throws MigrationServiceConfException
	  {
	    try
	    {
	      if (this.configHandler != null)
	      {
	        this.configHandler.closeAllConfigurations();
	      }
	    }
	    catch (Exception exc)
	    {
	      trc.catching(this.getClass(), new JavaException(exc));
	      trc.throwing(this.getClass(), new JavaException(exc));
	      throw new MigrationServiceConfException("msg.migrationserviceconf.700.005", new JavaException(exc));
	    }
	  }
}
