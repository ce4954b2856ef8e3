package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.misc.Parameter;

import java.util.Iterator;

/**
 * Within a template sql-statement variables can be used. Each variable
 * has a name and a type. The type is either 'constant' or 'iterator'. 'constant'
 * typed variables are known a priori and do not change during processing.
 * 'iterator' typed variables are filled within the particular iteration loop
 * of a process for the actual iterated table. These variables could be the
 * table name, the schema name, .....
 */

public interface DBStatementTemplateIF {

	/**
	 * In DBStatementTemplate, the iterators never return null; with nothing added they are empty.
	 * getStatementText returns "" when there are no statements. Name lookups return the first
	 * match, searching constant typed variables before iterator typed ones. getStatementsIterator
	 * is the only iterator that runs over the template's own list rather than a copy.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBStatementTemplateIF.java#1 $";
	
    /**
     * Constant for constant typed variables 
     */
    public static final String VAR_TYPE_CONSTANT = "constant";
    
    /**
     * Constant for iterator typed variables
     */
    public static final String VAR_TYPE_ITERATOR = "iterator";

    /**
     * Gets the id of the template.
     */
    public abstract java.lang.String getTemplateId();

    /**
     * Gets the statement text of the template. Several statements are joined
     * by a line break.
     */
    public abstract java.lang.String getStatementText();
    
    /** 
     * Gets an iterator over the associated parameters.
     */     
    public abstract java.util.Iterator parameterIterator();

    /**
     * Gets the parameter with the given name, or null if there is none.
     */
    public abstract com.sap.sdt.util.misc.Parameter getParameter(java.lang.String name);

    /**
     * Returns true if this statement template is processed using an iterator
     * table.
     */
    public abstract boolean usesIteratorTable();

    /**
     * Method to get the iteratorTableName of the current template.
     */
    public abstract java.lang.String getIteratorTableName();

    /**
     * Gets the variables used within this statement, the constant typed ones
     * first, followed by the iterator typed ones.
     */
    public abstract java.util.Iterator variableIterator();

    /**
     * This iterator gives the information about the constant typed variables.
     * (Please see the description of variables above).
     */
    public abstract java.util.Iterator constantVariableIterator();

    /**
     * This iterator gives the information about the iterator typed variables.
     * (Please see the description of variables above).
     */
    public abstract java.util.Iterator iteratorVariableIterator();

    /**
     * Gets the variable with the given name, or null if there is none.
     */
    public abstract VariableReference getVariable(java.lang.String name);

    /**
     * gets the number of variables used by this statement. The number can be 0,1,
     * 2, 3, ....
     */
    public abstract int getNrOfVariables();

    /**
     * Gets the number of parameters referred by the statement.
     */
    public abstract int getNrOfParameters();

    /**
     * Returns whether the statement is needed within the current context.
     */
    public abstract boolean isNeeded();

    /**
     * Returns whether the statement contains a password value.
     */
    public abstract boolean hasPasswordValue();

	/**
	 * Returns a new {@code Iterator} over the statements of this template
	 * @return iterator over the statement texts
	 */
	public abstract Iterator<String> getStatementsIterator();
}
