package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.exe.DBExecutorIF;
import com.sap.sdt.dmt.db.exe.DBObjectExistenceCheckerIF;
import com.sap.sdt.dmt.db.exe.DBSchemaManager;
import com.sap.sdt.dmt.db.exe.DBStatementGeneratorIF;
import com.sap.sdt.dmt.db.exe.DBTableSwitchManagerIF;
import com.sap.sdt.dmt.db.exe.DBTableSwitcherIF;
import com.sap.sdt.dmt.diag.DBNotPortedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This is the package's facade for a database platform. Normally, the platform
 * is determined with {@link com.sap.sdt.dmt.db.adm.DBFactory#getPlatformByID(String)}.
 * Then, {@link com.sap.sdt.dmt.db.adm.DBFactory#newInstance(DBPlatformIF, DBDescriptorIF)}
 * creates a new instance of a factory associated to the platform and the descriptor specified.
 *<p>
 * See also {@link com.sap.sdt.dmt.db.adm.DBVendorInfo}.
 *</p>
 * 
 */
public interface DBFactoryIF extends DBPlatformConstantsIF
{

  /**
   * Factory methods declare DBNotPortedException, so a platform may lack any of them and callers
   * must handle that for each object. getDBVendorInfo and release work through the descriptor:
   * with no descriptor, DBFactory returns null vendor info and release does nothing. getPlatformID
   * keeps the ID given at construction, even after newInstance sets a platform.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBFactoryIF.java#1 $";


  /**
   * Get some information about the database system.
   * 
   * @return Vendor info or null if no descriptor is set.
   * @throws DiagException On any error.
   */
  public DBVendorInfoIF getDBVendorInfo() throws DiagException;


  /**
   * Get the platform ID that this factory was created with.
   * 
   * @return Platform ID.
   */
  public int getPlatformID();


  /**
   * Creates a new (empty) checker.
   * 
   * @return New checker.
   */
  public DBObjectExistenceCheckerIF getObjectExistenceChecker()
  throws DBNotPortedException;


  /**
   * Get a new table switcher.
   * 
   * @return Table switcher.
   */
  public DBTableSwitcherIF getTableSwitcher()
  throws DBNotPortedException;


  /**
   * Factory method for creating a new schema manager.
   * 
   * @return Factory-associated schema manager
   */
  public DBSchemaManager getSchemaManager() throws DBNotPortedException;


  /**
   * Create a new switch manager for adding switches and running
   * the switches created by these.
   * 
   * @return Factory-specific table switch manager.
   */
  public DBTableSwitchManagerIF getSwitchManager() throws DBNotPortedException;


  /**
   * Get the catalog associated with getDescriptor().
   * 
   * @return Catalog object for this Factory.
   */
  public DBCatalogIF getCatalog() throws DBNotPortedException;


  /**
   * Get a new executor for executing statements.
   * 
   * @return Executor for statement execution.
   */
  public DBExecutorIF getExecutor() throws DBNotPortedException;


  /**
   * Get a statement generator.
   * 
   * @return Statement generator.
   */
  public DBStatementGeneratorIF getGenerator() throws DBNotPortedException;


  /**
   * Release the connections held by this factory.
   *
   */
  public void release() throws com.sap.sdt.dmt.db.adm.DBConnectionCloseException;

}
