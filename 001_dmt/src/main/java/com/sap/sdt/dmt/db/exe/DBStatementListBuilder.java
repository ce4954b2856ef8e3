/*
 * Creates a DBStatementList on demand and forwards statements and the object-not-found setting to
 * it.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.misc.SDTBool;

/**
 * Build list of statements.
 */
public class DBStatementListBuilder {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementListBuilder.java#1 $";


    private DBStatementList stmtList = null;
    public static final String PARAM_NAME_ONF = "doNotIgnoreObjectNotFound";

    /**
     * Replaces any current list, discarding its statements and its flag.
     */
    public void newList() {
        stmtList = new DBStatementList();
    }

    /**
     * Returns null until newList, add or setDoNotIgnoreObjectNotFoundErrors has created a list.
     */
    public DBStatementListIF getList() {
        return stmtList;
    }

    /**
     * Null statements are ignored without creating a list, so they never turn a null list into an
     * empty one.
     */
    public void add(DBStatementIF stmt) {
        if (stmt == null) return;
        if (stmtList == null) newList();
        stmtList.add(stmt);
    }

    public void setParameter(String name, String value) {
        // Only this parameter name with a value SDTBool reads as true has an effect. A false value
        // leaves the flag unchanged instead of turning it back on.
        if (PARAM_NAME_ONF.equals(name) && SDTBool.getBoolean(value)) {
            setDoNotIgnoreObjectNotFoundErrors();
        }
    }

    public void setDoNotIgnoreObjectNotFoundErrors() {
        if (stmtList == null) newList();
        stmtList.setDoNotIgnoreObjectNotFoundErrors();
    }

}
