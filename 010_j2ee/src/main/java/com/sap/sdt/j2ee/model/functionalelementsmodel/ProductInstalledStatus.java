/*
 * Defines three installed states of a software product as singletons, each with an id, a name and
 * a code of the form NAME(id). The instances are registered in a static map by id. Parsing takes
 * the number between the first parentheses of a code and looks it up there, so a toString result
 * parses back to the same instance. Equality and hashing use the id only.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Installed status of a software product
 */
public class ProductInstalledStatus extends AbstractEnumeratedElement {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/functionalelementsmodel/ProductInstalledStatus.java#1 $";
      
    /**
     * The ids are 0, 2 and 4, and ProductVersion uses NOT_APPLICABLE as its default status.
     */
    public static final ProductInstalledStatus NOT_APPLICABLE =
        new ProductInstalledStatus(new Long(0), "NOT_APPLICABLE");
        
    public static final ProductInstalledStatus INSTALLED =
        new ProductInstalledStatus(new Long(2), "INSTALLED");
        
    public static final ProductInstalledStatus NOT_INSTALLED =
        new ProductInstalledStatus(new Long(4), "NOT_INSTALLED");
        
    /**
     * Populated by the static block once the constants exist. Any new status must be put here and
     * into the two arrays below, so that getInstance finds it, parse errors list it and
     * getElements returns it.
     */
    private static final Map<Long, ProductInstalledStatus > instances =
        new HashMap<Long, ProductInstalledStatus >();
    
    static {
        instances.put(NOT_APPLICABLE.getId(), NOT_APPLICABLE);
        instances.put(INSTALLED.getId(), INSTALLED);
        instances.put(NOT_INSTALLED.getId(), NOT_INSTALLED);
    }
    
    private static final String validCodes[] = {
        NOT_APPLICABLE.toString(),
        INSTALLED.toString(),
        NOT_INSTALLED.toString()
    };
    
    private static final EnumerationElementIF validInstances[] = {
        NOT_APPLICABLE,
        INSTALLED,
        NOT_INSTALLED
    };
    
    private final Long id;
    private final String name;
    private final String code;
    
    private ProductInstalledStatus(Long id, String name) {
        this.id = id;
        this.name = name;
        // For INSTALLED this yields "INSTALLED(2)", the format that parseInstalledStatusID reads
        // back.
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
     * An installed status equals another one if both ids are equal.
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
        if (!(obj instanceof ProductInstalledStatus)) {
            return false;
        }
        
        ProductInstalledStatus other = (ProductInstalledStatus)obj;
        
        // Compares only the ids, consistent with hashCode returning the hash of the id.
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
     * Obtain the unique installed status corresponding to that id.
     * @param id The id
     * @return The singleton status instance, <code>null</code> if the id is <code>null</code> or unknown
     */
    public final static ProductInstalledStatus getInstance(Long id) {
        if (id == null)
            return null;
        // Returns null for an id with no registered status, such as 1.
        return instances.get(id);
    }
    
    public EnumerationElementIF[] getElements() {
        return validInstances;
    }
    
    public EnumerationElementIF parseElement(String s) throws DiagException {
        return parseInstalledStatus(s);
    }
    
    public static ProductInstalledStatus valueOf(String s) throws CodeFormatException {
        return parseInstalledStatus(s);
    }

    public static ProductInstalledStatus parseInstalledStatus(String s) throws CodeFormatException {
        // A code with a well-formed but unregistered id, such as "X(7)", returns null from
        // getInstance rather than throwing.
        return getInstance(parseInstalledStatusID(s));
    }

    private static Long parseInstalledStatusID(String s) throws CodeFormatException {
        Long result = null;
        if (s != null) {
            // The text outside the parentheses is not checked, so "ANY(4)" gives NOT_INSTALLED.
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
        
        // Null here means the input was null, lacked a parenthesis, or held a non-number between
        // the parentheses, as in "INSTALLED()".
        if (result == null)
            throw new CodeFormatException(s, validCodes);
        return result;
    }
}
