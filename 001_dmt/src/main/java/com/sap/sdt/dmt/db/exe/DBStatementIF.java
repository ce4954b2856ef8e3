package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.tools.rec.RecordableStatus;

import java.sql.ResultSet;
import java.util.Iterator;

/**
 * A statement may carry several texts, appended between open and close and returned by iterator.
 * It also keeps its own execution state, error text and status.
 */
public interface DBStatementIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementIF.java#1 $";

    /**
     * Open the statement for modification.
     * Allows to set the statement text.
     */
    public void open();

    /**
     * Append a single statement text to the list.
     * @param text      Statement text
     */
    public void append(String text);

    /**
     * Close the statement for modification.
     */
    public void close();

    /**
     * Create statement text interator.
     * @return Iterator returning statement texts.
     */
    public Iterator iterator();

    /**
     * Checks whether this is a drop statement.
     */
    public boolean isDropStatement();

    /**
     * Checks whether this is a revoke statement.
     */
    public boolean isRevokeStatement();

    public boolean allowsIgnoreObjectNotFoundErrors();

    public boolean isSelectStatement();

    public boolean canSaveResultSet();

    /**
     * @param resultSet
     */
    public void saveResultSet(ResultSet resultSet) throws
        ResultSetException;

    /**
     * True when the texts contain a password value. DBStatementGenerator does not log such texts.
     */
    public boolean hasPasswordValue();

    public boolean isExecuted();

    public void setExecuted();

    public boolean hasError();

    public String getError();

    /**
     * @param error
     */
    public void setError(String error);

    public void resetError();

    public RecordableStatus getStatus();
    public void setStatus(RecordableStatus status);


}
