package com.sap.sdt.jmt.testing.mc.delegation;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.exception.BaseException;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.DelegationMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * Example of an DelegationMigrationController
 * from the configuration path: cluster_data
 * to the configuration path: cluster_data_delegation
 * This example DelegationMigrationController simply copies
 * the property entry whose name is given by the 'key' property
 * from the property sheets "instance.properties.ID{...}"
 * of the source configuration to the target configuration.
 */
public class TestDelegationController_1
    implements DelegationMigrationController {
  /** Automatically maintained version string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/testing/mc/delegation/TestDelegationController_1.java#1 $";

  /**
   * Holds the name of the property entry to copy, taken from the 'key' property, not the entry's
   * value.
   */
  private String propertyEntryValue;
  
  private static final String KEY = "key";
  
  public void initialize (java.util.Properties properties)
	throws MigrationException
  {
      // The 'key' property must be set before migrateDelegation runs, because every lookup and
      // every created entry uses this name.
      propertyEntryValue = MigrationToolUtils.getRequiredString(properties, KEY);
  }

  public void terminate()
  {
    // nothing to do here.
  }

  public String getName()
  {
    return("TestDelegationController_1");
  }
  public String getVersion()
  {
    return("1.0");
  }

  public void migrateDelegation(MigrationContext ctx,
                                Configuration sourceCfg,
                                Configuration targetCfg,
                                Delegator delegator)
      throws MigrationException
  {
      Category cat = ctx.getLogCategory();
      Location loc = ctx.getTraceLocation();

      try
      {        
          // copy the property entry from the instance property sheets into the target configuration
          cat.infoT(loc, "Copying property sheet configuration...");

          String [] allSubConfigurationNames = sourceCfg.getAllSubConfigurationNames();

          for (int i=0; i<allSubConfigurationNames.length; i++) {
              // Only sub configurations whose names start with this prefix are copied, and all
              // others are skipped.
              if (allSubConfigurationNames[i].startsWith("instance.properties.ID")) {
                  Configuration propSheet = sourceCfg.getSubConfiguration(allSubConfigurationNames[i]);

                  PropertySheet property = propSheet.getPropertySheetInterface();
                  PropertyEntry entry = property.getPropertyEntry(propertyEntryValue);
        		  // The cast assumes the stored entry value is a String.
        		  String value = (String)entry.getValue();        		
        		
                  // The target sub configuration takes the name of the source sheet, so every
                  // matching source sheet is written under its own instance ID.
                  Configuration newPropsSheet = targetCfg.createSubConfiguration(allSubConfigurationNames[i], 1); 
		  PropertySheet newProperty = newPropsSheet.getPropertySheetInterface();
	   	  newProperty.createPropertyEntry(propertyEntryValue, value, "");
                  
                  cat.infoT(loc,"Copying property sheet finished successfully");                  
              }
          }          
      }
      catch(ConfigurationException ce)
      {
    	  cat.infoT(loc,"Copying property sheet configuration failed");
          cat.errorT(loc,((BaseException)ce).getMessage());
          // No rollback happens here. The ConfigurationException is wrapped and passed to the
          // caller.
          throw new MigrationException(ce);
      }
  }
}
