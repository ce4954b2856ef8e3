package com.sap.sdt.jmt.mc;

import com.sap.localization.LocalizableTextFormatter;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.migrationtool.MigrationToolUtils;
import com.sap.sdt.jmt.util.DBUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/**
 * An implementation of the DatabaseMigrationController interface. The controller
 * will be used if the database migration phases of the migration tool are
 * run through MigrationToolCore.
 * The controller performs pure copy operations of table data based on the
 * information found in the MigrationToolSettings instance used to initialize this
 * controller.
 */
public class StandardDatabaseMigrationController implements DatabaseMigrationController {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/StandardDatabaseMigrationController.java#1 $";

  /**  Name of this standard controller */
  private static final String STANDARD_DB_CONTROLLER_NAME = "StandardDatabaseMigrationController";
  
  /** Key of the version setting */
  private static final String VERSION = "version";
  /**
   * Prefix used for collecting migration table properties
   */
  private static final String TABLE_PREFIX = "table";
  /** Name of the source table */
  private static final String SOURCE_NAME = "sourceName";
  /** Name of the target table */
  private static final String TARGET_NAME = "targetName";
  /** Is the table in the source and the target database within the same schema */
  private static final String SAME_TARGET_CONNECTION = "sameTargetConnection";

  
  /** Prefix for columns being copied */
  private static final String COLUMN = "column";
  /** Names of the column */
  private static final String COLUMN_NAME = "name";
  /** Types of the column */
  private static final String COLUMN_TYPE = "type";
  /**
   * Key of the setting holding the CSN component of this controller.
   */
  private static String CSN_COMPONENT = "csn.component";

  /**  Location for the traces. (initialized during migrateDatabase()) */
  private Location loc = null;
  
  private MigrationResourceAccessor migResAccessor;

  /**
   * "N/A" is kept when initialize is not called, gets empty settings, or finds no csn.component
   * key.
   */
  private String csnComponent = "N/A";
  /**
   *  Category for the logs being written by the standard MC. 
   *  (initialized during migrateDatabase()) 
   */
  private Category cat = null;
  
  /**
   * The version of this MC. (initialized during initialize())
   */
  private String version;
  /**
   * A list of CopyOperation instances. (initialized during initialize())
   */
  private ArrayList copyOperations = new ArrayList();

  /**
   * This inner class represents a single table copy operation as specified in the
   * MigrationToolSettings and as it will eventually be performed by the default
   * database MC. The reason for this inner class is to hide the many accesses to
   * the settings object and get the relevent information in properly typed variables.
   */
  class CopyOperation {
    public String sourceTable = null;
    public String targetTable = null;
    public boolean isSameTargetConnection = true;
    public String[] columnNames = null;
    public Class[] columnTypes = null;
  }
  
  /**
   * Initializes this MC with the passed migration settings. If no
   * migration settings are passed to the instance, the MC does nothing and
   * will not throw any exceptions.
   * 
   */
  public void initialize(Properties settings) throws MigrationException {
    // Just to be on the safe side:
    if (settings.isEmpty()) { // Empty settings => do nothing at all...
      // With empty settings, version stays null and copyOperations stays empty. migrateDatabase
      // then copies nothing and getVersion returns null.
      return;
    }
    version = MigrationToolUtils.getRequiredString(settings,VERSION);
    // get all DB settings
    Properties copyTables = MigrationToolUtils.getProperties(settings,TABLE_PREFIX);
    csnComponent = settings.getProperty(CSN_COMPONENT, "N/A");
    // iterate through all defined copy operations
    int tableCounter = 1;
    Properties currentTableProps = null;
    // Copy operations are numbered 1, 2, 3 and so on under the "table" prefix. The loop stops at
    // the first number that matches no property, so the numbering must be contiguous. With
    // table.1.* and table.3.*, only table 1 is read.
    do {
      // fetch properties describing the current copy operation
      currentTableProps = MigrationToolUtils.getProperties(copyTables,tableCounter++ + ".");
      // if we have more than 0 properties for the current table conents, store the
      // new copy operation in the CoperOperation list
      if (currentTableProps.size() > 0) {
        // A failure on any table aborts initialize. Operations already added stay in
        // copyOperations.
        try {
          copyOperations.add(createCopyOperation(currentTableProps));
        } catch (ClassNotFoundException cnfe) {
          throw new MigrationException(cnfe);
        } catch (Exception e) {
          throw new MigrationException(e);
    	}
      
      }
    } while (currentTableProps.size() > 0);
  }
  
