package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.obj.DBTableInfoIF;
import com.sap.sdt.tools.tables.SchemaObject;

import java.util.List;

/**
 * This is the public interface to catalog operations.
 * The implementation of this interface considers
 * the artifacts not as individual procedures, but
 * must view them in context with other artifacts.
 */
public interface DBCatalogIF {

  /**
   * In DBAnyCatalog, table and index names must match exactly, although the catalog query treats
   * them as patterns. In the same class, getTableInfo fails for a table without columns instead of
   * returning empty info, and the returned info never holds primary keys.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBCatalogIF.java#1 $";

  /** Tests if the specified database table exists
   * 
   * @param tabName the name of the table
   * 
   * @return true if table exists, false otherwise
   * 
   * @throws CatalogAccessFailedException if the catalog access fails
   - */
  boolean existsTable(String tabName) throws CatalogAccessFailedException;

  /** Returns meta data information about the named table
   * 
   * @param tabName the name of the table
   * 
   * @return the meta data information
   * 
   * @throws CatalogAccessFailedException if catalog access fails
   - */
  DBTableInfoIF getTableInfo(String tabName) throws CatalogAccessFailedException;
  
  /** Tests if the specified index belongs to the specified table
   * 
   * @param tabName the name of the table
   * @param idxName the name of the index
   * 
   * @return true if the index exists on the named table, false otherwise
   * 
   * @throws CatalogAccessFailedException if the catalog access fails
   - */
  boolean existsIndex(String tabName, String idxName) throws CatalogAccessFailedException;
  
  /** Returns the list of all relevant schema objects in the default schema.
   * 
   * @return the list of schema objects
   */
  List<SchemaObject> getSchemaObjects() throws CatalogAccessFailedException;
}
