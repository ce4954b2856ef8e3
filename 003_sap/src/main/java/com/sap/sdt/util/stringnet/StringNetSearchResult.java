/*
 * Collects match arrays in the order the package's search code adds them; only that package can
 * create and fill a result, while other callers just read it.
 */
package com.sap.sdt.util.stringnet;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of one StringNet search, in reading order of their first elements. Each match holds
 * the elements that fulfilled the criteria of the pattern, in criteria order.
 */
public class StringNetSearchResult {

	private List<StringNetElement[]> results;

	StringNetSearchResult() {
		results = new ArrayList<StringNetElement[]>();
	}

	/**
	 * The array is stored as given, not copied.
	 */
	void addResult(StringNetElement[] result) {
		results.add(result);
	}

	/**
	 * Without any match, this throws IndexOutOfBoundsException.
	 */
	public StringNetElement[] getFirst() {
		return results.get(0);
	}
}
