/*
 * A closed set of three installed-status values, each pairing a Long id with a name. Instances are
 * looked up by id through a static map. Their text code has the form NAME(id), and parsing it back
 * reads only the number in the parentheses. Equality and hashing depend on the id alone. The
 * static initialisers run in declaration order, so the map and arrays are filled only after the
 * three constants exist.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

public class FunctionalElementInstalledStatus extends AbstractEnumeratedElement
{
    public static final String RCSINFO          = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/functionalelementsmodel/FunctionalElementInstalledStatus.java#1 $";

    /**
     * Ids are 0, 2 and 4; getInstance and parsing accept only these.
     */
    public static final FunctionalElementInstalledStatus NOT_APPLICABLE = new FunctionalElementInstalledStatus(new Long(
            0),
            "NOT_APPLICABLE");

    public static final FunctionalElementInstalledStatus INSTALLED = new FunctionalElementInstalledStatus(new Long(2),
            "INSTALLED");

    public static final FunctionalElementInstalledStatus NOT_INSTALLED = new FunctionalElementInstalledStatus(new Long(
            4),
            "NOT_INSTALLED");

    /**
     * Keyed by the Long id, so lookups need an equal Long, not an int.
     */
    private static final Map                    instances        = new HashMap();
    static
    {
        instances.put(NOT_APPLICABLE.getId(), NOT_APPLICABLE);
        instances.put(INSTALLED.getId(), INSTALLED);
        instances.put(NOT_INSTALLED.getId(), NOT_INSTALLED);
    }

    // E.g. "INSTALLED(2)"
    private static final String[]               validCodes       =
                                                                 {
            FunctionalElementInstalledStatus.NOT_APPLICABLE.toString(),
            FunctionalElementInstalledStatus.INSTALLED.toString(),
            FunctionalElementInstalledStatus.NOT_INSTALLED.toString(),
                                                                 };

    private static final EnumerationElementIF[] validInstances   =
                                                                 {
            FunctionalElementInstalledStatus.NOT_APPLICABLE,
            FunctionalElementInstalledStatus.INSTALLED,
            FunctionalElementInstalledStatus.NOT_INSTALLED,
                                                                 };

    private final Long     id;
    private final String   name;
    private final String   code;

    private FunctionalElementInstalledStatus(Long id, String name)
    {
        this.id = id;
        this.name = name;
        // Built once; toString returns it, e.g. INSTALLED(2).
        this.code = name + "(" + String.valueOf(id) + ")";
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return code;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof FunctionalElementInstalledStatus))
        {
            return false;
        }

        FunctionalElementInstalledStatus other = (FunctionalElementInstalledStatus)obj;

        // Name is ignored; two instances with the same id are equal.
        if (!(getId().equals(other.getId())))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        return id.hashCode();
    }

    /**
     * Unknown ids give null, not an exception.
     */
    public static final FunctionalElementInstalledStatus getInstance(Long id)
    {
        if (id == null)
            return null;
        else
            return (FunctionalElementInstalledStatus)instances.get(id);
    }

    // BEGIN implementation of enumeration interface

    public EnumerationElementIF[] getElements()
    {
        return validInstances;
    }

    public EnumerationElementIF parseElement(String s) throws DiagException
    {
        return parseInstalledStatus(s);
    }

    public static FunctionalElementInstalledStatus valueOf(String s) throws CodeFormatException
    {
        return parseInstalledStatus(s);
    }

    /**
     * Parses the id, then looks it up. INSTALLED(2) gives INSTALLED, and so does XYZ(2), since the
     * name is not checked. A well-formed but unknown id such as X(7) gives null.
     */
    public static FunctionalElementInstalledStatus parseInstalledStatus(String s) throws CodeFormatException
    {
        Long id = parseInstalledStatusID(s);

        FunctionalElementInstalledStatus result = getInstance(id);

        return result;
    }

    // END implementation of enumeration interface

    private static Long parseInstalledStatusID(String s) throws CodeFormatException
    {
        Long result = null;

        if (s != null)
        {
            // E.g. "INSTALLED(2)"

            int idxB = s.indexOf("(");
            int idxE = s.indexOf(")");

            // Uses the first opening and the first closing parenthesis. Input without both, with a
            // non-numeric inside, or null, leaves result null and throws below.
            if (idxB >= 0 && idxE >= 0)
            {
                String ID = s.substring(idxB + 1, idxE);

                try
                {
                    long _id = Long.parseLong(ID);
                    result = new Long(_id);
                }
                catch (NumberFormatException ex)
                {
                }
            }
        }

        if (result == null)
        {
            throw new CodeFormatException(s, validCodes);
        }

        return result;
    }
}
