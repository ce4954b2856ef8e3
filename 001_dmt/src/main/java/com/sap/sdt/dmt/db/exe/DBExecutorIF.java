package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBConnectionCloseException;
import com.sap.sdt.dmt.db.adm.DBSpaceCheckNotSupportedException;
import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * This interface encapsulates the execution of a list of statements.
 * <br>
 * The status of the execution is set to failed immediately,
 * if execution of a statement fails. 
 * <br>
 *
 */
public interface DBExecutorIF {

    /**
     * Callers such as DBAbstractTableSwitcher learn about a failing statement only through the
     * DBSqlException from execute(DBStatementIF). An implementation must throw on failure rather
     * than just record it, or the switch continues as if the statement had succeeded. Executing
     * with an explicitly chosen connection is not part of this interface, so callers holding only
     * a DBExecutorIF cannot choose the connection. closeConnection ends the connection used by all
     * later calls on the same executor.
     */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBExecutorIF.java#1 $";

    /**
     * Executes a statement list.
     * If execution of one of the statements fails,
     *   the execution of the list is stopped and 
     *   status is received.
     * If one of the statements can be 
     *   treated as executed successfully
     *   in the case of an exception,
     *   then the statement is skipped.
     * An exception during the close operation is also treated as a failure.
     * @param list is the statement list to be executed.
     * @throws DiagException if execution failed.
     */
	public void execute(DBStatementListIF list) throws DiagException;

    /**
     * Executes a statement.
     * If execution of the statement fails,
     *   the execution is stopped and 
     *   status is received.
     * If one of the statements can be 
     *   treated as executed successfully
     *   in the case of an exception,
     *   then the statement is skipped.
     * An exception during the close operation is also treated as a failure.
     * @param stmt is the statement to be be executed.
     * @throws DBSqlException if execution failed.
     */
	public void execute(DBStatementIF stmt) throws DBSqlException;

     
    /**
     * Call the dictionary with the actual table.
     * @param method is the name of the dictionary method.
     * @param tables is the list with objects for the method.
     * @throws DictionaryException if execution of the method failed.
     */
	public void callDataDictionary(String method, TableListIF tables) throws DictionaryException;
    
    /**
     * Runs queries on the database.
     * @param method is the name of the query method.
     * @param queries is the list with objects for the method.
     * @throws RunQueryException if execution of the method failed.
     */
    public void runQuery(String method, QueryListIF queries) throws RunQueryException;
    
    /**
     * Copy the contents of the source table
     * to the destination table.
     * @param tables contain definition of source and destination tables.
     * @throws DiagException if execution of the method failed.
     */
	public void copyTables(TableListIF tables) throws DiagException;
    
    /**
     * If all statements were executed without errors,
     * true is returned, otherwise false.
     * @return true if all SQL statements were executed successfully.
     */
	public boolean isFinishedSuccessfully();

	/**
	 * Closes the connection.
	 * @throws DBConnectionCloseException if connection wasn't closed.
	 */
	public void closeConnection() throws DBConnectionCloseException;
    /**
     * Get amount of free space for the database
     * @param varHandler provide access to the input parameters
     * @return amount of free space in the database
     * @throws DBSpaceCheckNotSupportedException if the space check is not supported.
     * @throws DBException if the space check failed.
     */  
	public int getFreeSpace(LocalVariableHandlerIF varHandler) throws DBSpaceCheckNotSupportedException, DBException;
    /**
     * Get amount of free space for the temporary tables
     * @param varHandler provide access to the input parameters
     * @return amount of free temporary space in the database
     * @throws DBSpaceCheckNotSupportedException if the space check is not supported.
     * @throws DBException if the space check failed.
     */  
	public int getFreeSpaceTempTablespace(LocalVariableHandlerIF varHandler) throws DBSpaceCheckNotSupportedException, DBException; 
} // end interface
