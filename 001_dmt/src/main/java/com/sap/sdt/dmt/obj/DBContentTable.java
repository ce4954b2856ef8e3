package com.sap.sdt.dmt.obj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class represents what the database calls a <code>table</code>,
 * together with its rows.
 */

class DBContentTable
    extends DBTable
    implements DBTableIF {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBContentTable.java#1 $";

    /**
     * A list of DBRowIF objects, sorted as they have been added.
     */
    private List rows;

    /**
     * A map of DBRowIF objects, with the primary key as key.
     */
    private Map pkMap;

    DBContentTable() {
	super();
	rows = new LinkedList();
	pkMap = new HashMap();
    }

    public void add(DBRowIF row) {
	// Only DBRow instances are accepted, and any other DBRowIF fails with ClassCastException. The
	// row's parent becomes this table.
	DBRow myRow = (DBRow) row;
	myRow.setParent(this);
	// rows keeps insertion order and duplicates, while pkMap keeps only the last row for each
	// primary key value.
	rows.add(myRow);
	pkMap.put(row.getPKValue(), row);
    }

    public Iterator getRows() {
	return rows.iterator();
    }

    public int getNoOfRows() {
	return rows.size();
    }

    public boolean hasRows() {
	return getNoOfRows() > 0;
    }

    public DBRowIF getRowByPK(String pkValue) {
	// Scans in insertion order, and the first row whose key equals pkValue wins. Returns null when
	// none matches.
	Iterator it = getRows();
	while (it.hasNext()) {
	    DBRowIF row = (DBRowIF) it.next();
	    if (row.getPKValue().equals(pkValue))
		return row;
	}
	return null;
    }
} // DBContentTable
