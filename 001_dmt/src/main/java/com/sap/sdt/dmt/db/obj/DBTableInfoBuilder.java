package com.sap.sdt.dmt.db.obj;

import java.util.List;

/**
 * The static class <code>DBTableInfoBuilder</code> is used
 * to create or instantiate DMT-Object that represent a table
 * in a data source.
 * Use the <code>get...</code> methods to create or access
 * a <code>DBTableInfo</code> object.
 */
public class DBTableInfoBuilder
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/obj/DBTableInfoBuilder.java#1 $";
  
  /**
   * Creates and returns a new, empty <code>DBTableInfo</code> object.
   *
   * @return The created object.
   */
  public static DBTableInfoIF getDBTableInfo()
  {
    // The result is typed as DBTableInfoIF, which declares only getters.
    return createDBTableInfo();
  } // getDBTableInfo
  
  /**
   * Creates and returns a new <code>DBTableInfo</code> object containing
   * the name that will be used as the name of the <code>DBTableInfo</code>
   * object too. 
   *
   * @param tableName The name of the resource described by the
   *                  <code>DBTableInfo</code> object.
   * @return The created object.
   */
  public static DBTableInfoIF getDBTableInfo(String tableName)
  {
    // Only the name is set. The index and column lists stay empty, and the destination and archive
    // fields stay null.
    return createDBTableInfo(tableName);
  } // getDBTableInfo

  /**
   * Returns a new <code>DBTableInfo</code> object containing
   * the name that will be used as the name of the <code>DBTableInfo</code>
   * object too. 
   * The <code>DBTableInfo</code> will also contain the names to the
   * indexes responsible for this <code>DBTableInfo</code> object. 
   *
   * @param tableName The name of the resource described by the
   *                  <code>DBTableInfo</code> object.
   * @param inxList The list of the index names responsible 
   *                for the resource described by the <code>DBTableInfo</code>
   *                object.
   * @return The new object.
   */
  public static DBTableInfoIF getDBTableInfo(String tableName,
                                        List inxList)
  {
    // The index list is copied by setIndexList. A null inxList fails there with a
    // NullPointerException.
    return createDBTableInfo(tableName, inxList);
  } // getDBTableInfo
  
  /**
   * Returns a new <code>DBTableInfo</code> object containing
   * the name that will be used as the name of the <code>DBTableInfo</code>
   * object too as well as the list of indexes and the list of columns.
   *
   * @param tableName The name of the resource described by the
   *                  <code>DBTableInfo</code> object.
   * @param inxList The list of the index names.
   * @param columnList The list of the columns responsible 
   *                for the resource described by the <code>DBTableInfo</code>
   *                object.
   * @return The new object.
   */
  public static DBTableInfoIF getDBTableInfo(String tableName,
                                        List inxList,
                                        List<String> columnList)
  {
    // The destination and archive fields stay null. The column list is kept by reference, so later
    // changes to columnList show up in the returned object.
    return createDBTableInfo(tableName, inxList, columnList);
  } // getDBTableInfo

  /**
   * Returns a new <code>DBTableInfo</code> object containing
   * the name that will be used as the name of the <code>DBTableInfo</code>
   * object too, as well as the name of the zip- or jar-file 
   * and the name of the entry in this file containing the data to
   * be copied to the resource represented by this object.
   * The <code>DBTableInfo</code> will also contain the names to the
   * indexes responsible for this <code>DBTableInfo</code> object. 
   *
   * @param tableName The name of the resource described by the
   *                  <code>DBTableInfo</code> object.
   * @param dstName The name of the destination (data source).
   * @param inxList The list of index names responsible for the
   *                resource described by the <code>DBTableInfo</code>
   *                object.
   * @param archiveName The name of the zip- or jar-file containing the 
   *                    data for the resource represented by this object.                    
   * @param archiveEntry The name of the entry in the zip- or jar-file
   *                     containing the data for the resource represented
   *                     by this object.
   * @return The new object. 
   */
  public static DBTableInfoIF getDBTableInfo(String tableName,
                                        String dstName,
                                        List inxList, 
                                        String archiveName,
                                        String archiveEntry)
  {
    // The column list stays empty, so getColumnListAsString returns the empty string for tables
    // built this way.
    return createDBTableInfo(tableName, dstName, inxList, 
                             archiveName, archiveEntry);                                          
  } // getDBTableInfo

  /**
   * Creates a new <code>DBTableInfo</code> object. The name of this 
   * new <code>DBTableInfo</code> object is used for the resource to be
   * represented.
   * 
   * @param tableName The name of the resource containing the data.
   * @return The new created <code>DBTableInfo</code> object
   */
  private static DBTableInfo createDBTableInfo(String tableName)
  {
    DBTableInfo tab;
    tab = createDBTableInfo();
    // The create methods return DBTableInfo rather than the interface so this class can call the
    // protected setters, which are reachable because it is in the same package.
    tab.setName(tableName);
    return tab;
    
  } // createDBTableInfo

  /**
   * Creates a new <code>DBTableInfo</code> object. The name of this 
   * new <code>DBTableInfo</code> object is used for the resource to be
   * represented. The <code>DBTableInfo</code> contains the names to the
   * indexes belonging to this table.
   * 
   * @param tableName The name of the resource containing the data.
   * @param inxList A list containing the names of indexes responsible for the
   *                resource.
   * @return The new created <code>DBTableInfo</code> object
   */
  private static DBTableInfo createDBTableInfo(String tableName,
                                               List inxList)
  {
    DBTableInfo tab;
    tab = createDBTableInfo();
    tab.setName(tableName);
    tab.setIndexList(inxList);
    return tab;
  } // createDBTableInfo

  /**
   * Creates a new <code>DBTableInfo</code> object. The name of this 
   * new <code>DBTableInfo</code> object is used for the resource to be
   * represented. The <code>DBTableInfo</code> contains the names to the
   * indexes belonging to this table as well as the list of columns belonging to this table.
   * 
   * @param tableName The name of the resource containing the data.
   * @param inxList A list containing the names of indexes responsible for the
   *                resource.
   * @param columnList A list containing the names of the columns for the
   *                resource.
   * @return The new created <code>DBTableInfo</code> object
   */
  private static DBTableInfo createDBTableInfo(String tableName,
                                               List inxList, List<String> columnList)
  {
    DBTableInfo tab;
    tab = createDBTableInfo();
    tab.setName(tableName);
    tab.setIndexList(inxList);
    tab.setColumnList(columnList);
    return tab;
  } // createDBTableInfo

  /**
   * Creates a new <code>DBTableInfo</code> object. The name of this 
   * new <code>DBTableInfo</code> object is used for the resource to be
   * represented. 
   * 
   * @param tableName The name of the resource to be represented.
   * @param dstName The name of the destination (data source).
   * @param inxList A list with the names of the indexes responsible for
   *                the resource.
   * @param archiveName The name of the zip- or jar-file containing the
   *                    data for the resource represented by this object.
   * @param archiveEntry The name of the entry in the zip- or jar-file
   *                     containing the data for the table represented 
   *                     by this object.
   * @return The new created <code>DBTableInfo</code> object.
   */
  private static DBTableInfo createDBTableInfo(String tableName,
                                               String dstName,
                                               List inxList, 
                                               String archiveName,
                                               String archiveEntry)
  {
    DBTableInfo tab;
    tab = createDBTableInfo();
    // These setters do not depend on each other, so their order does not matter.
    tab.setName(tableName);
    tab.setDestinationName(dstName);
    tab.setIndexList(inxList);
    tab.setArchiveName(archiveName);
    tab.setArchiveEntry(archiveEntry);
    return tab;
  } // createDBTableInfo

  /**
   * Creates a new, empty <code>DBTableInfo</code> object.
   * 
   * @return The newly created <code>DBTableInfo</code> object.
   */
  private static DBTableInfo createDBTableInfo()
  {
    // Every overload starts from this empty object: empty index and column lists, and null name,
    // destination and archive fields.
    return new DBTableInfo();
  } // createDBTableInfo
  
} // class DBTableInfoBuilder