  /**
   * During this step the migration controller migrates the data in the source database
   * to the target database.
   * The parameter sourceConnection specifies the database connection from which the
   * data has to be migrated.
   * The parameter targetConnection specifies the database connection to which the
   * data has to be migrated.
   * Any exception performing this action must be caught by the MigrationController and 
   * thrown again as a MigrationException.
   */
  public void migrateDatabase(MigrationContext ctx,
                              Connection sourceConnection,
                              Connection targetConnection)
                       throws MigrationException {
  
    // Get all helper instances out of the MigrationContext
    migResAccessor = ctx.getResourceAccessor();
    // logInfo needs loc, cat and migResAccessor, and they are only set here. Logging works only
    // once migrateDatabase has started.
    loc = ctx.getTraceLocation();
    cat = ctx.getLogCategory();

    DBUtils dbUtils = ctx.getDBUtils();
    // Iterate over all defined copy operations
    for (int i=0; i < copyOperations.size(); i++) {
      CopyOperation currentOperation = (CopyOperation)copyOperations.get(i);
      // if the desired name of the shadow table is not set in the current
      // copy operation, query for the shadow version of the current table
      if (currentOperation.targetTable == null) {
        // The derived shadow name is written back into the stored operation.
        currentOperation.targetTable = dbUtils.getShadowTableName(currentOperation.sourceTable);
      }
      // Determin type of copy operation (same JDBC <=> not the same JDBC connection)
      if (currentOperation.isSameTargetConnection) {
        try{
          // Execute intra-database copy operation (and only of still necessary)
          if (ctx.getStatus().getStatus(currentOperation.sourceTable + "-" + currentOperation.targetTable) != 0) {
            dbUtils.copyTable(sourceConnection,
                              currentOperation.sourceTable,
                              currentOperation.targetTable,
                              currentOperation.columnNames);
            // In a same-connection copy both tables are reached through sourceConnection, so that
            // connection holds the uncommitted rows.
            dbUtils.commit(sourceConnection);
            ctx.getStatus().setStatus(currentOperation.sourceTable + "-" + currentOperation.targetTable, (byte) 0);
          }                          
        } catch(SQLException sqle) {
          throw new MigrationException(sqle);
        }
        
      }else { 
        boolean done = false;
        try{
          // Execute inter-database copy operation (and only of still necessary)
          if (ctx.getStatus().getStatus(currentOperation.sourceTable + "-" + currentOperation.targetTable) != 0) {
            dbUtils.copyTable(sourceConnection,
            		          targetConnection,
                              currentOperation.sourceTable,
                              currentOperation.targetTable,
                              currentOperation.columnNames,
                              currentOperation.columnTypes);
            // In an inter-database copy the rows are written through targetConnection, so the
            // commit goes there.
            dbUtils.commit(targetConnection);
            ctx.getStatus().setStatus(currentOperation.sourceTable + "-" + currentOperation.targetTable, (byte) 0);
          } else {
            // log that the current copy operation has already been performed
            logInfo("id_040", new Object[] {currentOperation.sourceTable,currentOperation.targetTable});
          }
          done = true;
        }
        catch(SQLException sqle) {
          throw new MigrationException(sqle);
        }
        catch(IOException ie) {
          throw new MigrationException(ie);
        } 
        finally {
          if (!done || i == copyOperations.size() - 1) {
          // Clear the list of copy operations for safety reasons
          copyOperations.clear();
          try{
            sourceConnection.close();
          }
          catch(SQLException e){
            throw new MigrationException(e);
          }
          try{
            targetConnection.close();
          }
          catch(SQLException e){
            throw new MigrationException(e);
          }
          }
          
        }        
      }
    } 
    // <-------------------------------------------- // end for loop copyOperations
    try{
      sourceConnection.close();
    }
    catch(SQLException e){
      throw new MigrationException(e);
    }
  }
  
  
  /**
   * This method should perform all cleanup operations necessary before dropping a reference
   * to a MigrationController instance.
   */
  public void terminate() {
    
  }
  
  /**
   * This method should return a unique name for this database controller.
   */
  public String getName() {
    return STANDARD_DB_CONTROLLER_NAME;
  }
  
  /**
   * This method should return the version (as in name.major.minor.patch[.patchlevel]") of this
   * database controller.
   */
  public String getVersion() {
    // This is null until initialize has read a non-empty settings object.
    return version;
  }
  
