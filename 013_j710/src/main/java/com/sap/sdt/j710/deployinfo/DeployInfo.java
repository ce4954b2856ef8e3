/*
 * Looks up a remote deploy service through JNDI, reads its migration statistic, and reduces it to
 * one PASSED or FAILED result while recording one entry per application. getMigrationStatus first
 * looks up the service, then clears the stored list, then walks each migrator's per-application
 * statuses, and finally lets the overall migration state force FAILED. The list lives in the
 * instance and is refilled on each call, so getMigrationInfo reflects only the latest call. A
 * logger must be set with setLogger before getMigrationStatus reaches its log calls.
 */
package com.sap.sdt.j710.deployinfo;

import com.sap.engine.services.deploy.DeployService;
import com.sap.engine.services.deploy.container.migration.utils.CMigrationState;
import com.sap.engine.services.deploy.container.migration.utils.CMigrationStatistic;
import com.sap.engine.services.deploy.container.migration.utils.CMigrationStatus;
import com.sap.engine.services.deploy.container.migration.utils.CMigratorResult;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoException;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class DeployInfo implements DeployInfoIF, MsgIdConstants {

  private static final TracerIF trc = TracerAdmin.getTracer();

  private String providerUrl = null;
  private String adminUser = null;
  private String password = null;
  
  /**
   * Holds the caller's context class loader only between the store and restore calls around the
   * JNDI lookup.
   */
  private ClassLoader originalContextClassLoader;

  private LoggerIF log;

  /**
   * Cleared and refilled by getMigrationStatus; contains() relies on MigrationInfo.equals, which
   * compares application names only.
   */
  private List<MigrationInfoIF> migrationInfo = null;

  public DeployInfo(String providerUrl, String adminUser, String password) 
  {
    this.providerUrl = providerUrl;
    this.adminUser = adminUser;
    this.password = password;
    migrationInfo = new ArrayList<MigrationInfoIF>();

  }

  /**
   * Returns failed/passed status for already performed migration procedures
   */
  public MigrationStatus getMigrationStatus() throws DeployInfoException 
  {
    // The lookup runs before the list is cleared, so a failed lookup throws and leaves the
    // previous results in place.
    DeployService deploy = getDeployService(providerUrl, adminUser, password);

    // Starts as PASSED; every later assignment sets FAILED, so once any check fails the result
    // stays FAILED.
    MigrationStatus migrationStatus = MigrationStatus.PASSED;
    migrationInfo.clear();

    
    try 
    {
      CMigrationStatistic statistic = deploy.getCMigrationStatistic();
      
      trc.info(this.getClass(),"Get migration results.");

      String status = "";

      CMigratorResult[] migrators = statistic.getCMigratorResults();
      // With no migrator results the loop is skipped and only the overall state below decides the
      // outcome.
      if (migrators != null) 
      {
        trc.info(this.getClass(),"Check migration results.");
        
        for (int i = 0; i < migrators.length; i++) 
        {
          log.info(getClass(), "msg.j2ee.tools.deployinfo.710.002",
              new String[] { migrators[i].getCMigratorName() });

          CMigrationStatus[] statuses = migrators[i].getCMigrationStatuses();
          for (int j = 0; j < statuses.length; j++) 
          {
            MigrationStatus appStatus;
            // -1 marks a failed migration
            if (statuses[j].getStatus() == -1) {
              appStatus = MigrationStatus.FAILED;
              migrationStatus = MigrationStatus.FAILED;
            } else
              appStatus = MigrationStatus.PASSED;

            trc.info(this.getClass(), "msg.j2ee.tools.deployinfo.710.005", new String[] { statuses[j].getAppName(),
                appStatus.toString() });
            MigrationInfo info = new MigrationInfo(migrators[i].getCMigratorName(), statuses[j].getAppName(),
                statuses[j].getDescription(), appStatus);
            // Example: migrator A reports "app1" as passed and migrator B reports "APP1" as
            // failed; B's entry is not added because the names match ignoring case, yet the
            // overall result still becomes FAILED.
            if (!migrationInfo.contains(info)) migrationInfo.add(info);
            log.info(getClass(), "msg.j2ee.tools.deployinfo.710.001",
                new String[] {migrators[i].getCMigratorName(), statuses[j].getAppName(), status,
                    statuses[j].getDescription() });
          }
        }
      }

      // The overall state can only turn the result into FAILED. For FINISHED_WITH_WARNINGS,
      // FINISHED_SUCCESSFULLY or any other state, the value from the status entries in the loop
      // remains, which is FAILED if any entry failed.
      CMigrationState state = statistic.getCMigrationState();

      if (state.equals(CMigrationState.FINISHED_WITH_ERRORS)) {
        log.info(getClass(), "msg.j2ee.tools.deployinfo.710.003",
            new String[] { "FINISHED_WITH_ERRORS" });
        migrationStatus = MigrationStatus.FAILED;
      } else if (state.equals(CMigrationState.WONT_BE_STARTED)) {
        log.info(getClass(), "msg.j2ee.tools.deployinfo.710.003",
            new String[] { "WONT_BE_STARTED" });
        migrationStatus = MigrationStatus.FAILED;
      } else if (state.equals(CMigrationState.RUNNING)) {
        log.info(getClass(), "msg.j2ee.tools.deployinfo.710.003", new String[] { "RUNNING" });
        // A migration that is still running or has not yet started also counts as FAILED, so only
        // a finished migration can report PASSED.
        migrationStatus = MigrationStatus.FAILED;
      } else if (state.equals(CMigrationState.WILL_BE_STARTED)) {
        log.info(getClass(), "msg.j2ee.tools.deployinfo.710.003",
            new String[] { "WILL_BE_STARTED" });
        migrationStatus = MigrationStatus.FAILED;
      } else if (state.equals(CMigrationState.FINISHED_WITH_WARNINGS)) {
        log.info(getClass(), "msg.j2ee.tools.deployinfo.710.003",
            new String[] { "FINISHED_WITH_WARNINGS" });
      } else if (state.equals(CMigrationState.FINISHED_SUCCESSFULLY)) {
        log.info(getClass(), "msg.j2ee.tools.deployinfo.710.003",
            new String[] { "FINISHED_SUCCESSFULLY" });
      }

    } catch (RemoteException exc) {
      // A remote failure while reading the statistic is traced and rethrown with message id 004,
      // the same id used when the lookup itself fails.
      trc.catching(this.getClass(),exc);
      trc.throwing(this.getClass(),exc);
      migrationStatus = MigrationStatus.FAILED;
      throw new DeployInfoException("msg.j2ee.tools.deployinfo.710.004", exc);
    }

    return migrationStatus;
  }

  /**
   * Returns deploy service used to get migration information
   */
  private DeployService getDeployService(String providerUrl, String adminUser, String password)
      throws DeployInfoException 
  {
    // Builds JNDI properties from the stored URL and credentials, swaps the thread's context class
    // loader for the lookup, and returns the object bound as "deploy".
    trc.entering(this.getClass(),"getDeployService()");
      DeployService remote = null;
      try 
      {
        Properties props = new Properties();
        // The initial context factory is named by class name, so it has to be loadable through the
        // thread's context class loader set below.
        props.put(Context.INITIAL_CONTEXT_FACTORY, "com.sap.engine.services.jndi.InitialContextFactoryImpl");
        props.put(Context.PROVIDER_URL, providerUrl);
        props.put(Context.SECURITY_PRINCIPAL, adminUser);
        props.put(Context.SECURITY_CREDENTIALS, password);
        
        // The password is masked in the trace; only the URL and user name are written.
        trc.info(this.getClass(), "InitialContext prameter url=" + providerUrl + ", adminUser=" + adminUser + ", pasword=*****.");
        
        // Sets this class's own loader as the context loader so the naming factory and the
        // looked-up object resolve through it; the finally block restores the caller's loader even
        // if the lookup throws.
        this.storeOriginalContextClassLoader();
        
        try {
          Context ctx = new InitialContext(props);
          remote = (DeployService) ctx.lookup("deploy");
        } finally {
          restoreOriginalContextClassLoader();
        }
        
        trc.info(this.getClass(), ">>> LOOKUPED : " + remote);

      } catch (Exception exc) {
        // Any failure, including a bound object that is not a DeployService, is wrapped with
        // message id 004.
        throw new DeployInfoException("msg.j2ee.tools.deployinfo.710.004", exc);
      }
      trc.exiting(this.getClass());

      return remote;
  }
  /**
   * Must be paired with restoreOriginalContextClassLoader; the single field keeps only the most
   * recently saved loader.
   */
  private void storeOriginalContextClassLoader(){
    this.originalContextClassLoader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
  }
  
  private void restoreOriginalContextClassLoader(){
    Thread.currentThread().setContextClassLoader(this.originalContextClassLoader);
  }
  
  public LoggerIF getLogger() {
    return this.log;
  }

  public void setLogger(LoggerIF logger) {
    this.log = logger;
  }

  public List<MigrationInfoIF> getMigrationInfo() {
    // Returns the instance's own list, which the next getMigrationStatus call clears and refills.
    return this.migrationInfo;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF#getMigrationInfo(com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus)
   */
  public List<MigrationInfoIF> getMigrationInfo(MigrationStatus status) {
    // Builds a new list of the entries whose status equals the argument; it is empty when nothing
    // matches or no migration status has been read yet.
    List<MigrationInfoIF> result = new ArrayList<MigrationInfoIF>();
    for (int i = 0; i < this.migrationInfo.size(); i++) {
      if (this.migrationInfo.get(i).getStatus().equals(status)) result.add(this.migrationInfo.get(i));
    }
    
    return result;
  }

}
