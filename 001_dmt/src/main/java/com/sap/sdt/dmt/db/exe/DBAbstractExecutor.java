package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBAbstractService;
import com.sap.sdt.dmt.db.adm.DBCatalogIF;
import com.sap.sdt.dmt.db.adm.DBConnectionCloseException;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBOpenSqlDescriptor;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.db.adm.DBSpaceCheckNotSupportedException;
import com.sap.sdt.dmt.db.adm.DBStatementNotProvidedException;
import com.sap.sdt.dmt.db.obj.DBTableInfoIF;
import com.sap.sdt.dmt.ddicif.DictionaryDatabase;
import com.sap.sdt.dmt.ddicif.DictionaryDatabaseIF;
import com.sap.sdt.dmt.ddicif.TableListNameTranslator;
import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.dmt.diag.DBImplementationNeededException;
import com.sap.sdt.dmt.diag.DBObjectNotFoundException;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.tools.rec.RecordableStatus;
import com.sap.sdt.tools.rec.RecorderFactory;
import com.sap.sdt.tools.rec.RecorderIF;
import com.sap.sdt.tools.rec.StatusFactory;
import com.sap.sdt.tools.tables.CopyAction;
import com.sap.sdt.tools.tables.IndexIF;
import com.sap.sdt.tools.tables.IndexIteratorIF;
import com.sap.sdt.tools.tables.QueryIF;
import com.sap.sdt.tools.tables.QueryIteratorIF;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableIteratorIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.TaskStatus;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for database specific executor implementations. To execute a list of
 * statements:
 * <br>
 * <code> 
 * &nbsp&nbsp executor.execute(statements);
 * </code>
 * <br>
 * 
 */
