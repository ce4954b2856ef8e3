package com.sap.sdt.jspm.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Deployment approval status.
 */
public final class DeploymentApprovalStatus extends AbstractEnumeratedElement implements Comparable
{

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class constants
    //
    //////////////////////////////////////////////////////////////////////////

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentApprovalStatus.java#1 $"; //$NON-NLS-1$

    /**
     * No deployment task needs approval to deploy.
     */
    public static final DeploymentApprovalStatus NOT_APPLICABLE = new DeploymentApprovalStatus(new Long(0), "NOT_APPLICABLE");//$NON-NLS-1$

    /**
     * The deployment (run) is started (or the main process finished) but no approval task has been created yet.
     */
    public static final DeploymentApprovalStatus INITIATED = new DeploymentApprovalStatus(new Long(2), "INITIATED");//$NON-NLS-1$

    /**
     * Some process is waiting in the approval queue.
     */
    public static final DeploymentApprovalStatus NEED_APPROVAL = new DeploymentApprovalStatus(new Long(4),
            "NEED_APPROVAL");//$NON-NLS-1$

    /**
     * All approval tasks have finished successfully and the CD has issued a or is about to issue a commit.
     */
    public static final DeploymentApprovalStatus COMMITED = new DeploymentApprovalStatus(new Long(6), "COMMITED");//$NON-NLS-1$

    /**
     * All approval tasks have finished successfully and the CD has issued a or is about to issue a rollback.
     */
    public static final DeploymentApprovalStatus NEED_ROLLBACK = new DeploymentApprovalStatus(new Long(8),
            "NEED_ROLLBACK");//$NON-NLS-1$

    /**
     * An exception was thrown while waiting for the approval task to finish.
     */
    public static final DeploymentApprovalStatus ERROR = new DeploymentApprovalStatus(new Long(10), "ERROR");//$NON-NLS-1$

    //////////////////////////////////////////////////////////////////////////
    //
    //  Static variables
    //
    //////////////////////////////////////////////////////////////////////////

    private static final Map instances = new HashMap();

    /**
     * This block must follow the constant declarations. Static initializers run in text order, so
     * a constant declared below it would still be null here.
     */
    static
    {
        instances.put(NOT_APPLICABLE.getId(), NOT_APPLICABLE);
        instances.put(INITIATED.getId(), INITIATED);
        instances.put(NEED_APPROVAL.getId(), NEED_APPROVAL);
        instances.put(COMMITED.getId(), COMMITED);
        instances.put(NEED_ROLLBACK.getId(), NEED_ROLLBACK);
        instances.put(ERROR.getId(), ERROR);
    }

    /**
     * These are the toString forms, such as "INITIATED(2)", listed in the CodeFormatException. A
     * new constant must be added here, to validInstances and to the instances map.
     */
    private static final String[] validCodes = { NOT_APPLICABLE.toString(), INITIATED.toString(),
            NEED_APPROVAL.toString(), COMMITED.toString(), NEED_ROLLBACK.toString(), ERROR.toString() };

    /**
     * getElements returns this array itself, in id order.
     */
    private static final EnumerationElementIF[] validInstances = { NOT_APPLICABLE, INITIATED, NEED_APPROVAL, COMMITED,
            NEED_ROLLBACK, ERROR };

    //////////////////////////////////////////////////////////////////////////
    //
    //  Instance variables
    //
    //////////////////////////////////////////////////////////////////////////

    private final Long id;
    private final String name;
    private final String code;

