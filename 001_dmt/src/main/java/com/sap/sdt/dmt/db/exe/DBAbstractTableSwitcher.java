package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBAbstractService;
import com.sap.sdt.dmt.db.adm.DBConnectionCloseException;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBOpenSqlDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.db.adm.DBStatementNotProvidedException;
import com.sap.sdt.dmt.db.obj.DBTableInfoIF;
import com.sap.sdt.dmt.ddicif.DictionaryDatabase;
import com.sap.sdt.dmt.ddicif.DictionaryDatabaseIF;
import com.sap.sdt.dmt.diag.DBObjectNotFoundException;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.File;
import java.sql.Connection;
import java.util.Iterator;

/**
 * The basic class for database table switchers.
 * It provides methods for checking existence of objects, 
 * for dropping and renaming structures and 
 * for closing connections. 
 *
 */
public abstract class DBAbstractTableSwitcher extends DBAbstractService implements
    DBTableSwitcherIF,
    DBExeTraceIF,
    MsgIdConstants {

    /** RCS id string. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBAbstractTableSwitcher.java#1 $";

    /** The logger. */
    protected LoggerIF log = null;

    /** The executor. */
    protected DBExecutorIF executor = null;

    /**
     * Constructor.
     * @param desc is the current db descriptor.
     * @param plf is the current db platform.
     */
    protected DBAbstractTableSwitcher(DBDescriptorIF desc, DBPlatformIF plf) {
        super(desc, plf);

        // Logger and executor are fetched once, at construction. Every statement of this switcher
        // runs through that executor, and closeConnection closes that executor's connection.
        log = Settings.global.getLogger();
        executor = DBFactory.getFactory().getExecutor();
    }

    /**
     * @see DBTableSwitcherIF#switchTable(com.sap.sdt.dmt.db.exe.DBTableSwitchInfo)
     */
    public void switchTable(DBTableSwitchInfo switchInfo) throws
        TableSwitchFailedException,
        TableSwitchObsoleteException {

        // The three flags are read only after all three checks succeeded. A failing check leaves
        // the method by exception before any flag is used.
        boolean existsOriginalTable = false;
        boolean existsDestinationTable = false;
        boolean existsShadowTable = false;

        // -- start 
        log.info(getClass(), "msg.dmt.db.exe.0011", switchInfo.getShadowTableName(), switchInfo.getDestinationTableName());

        // - exists source & target
        try {
            // The original table is checked as well, but only shadow and destination decide
            // whether to switch; the original flag is passed on to doSwitch. The first failing
            // check aborts with TableSwitchFailedException, and the checks after it are not run.
            existsOriginalTable = checkTableExistence(switchInfo.getOriginalTableName());
            existsDestinationTable = checkTableExistence(switchInfo.getDestinationTableName());
            existsShadowTable = checkTableExistence(switchInfo.getShadowTableName());

        } catch (ExistenceCheckFailedException ex) {
            log.error(getClass(), "msg.dmt.db.exe.0014", switchInfo.getShadowTableName());
            log.error(getClass(), ex);
            throw new TableSwitchFailedException(switchInfo, ex);
        } // endtry

        // -- nothing to switch if shadow NOT exists
        if (!existsShadowTable) {
            // Without a shadow table there is nothing to switch. If the destination exists, the
            // switch already ran, so a TableSwitchObsoleteException is thrown instead of a failure
            // and a repeated run can skip this table.
            if (existsDestinationTable) {
                // -- switch already done
                log.info(getClass(), "msg.dmt.db.exe.0013", switchInfo.getShadowTableName());
                throw new TableSwitchObsoleteException(switchInfo);
            } else {
                // -- shadow and destination not exist, failure
                log.error(getClass(), "msg.dmt.db.exe.0014", switchInfo.getShadowTableName());
                // Neither shadow nor destination exists. Both missing objects are attached as
                // children, so the failure names each table.
                DBSqlException orgEx = new DBObjectNotFoundException(
                    "Table",
                    switchInfo.getDestinationTableName());
                DBSqlException shdEx = new DBObjectNotFoundException(
                    "Table",
                    switchInfo.getShadowTableName());
                TableSwitchFailedException tsfEx =
                    new TableSwitchFailedException(switchInfo);
                    tsfEx.addChild( orgEx );
                    tsfEx.addChild( shdEx );
                    log.error(getClass(), tsfEx );
                throw tsfEx;
            } // endif
        } // endif

        // -- exists shadow table, switching needed
        doSwitch(switchInfo, existsOriginalTable);

        // -- end
        log.info(getClass(), "msg.dmt.db.exe.0012", switchInfo.getShadowTableName());

    } // end switchTable()

    /**
     * Do database specific switch operation.
     * The needed drop actions are also performed here.
     * This method has to log its operation.
     * The switch is only done if there is a shadow table.
     * @param switchInfo info object about source and target table
     * @param existsOriginalTable info if a original table exist.
     * @throws TableSwitchFailedException if switch failed.
     */
    protected abstract void doSwitch(
        DBTableSwitchInfo switchInfo,
        boolean existsOriginalTable)
        throws TableSwitchFailedException;

    /**
     * Checks the existence of a table with 
     * dictionary specific metadata calls. 
     * <br>
     * Log output:
     * <br>
     *   Existence check for table \"{0}\":
     * <br>
     *   Table \"{0}\" exists | doesn't exist.
     * <br>
     *   (in case of a failure: Existence check for table \"{0}\" failed.)
     * @param tableName is the name of a table to be checked.
     * @return true if the table exists, false otherwise.
     * @throws ExistenceCheckFailedException if the check failed.
     */
    protected boolean checkTableExistence(String tableName)
        throws ExistenceCheckFailedException {

        // The checker is taken from the factory on every call instead of being kept in a field.
        DBObjectExistenceCheckerIF checker = null;
        boolean exists = false;

        checker = DBFactory.getFactory().getObjectExistenceChecker();

        // - check for table
        trc.info(getClass(), "Existence check for table \"{0}\":", tableName);
        // A failed check is traced and rethrown unchanged. False is returned only when the check
        // ran and found no table.
        try {
            exists = checker.existsTable(tableName);        
        } catch (ExistenceCheckFailedException ex) {
            trc.error(getClass(), "Existence check for table \"{0}\" failed.", tableName);
            throw ex;
        } // endtry
        
        trc.info(getClass(), ( exists ? "msg.dmt.db.exe.0017" :"msg.dmt.db.exe.0018" ), tableName);                

        return exists;

    } // end checkTableExistence(String)

    /**
     * Checks the existence of an index with 
     * dictionary specific metadata calls. 
     * <br>
     * Log output:
     * <br>
     *   Existence check for table \"{0}\" index \"{1}\":
     * <br>
     *   Table \"{0}\" index \"{1}\" exists | doesn't exist.
     * <br>
     *   (in case of a failure: Existence check for table \"{0}\" index \"{1}\" failed.)
     * @param table is the table the index belongs to.
     * @param idxName is the name of the index to be checked.
     * @return true if the index exists, false otherwise.
     * @throws ExistenceCheckFailedException if the check failed.
     */
    protected boolean checkIndexExistence(DBTableInfoIF table, String idxName)
        throws ExistenceCheckFailedException {

        DBObjectExistenceCheckerIF checker = null;
        boolean exists = false;

        // Same rules as checkTableExistence: a failed check is rethrown, and false means the index
        // was not found.
        checker = DBFactory.getFactory().getObjectExistenceChecker();

        // - check for index
        trc.info(getClass(), "Existence check for table \"{0}\" index \"{1}\":", table.getName(), idxName);
        try {
            exists = checker.existsIndex(table, idxName);        
        } catch (ExistenceCheckFailedException ex) {
            trc.error(
                getClass(), 
                "Existence check for table \"{0}\" index \"{1}\" failed.", 
                table.getName(), 
                idxName);
            throw ex;
        } // endtry
        
        trc.info(getClass(), ( exists ? "msg.dmt.db.exe.0020" :"msg.dmt.db.exe.0021" ), table.getName(), idxName);                

        return exists;

    } // end checkIndexExistence(DBTableInfoIF, String)

    /**
     * Drops an index.
     * It uses the executor.
     * <br>
     * Log output:
     * <br>
     *   Drop table \"{0}\" index \"{1}\":
     * <br>
     *   Table \"{0}\" index \"{1}\" dropped.
     * <br>
     *   Table \"{0}\" index \"{1}\" not dropped (does not exist).
     * <br>
     *   (in case of a failure: Drop table \"{0}\" index \"{1}\" failed.)
     * @param tableName is the name of the target table.
     * @param indexName is the name of the index to drop.
     * @throws StatementExecutionException if execution of statement failed.
     */
    protected void dropIndex(String tableName, String indexName)
        throws StatementExecutionException {

       DBStatementIF stmt     = null;

        // -- drop index 
        trc.info(getClass(), "Drop table \"{0}\" index \"{1}\":", tableName, indexName );
        // A not-found error is tolerated only when the statement reports itself as a drop
        // statement; the method then returns normally. Any other SQL error, or not-found on a
        // non-drop statement, is wrapped in StatementExecutionException together with the
        // statement text.
        try {
            stmt = DBStatementFactory.getDropIndexStatement(tableName, indexName);
            executor.execute(stmt);

        } catch (DBSqlException ex) {

            // -- object not found is ignored on drop statements
            if (!(ex instanceof DBObjectNotFoundException) || !stmt.isDropStatement()) {
                trc.error(getClass(), "Drop table \"{0}\" index \"{1}\" failed.", tableName, indexName );
                StatementExecutionException seEx =
                    new StatementExecutionException(indexName, "drop", stmt.toString());
                seEx.addChild( ex );
                throw seEx;
                 
            } else {
                trc.error(getClass(), "Table \"{0}\" index \"{1}\" not dropped (does not exist).", tableName, indexName );
            } // endif

        } // endtry
        
        trc.info(getClass(), "Table \"{0}\" index \"{1}\" dropped.", tableName, indexName );

    } // end dropIndex(String, String)
    
    /**
     * Renames the shadow table.
     * Trace statement are created by the executor.
     * <br>
     * Log output:
     * <br>
     *   Rename table \"{0}\" to \"{1}\":
     * <br>
     *   Table \"{0}\" dropped.
     * <br>
     *   (in case of a failure: Rename table \"{0}\" failed.)
     * @param swInfo is the switch info object.
     * @throws StatementExecutionException if execution of statement failed.
     */
    protected void renameShadowTable(DBTableSwitchInfo swInfo)
        throws StatementExecutionException {

       DBStatementIF stmt = null;

        // -- rename table 
        trc.info(getClass(), "Rename table \"{0}\" to \"{1}\":", swInfo.getShadowTableName(), swInfo.getDestinationTableName() );
        try {
        	// Indexes are renamed while they still belong to the shadow table, so this runs before
        	// the table rename. If the platform provides no rename-index statement, renaming is
        	// skipped and the indexes are rebuilt on the destination after the table rename.
        	boolean renameIndexSupported = true;
        	try {
                // --rename indexes before rename of table
                renameTableIndexes(swInfo);
            }
        	catch (DBStatementNotProvidedException e) {
        		trc.info(getClass(), "Rename index not supported");
        		renameIndexSupported = false;
            }
        	
        	// The table rename statement comes from the switch info, not from DBStatementFactory.
        	stmt = swInfo.getRenameShadowTableStatement();
            executor.execute(stmt);
            
            // The rebuild needs the destination table name, so it only works after the table
            // rename above succeeded.
            if (!renameIndexSupported) {
            	// recreate indexes as renaming indexes is not supported
            	trc.info(getClass(), "Indexes are dropped and recreated");
            	dropCreateTableIndexes(swInfo);
            }                
            

        } catch (DBSqlException ex) {
            // A DBSqlException raised in this block is wrapped with the shadow table name and the
            // statement text.
            trc.error(getClass(), "Rename table \"{0}\" failed.", swInfo.getShadowTableName()  );
            StatementExecutionException seEx =
                new StatementExecutionException(swInfo.getShadowTableName(), "rename", stmt.toString());
            seEx.addChild( ex );
            throw seEx;
        } // endtry
        
        trc.info(getClass(), "Table \"{0}\" dropped.", swInfo.getShadowTableName() );

    } // end renameShadowTable(DBTableSwitchInfo)
    
    /**
     * Renames the shadow Table Indexes
     * Trace statement are created by the executor.
     * <br>
     * Log output:
     * <br>
     *   Rename table \"{0}\" index \"{1}\" to \"{2}:
     * <br>
     *   Table \"{0}\"  index \"{1}\" renamed to \"{2}\".
     * <br>
     *   (in case of a failure: Rename table \"{0}\" index \"{1}\" failed.)
     * @param swInfo is the switch info object.
     * @throws StatementExecutionException if execution of statement failed.
     * @throws DBStatementNotProvidedException if renaming indexes is not supported.
     */
    protected void renameTableIndexes(DBTableSwitchInfo swInfo)
        throws StatementExecutionException, DBStatementNotProvidedException {

        String shdIdxName = null;
        String orgIdxName = null;
    	// -- rename table indexes		
    	if (swInfo.getShdTableInfo().getNoOfIndexes() > 0) {
    		// Index names come from the shadow table info. Each index is checked first, and only
    		// indexes that exist on the shadow table are renamed, to the name returned by
    		// getOrgIndexName. Indexes not found are skipped without error.
    		String tabname = swInfo.getShadowTableName();
    		Iterator it = swInfo.getShdTableInfo().indexIterator();
    		DBStatementIF stmt = null;
    		
    		try {
    			while (it.hasNext()) {
    				shdIdxName = (String)it.next();
    				boolean exists = this.checkIndexExistence(swInfo.getShdTableInfo(), shdIdxName);
    				if (exists) {                    
	    				orgIdxName = swInfo.getOrgIndexName(shdIdxName);
	
	                    trc.info(
	                        getClass(), 
	                        "Rename table \"{0}\" index \"{1}\" to \"{2}:",
	                        new String[] {swInfo.getShadowTableName(), shdIdxName, orgIdxName });
	                    // The first failing rename leaves the loop, so the remaining indexes are
	                    // not attempted.
	                    stmt = DBStatementFactory.getRenameIndexStatement(tabname, shdIdxName, orgIdxName);
	                    executor.execute(stmt);
	
	                    trc.info(getClass(), "Table \"{0}\" index \"{1}\" renamed to \"{2}\".",
	                        new String[] {swInfo.getShadowTableName(), shdIdxName, orgIdxName });
    				}
    			}			
    		}
    		catch (DBSqlException ex) {
    			trc.error(getClass(), "Rename table \"{0}\" index \"{1}\" failed.", swInfo.getShadowTableName()  );
    			StatementExecutionException seEx =
    			new StatementExecutionException(swInfo.getShadowTableName(), "rename", stmt.toString());
    			seEx.addChild( ex );
    			throw seEx;
    		} 
    		catch (ExistenceCheckFailedException ex) {
    			// An existence check can fail before any rename statement was built, so stmt may
    			// still be null here. An empty statement text is reported in that case.
    			trc.error(getClass(), "Rename table \"{0}\" index \"{1}\" failed.", swInfo.getShadowTableName()  );
    			StatementExecutionException seEx =
    			new StatementExecutionException(swInfo.getShadowTableName(), "rename", stmt == null ? "" : stmt.toString());
    			seEx.addChild( ex );
    			throw seEx;
    		} 	        
    	}

    } // end renameTableIndexes
    
    /**
     * Drops the indexes of the destination table and
     * creates them again from the archive of the original table.
     *
     * @param swInfo is the switch info object.
     * @throws StatementExecutionException if execution of statement failed.
     */
    protected void dropCreateTableIndexes(DBTableSwitchInfo swInfo)
        throws StatementExecutionException {

    	// Nothing is done when the shadow table has no indexes.
    	try {
    		
    		// -- create all indexes from archive	
    		if (swInfo.getShdTableInfo().getNoOfIndexes() > 0) {
        
        		// Requires the descriptor to be a DBOpenSqlDescriptorIF; otherwise the cast throws
        		// ClassCastException.
        		DBOpenSqlDescriptorIF oDesc = (DBOpenSqlDescriptorIF)getDescriptor();
            	Connection con = oDesc.getOpenSQLConnection();
        		DictionaryDatabaseIF ddic= new DictionaryDatabase(con, log);
        
                File archiveDir = Settings.global.getFileSystem().getArchivesDir();
        	    File jarFile = new File(archiveDir, swInfo.getOrgTableInfo().getArchiveName());    
        
                // The archive file is checked before any index is dropped, so a missing archive
                // leaves the existing indexes in place.
                if (!jarFile.exists() ) {
                    throw new SDTFileNotFoundException(jarFile);
                } // endif
                
                // --drop existing indexes 		
        		Iterator it = swInfo.getShdTableInfo().indexIterator();
    		
        		// Index names are taken from the shadow table info but dropped on the destination
        		// table, which carries them after the table rename. Indexes that do not exist are
        		// tolerated by dropIndex.
        		while (it.hasNext()) {
		
        			String shdIdxName = (String)it.next();
        			dropIndex(swInfo.getDestinationTableName(), shdIdxName);
        		}
            
                String jarEntry = swInfo.getOrgTableInfo().getArchiveEntry();
                // Per the method contract, the indexes are created again from the original table's
                // archive entry.
                ddic.modifyTable(swInfo.getDestinationTableName(), jarFile, jarEntry);
    		}
    	}
    	catch (DiagException ex) {
			// Every DiagException in the block is reported as one "drop/create index" failure
			// under the shadow table name.
			StatementExecutionException seEx =
			new StatementExecutionException(swInfo.getShadowTableName(), "drop/create index");
			seEx.addChild( ex );
			throw seEx;
		} 	        

    } // end dropCreateTableIndexes

    /*----------------------------------------------------------------------------*/

    /**
     * Closes this service's connection.
     * It just delegates the call to the executor. 
     * @throws DBConnectionCloseException if the close failed.
     */
    public void closeConnection() throws DBConnectionCloseException {
        executor.closeConnection();
    } // end closeConnection()
    /*----------------------------------------------------------------------------*/

} // end class
