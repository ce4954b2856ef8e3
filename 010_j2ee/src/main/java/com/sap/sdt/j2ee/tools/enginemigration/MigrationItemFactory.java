/*
 * Static factory that returns a new MigrationItem with its defaults on every call, exposed only as
 * MigrationItemIF.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

public class MigrationItemFactory {
  
  /**
  * Revision string.
  */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationItemFactory.java#1 $";


  public static MigrationItemIF createMigrationItem() {
    return new MigrationItem();
  }
}
