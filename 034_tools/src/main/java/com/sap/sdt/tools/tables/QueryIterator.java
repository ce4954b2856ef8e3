/*
 * Adapts a raw List iterator to QueryIteratorIF, casting each element to QueryIF on next.
 */
package com.sap.sdt.tools.tables;

import java.util.Iterator;
import java.util.List;

public class QueryIterator implements QueryIteratorIF {
	/*____________________________________________________________________________*/

	QueryIterator(List queries) {
		super();
		// Wraps the list's own iterator rather than a copy, so the list's rules on changes during
		// iteration apply.
		it = queries.iterator();
	}

	public boolean hasNext() {
		return it.hasNext();
	}

	public QueryIF next() {
		// An element that is not a QueryIF causes a ClassCastException here.
		return (QueryIF)it.next();
	}

	private Iterator it;

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryIterator.java#1 $";
}
