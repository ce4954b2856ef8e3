/*
 * Ordered container of statements backed by a LinkedList, which skips null entries. It also
 * carries a flag allowing object-not-found errors to be ignored; the flag starts true and can only
 * be switched off.
 */
package com.sap.sdt.dmt.db.exe;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class DBStatementList implements DBStatementListIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementList.java#1 $";

    private List stmtList = new LinkedList();

    /**
     * Null statements are silently dropped, so the list never holds null entries.
     */
    public void add(DBStatementIF stmt) {
        if (stmt != null) {
            stmtList.add(stmt);
        }
    }

    public Iterator getStatements() {
        return stmtList.iterator();
    }

    public boolean isEmpty() {
        if (stmtList == null) return true;
        else return stmtList.isEmpty();
    }

    /**
     * Defaults to true; setDoNotIgnoreObjectNotFoundErrors is the only way to change it, and it
     * can only set it to false.
     */
    private boolean ignoreObjectNotFoundErrors = true;

    public boolean allowsIgnoreObjectNotFoundErrors() {
        return ignoreObjectNotFoundErrors;
    }

    protected void setDoNotIgnoreObjectNotFoundErrors() {
        ignoreObjectNotFoundErrors = false;
    }

}
