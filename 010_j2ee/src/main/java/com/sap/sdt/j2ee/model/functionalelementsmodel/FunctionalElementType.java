/*
 * Defines four fixed kinds of functional element, each a singleton with a numeric id, a name and a
 * code of the form NAME(id). A static map from id to instance serves lookup by id. Parsing a code
 * reads only the number between the parentheses and then uses that lookup, so a toString result
 * parses back to the same instance. toType picks the kind for an element by interface checks, and
 * equality, hashing and ordering all go by id alone.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Types of functional elements in a model
 */
public final class FunctionalElementType extends AbstractEnumeratedElement implements Comparable {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/functionalelementsmodel/FunctionalElementType.java#1 $";
      
    /** Unknown functional element type */
    public static final FunctionalElementType UNKNOWN =
        new FunctionalElementType(new Long(0), "UNKNOWN");
    
    /** A Usage Type */
    public static final FunctionalElementType USAGE_TYPE =
        new FunctionalElementType(new Long(2), "USAGE_TYPE");
    
    /** A Functional Unit */
    public static final FunctionalElementType FUNCTIONAL_UNIT =
        new FunctionalElementType(new Long(4), "FUNCTIONAL_UNIT");
    
    
    /** A Deployment Unit */
    public static final FunctionalElementType DEPLOYMENT_UNIT =
        new FunctionalElementType(new Long(6), "DEPLOYMENT_UNIT");

    /**
     * Filled by the static block below, which runs after the constants above exist because static
     * initializers run in text order. A new constant must be added there and to both arrays, or
     * getInstance, parse errors and getElements will not know it.
     */
    private static final Map<Long, FunctionalElementType > instances =
        new HashMap<Long, FunctionalElementType >();
    
    static {
        instances.put(UNKNOWN.getId(), UNKNOWN);
        instances.put(USAGE_TYPE.getId(), USAGE_TYPE);
        instances.put(FUNCTIONAL_UNIT.getId(), FUNCTIONAL_UNIT);
        instances.put(DEPLOYMENT_UNIT.getId(), DEPLOYMENT_UNIT);
    }
    
    /**
     * The codes listed in the CodeFormatException raised by a failed parse, e.g. "USAGE_TYPE(2)".
     */
    private static final String validCodes[] = {
        UNKNOWN.toString(),
        USAGE_TYPE.toString(),
        FUNCTIONAL_UNIT.toString(),
        DEPLOYMENT_UNIT.toString()
    };
    
    private static final EnumerationElementIF validInstances[] = {
        UNKNOWN,
        USAGE_TYPE,
        FUNCTIONAL_UNIT,
        DEPLOYMENT_UNIT
    };
    
    private final Long id;
    private final String name;
    private final String code;
    
    private FunctionalElementType(Long id, String name) {
        this.id = id;
        this.name = name;
        // Builds the code that toString returns and parsing reads back; for USAGE_TYPE this gives
        // "USAGE_TYPE(2)".
        this.code = name + "(" + String.valueOf(id) + ")";
    }
    
    public Long getId() {
        return id;
    }
    
    public String getName() {
      return name;
    }
    
    public String toString() {
        return code;
    }
    

    /**
     * Map functional element to type
     * @param fun functional element
     * @return the appropriate type, <code>UNKNOWN</code> if fun can't be identified
     */
    public static FunctionalElementType toType(FunctionalElementIF fun) {
        // The checks run in this order, so an element that implements more than one of these
        // interfaces gets the first match. A null argument fails every instanceof test and yields
        // UNKNOWN.
        if (fun instanceof UsageTypeIF)
            return USAGE_TYPE;
        if (fun instanceof FunctionalUnitIF)
            return FUNCTIONAL_UNIT;
        if (fun instanceof DeploymentUnitIF)
        	return DEPLOYMENT_UNIT;
        return UNKNOWN;
    }
    
    /**
     * A functional element type equals another one if both ids are equal.
     * 
     *  @see java.lang.Object#equals(Object)
     */
    public boolean equals(final Object obj) {
        
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunctionalElementType)) {
            return false;
        }
        
        FunctionalElementType other = (FunctionalElementType)obj;
        
        // Only ids are compared, and names and codes play no part, which matches hashCode below.
        if (!getId().equals(other.getId())) {
            return false;
        }
        return true;
    }

    /** 
     * Hash code based on the id, as this must be equal for equal
     * objects.
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return id.hashCode();
    }
    
    /**
     * Obtain the unique functional element type corresponding to that id.
     * @param id The id
     * @return The singleton type instance, <code>null</code> if the id is <code>null</code> or unknown
     */
    public final static FunctionalElementType getInstance(Long id) {
        if (id == null)
            return null;
        // An id with no registered constant, such as 3, gives null rather than an exception.
        return instances.get(id);
    }
    
    public EnumerationElementIF[] getElements() {
        return validInstances;
    }
    
    public EnumerationElementIF parseElement(String s) throws DiagException {
        return parseFunctionalElementType(s);
    }
    
    public static FunctionalElementType valueOf(String s) throws CodeFormatException {
        return parseFunctionalElementType(s);
    }

    public static FunctionalElementType parseFunctionalElementType(String s) throws CodeFormatException {
        // A well-formed code with an unregistered id, such as "X(9)", parses to 9 and then returns
        // null here instead of throwing.
        return getInstance(parseFunctionalElementTypeID(s));
    }

    private static Long parseFunctionalElementTypeID(String s) throws CodeFormatException {
        Long result = null;
        if (s != null) {
            // Only the first "(" and the first ")" are used, and the text outside them is ignored.
            // So "FOO(4)" yields FUNCTIONAL_UNIT just as "FUNCTIONAL_UNIT(4)" does.
            int idxB = s.indexOf("(");
            int idxE = s.indexOf(")");
            if (idxB >= 0 && idxE >= 0) {
                String ID = s.substring(idxB + 1, idxE);
                try {
                    result = new Long(Long.parseLong(ID));
                } catch (NumberFormatException e) {
                	// ignore
                }
            }
        }
        
        // Null here means the input was null, lacked either parenthesis, or held non-numeric text
        // between them, as in "A(x)".
        if (result == null) {
            throw new CodeFormatException(s, validCodes);
        }
        return result;
    }
    
    public int compareTo(Object o){
    	// The cast throws ClassCastException for an argument of another type. The result is the
    	// difference of the ids, e.g. USAGE_TYPE compared with DEPLOYMENT_UNIT gives 2 - 6 = -4.
    	FunctionalElementType dso = (FunctionalElementType)o;
    	return (int)(id.longValue() - dso.id.longValue());
    }
}
