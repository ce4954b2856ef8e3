/*
 * Builds statement templates step by step: newStatementTemplate starts a fresh template, each
 * setter forwards to that template's protected mutator, and getStatementTemplate hands it out
 * through the interface. newStatementTemplate must come first, because every setter dereferences
 * the current template.
 */
package com.sap.sdt.dmt.db.adm;

public class DBStatementTemplateBuilder {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBStatementTemplateBuilder.java#1 $";

    private DBStatementTemplate stmtTmpl = null;
    public DBStatementTemplateBuilder(){}
    
    public void newStatementTemplate(String templateId) {
        this.stmtTmpl = new DBStatementTemplate(templateId);
    }
    
    /**
     * Returns the very instance that later builder calls keep changing until newStatementTemplate
     * replaces it; null before the first newStatementTemplate.
     */
    public DBStatementTemplateIF getStatementTemplate() {
        return stmtTmpl;
    }

    public void setStatementText(String txt) {
    	stmtTmpl.setStatementText(txt);
        
    }
    
    public void addParameter(String name, String value) {
        stmtTmpl.addParameter(name, value);
        
    }
    
    public void addConstantVariable(String name, String value) {
        stmtTmpl.addConstantVariable(name, value);
    }

    public void addStatementText(String statement) {
    	stmtTmpl.addStatementText(statement);
        
    }

    public void setUsesIteratorTable(boolean usesIteratorTable) {
        stmtTmpl.setUsesIteratorTable(usesIteratorTable);
    }

    public void setIteratorTableName(String name) {
        stmtTmpl.setIteratorTableName(name);
    }

    public void addIteratorVariable(String name, String value) {
        stmtTmpl.addIteratorVariable(name, value);
    }
    public void setIsNeeded(boolean isNeeded){
        stmtTmpl.setIsNeeded(isNeeded);
    }
    
    public void setHasPasswordValue(boolean hasPasswordValue){
        stmtTmpl.setHasPasswordValue(hasPasswordValue);
    }
}
