/*
 * Static factory that returns a new JmtMigration on every call, exposed only through MigrationIF.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

public class MigrationFactory {
  
  /**
  * Revision string.
  */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationFactory.java#1 $";


  public static MigrationIF createMigration() {
    return new JmtMigration();
  }
}
