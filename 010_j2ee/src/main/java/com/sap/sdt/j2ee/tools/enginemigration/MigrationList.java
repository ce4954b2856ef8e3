package com.sap.sdt.j2ee.tools.enginemigration;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implementation of 'MigrationListIF'
 */
class MigrationList implements MigrationListIF {

  /**
   * Items keep insertion order. Duplicates and nulls are stored as given, and nothing is ever
   * removed.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationList.java#1 $";

  private ArrayList list;

  /**
   * Standard Constructor.
   */
  public MigrationList() {
    super();
    this.list = new ArrayList();
  }

  /**
   * Add a new migration item.
   * 
   * @param item migration item to add.
   */
  public void add( MigrationItemIF item ) {
    list.add( item );
  }

  /**
   * Return migration items as an iterator.
   * 
   * @return Iterator
   */
  public Iterator iterator() {
    // The iterator is backed by the live list. Adding an item while iterating makes the next call
    // to next() fail.
    return list.iterator();
  }

  /**
   * Return length.
   * 
   * @return int
   */
  public int length() {
    return list.size();
  }
}
