/*
 * Provides a closed set of two strategies as shared constants, each identified by its text name.
 * Parsing compares a string with those names regardless of case, and returns one of the shared
 * instances.
 */
package com.sap.sdt.ucp.info;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

public class Strategy extends AbstractEnumeratedElement {

    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/Strategy.java#1 $";
    
    private final String enum_name;
    private Strategy(String name) { enum_name = name; }
    public String toString() { return enum_name; }
    public EnumerationElementIF parseElement(String s)
    throws NoSuchStrategyException
    { return parseStrategy(s); }
    public EnumerationElementIF[] getElements() {
        return getAll();
    }
    
    public static final Strategy DOWNTIME_MINIMIZED = new Strategy("downtime-minimized");
    public static final Strategy RESOURCE_MINIMIZED = new Strategy("resource-minimized");
    
    /**
     * Returns all possible values for strategy.
     *
     * @return an array of all strategies
     */    
    public static Strategy[] getAll() {
    	// A new array is built on each call, so a caller may change it without affecting later
    	// results.
    	Strategy[] codes = new Strategy[2];

        codes[0] = DOWNTIME_MINIMIZED;
        codes[1] = RESOURCE_MINIMIZED;
        
        return codes;
    }
    
    /**
     * Null fails with the text null as the offending value. For example, Resource-Minimized yields
     * RESOURCE_MINIMIZED, and an unknown string fails with both valid names listed.
     */
    public static Strategy parseStrategy(String s)
    throws NoSuchStrategyException {
        if (s == null) throw new NoSuchStrategyException("null", getAll());
        if (s.equalsIgnoreCase(DOWNTIME_MINIMIZED.toString())) return DOWNTIME_MINIMIZED;
        if (s.equalsIgnoreCase(RESOURCE_MINIMIZED.toString())) return RESOURCE_MINIMIZED;
        throw new NoSuchStrategyException(s, getAll());
    }
    
    public static Strategy valueOf(String s)
    throws NoSuchStrategyException
        { return parseStrategy(s); }
}