public abstract class DBAbstractExecutor extends DBAbstractService implements DBExecutorIF, DBExeTraceIF,
                                                                              MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBAbstractExecutor.java#1 $";
 
  private static final String REC_ELEM_SEPARATOR = "/"; 
  private static final String DMT_REC_FILE = "dmt.rec";
  
  LoggerIF log = null;

  private TaskStatus status= new TaskStatus();
  
  /**
   * Default constructor.
   * 
   * @param desc a DBDescriptorIF describing the target database.
   * @param plf a DBPlatformIF describing the platform.
   */
  public DBAbstractExecutor(DBDescriptorIF desc, DBPlatformIF plf) {
    super(desc, plf);
    setStatusInitial();
    log = Settings.global.getLogger();
  }
  
  Connection getConnection() throws DiagException {
    return getDescriptor().getConnection();
  }

  Connection getOpenSQLConnection() throws DiagException {
    // Precondition: the descriptor must be a DBOpenSqlDescriptor, otherwise the cast fails with
    // ClassCastException.
    DBOpenSqlDescriptor openSqlDesc = (DBOpenSqlDescriptor) getDescriptor();
    return openSqlDesc.getOpenSQLConnection();
  }

  public void closeConnection() throws DBConnectionCloseException {
    getDescriptor().closeConnection();
  }


  
  
  /**
   * Runs every statement of the list and collects the failures instead of stopping at the first
   * one. All failures are thrown together after the connection has been closed.
   */
  public void execute(DBStatementListIF stList) throws DiagException {
    ExecutionException diagE = null;
    log.info(this.getClass(),"msg.dmt.db.exe.0001");
    setStatusInitial();
    if (!stList.isEmpty()) {  // create the connection only if statements exist
      // the connection is closed at the end of execution,
      try {   // so it has to be opened again here
        getConnection();
      }
      catch (DiagException ex) {
        throw new ExecutionException(ex);
      }
    }
    Iterator it=stList.getStatements();
    while (it.hasNext()) {
      DBStatementIF stmt=(DBStatementIF)it.next();
      // Statements that succeeded in an earlier call are skipped, so running the same list again
      // retries only the failed or unexecuted ones.
      if (stmt.isExecuted() && !stmt.hasError()) {
        trc.debug(this.getClass(), "Statement already executed successfully, continuing.");
        continue;
      }
      
      try {
        execute(stmt);
        // Reset error of statement, since a retried action was finished successfully.
        stmt.resetError();
      }
      catch (DiagException subE) {
        // ObjectNotFound is tolerated only when both the statement and the list allow it. Such a
        // statement counts as executed and does not set the error status.
        if ((subE instanceof DBObjectNotFoundException)
            && stmt.allowsIgnoreObjectNotFoundErrors()
            && stList.allowsIgnoreObjectNotFoundErrors()) {
          trc.debug(this.getClass(), "Ignoring ObjectNotFound on drop statement.");
        } 
        else {
          // A single ExecutionException collects every failed statement as a child.
          if (diagE==null)
            diagE=new ExecutionException();
          stmt.setError(subE.getMessage());
          diagE.addChild(subE);
          log.error(this.getClass(),"msg.dmt.db.exe.0007");
          setStatusError();            
        }
      } finally {
        // Failed statements are marked executed too. Their stored error still makes the check
        // above retry them on the next call.
        stmt.setExecuted();
      }
    }
      
    // The status stays initial unless a statement failed, so it becomes OK only when no error was
    // recorded.
    setFinalStatus();
    if(isFinishedSuccessfully()) {
      log.info(this.getClass(),"msg.dmt.db.exe.0002");	
    } else {
      log.error(this.getClass(),"msg.dmt.db.exe.0003");	
    }
    try {
      closeConnection();
    }
    catch (DiagException ex) {
      throw new ExecutionException(ex);
    }
    
    if (diagE!=null) {
      throw diagE;
    }
  }
  
  public abstract void execute(DBStatementIF stmt) throws DBSqlException;

  public abstract void execute(DBStatementIF stmt, Connection con) throws DBSqlException;

   /**
   * Execute data dictionary actions on the open sql connection.
   * 
   * Depending on the template id, tables are created, shadow tables are
   * created and written, dictionary entries are switched, tables are
   * renamed or dictionary entries are removed.
   * 
   * @param tmplId    the stm template id.
   * @param tableList the table list containing all tables to process.
   * @exception DictionaryException 
   */
  public void callDataDictionary(String tmplId, TableListIF tableList) throws DictionaryException {
    Connection con = null;
    
    try {

      log.info(this.getClass(),"msg.dmt.db.exe.0024",getDescriptor().getSchemaName());
      
      con = getOpenSQLConnection();
      DictionaryDatabaseIF ddic = null;
      
      // Only the create, shadow and switch templates use a dictionary that translates names
      // through the table list. Drop and rename work on the plain names.
      if (!tmplId.equals("DROP_TABLE") && !tmplId.equals("RENAME_TABLE")) {
        ddic = new DictionaryDatabase(con, new TableListNameTranslator(tableList), log);
      }
      else {
        ddic = new DictionaryDatabase(con, log);
      }

      if (tmplId.equals("CREATE_TABLE")) {
        createTables(ddic, tableList);
      } else if (tmplId.equals("CREATE_SHD_TABLE")) {
        createShadowTables(ddic, tableList);
        //
        // Instantiate a new DictionaryDatabase object on the same
        // connection, since a new dictionary is needed
        //
        ddic = new DictionaryDatabase(con, log);
        writeShadowTables(ddic, tableList);
      } else if (tmplId.equals("SWITCH_DDIC_ENTRIES")) {
        ddic.switchDdicEntries(tableList);
      } else if (tmplId.equals("RENAME_TABLE")) {
        renameTables(ddic, tableList);
      } else if (tmplId.equals("DROP_TABLE")) {
        cleanDictionaryEntries(ddic, tableList);
      }
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      throw new DictionaryException(tmplId, e);
    } finally {
      // Close errors are swallowed so that they cannot replace a DictionaryException thrown above.
      // An unknown template id only opens and closes the connection.
      if (con != null) {
        try {
          con.close();
        } catch (SQLException e) {
        }
      }
    }
  }

  protected void createTables(DictionaryDatabaseIF ddic, TableListIF tableList)
      throws DictionaryException {
    try {  
      File archiveDir= Settings.global.getFileSystem().getArchivesDir();
      File configDir= Settings.global.getFileSystem().getConfigDir();
      
      TableIteratorIF it= tableList.tableIterator();
      boolean result= false;
      while (it.hasNext()) {
        TableIF table= it.next();

        if (table.hasArchiveEntry()) {
          File archive= new File(archiveDir, table.getArchive());
          log.info(this.getClass(),"msg.dmt.db.exe.0029", new Object[] { table.getName(), archive.getAbsolutePath(), 
                                                  table.getArchiveEntry() });
          result= ddic.createTable(table.getName(), archive, table.getArchiveEntry());
        } 
        else if (table.hasConfigEntry()) {
          File configFile= new File(configDir, table.getArchiveEntry());
          log.info(this.getClass(),"msg.dmt.db.exe.0028", table.getName(), configFile.getAbsolutePath());
          result= ddic.createTable(table.getName(), configFile);
        }
        // The first table that cannot be created stops the loop. Tables created before it remain.
        if (!result)
          throw new DictionaryException("msg.dmt.db.exe.E022",new String [] {table.getName()});
      }
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      throw new DictionaryException("CREATE_TABLE", e);
    }
  }

  protected void cleanDictionaryEntries(DictionaryDatabaseIF ddic,
          TableListIF tableList) throws DictionaryException {
    TableIteratorIF it = tableList.tableIterator();

    while (it.hasNext()) {
      TableIF table = it.next();

      // Entries are removed for every listed table, with no existence check.
      ddic.removeDictionaryEntry(table.getName());
    }
  }

  /**
   * @param ddic
   * @param tableList
   * @throws DictionaryException
   */
  protected void createShadowTables(DictionaryDatabaseIF ddic, TableListIF tableList)
		  throws DictionaryException {
    try {
      File archiveDir= Settings.global.getFileSystem().getArchivesDir();

      TableIteratorIF it= tableList.tableIterator();
      boolean result= false;
      while (it.hasNext()) {
        TableIF table= it.next();

        // A table without an archive entry gets no shadow table. Its original dictionary entry is
        // kept instead. writeShadowTables skips the same tables.
        if (!table.hasArchiveEntry()) {
          trc.info(this.getClass(), "Table {0} is not created, because it has no archive entry", table.getName());
          ddic.addOriginalEntry(table);
          continue;
        }
        File archive= new File(archiveDir, table.getArchive());
        result= ddic.createShadowTable(table, archive, table.getArchiveEntry());
        if (!result)
          throw new DictionaryException("msg.dmt.db.exe.E022", new String[] { table.getShadowName() });
      }
    } catch (DiagException e) {
      log.error(this.getClass(), e);
      throw new DictionaryException("CREATE_SHD_TABLE", e);
    }
  }

