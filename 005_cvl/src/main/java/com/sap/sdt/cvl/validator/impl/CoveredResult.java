package com.sap.sdt.cvl.validator.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration for the <i>typesafe enum</i> pattern for enumerations.
 * 
 */
public class CoveredResult {

	/** Enumeration Integer constant for {@link CoveredResult#DIFFERENT_DOMAIN} */
	public static final CoveredResult DIFFERENT_DOMAIN = new CoveredResult(new Integer( 0), "DIFFERENT_DOMAIN");
	/** Enumeration Integer constant for {@link CoveredResult#NOT_COVERED} */
	public static final CoveredResult NOT_COVERED = new CoveredResult(new Integer ( 2), "NOT_COVERED" );
	/** Enumeration Integer constant for {@link CoveredResult#COVERED} */
	public static final CoveredResult COVERED = new CoveredResult(new Integer ( 4), "COVERED" );

	/**
	 * Maps each id to its instance for getInstance. The constants are declared above the static
	 * block, so they are already built when registered here.
	 */
	private static final Map instances;
	
	static { // Registering the valid enumeration values
		instances = new HashMap();
		instances.put(DIFFERENT_DOMAIN.getId(), DIFFERENT_DOMAIN );
		instances.put(NOT_COVERED.getId(), NOT_COVERED );
		instances.put(COVERED.getId(), COVERED );
	}

	private final Integer 	id;
	private final String 	name;
	private final String	code;
	
	/**
	 * The code is built once, e.g. COVERED gives "COVERED(4)".
	 */
	private CoveredResult(Integer id,String name) {
		this.id = id;
		this.name = name;
		code = name + "(" + String.valueOf(id) + ")";
	}
	
	/**
	 * Gets the enumeration IDs.
	 * 
	 * @return the Integer enumeration ID
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Gets the enumeration Name.
	 * 
	 * @return the enumeration name. 
	 */
	public String getName() {
		return name;
	}
	
	
	/**
	 * Return the <code>String</code> representation of this <code>CoveredResult</code> object.
	 * <code>String</code> representation consists of the <i>id</i> and <i>name</i> attributes formated as <br>
	 * <center>&lt;name&gt;(&lt;id&gt;)</center>
	 * 
	 * @return CoveredResult representation
	 */
	public String toString() {
		return code;
	}
	
	/**
	 * Compares if two <code>CoveredResult</code> instances are equal.
	 * <code>CoveredResult</code>s are equal if their <i>id</i> attributes are equal.
	 * 
	 * @param obj CoveredResult to compare with
	 * @return true if the two <code>CoveredResult</code>s are equal
	 */
	public boolean equals(Object obj) {
		// Equality depends only on the id, which is how ComponentValidator compares verdicts with
		// equals.
		if( !(obj instanceof CoveredResult) ) return false;
		CoveredResult candidate = (CoveredResult) obj;
		// Equal if ids match up.
		if( ! this.getId().equals(candidate.getId()) ) return false;
		return true;
	}
	
	public int hashCode() {
		 return id.hashCode();
	}
	
	/**
	 * Get a <code>CoveredResult</code> for the specified enumaration constant (<i>id</i> attribute) .
	 * 
	 * @return the CoveredResult instance
	 */
	public static final CoveredResult getInstance( Integer id ) {
		// An id with no registered value, e.g. 1, also yields null rather than an exception.
		if( id == null ) return null;
		return (CoveredResult) instances.get(id);
	}
	
	/** All enumeration value instances. */
	static private final CoveredResult[] validInstances = new CoveredResult[] { DIFFERENT_DOMAIN, NOT_COVERED, COVERED };
	/** String array of all possible enumaration value codes. The <code>Strings</code> 
	 * in this <code>Array</code> correspond to the <code>toString()</code> codes of the enumaration instances. 
	 */
	static private final String[] validCodes = new String[] { DIFFERENT_DOMAIN.toString(), NOT_COVERED.toString(), COVERED.toString() };

	/**
	 * Get all possible enumaration value instances.
	 * 
	 * @return array of all <code>CoveredResult</code> instances
	 */
	public static CoveredResult[] getValidElements() {
		// Returns the shared array itself, so a change made by a caller is seen by every later
		// caller.
		return validInstances;
	}
	
	/**
	 * Get the codes of all possible enumaration value instances.
	 * 
	 * @return array of all enumaration <code>Strings</code>
	 */
	public static String[] getValidElementCodes() {
		return validCodes;
	}
	
	/**
	 * The inverse of toString: "NOT_COVERED(2)" reads id 2 and returns NOT_COVERED. Only the
	 * number inside the parentheses counts; the name is ignored.
	 */
	public static CoveredResult valueOf(String s) {
		return getInstance(parseID(s));
	}
	
	private static Integer parseID(String s) {
		Integer result = null;
		if(s != null) {
			// Uses the first "(" and the first ")". A non-numeric id throws NumberFormatException,
			// and ")" before "(" makes substring throw.
			int idxB = s.indexOf("(");
			int idxE = s.indexOf(")");
			if(idxB >=0 && idxE >= 0) {
				String ID = s.substring(idxB +1, idxE);
				result =  new Integer(Integer.parseInt(ID));
			}
		}
		return result;
	}
}
