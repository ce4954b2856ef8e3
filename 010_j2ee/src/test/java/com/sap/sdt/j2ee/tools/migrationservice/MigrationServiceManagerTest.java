package com.sap.sdt.j2ee.tools.migrationservice;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoException;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus;

import org.junit.Test;

/** The manager's view of the migration service of an engine. */
public class MigrationServiceManagerTest {

  /** When the engine cannot be asked, the migration does not count as passed. */
  @Test
  public void failedDeployInfoLookupIsNoPassedMigration() {
    MigrationServiceManager manager = new MigrationServiceManager(null, null) {
      public DeployInfoIF getDeployInfo() throws DeployInfoException {
        throw new DeployInfoException("msg.j2ee.tools.deployinfo.710.004", (String[]) null);
      }
    };
    assertEquals(MigrationStatus.FAILED, manager.getMigrationStatus());
  }
}