/**
 * @param ddic
 * @param tableList
 * @throws DictionaryException
 */
protected void writeShadowTables(DictionaryDatabaseIF ddic, TableListIF tableList)
		throws DictionaryException {
	try {
		File archiveDir= Settings.global.getFileSystem().getArchivesDir();
    
		TableIteratorIF it= tableList.tableIterator();
		while (it.hasNext()) {
		  TableIF table= it.next();

		  if (!table.hasArchiveEntry()) {
		    trc.info(this.getClass(), "Table {0} is not written, because it has no archive entry", table.getName());
		    continue;
		  }
		  File archive= new File(archiveDir, table.getArchive());
		  if (!ddic.writeShadowTable(table, archive, table.getArchiveEntry()))
		    throw new DictionaryException("msg.dmt.db.exe.E022", new String[] { table.getShadowName() });
		}
	} catch (DiagException e) {
	  log.error(this.getClass(), e);
	  throw new DictionaryException("WRITE_SHADOW_TABLES", e);
	}
}

  
  protected void renameTables(DictionaryDatabaseIF ddic, TableListIF tableList) throws DiagException {
    try {
      DBObjectExistenceCheckerIF existanceChecker= DBFactory.getFactory().getObjectExistenceChecker();

      TableIteratorIF it= tableList.tableIterator();
      while (it.hasNext()) {
        TableIF table= it.next();

        // Tables that do not exist are only logged, so repeating a rename does not fail on tables
        // that were already renamed.
        if (existanceChecker.existsTable(table.getName())) {
          // Indexes are handled before the table is renamed, because their existence is checked
          // under the table's current name.
          IndexIteratorIF indexIterator= table.indexIterator();
          while (indexIterator.hasNext()) {
            IndexIF index= indexIterator.next();
            if (existanceChecker.existsIndex(table.getName(), index.getName())) {
              try {
                DBStatementIF renameIndexStatement= DBStatementFactory.getRenameIndexStatement(table.getName(), index);
                execute(renameIndexStatement);
              } 
              catch (DBStatementNotProvidedException e) {
                // no rename statement available, drop the index instead
                DBStatementIF dropIndexStatement= DBStatementFactory.getDropIndexStatement(table.getName(), index);
                execute(dropIndexStatement);
              }
            } 
            else {
              log.info(this.getClass(), "msg.dmt.db.exe.0034", table.getName());
            }
          }

          DBStatementIF renameTableStatement= DBStatementFactory.getRenameTableStatement(table);
          execute(renameTableStatement);
          // The dictionary entry is removed only after the rename statement succeeded.
          ddic.removeDictionaryEntry(table.getName());
        } 
        else {
          log.info(this.getClass(), "msg.dmt.db.exe.0033", table.getName());
        }
      }
    }
    finally {
      // The single-statement execute does not close the connection, so it is closed here even when
      // a rename fails.
      closeConnection();
    }
  }

  /**
   * Expects a table list, executes a copy operation for each table entry. For
   * tables with action == TO_SHADOW: copy original table to shadow table.
   * For tables with action == FROM_SHADOW: copy shadow table to original table.
   * Data is copied on opensql connection. Copy operations are recorded, so that
   * already copied tables are skipped in case of partial re-runs of the step.
   * 
   * @param tableList
   * @throws DiagException
   */
  public void copyTables(TableListIF tableList) throws DiagException {
    trc.entering(this.getClass(), "copyTables");
    try {

      //
      // Create a list for statements, that shall be performed on the
      // open sql connection
      //
      DBCatalogIF catalog= DBFactory.getCatalog(getDescriptor());
      TableIteratorIF it= tableList.tableIterator();
      String tableName= null;
      String recElementName= null;
      RecorderIF recorder= getRecorder();
      List<DBStatementIF> copyStatements = new ArrayList<DBStatementIF>();
      
      while (it.hasNext()) {
        TableIF table= it.next();
        CopyAction action= table.getCopyAction();
        // A missing copy action counts as NONE, and such tables produce no statement.
        if (action == null)
          action= CopyAction.NONE;

        DBTableInfoIF tableInfo= null;
        DBStatementIF copyTableStatement= null;

        // All statements are built before any data is copied. A catalog error for any table
        // therefore aborts the step before anything is copied.
        if (action == CopyAction.TO_SHADOW) {
          log.info(this.getClass(),"msg.dmt.db.exe.0031", table.getName(), table.getShadowName());
          // The record key is "COPY_TABLES/" plus the source table, for example "COPY_TABLES/T1".
          // For FROM_SHADOW the key uses the shadow name instead.
          recElementName = ("COPY_TABLES"+ DBAbstractExecutor.REC_ELEM_SEPARATOR+table.getName());
          RecordableStatus status = getRecordableStatus(recorder, recElementName);

          tableInfo = catalog.getTableInfo(table.getName());
          copyTableStatement = DBStatementFactory.getCopyTableStatement(table.getName(), table.getShadowName(), tableInfo.getColumnListAsString());
          copyTableStatement.setStatus(status);
          copyStatements.add(copyTableStatement);
        } 
        else {
          if (action == CopyAction.FROM_SHADOW) {
            log.info(this.getClass(),"msg.dmt.db.exe.0031", table.getShadowName(), table.getName());
            recElementName = ("COPY_TABLES"+DBAbstractExecutor.REC_ELEM_SEPARATOR+table.getShadowName());
            RecordableStatus status = getRecordableStatus(recorder, recElementName);

            tableInfo = catalog.getTableInfo(table.getShadowName());
            copyTableStatement = DBStatementFactory.getCopyTableStatement(table.getShadowName(), table.getName(), tableInfo.getColumnListAsString());
            copyTableStatement.setStatus(status);
            copyStatements.add(copyTableStatement);
          }
        }
    
      }
      
      //
      // Perform the copy statements on the open sql connection,
      // write a journal record on the recorders internal stack
      //
      loadRecordFile(recorder);
      Connection conn = getOpenSQLConnection();
      trc.info(this.getClass(), "Open sql connection created {0}", conn.getClass().getName());
      for (DBStatementIF copyStatement : copyStatements) {
        RecordableStatus status = copyStatement.getStatus();
        // Only statements whose recorded status is not OK are executed. Setting OK afterwards
        // makes a re-run skip the tables already copied.
        if (!status.isOk()) {
          execute(copyStatement, conn);
          status.setToOk();
        }
        else {
          //
          // The copy action for the table with this status name has already been done,
          // continue with next statement
          //
          String statusName = status.getName();
          // Recovers the table name after the first separator, for example "COPY_TABLES/T1" gives
          // "T1".
          tableName = statusName.substring(statusName.indexOf(DBAbstractExecutor.REC_ELEM_SEPARATOR)+1);
          log.info(this.getClass(),"msg.dmt.db.exe.0032", tableName);
        }
      }
    }
    finally {
      closeConnection();
    }
  }
  
  /**
   * Queries run through the list execute, so its skip, retry and error collection rules apply. Any
   * DiagException is wrapped in a RunQueryException.
   */
  public void runQuery(String tmplId, QueryListIF queryList)
      throws RunQueryException {
    try {
      DBStatementListBuilder builder= new DBStatementListBuilder();

      QueryIteratorIF it= queryList.queryIterator();
      while (it.hasNext()) {
        QueryIF query= it.next();
        DBStatementIF stmt= DBStatementBuilder.createStatement(query.getStatement(), query.getResultFile(), query
            .getVarName());
        builder.add(stmt);
      }

      execute(builder.getList());
    } catch (DiagException e) {
      throw new RunQueryException(e);
    }
  }

  /**
   * Initialize status to begin execution.
   */
  protected void setStatusInitial() {
    trc.debug(this.getClass(), "Set status to {0}.");
    status.setToInit();
  }

  /**
   * Sets this status to OK, if it is still initial.
   */
  protected void setFinalStatus() {
    // An error status is never overwritten here; only the initial status turns into OK.
    if (status.isInit())
      setStatusSuccessful();
  }
  
  protected void setStatusSuccessful() {
    status.setToOk();
  }

  protected void setStatusError() {
    status.setToError();
  }
  
  /**
   * Return true, if execution completed successfully.
   * 
   * @return True, if successful.
   */
  public boolean isFinishedSuccessfully() {
    return status.isOk();
  }

  protected RecorderIF getRecorder() throws RecException {
    RecorderIF recorder= RecorderFactory.getRecorder();
    File paramDir= Settings.global.getFileSystem().getParamDir();
    // The record file is "dmt.rec" in the parameter directory.
    File recorderFile= new File(paramDir, DMT_REC_FILE);
    recorder.setRecFilePath(recorderFile.getAbsolutePath());
    return recorder;
  }
 
  protected void loadRecordFile(RecorderIF rec) throws RecException {
    //
    // Open recorder file
    //
    rec.loadFile(1);
    //
    // Open a writer, that writes to an internal recorder stack
    //
    rec.openWriter();
  }
  
  protected RecordableStatus getRecordableStatus(RecorderIF rec, String name) {
    return StatusFactory.getRecordableStatus(rec, name);
  }
  
  /**
   * Subclasses override this to report AUTOEXTEND or a value that needs their own getFreeSpace.
   */
  protected DBSpaceCheckSupport isFreeSpaceCheckNeeded() throws DBException {
  	// This is a default implementation that will trigger NOT_SUPPORTED
  	return DBSpaceCheckSupport.NOT_SUPPORTED;
  }
  
  /**
   * Default implementation that builds on the result of isFreeSpaceCheckNeeded().
   * Some databases do not support the check or it is not needed (autoextend). In this case the method
   * throws a corresponding exception or returns -1.
   * 
   * @return -1, if the database extends automatically
   * @throws DBSpaceCheckNotSupportedException
   * @throws DBException
   */
  public int getFreeSpace(LocalVariableHandlerIF vh) throws DBSpaceCheckNotSupportedException, DBException {
  	//
  	// Check what is needed
  	//
  	DBSpaceCheckSupport checkNeeded = isFreeSpaceCheckNeeded();
  	trc.debug(this.getClass(), "The result of the free space check needed call is: {0}", checkNeeded.toString());
  	// NOT_SUPPORTED throws, AUTOEXTEND returns -1, and every other answer requires a database
  	// specific override.
  	if (checkNeeded == DBSpaceCheckSupport.NOT_SUPPORTED) {
  		throw new DBSpaceCheckNotSupportedException("msg.dmt.db.exe.E024");
  	}
  	else if (checkNeeded == DBSpaceCheckSupport.AUTOEXTEND) {
  		return -1;  // we return -1 here
  	}
  	//
  	// Any other result needs a database specific implementation
  	//
  	else {
  		throw new DBImplementationNeededException("msg.dmt.db.exe.E026");
  	}
  }
  
	  /**
	   * Default implementation - the temp table space check is not supported.
   * 
   * @throws DBSpaceCheckNotSupportedException
   * @throws DBException
   */
  public int getFreeSpaceTempTablespace(LocalVariableHandlerIF vh) throws DBSpaceCheckNotSupportedException, DBException {
  	throw new DBSpaceCheckNotSupportedException("msg.dmt.db.exe.E025");
  }
	  
}
