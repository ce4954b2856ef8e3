/*
 * Drops every table listed in the database catalog, one drop statement per table. The constructor
 * takes the logger from the global settings and gets the executor and the catalog for the given
 * descriptor from the factory. dropSchemaObjects reads the catalog's schema objects, skips those
 * that are not tables, logs each table and passes it to dropTable. dropTable builds the drop
 * statement through the statement factory and runs it with the executor. A table the database
 * reports as missing is only traced, while any other SQL failure ends the loop with a
 * StatementExecutionException.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.CatalogAccessFailedException;
import com.sap.sdt.dmt.db.adm.DBAbstractService;
import com.sap.sdt.dmt.db.adm.DBCatalogIF;
import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;
import com.sap.sdt.dmt.diag.DBObjectNotFoundException;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.tables.SchemaObject;
import com.sap.sdt.trace.LoggerIF;

import java.util.List;

/**
 * This class implements all schema related functions. 
 *
 */
public class DBSchemaManager extends DBAbstractService implements MsgIdConstants, DBExeTraceIF
{
    /** 
     *  The logger object.
     */
    protected LoggerIF log = null;
    /**
     *  The executor used to run the statements.
     */
    protected DBExecutorIF executor = null;
    /**
     *  The catalog of the database.
     */
    protected DBCatalogIF catalog = null;
    /**
     *  Creates a schema manager for the given database descriptor and platform.
     */
    public DBSchemaManager(DBDescriptorIF desc, DBPlatformIF plf) 
    {
        super(desc, plf);
        log = Settings.global.getLogger();
        executor = DBFactory.getFactory().getExecutor();
        // The catalog is tied to the descriptor passed in, so the tables come from that database
        // rather than from a global one.
        catalog  = DBFactory.getCatalog(desc);
    }
    
    /**
     *  Drops all tables of the schema.
     */
    public void dropSchemaObjects() throws StatementExecutionException, CatalogAccessFailedException{
        trc.entering(this.getClass(), "dropSchemaObjects");
        List<SchemaObject> sobjects = catalog.getSchemaObjects();
        // Tables are dropped in catalog order, and an exception thrown for one table ends the
        // loop, so the tables dropped before it stay dropped.
        for(SchemaObject obj : sobjects){
            if (obj.isTable()){
                log.info(getClass(), "msg.dmt.db.exe.0030",
                    obj.getName());
                dropTable(obj);
            }
        }
     
    }
    
    /** 
     *  Drops the given table; a table which does not exist is ignored.
     */
    protected void dropTable(SchemaObject table) throws StatementExecutionException{
        DBStatementIF stmt = null;
        trc.info(this.getClass(), "Drop table \"{0}\":", table.getName());
        try{
            stmt = DBStatementFactory.getDropTableStatement(table.getName());
            executor.execute(stmt);
        } catch (DBSqlException ex){
            // A missing table is reported as the DBObjectNotFoundException subclass of
            // DBSqlException, so this check tells it apart from real failures.
            if (!(ex instanceof DBObjectNotFoundException)){
                trc.error(this.getClass(), "Drop table \"{0}\" failed.", table.getName());
                StatementExecutionException seEx = new StatementExecutionException(table.getName(), "drop", stmt.toString());
                // The original SQL exception is attached as a child, which keeps the cause with
                // the wrapped exception.
                seEx.addChild(ex);
                throw seEx;
            } else {
                trc.error(this.getClass(), "Table \"{0}\" not dropped (does not exist).", table.getName());
            }      
        }
        trc.info(this.getClass(), "Table \"{0}\" dropped.", table.getName());
    }
}
