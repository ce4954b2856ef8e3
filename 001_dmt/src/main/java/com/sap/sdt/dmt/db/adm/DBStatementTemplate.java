/*
 * Mutable holder for one SQL statement template: an id, one or more statement texts, named
 * parameters, constant and iterator variables, and flags for iterator-table use, necessity and
 * password content. Its protected mutators are driven by DBStatementTemplateBuilder, while callers
 * read it through DBStatementTemplateIF. The optional lists stay null until their first add, and
 * every reader treats null as empty. The variable iterators return fresh copies with constants
 * before iterator variables.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.misc.Parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class DBStatementTemplate implements DBStatementTemplateIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBStatementTemplate.java#1 $";

	/**
	 * Keeps texts in insertion order and is never null after construction, unlike the lazily
	 * created lists below.
	 */
	private List<String> statementTexts = null;
    private String templateId = null;
    private List parameterList = null;
    private String iteratorTableName = null;
    private List constantVariableList = null;
    private List iteratorVariableList = null;
    /**
     * Defaults are: used with an iterator table, needed, and no password value, until the builder
     * changes them.
     */
    protected boolean usesIteratorTable = true;
    protected boolean isNeeded = true;
    protected boolean hasPasswordValue = false;
    
    public DBStatementTemplate(String _templateId) {
        this.templateId = _templateId;
        this.statementTexts = new ArrayList<String>();
    }

    public String getTemplateId() {
        return this.templateId;
    }

    /**
     * Clears every earlier text, so texts appended before this call are lost; call it first, then
     * append further texts.
     */
    protected void setStatementText(String _statementText) {
    	this.statementTexts.clear();
    	this.statementTexts.add(_statementText);
    }
    
    protected void addStatementText(String _statementText) {
    	this.statementTexts.add(_statementText);
    }
    
    /**
     * Joins the texts with a space and a newline; e.g. texts "A" and "B" give "A \nB", a single
     * text comes back unchanged, and no texts give an empty string.
     */
    public String getStatementText() {
    	if(this.statementTexts.size() > 0) {
    		StringBuilder statements = new StringBuilder();
    		for(int i = 0; i < this.statementTexts.size();i++) {
    			//if there are more than one statement, let's put whitespace between them
    			if (i > 0) {
    				statements.append(" \n");
    			}
    			statements.append(this.statementTexts.get(i));
    		}
    		return statements.toString();
    	}
    	else {
    		return "";
    	}

    }
    
    /**
     * Null or empty names are dropped silently; duplicate names are kept, and getParameter then
     * finds only the first one added.
     */
    protected void addParameter(String name, String value) {
        if(name == null || name.length() == 0) {
            return;
        }
        if(this.parameterList == null) {
            this.parameterList = new LinkedList();
        }
        this.parameterList.add(new Parameter(name, value));
    }
    
    /**
     * Returns an iterator over the stored list itself, or over a new empty list when no parameter
     * was ever added.
     */
    public Iterator parameterIterator() {
        if(parameterList == null) {
            return (new LinkedList()).iterator();
        }
        else return parameterList.iterator();
    }

    /**
     * Linear search by exact name in insertion order; a null argument never matches, so the result
     * is null.
     */
    public Parameter getParameter(String name) {
        Parameter param = null;
        Iterator it = this.parameterIterator();
        
        while(it.hasNext()) {
            param = (Parameter) it.next();
            if(param.getName().equals(name)){
                return param;
            }
        }
        
        return null;
    }
    

    public int getNrOfParameters() {
        if(parameterList != null) {
            return parameterList.size();
        }
        else return 0;
    }

    protected void setIteratorTableName(String name) {
        this.iteratorTableName = name;
    }
    
    public String getIteratorTableName() {
        return this.iteratorTableName;
    }

    /**
     * Unlike addParameter, names are not checked here, so null or empty names are stored as given.
     */
    protected void addConstantVariable(String name, String value) {
        if(this.constantVariableList == null) {
            this.constantVariableList = new LinkedList();
        }
        this.constantVariableList.add(new VariableReference(name, value, DBStatementTemplateIF.VAR_TYPE_CONSTANT));
    }
    
    protected void addIteratorVariable(String name, String value) {
        if(this.iteratorVariableList == null) {
            this.iteratorVariableList = new LinkedList();
        }
        this.iteratorVariableList.add(new VariableReference(name, value, DBStatementTemplateIF.VAR_TYPE_ITERATOR));
    }
    
    /**
     * Builds a new list on each call; e.g. constants c1, c2 and iterator variable i1 come out as
     * c1, c2, i1.
     */
    public Iterator variableIterator() {
        List returnList = new LinkedList();
        
        if(constantVariableList != null) {
            returnList.addAll(constantVariableList);
        }
        if(iteratorVariableList != null) {
            returnList.addAll(iteratorVariableList);
        }
        
        return returnList.iterator();
    }
    
    protected void setUsesIteratorTable(boolean usesIteratorTable) {
        this.usesIteratorTable = usesIteratorTable;
    }
    
    public boolean usesIteratorTable() {
        return this.usesIteratorTable;
    }

    protected void setIsNeeded(boolean isNeeded){
        this.isNeeded = isNeeded;
    }
    
    public boolean isNeeded() {
        return this.isNeeded;
    }
    
    protected void setHasPasswordValue(boolean hasPasswordValue){
        this.hasPasswordValue = hasPasswordValue;
    }
    
    public boolean hasPasswordValue() {
        return this.hasPasswordValue;
    }
    
    public Iterator constantVariableIterator() {
        List returnList = new LinkedList();
        
        if(constantVariableList != null) {
            returnList.addAll(constantVariableList);
        }
        
        return returnList.iterator();
    }
    
    public Iterator iteratorVariableIterator() {
        List returnList = new LinkedList();
        
        if(iteratorVariableList != null) {
            returnList.addAll(iteratorVariableList);
        }
        
        return returnList.iterator();
    }

    /**
     * Searches in variableIterator order, so a constant hides an iterator variable with the same
     * name; returns null when nothing matches.
     */
    public VariableReference getVariable(String name) {
        VariableReference var = null;
        Iterator it = this.variableIterator();
        
        while(it.hasNext()) {
            var = (VariableReference) it.next();
            if(var.getName().equals(name)){
                return var;
            }
        }
        
        return null;
    }

    /**
     * Sum of both list sizes, treating an absent list as zero; e.g. two constants and one iterator
     * variable give 3.
     */
    public int getNrOfVariables() {
        int value = 0;
        
        if(constantVariableList != null) {
            value += constantVariableList.size();
        }
        if(iteratorVariableList != null) {
            value += iteratorVariableList.size();
        }
        
        return value;
    }

	/**
	 * Unlike the variable iterators, this walks the stored list itself rather than a copy.
	 */
	public Iterator<String> getStatementsIterator() {
		return this.statementTexts.iterator();
	}
}
