package com.sap.sdt.ucp.info;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * The private constructor keeps the two constants below as the only UserMode instances.
 */
public class UserMode extends AbstractEnumeratedElement {

    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/UserMode.java#1 $";
    
    private final String enum_name;
    private UserMode(String name) { enum_name = name; }
    public String toString() { return enum_name; }
    public EnumerationElementIF parseElement(String s)
    throws NoSuchUserModeException
    { return parseUserMode(s); }
    public EnumerationElementIF[] getElements() {
        return getAll();
    }
    
    /**
     * These strings are what toString returns and the exact text parseUserMode accepts.
     */
    public static final UserMode NORMAL = new UserMode("normal");
    public static final UserMode EXPERT = new UserMode("expert");
    
    /**
     * Returns all user modes.
     *
     * @return an array of all user modes
     */
    public static UserMode[] getAll() {
    	// A new array is built on each call, so changing it does not affect the constants.
    	UserMode[] codes = new UserMode[2];

        codes[0] = NORMAL;
        codes[1] = EXPERT;
        
        return codes;
    }
    
  	/**
	 * Returns a UserMode object for the given string.
	 * 
	 * @param s
	 *            the string to be parsed
	 * @return the UserMode object corresponding to the given string
	 * @throws NoSuchUserModeException
	 *             if the string cannot be parsed
	 */
    public static UserMode parseUserMode (String s)
    throws NoSuchUserModeException {
        // Matching is case-sensitive, unlike Strategy, so "Normal" throws NoSuchUserModeException.
        if (s.equals(NORMAL.toString())) return NORMAL;
        if (s.equals(EXPERT.toString())) return EXPERT;
        throw new NoSuchUserModeException (s, getAll());
    }
    
  	/**
	 * Returns a UserMode object for the given string. This function is equivalent to parseUserMode(String).
	 * @param s the string to be parsed
	 * @return UserMode the UserMode object corresponding to the given string
	 * @throws NoSuchUserModeException - if the string cannot be parsed
     * @see #parseUserMode(String)
	 */
    public static UserMode valueOf(String s)
    throws NoSuchUserModeException
   		{ return parseUserMode(s); }
}
