package com.sap.sdt.util.parse;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * This class accepts a StringTable as input but "serializes" the internal data into
 * an sorted list of Pair elements so that later a fast binary search can be used.
 *
 */
public class StringReplacer implements CharMatcherIF, MsgIdConstants
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/StringReplacer.java#2 $";

    private Pair[] storage;

    public StringReplacer(StringTable table)  throws ParserException
    {
	// Column 0 holds the text to replace and column 1 its substitute. Further columns are ignored.
	if (table.getNumberKeyColumns() != 1 || table.getNumberColumns() < 2)
	    throw new ParserException ("msg.parse.0080");

	int oldIndex = 0;
	int newIndex = 1;
	createStorage(table.size());
	StringTable.StringRowIterator it = table.stringRowIterator();
	for (int i = 0; it.hasNext(); i++)
	{
	    StringTableRowIF row = it.next();
	    putPair(i, row.getString(oldIndex), row.getString(newIndex));
	}
	initialize();
    }
    public StringReplacer(Map map)
    {
	createStorage(map.size());
	Iterator it = map.keySet().iterator();
	for (int i = 0; it.hasNext(); i++)
	{
	    String key = (String) it.next();
	    String value = (String) map.get(key);
	    putPair(i, key, value);
	}
	initialize();
    }

    private void createStorage(int size)
    {
	storage = new Pair[size];
    }

    private void putPair(int index, String key, String value)
    {
	storage[index] = new Pair(key, value);
    }

    private void initialize()
    {
	// Sorting by key is required for the prefix binary search in locateKey.
	Arrays.sort(storage);
	reset();
    }
    
    public void reset()
    {
	start = 0;
	end = storage.length;
    }

    private int start, end;

    public int matches(String string) throws DiagException
    {
	// [newStart, newEnd) covers the entries that start with string, searched only within the
	// current range. With keys A, AB, ABC, B and string "AB" the result is 1..3.
	int newStart = locateKey(string, false); 
	int newEnd = locateKey(string, true); 
	int len = string.length();
	
	//
	// The second check is very important: start + 1 == end
	// else the match is ambigous and the logic goes wrong... Let N(string) be the number 
	// of matching symbols for a "string" and let us e.g. have TABCDABCD
	// => (a) at position 0: matches A, but T matches 0 and TA matches 0.
	// => (b) at position 4: matches AB but CDABC doesn't match at all
	//    but C matches and CD matches  (so N(CDABCD) = 1 but N(C) = N(CD) = 2...)
	//
	// This function has to give a definite answer: (a) wether we have already a matching prefix
	// or (b) we have reached that prefix and than a possible good choice is end - start
	//
	if (newStart == newEnd)
	{
	    // No key starts with string. If the previous range's first key equals string minus its
	    // last char, that shorter key is the match.
	    if (len > 1)
	    {
		--len;
		if (storage[start].key.length() == len)
		    return len;
	    }
	    return 0;
	}
	// This is tested against the range from the previous call, before the range is narrowed below.
	if (start + 1 == end && len == storage[start].key.length())
	    return len;

	start = newStart;
	end = newEnd;
	// -1 means the range was narrowed and more characters are needed.
	return -1;
    }

    public String getSubstitute(String string) throws DiagException
    {
	// The argument is ignored; the first entry of the current range is used.
	return storage[start].getValue();
    }

     public boolean expandRecursive(String string)
   {
       return false;
   }

    private int locateKey(String key, boolean findrightpos)
    {
        //
        // Check binary search for finding all matching prefixes
        //
        int lower = start;
        int upper = end;
	
        while( lower < upper )
        {
            int m = (upper + lower) >> 1;
	    
            int c = compareStart(key, storage[m].key);
	    
            //
            // if let key = AB : storage[m] = ABC
            // c should be 0 to find exclusive lower bound of ABC and ABCD
            // if let key = CD : storage[m] = ABC 
            // c should be > 0
            // Else we are done....
            //
	    if (c > 0 || c == 0 && findrightpos)
		lower = m+1;
	    else
		upper = m;
	}
	return lower;
    }

    /**
     * Returns 0 when key is a prefix of other or equal to it, and a positive value when other is a
     * shorter prefix of key. Otherwise it returns the first char difference.
     */
    private static int compareStart (String key, String other)
    {
	int klen = key.length();
	int olen = other.length();
	int minlen = klen < olen ? klen : olen;
	if (olen > klen)
	    olen = klen;

	for (int i = 0; i < minlen; i++)
	{
	    char kchar = key.charAt(i);
	    char ochar = other.charAt(i);
	    if (kchar != ochar)
		return kchar - ochar;
	}
	return klen - olen;
    }
    private static class Pair implements Comparable
    {
	protected String key;
	protected String value;

	public Pair (String key, String value)
	{
	    this.key = key;
	    this.value = value;
	}
	public String getValue()
	{
	    return value;
	}
	public int compareTo(Object o)
	{
	    return key.compareTo(((Pair) o).key);
	}
    }
}
