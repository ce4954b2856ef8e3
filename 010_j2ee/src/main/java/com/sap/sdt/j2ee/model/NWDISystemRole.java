package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of the NWDI roles a system can have.
 */
public class NWDISystemRole extends AbstractEnumeratedElement implements Comparable{

    /**
     * RCS information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/NWDISystemRole.java#1 $";

    //--- Constants ------------------------------------------------------------------------------

    /**
     * Instance for NOT_NWDI.
     */
    public final static NWDISystemRole NOT_NWDI  = new NWDISystemRole(new Long(0),"NOT_NWDI");
    
    /**
     * Instance for DEV.
     */
    public final static NWDISystemRole DEV = new NWDISystemRole(new Long(2),"DEV");
    
    /**
     * Instance for CONS.
     */
    public final static NWDISystemRole CONS = new NWDISystemRole(new Long(4),"CONS");
    
    /**
     * Instance for TEST.
     */
    public final static NWDISystemRole TEST = new NWDISystemRole(new Long(6),"TEST");

    /**
     * Instance for PROD.
     */
    public final static NWDISystemRole PROD = new NWDISystemRole(new Long(8),"PROD");

    /**
     * Instance for UNKNOWN.
     */
    public final static NWDISystemRole UNKNOWN = new NWDISystemRole(new Long(10),"UKNOWN");

    /**
     * Array of all valid codes available for this enumeration.
     */
    private static final String[] validCodes = {
            NOT_NWDI.toString(),
            DEV.toString(),
            CONS.toString(),
            TEST.toString(),
            PROD.toString(),
            UNKNOWN.toString()
         };

    /**
     * Array of all valid instances of this class.
     */
    private static final EnumerationElementIF[] validInstances = {
        NOT_NWDI, 
        DEV,
        CONS, 
        TEST, 
        PROD,
        UNKNOWN
    };
    
    //--- Fields  --------------------------------------------------------------------------------

    /**
     * All instances of this enumeration, keyed by their ID.
     */
    private static final Map instances = new HashMap();

    static {
       // The map is filled after all constants exist, so lookups by ID return these same shared
       // instances. A new constant must be added here as well as to validCodes and validInstances.
       instances.put(NWDISystemRole.NOT_NWDI.getId(), NWDISystemRole.NOT_NWDI);
       instances.put(NWDISystemRole.DEV.getId(), NWDISystemRole.DEV);
       instances.put(NWDISystemRole.CONS.getId(), NWDISystemRole.CONS);
       instances.put(NWDISystemRole.TEST.getId(), NWDISystemRole.TEST);
       instances.put(NWDISystemRole.PROD.getId(), NWDISystemRole.PROD);
       instances.put(NWDISystemRole.UNKNOWN.getId(), NWDISystemRole.UNKNOWN);
    }

    /**
     * Unique ID of the element.
     */
    private final Long id;

    /**
     * Displayed short name of the element.
     */
    private final String name;

   /**
     * Cached code for speedup.
     */
    private final String code;

    //--- Constructor  ---------------------------------------------------------------------------

    /**
     * Constructor defining an instance.
     *
     * @param id The unique ID of the element.
     * @param name The name of the element.
     */
    private NWDISystemRole(Long id, String name) {
        this.id = id;
        this.name = name;
        // Cached code has the form NAME(ID), e.g. DEV gives "DEV(2)". parseNWDISystemRoleID reads
        // the number back from between the parentheses, so the two must keep the same format.
        this.code = this.name + "(" + String.valueOf(this.id) + ")";
    }

    //--- Methods  -------------------------------------------------------------------------------

    /* (non-javadoc)
     * @see com.sap.sdt.util.misc.AbstractEnumeratedElement
     */
    public Long getId() {
        return id;
    }

    /* (non-Javadoc)
    * @see com.sap.sdt.util.misc.AbstractEnumeratedElement
    */
    public String getName() {
        return name;
    }

    /**
     * Returns a String representation of the class instance.
     * 
     * @return the class instance in String format
     */
    public String toString() {
        return this.code;
    }

