/*
 * Models requirement-check outcomes as a closed set of four shared constants, each holding an
 * integer id, a name and a display code of the form NAME(id). A static map from id to constant
 * backs getInstance, and valueOf reads the id back out of a code string, so toString and valueOf
 * round-trip. Equality and hashing use the id alone.
 */
package com.sap.sdt.cvl.validator.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of the validation of a requirement
 */
public class RequirementResult {

	public static final RequirementResult DIFFERENT_DOMAIN =
		new RequirementResult(new Integer(0), "DIFFERENT_DOMAIN");
	public static final RequirementResult NOT_COVERED =
		new RequirementResult(new Integer(2), "NOT_COVERED");
	public static final RequirementResult INCOMPATIBLE =
		new RequirementResult(new Integer(4), "INCOMPATIBLE");
	public static final RequirementResult FULFILLED =
		new RequirementResult(new Integer(6), "FULFILLED");

	  /**
	   * Java runs static initializers in text order, so the four constants already exist when this
	   * map and the two arrays below are built.
	   */
	  private final static Map instances = new HashMap();
	  private final static String[] validCodes = 
	    { 
	      DIFFERENT_DOMAIN.toString(),
	      NOT_COVERED.toString(),
	      INCOMPATIBLE.toString(),
	      FULFILLED.toString()
	    };
	  private final static RequirementResult[] validInstances = 
	    { 
	      DIFFERENT_DOMAIN,
	      NOT_COVERED,
	      INCOMPATIBLE,
	      FULFILLED
	    };

	private final Integer id;
	private final String name;
	private final String code;

  static {
  // Only the ids 0, 2, 4 and 6 are registered, so getInstance returns null for any other id.
  instances.put(DIFFERENT_DOMAIN.getId(), DIFFERENT_DOMAIN);
    instances.put(NOT_COVERED.getId(), NOT_COVERED);
    instances.put(INCOMPATIBLE.getId(), INCOMPATIBLE);
    instances.put(FULFILLED.getId(), FULFILLED);
  }

  private RequirementResult(Integer id, String name) {
    this.id = id;
    this.name = name;
    // For id 6 and name FULFILLED this gives FULFILLED(6), the form that parseID expects.
    this.code = name + "(" + String.valueOf(id) + ")";
  }

  public Integer getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public String toString() {
    return this.code;
  }

  public boolean equals(Object obj) {
	boolean result = false;
    if (!(obj instanceof RequirementResult)) {
      return result;
    }
    RequirementResult candidate = (RequirementResult) obj;
    // The name is ignored and the ids alone decide, which keeps equals consistent with hashCode.
    if (this.getId().equals(candidate.getId())) {
      result = true;
    }
    return result;
  }

  public int hashCode() {
    return this.id.hashCode();
  }

  /**
   * Returns an instance of RequirementResult with the passed in id
   */
  public final static RequirementResult getInstance(Integer id) {
	RequirementResult result = null;
	if (id != null) {
	  result = (RequirementResult) instances.get(id);
	}
    return result;
  }

  /**
   * Returns array of valid instances.
   */
  static public RequirementResult[] getValidElements() {
    return validInstances;
  }

  /**
   * Returns array of valid codes.
   */
  static public String[] getValidElementCodes() {
    return validCodes;
  }

  /**
   * Returns an instance of the type-safe string identified by the given code.
   */
  static public RequirementResult valueOf(String s) {
	RequirementResult result = null;
    // For INCOMPATIBLE(4) the parsed id 4 maps back to INCOMPATIBLE, while a null code or one
    // without both brackets yields null.
    result = RequirementResult.getInstance(RequirementResult.parseID(s));
    return result;
  }

  /**
   * Parse ID from code.
   * @param s the code
   * @return the id, or null if the code contains none
   */
  private static Integer parseID(String s) {
	Integer result = null;
    if (s != null) {
      int idxB = s.indexOf("(");
      int idxE = s.indexOf(")");
      if (idxB >= 0 && idxE >= 0) {
        // Takes the text between the first opening and the first closing bracket, and text there
        // that is not a number makes parseInt throw NumberFormatException.
        String ID = s.substring(idxB+1, idxE);
        result = new Integer(Integer.parseInt(ID));
      }
    }
    return result;
  }
}
