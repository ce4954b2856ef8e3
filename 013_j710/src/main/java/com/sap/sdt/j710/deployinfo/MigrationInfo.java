/*
 * Holds one application's result as reported by one migrator: the migrator name, application name,
 * description and status. Equality and hashing use only the application name, ignoring case, which
 * is how DeployInfo keeps one entry per application.
 */
package com.sap.sdt.j710.deployinfo;

import com.sap.sdt.j2ee.tools.deployinfo.MigrationInfoIF;
import com.sap.sdt.j2ee.tools.deployinfo.MigrationStatus;
import com.sap.sdt.util.misc.StringHelper;

public class MigrationInfo implements MigrationInfoIF {

  private String migratorName = null;
  private String applicationName = null;
  private String description = null;
  private MigrationStatus migrationStatus = null;

  public MigrationInfo(String migratorName, String applicationName, String description,
      MigrationStatus migrationStatus) {
    this.migratorName = migratorName;
    this.description = description;
    this.applicationName = applicationName;
    this.migrationStatus = migrationStatus;

  }

  public String getApplicationName() {
    return this.applicationName;
  }

  public String getDescription() {
    return this.description;
  }

  public String getMigratorName() {
    return this.migratorName;
  }

  public MigrationStatus getStatus() {
    return this.migrationStatus;
  }

  @Override
  public boolean equals(Object obj) {
    // Migrator, description and status are ignored, so "App1" from one migrator equals "APP1" from
    // another.
    if (obj instanceof MigrationInfo)
      return applicationName.equalsIgnoreCase(((MigrationInfo) obj).getApplicationName());

    return false;
  }

  @Override
  public final int hashCode() {
    // Uses a case-insensitive hash so that names equal under equalsIgnoreCase also hash alike.
    return StringHelper.hashCodeIgnoreCase(applicationName);
  }
}