    /**
     * Compares this instance with an object.
     * 
     * @param obj the object to compare with this instance
     * @return true if object 'obj' is equal to this instance, else false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if ( !(obj instanceof NWDISystemRole) ) {
            return false;
        }
        NWDISystemRole other = (NWDISystemRole)obj;
        // Equality depends on the ID only; the name is not compared.
        if ( !(this.getId().equals(other.getId())) ) {
            return false;
        }
        return true;
    }

    /**
     * Calculates a hashcode for this class instance.
     *
     * @return the hash code for this class instance.
     */
    public int hashCode() {
        // Hashing by ID keeps hashCode consistent with equals.
        return this.id.hashCode();
    }

    /**
     * Returns the instance with the given ID.
     *
     * @param id The ID of the element.
     * @return The instance with this ID, or null if there is none or 'id' is null.
     */
    public static final NWDISystemRole getInstance( Long id) {
        // A null ID gives null rather than an exception.
        if (id == null) {
            return null;
        }
        // An ID with no registered instance, e.g. 3, also gives null.
        return (NWDISystemRole)instances.get(id);
    }

    /**
     * Gets all valid elements of this enumeration.
     *
     * @return All valid instances of this class.
     */
    public EnumerationElementIF[] getElements() {
        // The shared static array is returned, not a copy.
        return validInstances;
    }

    /**
     * Parses a String and returns the element of this enumeration this String represents.
     *
     * @param s The String to parse.
     * @return The element of this enumeration represented by String 's'.
     * @exception com.sap.sdt.util.diag.DiagException Thrown if 's' is not a valid representation
     *     of an element of this enumeration.
     */
    public EnumerationElementIF parseElement(String s) throws DiagException {
        return parseNWDISystemRole(s);
    }
   
    /**
     * Returns the plain object of type NWDISystemRole.
     * 
     * @param s  the source string which will be parsed
     * @return the fully filled NWDISystemRole object
     * @throws CodeFormatException thrown, if parsing is not successful
     */
    public static NWDISystemRole valueOf(final String s) throws CodeFormatException {
        return parseNWDISystemRole(s);
    }
    
    /**
     * Parses a String and returns the NWDISystemRole describing it. The NWDISystemRole ID is
     * parsed from the ID-Part of the String as follows: NAME(ID).
     *
     * @param s The String to parse.
     * @return Element of this class represented by String 's'.
     * @exception com.sap.sdt.util.comp.CodeFormatException Thrown, if the ID part of 's'
     *     cannot be parsed.
     */
    public static NWDISystemRole parseNWDISystemRole(String s) throws CodeFormatException {
        // Only the ID part decides the result, so "FOO(2)" yields DEV. A well-formed string with
        // an unregistered ID, e.g. "X(3)", returns null without an exception.
        return NWDISystemRole.getInstance(parseNWDISystemRoleID(s));
    }

    /**
     * Parses the ID between the parentheses of a String of the form NAME(ID).
     */
    private static Long parseNWDISystemRoleID(String s) throws CodeFormatException {
        Long result = null;
        if (s != null) {
            // Only the first "(" and the first ")" are used.
            int idxB = s.indexOf("(");
            int idxE = s.indexOf(")");
            if ((idxB >= 0) && (idxE >= 0)) {
                String ID = s.substring(idxB + 1, idxE);
                try {
                    // Long.parseLong does not trim, so "DEV( 2)" fails. A NumberFormatException
                    // leaves result null, and that is reported below.
                    result = new Long(Long.parseLong(ID));
                    
                } catch (NumberFormatException e) {
                    
                }
            }
        }
        
        if (result == null) {
            // Null input, missing parentheses and a non-numeric ID all end here, and the valid
            // codes are listed.
            throw new CodeFormatException(s, validCodes);
        }
        return result;
    }

    /**
     * Compares two objects to determine their order
     *
     * @param o The object to compare this object with.
     * @return The method returns:
     *       A value less than 0 if this object is "less" than o
     *       0 if this object is "equal" to o
     *       A value greater than 0 if this object is "greater" than o
     */
    public int compareTo(Object o) {
        NWDISystemRole dso = (NWDISystemRole)o;
        // Order follows the IDs: NOT_NWDI, DEV, CONS, TEST, PROD, UNKNOWN. An argument of another
        // type makes the cast throw ClassCastException.
        return (int) (this.id - dso.id);
    }
    
}