  /**
   * This method should use the passed settings to create a CopyOperation object.
   * @param copyOperationSettings    description of a copy operation stored in a Property object (Properties).
   * @return  a CopyOperation object filled with the settings specified in the copyOperationSettings argument
   * @throws ClassNotFoundException  if a specified java type isn't found.
   */
  private CopyOperation createCopyOperation(Properties copyOperationSettings) throws ClassNotFoundException {
    CopyOperation copyOperation = new CopyOperation();
    // fill the copyOperation instance with all mandatory settings
    copyOperation.sourceTable = MigrationToolUtils.getRequiredString(copyOperationSettings,SOURCE_NAME);
    // targetName is optional. Leaving it null makes migrateDatabase look up the shadow table name
    // instead.
    copyOperation.targetTable = MigrationToolUtils.getProperty(copyOperationSettings,TARGET_NAME);
    copyOperation.isSameTargetConnection = MigrationToolUtils.getRequiredBoolean(copyOperationSettings,SAME_TARGET_CONNECTION);
    // get all properties starting with the column specifier out of the settings object
    Properties includeColumns = MigrationToolUtils.getProperties(copyOperationSettings,COLUMN);
    // if there are settings fetch values of different columns to be copied
    if (includeColumns.size() > 0) {
      // There is one slot per key containing "name", so "1.name" and "2.name" give 2 slots. Column
      // numbers 1..n fill slots 0..n-1, so the numbering must start at 1, be contiguous and match
      // that count.
      copyOperation.columnNames = new String[getStringOccurancesInKeys(includeColumns,COLUMN_NAME)];
      // the arrays for the columtypes will only be used if this is an interdatabase copy operation
      if (!copyOperation.isSameTargetConnection) {
        // columnTypes stays null for same-connection copies. Both arrays stay null when no column
        // properties exist.
        copyOperation.columnTypes = new Class[getStringOccurancesInKeys(includeColumns,COLUMN_NAME)];
      }
      int columnCounter = 1;
      Properties currentColumnProps = null;
      // Each column will be identified by a number increasing by one for each column. Following
      // code fetches all properties for the current column and as long as these existing props
      // are greater that zero all column definitions have been fetched out of the settings
      do {
        // get current Column properties
        currentColumnProps = MigrationToolUtils.getProperties(includeColumns,columnCounter + ".");
        // if there is at least one column setting defined
        if (currentColumnProps.size() > 0) {
          // Columns are read under the prefixes "1.", "2.", ... until a number has no properties.
          copyOperation.columnNames[columnCounter-1] = MigrationToolUtils.getRequiredString(currentColumnProps, COLUMN_NAME);
          // as above the column types will be used only for interdatabase copy operations
          if (!copyOperation.isSameTargetConnection) {            
            // The type must be a fully qualified class name such as "java.lang.String". An unknown
            // name throws ClassNotFoundException, which initialize wraps in a MigrationException.
            copyOperation.columnTypes[columnCounter-1] = Class.forName(MigrationToolUtils.getRequiredString(currentColumnProps, COLUMN_TYPE));
          }
          columnCounter++;
        }
      } while (currentColumnProps.size()> 0);
    }
    return copyOperation;
  }
  
  /**
   * This method counts keys inside the passed Properties that match or contain the specified
   * string "stringToFind".
   * @param props      The Properties to be searched for the occuress of stringToFind
   * @param stringToFind  The string to be found inside the keys of props
   * @return                the number of keys in props matching stringToFind
   */
  private int getStringOccurancesInKeys(Properties props, String stringToFind) {
    int count = 0;
    for (Enumeration propsEnum = props.keys(); propsEnum.hasMoreElements(); ) {
      String key = (String)propsEnum.nextElement();
      // This is a substring match, not equality, so any key containing stringToFind anywhere is
      // counted.
      if (key.indexOf(stringToFind) != -1) {
        count++;
      }
    }
    return count;
  }

  /**
   * Helper method that formats the passed message and traces it via cat.infoT(...)
   * @param id        The id of the message to be traced
   * @param params    Placeholders for the text
   */
  private void logInfo(String id, Object[] params) {
    LocalizableTextFormatter formatter = new LocalizableTextFormatter(migResAccessor,id, params);
    // The message text is resolved through migResAccessor from the id and its parameters.
    cat.infoT(loc, formatter.toString());
  }

  public String getCSNComponent() {
    return csnComponent;
  }
  
}
