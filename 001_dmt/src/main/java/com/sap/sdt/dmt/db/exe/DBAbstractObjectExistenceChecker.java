package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBAbstractService;
import com.sap.sdt.dmt.db.adm.DBCatalogIF;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.db.obj.DBTableInfoIF;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * Base class for database specific object existence checkers.
 * 
 */
public abstract class DBAbstractObjectExistenceChecker extends DBAbstractService 
	implements DBObjectExistenceCheckerIF, DBExeTraceIF, MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBAbstractObjectExistenceChecker.java#1 $";
  
	/** a logger */
	protected LoggerIF log = null;

/**
 * Default constructor.
 * 
	 * @param desc		a DBDescriptorIF describing the target database.
	 * @param plf		a DBPlatformIF describing the platform.
 */
	protected 	DBAbstractObjectExistenceChecker(DBDescriptorIF desc, DBPlatformIF plf) {
	super(desc, plf);
	log = Settings.global.getLogger();
}


  /**
   * Return true, if table exists.
   * 
   * @param tableInfo  table descriptor.
   * @return True, if table exists.
   * @throws ExistenceCheckFailedException if the table descriptor or its name is null,
   *         or the check failed.
   */
  public boolean existsTable(DBTableInfoIF tableInfo) throws ExistenceCheckFailedException {
    // A missing descriptor or name is an error, not a false result.
    if (tableInfo==null || tableInfo.getName()==null)
      throw new ExistenceCheckFailedException("<null>");
    return existsTable(tableInfo.getName());
  }
  

  /**
   * Return true, if table exists. No exception is thrown, if the table does not exist.
   * 
   * @param tableName  The name of the table to check.
   * @return True, if table exists.
   * @throws ExistenceCheckFailedException if the name is empty or any error occurred during the check.
   */
  public boolean existsTable(String tableName) throws ExistenceCheckFailedException {
    // Names that are empty or only whitespace are rejected before the catalog is queried.
    if (tableName==null || tableName.trim().length()==0)
      throw new ExistenceCheckFailedException("<null>");
      
    try {
      DBCatalogIF catalog = DBFactory.getCatalog(getDescriptor());
      return (catalog.existsTable(tableName));
    } 
    catch (Exception ex) {
    	DiagException dEx = null;
    	// Every failure is wrapped in ExistenceCheckFailedException, with non-diagnostic
    	// exceptions first wrapped in JavaException. A false result therefore always means the
    	// table was not found, never that the check failed.
    	if (ex instanceof DiagException) {
    		dEx = (DiagException)ex;
    	} else {
    		dEx = new JavaException(ex);
    	}
      throw new ExistenceCheckFailedException(tableName, dEx);
    }
  }

  /**
   * Return true, if index exists. No exception is thrown if the index does not exist.
   * 
   * @param tableName the table where the index resides.
   * @param idxName   the name of the index.
   * @return True, if index exists.
   * @throws ExistenceCheckFailedException if the table name is null or any error occurred during the check.
   */
  public boolean existsIndex(String tableName, String idxName) throws ExistenceCheckFailedException {
    // Only the table name is checked here; the index name is passed to the catalog unchecked, even
    // when it is null.
    if (tableName==null)
      throw new ExistenceCheckFailedException("<null>");

    try {
      DBCatalogIF catalog = DBFactory.getCatalog(getDescriptor());
      return (catalog.existsIndex(tableName, idxName));
    } 
    catch (Exception ex) {
    	DiagException dEx = null;
    	if (ex instanceof DiagException) {
    		dEx = (DiagException)ex;
    	} else {
    		dEx = new JavaException(ex);
    	}
      // The exception names the index, not the table.
      throw new ExistenceCheckFailedException(idxName, dEx);
    }
  }

  /**
   * Return true, if index exists. No exception is thrown if the index does not exist.
   * 
   * @param tableInfo the table where the index resides.
   * @param idxName   the name of the index.
   * @return True, if index exists.
   * @throws ExistenceCheckFailedException if the table descriptor or its name is null,
   *         or the check failed.
   */
  public boolean existsIndex(DBTableInfoIF tableInfo, String idxName) throws ExistenceCheckFailedException {
    if (tableInfo==null || tableInfo.getName()==null)
      throw new ExistenceCheckFailedException("<null>");
    return existsIndex(tableInfo.getName(), idxName);
  }
  
}
