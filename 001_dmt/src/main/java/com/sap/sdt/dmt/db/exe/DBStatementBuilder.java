package com.sap.sdt.dmt.db.exe;

import java.io.File;

/**
 * This class creates objects for DBStatement.
 */
public class DBStatementBuilder 
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementBuilder.java#1 $";
    
    
    /**
     * Creates a statement from the given text.
     * 
     * @param text 
     * @return created statement object
     * @see DBStatementIF
     */
    public static DBStatementIF createStatement(String text)
    {
        // Statements created here are not flagged as containing a password.
        return createStatement(text, false);

    }    
    

    /**
     * Creates a statement from the given text.
     * 
     * @param text 
     * @param hasPasswordValue true, if the statement contains a password value
     * @return created statement object
     * @see DBStatementIF
     */
    public static DBStatementIF createStatement(String text, boolean hasPasswordValue)
    {
        // The result is a single closed statement holding the text unchanged.
        DBStatement dbStmt = new DBStatement();
        dbStmt.open();
        dbStmt.append(text);
        dbStmt.close();
        dbStmt.setHasPasswordValue(hasPasswordValue);
        return dbStmt;

    }

    /**
     * Creates a statement from the given text whose result is to be saved.
     * 
     * @param text 
     * @param resultFile the output file name (if a SELECT statement)
     * @param varName the variable name (if a SELECT statement)
     * 
     * @return created statement object
     * @see DBStatementIF
     */
    public static DBStatementIF createStatement(String text, File resultFile, String varName)
    {
        DBStatement dbStmt = new DBStatement();
        dbStmt.open();
        dbStmt.append(text);
        // Result file and variable name only take effect when the text is a SELECT; see
        // canSaveResultSet. The password flag stays false.
        dbStmt.setResultFile(resultFile);
        dbStmt.setVarName(varName);
        dbStmt.close();
        return dbStmt;

    }
    /**
     * Holds the statement being built. It is null until one of the instance methods is first
     * called, so getStatement() returns null before that.
     */
    private DBStatement dbStmt = null;
    
    
    /** 
     * Constructor for a statement builder
     */
    public DBStatementBuilder()
    {
        super();
    }
    
    /** 
     * Creates a new 'empty' DBStatement object
     */
    public void newStatement()
    {
        // Any statement built so far is discarded from the builder, though callers that fetched it
        // earlier still hold it.
        dbStmt = new DBStatement();
    }

    /** 
     * Get the DBStatement object from the statement builder
     */
    public DBStatementIF getStatement()
    {
        return dbStmt;
    }
    
    /** 
     * Opens a statement
     * 
     * @see DBStatementIF#open()
     */
    public void open()
    {
        // Every instance method creates the statement on demand, so the builder can be used
        // without first calling newStatement().
        if( dbStmt == null )
        {
            newStatement();
        }
        dbStmt.open();
    }

    /**
     * Appends a string to the current statement
     * 
     * @param txt string to be appended
     * @see DBStatementIF#append(String)
     */
    public void append(String txt)
    {
        if( dbStmt == null )
        {
            newStatement();
        }
        dbStmt.append(txt);
    }

    /** 
     * Closes the current statement and adds it to the list
     * 
     * @see DBStatementIF#close()
     */
    public void close()
    {
        if( dbStmt == null )
        {
            newStatement();
        }
        dbStmt.close();
    }

    /**
     * Sets the error
     * 
     * @param error string of error to be set
     * @see DBStatementIF#setError
     */
    public void setError(String error)
    {
        if( dbStmt == null )
        {
            newStatement();
        }
        dbStmt.setError(error);
    }
    
    /**
     * Indicate, that the statement was executed successfully
     */
    public void setExecuted()
    {
        if( dbStmt == null )
        {
            newStatement();
        }
        dbStmt.setExecuted();
    }
    
}
