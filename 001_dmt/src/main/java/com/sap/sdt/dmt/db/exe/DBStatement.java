package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.tools.rec.RecordableStatus;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.string.StringAnalyser;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * This class provides objects for DBStatement.
 */
class DBStatement implements DBStatementIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatement.java#1 $";
    
    /**
     * The list of statement strings of a SQL statement. This list is typically 
     * a list with exactly one statement text.
     */ 
    private List stList = new LinkedList();
    
    /**
     * The string buffer of the current open statement. 
     */
    private StringBuffer stBuff = null;
    
    /**
     * Indicates, that this statement was executed successfully
     */
    private boolean executed = false;
    
    /**
     * The file name used to store the results (if it is a select statement)
     */
    private File resultFile;
    
    /**
     * The variable name to store the results (if it is a select statement)
     */
    private String varName;
    
    /**
     * A string presentation of the statement's error.
     */
    private String error = null;
    
    /**
     * Indicates, that the statement contains a password value.
     */
    protected boolean hasPasswordValue = false;
    
    /**
     * Status recorded for this statement; it stays null until set.
     */
    private RecordableStatus status = null;

    // ---------------------------------------------------------------------------
    /** 
     * Opens a statement
     * 
     * @see DBStatementIF#open()
     */
    public void open()
    {
        // The buffer is reused rather than replaced. This works because close() stores a String
        // copy, so already closed statements are not altered.
        if( stBuff != null )
        {
            stBuff.delete(0, stBuff.length());
        }
        else
        {
            stBuff = new StringBuffer();
        }
    }

    // ---------------------------------------------------------------------------
    /** 
     * Closes the current statement and adds it to the list
     * 
     * @see DBStatementIF#close()
     */
    public void close() 
    {
        // Requires a prior open(). Each close adds one statement text, so open/append/close can be
        // repeated to collect several texts.
        stList.add(stBuff.toString());
    }

    // ---------------------------------------------------------------------------
    /**
     * Appends a string to the current statement
     * 
     * @param txt string to be appended
     * @see DBStatementIF#append(String)
     */
    public void append(String txt)
    {
        // Requires a prior open(), which creates the buffer.
        stBuff.append(txt);
    }

    // ---------------------------------------------------------------------------
    public Iterator iterator()
    {
        return stList.iterator();
    }
    

    // ---------------------------------------------------------------------------
    // executed flag handling:
    // ---------------------------------------------------------------------------
    /**
     * Indicates, that this statement was executed successfully
     * @return true, if the statement was executed successfully
     */
     public boolean isExecuted()
     {
         return executed;
     }
     
     public void setExecuted()
     {
         this.executed = true;
     }

     // ---------------------------------------------------------------------------
     // resultFile handling:
     // ---------------------------------------------------------------------------

    public File getResultFile()
    {
        return resultFile;
    }
    
    public boolean hasResultFile()
    {
        return (resultFile != null);
    }

    public void setResultFile(File resultFile)
    {
        this.resultFile = resultFile;
    }

    
    // ---------------------------------------------------------------------------
    // varName handling:
    // ---------------------------------------------------------------------------
    public String getVarName()
    {
        return varName;
    }
    
    public boolean hasVarName()
    {
        return (varName != null);
    }

    public void setVarName(String varName)
    {
        this.varName = varName;
    }

    
    // ---------------------------------------------------------------------------
    // result set handling:
    // ---------------------------------------------------------------------------
    
    public boolean canSaveResultSet()
    {
        // All three must hold: the statement is a SELECT, and both a target file and a variable
        // name are set.
        return isSelectStatement() && hasResultFile() && hasVarName();
    }

    public void saveResultSet(ResultSet resultSet) throws ResultSetException
    {
        try
        {
            // The whole result set is written as one string table variable into the file's
            // variable store and saved at once. Failures from the store are rethrown as
            // ResultSetException.
            VariableHandlerIF vh = ConfigFile.getVariableHandler(this.getResultFile());
            StringTable value = getStringTable(resultSet);
            StringTableVariable var = new StringTableVariable(this.getVarName(), value);
            vh.setVariable(var);
            vh.save();
        }
        catch(DiagException e)
        {
            throw new ResultSetException(e);
        }
    }
    
    
    /**
     * Converts a given ResultSet object into a StringTable
     * @param resultSet the ResultSet
     * @return a StringTable containing the converted result of the ResultSet
     * @throws DBSqlException
     */
    final protected StringTable getStringTable(ResultSet resultSet) throws DBSqlException
    {
        try
        {
            ResultSetMetaData metaData   = resultSet.getMetaData();
            int               numberColumns = metaData.getColumnCount();
            // There is one extra slot for the leading "RowNumber" column. With 3 result columns
            // the array holds 4 names.
            String[]   columnNames     = new String[1+numberColumns];
            
            int ii = 0;
            columnNames[ii++] = "RowNumber";
            
            for(int i = 1; i <= numberColumns; i++)
            {
                columnNames[ii++] = metaData.getColumnName(i);
            }
            
            StringTable  result = new StringTable(columnNames, 1);
            
            // Ten-digit zero padding keeps row numbers sorting in textual order. For example, row
            // 7 becomes "0000000007".
            DecimalFormat df = new DecimalFormat("0000000000");
                    
            while(resultSet.next())
            {
                StringTableRowIF row = result.getStringRow();
                
                row.add(df.format(resultSet.getRow())); // row number
                
                for(int i = 1; i <= numberColumns; i++)
                {
                    Object value = resultSet.getObject(i);
                    // SQL NULL stays null in the table instead of becoming the text "null".
                    row.add(value == null ? null : value.toString());
                }
                
                result.add(row);
            }
            
            // The result set is closed only on success. On an SQLException it is left to the
            // caller.
            resultSet.close();
            return result;
        }
        catch(SQLException e)
        {
            DBExeTraceIF.trc.info(this.getClass(), "Exception: {0}", "DBSqlException");
            throw new DBSqlException(e);
        }
    }


    // ---------------------------------------------------------------------------
    // error handling:
    // ---------------------------------------------------------------------------
    public boolean hasError()
    {
        return (error != null);
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void resetError()
    {
        error = null;
    }    

    
    /**
     * Checks if all non-empty statements of this object are DROP statements,
     * i.e. their first non-blank word is "drop".
     * @return true if this is a DROP statement
     */
    public boolean isDropStatement()
    {
        return checkStatementType("drop");
    }
    
    
    /**
     * Checks if all non-empty statements of this object are REVOKE statements,
     * i.e. their first non-blank word is "revoke".
     * @return <code>true</code> if this is a REVOKE statement
     */
    public boolean isRevokeStatement() 
    {
        return checkStatementType("revoke");
    }

    
    /**
     * Checks if this statement allows to ignore errors which result from
     * an object that does not exist.
     *
     * @return <code>true</code> if this is a DROP or REVOKE statement
     */
    public boolean allowsIgnoreObjectNotFoundErrors()
    {
        return isDropStatement() || isRevokeStatement();
    }
    



    /**
     * Checks if all non-empty statements of this object are SELECT statements,
     * i.e. their first non-blank word is "select".
     * @return true if this is a SELECT statement
     */
    public boolean isSelectStatement()
    {
        return checkStatementType("select");
    }
    
    /**
     * The keyword must be given in lower case, because only the statement text is lowercased.
     * Statements that are blank are ignored. The result is true only if at least one statement
     * starts with the keyword and none starts with anything else. An empty list or an all-blank
     * list gives false.
     */
    public boolean checkStatementType(String keyWord)
    {
        if (stList != null && stList.size() > 0)
        {
            boolean keyWordFound = false;
            boolean otherKeyWordFound = false;
            String  line = null;
            int     stInx = 0;
            for (Iterator it = stList.iterator(); it.hasNext();)
            {
                line  = (String) it.next();
                stInx = StringAnalyser.getFirstNonSpace(line);
                // A statement made only of blanks, or an empty one, has no first non-blank
                // character.
                if (stInx >= line.length())
                {
                    // empty line
                    continue; // for
                }
                // Lowercasing with ENGLISH keeps the result independent of the default locale. The
                // check is a prefix test at the first non-blank position, not a whole-word test.
                if (line.toLowerCase(Locale.ENGLISH).startsWith(keyWord, stInx))
                {
                    keyWordFound = true; // found key word
                }
                else
                {
                    otherKeyWordFound = true; // key word not found
                }
            }
            if (otherKeyWordFound)
            {
                return false; // some other stmt found
            }
            return keyWordFound;
        }
        return false; // no statement
    }

    /**
     * 
     * @param hasPasswordValue The hasPasswordValue to set.
     */
    protected void setHasPasswordValue(boolean hasPasswordValue)
    {
        this.hasPasswordValue = hasPasswordValue;
    }

    /**
     * Indicates, that the statement contains a password value.
     * @return Returns the hasPasswordValue.
     */
    public boolean hasPasswordValue()
    {
        return hasPasswordValue;
    }
    
    public RecordableStatus getStatus()
    {
        return status;
    }
    
    public void setStatus(RecordableStatus status)
    {
        this.status = status;
    }
}
