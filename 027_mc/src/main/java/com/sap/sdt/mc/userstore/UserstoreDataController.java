/*
 * Migrates userstore data by passing the source and target configuration handlers to
 * UserstoreMigrationHelper and calling its migrate method. Before the helper is built, a
 * LogHelperImpl is assigned to the static LogHelper.log field. That object wraps the context's log
 * category and trace location. It writes plain messages as info entries and throwables as error
 * entries, prefixing each with "[userstore migration]".
 */
package com.sap.sdt.mc.userstore;

import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.delegator.Delegator;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.sdt.mc.security.LogHelper;
import com.sap.sdt.mc.security.UserstoreMigrationHelper;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.Properties;

public class UserstoreDataController implements EngineDataMigrationController {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/userstore/UserstoreDataController.java#1 $";

  /**
   * Not used.
   */
  public void initialize(Properties controllerProperties) {
  }

  public void terminate() {
  }

  public String getName() {
    return "UserstoreServiceMigrationController";
  }

  public String getVersion() {
    return "6.30";
  }

  public String[] getConfigurationPaths() {    
    return new String[] { "" };
  }

  public void migrateEngineData(MigrationContext context, ConfigurationHandler sourceCfgHandler,
    ConfigurationHandler targetCfgHandler, Delegator delegator) throws MigrationException {

    UserstoreMigrationHelper migration = null;
    Category cat = context.getLogCategory();
    Location loc = context.getTraceLocation();
    
    try {
      // This is set first because the catch block below logs through LogHelper. The field is
      // static, so this assignment replaces any earlier one for every user of LogHelper.
      LogHelper.log = new LogHelperImpl(cat, loc);
      migration = new UserstoreMigrationHelper("", "", sourceCfgHandler, "", targetCfgHandler);
      migration.migrate();
    } catch (Throwable e) {
      LogHelper.log("Cannot migrate userstore data!");
      LogHelper.log(e);
      // Any Throwable, errors included, ends here. The MigrationException is thrown without a
      // cause, so the failure detail is kept only in the log.
      throw new MigrationException();
    }
  }

  class LogHelperImpl extends LogHelper {
    Category cat = null;
    Location loc = null;
    
    LogHelperImpl(Category cat, Location loc) {
      this.cat = cat;
      this.loc = loc;
    }
    
    public void engineLog(String message) {      
    	cat.infoT(loc,"[userstore migration] " + message);
    }

    public void engineLog(Throwable throwable) {
    	cat.errorT(loc,"[userstore migration] " + throwable.toString());
    	throwable.printStackTrace();
    }
  }
}
