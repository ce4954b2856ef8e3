package com.sap.sdt.j2ee.tools.enginemigration;

import java.util.Iterator;

/**
 * Interface for migration list class.
 */
public interface MigrationListIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationListIF.java#1 $";

  /**
   * Return length of list
   * @return int
   */
  int length();
  
  /**
   * Add a migration item to list
   * @param item migration item to add
   */
  void add( MigrationItemIF item );
  
  /**
   * Return migration items as an iterator 
   * @return Iterator
   */
  Iterator iterator();  
}