    //////////////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Constructor. For internal use only.
     * @param id
     * @param name
     */
    private DeploymentApprovalStatus(Long id, String name)
    {
        this.id = id;
        this.name = name;
        // Id 4 and name "NEED_APPROVAL" give the code "NEED_APPROVAL(4)". Parsing reads back only
        // the number in the parentheses.
        this.code = name + "(" + String.valueOf(id) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ 
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  Public methods
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the ID of the deployment status.
     * @return ID
     */
    public Long getId()
    {
        return id;
    }

    /**
     * Returns the name of the deployment status.
     * @return name
     */
    public String getName()
    {
        return name;
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  Overridden Object methods
    //
    //////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return code;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof DeploymentApprovalStatus))
        {
            return false;
        }

        DeploymentApprovalStatus other = (DeploymentApprovalStatus) obj;

        // Equality rests on the id alone; the name is not compared.
        if (!getId().equals(other.getId()))
        {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // The hash uses the id only, matching equals.
        return id.hashCode();
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class methods
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Returns the DeploymentApprovalStatus instance with the given number.
     * @param id ID
     * @return DeploymentApprovalStatus instance
     */
    public static final DeploymentApprovalStatus getInstance(Long id)
    {
        if (id == null)
        {
            // A null id gives null, and so does an id with no constant (for example 5), since the
            // map lookup returns null.
            return null;
        }
        // Keys are Long, so the id must be a Long; an Integer of equal value finds nothing.
        return (DeploymentApprovalStatus) instances.get(id);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.util.misc.AbstractEnumeratedElement#getElements()
     */
    public EnumerationElementIF[] getElements()
    {
        return validInstances;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.util.misc.AbstractEnumeratedElement#parseElement(java.lang.String)
     */
    public EnumerationElementIF parseElement(String s) throws DiagException
    {
        return parseDeploymentStatus(s);
    }

    /**
     * Parses the <code>String</code> argument to retrieve the corresponding <code>DeploymentApprovalStatus</code>,
     * according to the string representation defined in {@link #toString}.
     * @param s String representation of an instance of this class
     * @return       the corresponding <code>DeploymentApprovalStatus</code> object
     * @throws       CodeFormatException if it cannot parse the string parameter
     * @see #toString
     */
    public static DeploymentApprovalStatus valueOf(String s) throws CodeFormatException
    {
        return parseDeploymentStatus(s);
    }

    /**
     * Parses the <code>String</code> argument to retrieve the corresponding <code>DeploymentApprovalStatus</code>,
     * according to the string representation defined in {@link #toString}.
     * @param s String representation of an instance of this class
     * @return       the corresponding <code>DeploymentApprovalStatus</code> object
     * @throws       CodeFormatException if it cannot parse the string parameter
     * @see #toString
     */
    public static DeploymentApprovalStatus parseDeploymentStatus(String s) throws CodeFormatException
    {
        // Only the number inside the parentheses counts. "X(4)" yields NEED_APPROVAL. A
        // well-formed but unknown id such as "X(5)" returns null instead of throwing.
        return getInstance(parseDeploymentID(s));
    }

    /**
     * Parses a String and returns a Long with the numeric represenation of the input value.
     * The representation of the input is defined in method {@link #toString}.
     * @param s input value, the explanation of status
     * @return ID
     * @throws CodeFormatException if the ID cannot be parsed
     */
    private static Long parseDeploymentID(String s) throws CodeFormatException
    {
        Long result = null;
        if (s != null)
        {
            int idxB = s.indexOf("("); //$NON-NLS-1$
            int idxE = s.indexOf(")"); //$NON-NLS-1$
            if (idxB >= 0 && idxE >= 0)
            {
                // The first "(" and the first ")" bound the id; any text outside them is ignored.
                String ID = s.substring(idxB + 1, idxE);
                try
                {
                    // Long.parseLong rejects spaces and empty text, so "( 4)" or "()" fails. The
                    // exception is swallowed and the result stays null.
                    result = new Long(Long.parseLong(ID));
                }
                catch (NumberFormatException e)
                {
                }
            }
        }

        if (result == null)
        {
            // This covers null input, a missing "(" or ")", and a non-numeric id.
            throw new CodeFormatException(s, validCodes);
        }
        return result;
    }

    //##############################################################
    //#
    //# Interface Comparable
    //#
    //##############################################################

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        DeploymentApprovalStatus dso = (DeploymentApprovalStatus) o;
        // Order follows the id. NEED_APPROVAL(4) against INITIATED(2) gives 2. The ids are small,
        // so the cast to int keeps the sign. A non-DeploymentApprovalStatus argument throws
        // ClassCastException.
        return (int) (this.id - dso.id);
    }
}
