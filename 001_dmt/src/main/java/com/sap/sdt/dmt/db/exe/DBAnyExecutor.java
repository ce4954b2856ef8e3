package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.diag.DBSqlExceptionFactory;
import com.sap.sdt.util.diag.DiagException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Default executor implementation.
 * It just executes the statements of a list one after another.
 * If execution of a statement fails, the list execution is immediately stopped.
 *
 */
public class DBAnyExecutor extends DBAbstractExecutor {

    /** RCS id string. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBAnyExecutor.java#1 $";

    /*----------------------------------------------------------------------------*/

    /**
     * Constructor.
     * @param desc is the current db descriptor.
     * @param plf is the current db platform.
     */
    public DBAnyExecutor(DBDescriptorIF desc, DBPlatformIF plf) {
        super(desc, plf);
    } // end constructor

    /*----------------------------------------------------------------------------*/    

    /**
     * @see DBExecutorIF#execute(com.sap.sdt.dmt.db.exe.DBStatementIF)
     */
    @Override
    public void execute(DBStatementIF stmt) throws DBSqlException {
    	// Passing null makes the two-argument variant use this executor's own connection.
    	execute(stmt,null);
    }
    
    /**
     * Executes a statement on the given connection.
     * @param stmt is the statement to be executed.
     * @param connection is the connection to use, or null for this executor's connection.
     * @throws DBSqlException if execution failed.
     */
    @Override
    public void execute(DBStatementIF stmt, Connection connection) throws DBSqlException {

        String[] logParam = new String[1];
        Statement jdbcStmt = null;

        // -- get connection and create statement
        try {
            trc.info(getClass(), "Creating statment:");
          
            // use passed in connection if given to us,
            // otherwise use this executor's connection.
            if(null==connection) {
                   connection = getConnection();
            }
            
            // One JDBC statement object runs all SQL strings of the statement, in iterator order.
            jdbcStmt = connection.createStatement();

            // -- execute all statements
            Iterator it = stmt.iterator();
            while (it.hasNext()) {
                logParam[0] = (String)it.next();

                // SQL text is logged only when the statement carries no password value, so
                // password values stay out of the log.
                if ( !stmt.hasPasswordValue() ) {
                    log.info(getClass(), "msg.dmt.db.exe.0005" );
                    log.info(getClass(), "msg.dmt.db.exe.0000", logParam );
                } // endif

                // Statements that can save a result set run as queries, and the result set is
                // handed to the statement. All others use execute, and any result is not read.
                if (stmt.canSaveResultSet() ) {
                    ResultSet resultSet = jdbcStmt.executeQuery(logParam[0]);
                    log.info(getClass(), "msg.dmt.db.exe.0006" );
                    stmt.saveResultSet(resultSet);
                    log.info(getClass(), "msg.dmt.db.exe.0026");
                } else {
                    jdbcStmt.execute(logParam[0]);
                    log.info(getClass(), "msg.dmt.db.exe.0006" );
                } // endif
            } // endwhile

            // -- close statement
            trc.info(getClass(), "Closing statment:");
            jdbcStmt.close();
            jdbcStmt = null;

        } catch (SQLException sqlE) {
            log.info(getClass(), "msg.dmt.db.exe.0007");
            log.info(getClass(), "msg.dmt.db.exe.0000", sqlE.getMessage() );
            trc.info(getClass(), LOG_MSG_E01, "DBSqlException");
            // SQL errors are turned into a platform-specific DBSqlException.
            throw DBSqlExceptionFactory.newDBSqlException(getPlatform(), sqlE );

        } catch(DiagException diagE) {
            log.error(getClass(),diagE);
            throw DBSqlExceptionFactory.newDBSqlException(getPlatform(), new SQLException(diagE.getMessage(), diagE) );

        } catch (Exception anyE) {
            log.info(getClass(), "msg.dmt.db.exe.0007");
            log.info(getClass(), "msg.dmt.db.exe.0000", anyE.getMessage() );
            throw DBSqlExceptionFactory.newDBSqlException(getPlatform(), new SQLException(anyE.getMessage(), anyE) );

        } finally {
            // -- close objects
            try {
                // jdbcStmt is set to null after a normal close, so this block closes it only when
                // the loop was left by an exception.
                if (jdbcStmt != null) {
                    trc.info(getClass(), LOG_MSG_002);
                    jdbcStmt.close();
                } // endif
            } catch(SQLException sqlE) {
                trc.info(getClass(), LOG_MSG_017, "Caught SQLException on close: " + sqlE.getMessage());
                jdbcStmt = null;
            } // endtry
        } // endtry
    } // end execute

} // end class
