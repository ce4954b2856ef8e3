package com.sap.sdt.dmt.db.obj;

import java.util.Iterator;
import java.util.List;

/**
 * The interface <code>DBTableInfoIF</code> represents a table as a DMT-Object.
 * The table can have a number of indexes and can be stored in a
 * a jar-file 
 */
public interface DBTableInfoIF
{

  /**
   * This interface only gives read access. The setters are on DBTableInfo, and instances come from
   * DBTableInfoBuilder. In DBTableInfo, indexIterator yields an empty iterator when there are no
   * indexes. getColumnListAsString gives the column names joined by commas, or the empty string
   * when there are none.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/obj/DBTableInfoIF.java#1 $";

  /**
   * Returns the name of the table represented by this <code>DBTableInfo</code> object.
   *
   * @return The name of the table describedby this
   *         <code>DBTableInfo</code>.
   */
  public String getName();

 /**
   * Returns the name of the destination (="data source") to use 
   *
   * @return The name of the destination
   */
  public String getDestinationName();

  /**
   * Returns an iterator for all indexes defined for this table.
   *
   * @return The iterator for the indexes.
   */
  public Iterator indexIterator();

 
  /**
   * Returns the number of indexes found for this table.
   *
   * @return The number of indexes defined for this table.
   */
  public int getNoOfIndexes();

  /**
   * Returns the name of the zip- or jar-file containing the
   * data (INP) for the resource represented by this object.
   *
   * @return The name of the archive containing the data.
   */  
  public String getArchiveName();

  /**
   * Returns the name of the entry in a zip- or jar-file that
   * contains the data (INP) for the table represented by this object.
   * This is only the name, not the complete path!
   *
   * @return The name of the entry.
   */  
  public String getArchiveEntry();

/**
 * @return The list of column names of this table.
 */
public List<String> getColumnList();

/**
 * @return The column names joined by commas.
 */
public String getColumnListAsString();

  
} // interface DBTableInfoIF
