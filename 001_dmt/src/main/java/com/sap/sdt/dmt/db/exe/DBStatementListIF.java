package com.sap.sdt.dmt.db.exe;

import java.util.Iterator;

public interface DBStatementListIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStatementListIF.java#1 $";

    /**
     * Create statement iterator.
     * @return Iterator returning the statements.
     */
    public Iterator getStatements();

    /**
     * Checks for empty list.
     * @return Empty flag.
     */
    public boolean isEmpty();

    /**
     * Add a statement to the list. Statements keep the order in which they
     * had been added.
     * @param stmt      Statement element.
     */
    public void add(DBStatementIF stmt);

    /**
     * In DBStatementList this stays true unless it has been switched off.
     */
    public boolean allowsIgnoreObjectNotFoundErrors();

}
