package com.sap.sdt.jspm.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/*
 * The class represents a DeploymentStatus
 */
public final class DeploymentStatus extends AbstractEnumeratedElement implements Comparable, MsgIdConstants {
    /** RCS Info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentStatus.java#1 $";
    
    /** The UNKNOWN deployment status */
    public static final DeploymentStatus UNKNOWN = new DeploymentStatus( new Long( 0 ), "UNKNOWN" );
    /** The NEW deployment status */
    public static final DeploymentStatus NEW = new DeploymentStatus( new Long( 2 ), "NEW" );
    /** The DEPLOYING deployment status */
    public static final DeploymentStatus DEPLOYING = new DeploymentStatus( new Long( 4 ), "DEPLOYING" );
    
    /**
     * The DEPLOYING deployment with a warning status.
     * Represents a deployment where warning has happen, i.e. one or more of the items haven't being deployed because there is no change.
     */
    public static final DeploymentStatus DEPLOYING_WITH_WARNING = new DeploymentStatus( new Long( 5 ), "DEPLOYING_WITH_WARNING" );
    
    /** The DEPLOYED deployment status */
    public static final DeploymentStatus DEPLOYED = new DeploymentStatus( new Long( 6 ), "DEPLOYED" );
    
    /**
     * The deployment with a warning status.
     * Represents a deployment where warning has happen, i.e. one or more of the items haven't being deployed because there is no change.
     * The only difference between DEPLOYED is that it is NOT with error or NOT successfull.
     */
    public static final DeploymentStatus DEPLOYED_WITH_WARNING = new DeploymentStatus( new Long( 8 ), "DEPLOYED_WITH_WARNING" );

    /** The FAILED deployment status */
    public static final DeploymentStatus FAILED = new DeploymentStatus( new Long( 10 ), "FAILED" );

    /**
     * The static block below relies on the constants above it being initialised first. Java runs
     * static initialisers in textual order, so any new constant must be declared above this block.
     */
    private static final Map instances;
    private static final EnumerationElementIF validInstances[];
    private static final String validCodes[];
    static {
        // Maps each Long id to its single instance. This map is the only lookup used by
        // getInstance, so a new constant that is not added here can never be parsed back.
        instances = new HashMap(); 
        instances.put(NEW.getId(), NEW);
        instances.put(DEPLOYING.getId(), DEPLOYING);
    	instances.put( DEPLOYING_WITH_WARNING.getId(), DEPLOYING_WITH_WARNING );
        instances.put(DEPLOYED.getId(), DEPLOYED );
        instances.put(FAILED.getId(), FAILED);
        instances.put(UNKNOWN.getId(), UNKNOWN);
        instances.put(DEPLOYED_WITH_WARNING.getId(), DEPLOYED_WITH_WARNING);
        
        // Holds the NAME(id) codes, listed in ascending id order. They are passed to
        // CodeFormatException to show which inputs are valid.
        validCodes = new String[] {
            UNKNOWN.toString(), NEW.toString(), DEPLOYING.toString(), DEPLOYING_WITH_WARNING.toString(), DEPLOYED.toString(), DEPLOYED_WITH_WARNING.toString(), FAILED.toString()
        };
        validInstances = new EnumerationElementIF[] {
            UNKNOWN, NEW, DEPLOYING, DEPLOYING_WITH_WARNING, DEPLOYED, DEPLOYED_WITH_WARNING, FAILED
        };
    }

    private final String name;
    private final Long id;

    private final String code;

    /**
     * Constructor.
     *
     * @param id long id of the status
     * @param name string corresponding to status name
     */
    private DeploymentStatus( Long id, String name ) {
        this.id = id;
        this.name = name;
        // Builds a code such as "DEPLOYED(6)". toString returns this code, and
        // parseDeploymentStatus accepts it, so the two round-trip.
        this.code = name + "(" + String.valueOf( id ) + ")";
    }

    /**
     * Returns the id of this deployment status.
     *
     * @return id of deployment status
     */
    public Long getId() {
        return id;
    }

    /**
     * Returns the name of this deployment status.
     *
     * @return name of deployment status
     */
    public String getName() {
        return name;
    }

    /** {@inheritDoc} */
    public String toString() {
        return code;
    }

    /** {@inheritDoc} */
    public boolean equals( Object obj ) {
        if( ( obj == null ) ) 
            return false;
        else if( this == obj )  
            return true;
        else if ( ! ( obj instanceof DeploymentStatus ) ) 
            return false;

        DeploymentStatus other = (DeploymentStatus)obj;
        // Equality depends on the id alone; the name plays no part. This matches hashCode, which
        // also uses only the id.
        if( ! getId().equals( other.getId() ) ) 
            return false;

        return true;
    }

    /** {@inheritDoc} */
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Returns a DeploymentStatus instance with the specific ID.
     *
     * @param id to find DeploymentStatus object for
     * @return a DeploymentStatus instance corresponding to the parameter
     */
    public static final DeploymentStatus getInstance( Long id ) {
        if( id == null ) {
            return null;
        }
        // Returns null for an id that has no registered instance. For example, "X(3)" parses
        // without an exception but yields null.
        return (DeploymentStatus)instances.get( id );
    }

    /** {@inheritDoc} */
    public EnumerationElementIF[] getElements() {
        return validInstances;
    }

    /** {@inheritDoc} */
    public EnumerationElementIF parseElement( String s ) throws DiagException {
        return parseDeploymentStatus( s );
    }

    /**
     * Parses the given string and returns
     * its associated deployment status instance
     *
     * @param s the input string in format: NAME(LONG_VALUE)
     * @return deployment status instance corresponding to the string
     * @throws com.sap.sdt.util.comp.CodeFormatException if the string is not in recognizable
     * format
     */
    public static DeploymentStatus valueOf( String s ) throws CodeFormatException {
        return parseDeploymentStatus( s );
    }

    /**
     * Parses the given string and returns
     * its associated deployment status instance
     *
     * @param s the input string in format: NAME(LONG_VALUE)
     * @return deployment status instance corresponding to the string
     * @throws com.sap.sdt.util.comp.CodeFormatException is the string is not in
     *                                                                  recognizable format
     */
    public static DeploymentStatus parseDeploymentStatus( String s ) throws CodeFormatException {
        return getInstance( parseDeploymentID( s ) );
    }

    private static Long parseDeploymentID( String s ) throws CodeFormatException {
        Long result = null;
        if( s != null ) {
            int idxB = s.indexOf( "(" );
            int idxE = s.indexOf( ")" );
            if( idxB >= 0 && idxE >= 0 ) {
                // Only the digits between the first "(" and the first ")" count; the name before
                // them is ignored. For example, "FOO(6)" yields DEPLOYED.
                String ID = s.substring( idxB + 1, idxE );
                try {
                    // A non-numeric id leaves result null, which makes the check below throw
                    // CodeFormatException.
                    result = new Long( Long.parseLong( ID ) );
                } catch( NumberFormatException e ) {
                    // ignore further exception handling as exception will be
                    // thrown later
                }
            }
        }

        if( result == null ) {
            throw new CodeFormatException( s, validCodes );
        }
        return result;
    }

    /* Comparable IF implementation */

    /** {@inheritDoc} */
    public int compareTo( Object o ) {
      DeploymentStatus dso = (DeploymentStatus)o;
      // Ordering follows the ids: UNKNOWN 0, NEW 2, DEPLOYING 4, DEPLOYING_WITH_WARNING 5,
      // DEPLOYED 6, DEPLOYED_WITH_WARNING 8, FAILED 10. Because the ids range from 0 to 10, the
      // difference fits an int; for example, FAILED compared with NEW gives 8. An argument that is
      // not a DeploymentStatus throws ClassCastException.
      return (int)(this.id.longValue() - dso.id.longValue());
    }
    
    /**
     * Gets UI Screen value of deployment status. A localized message will be returned.
     * @return String - message of the deployment status/
     */
    public String getDisplayName() {
      	String status = "";
      	if (this.equals(DeploymentStatus.DEPLOYED)) {
      		status = MessageProvider.getMessage("msg.jspm.model.0002");
      	} else if (this.equals(DeploymentStatus.DEPLOYED_WITH_WARNING)) {
      		status = MessageProvider.getMessage("msg.jspm.model.0003");
      	} else if (this.equals(DeploymentStatus.NEW)) {
      		status = MessageProvider.getMessage("msg.jspm.model.0004");
      	} else {
      		// UNKNOWN, DEPLOYING, DEPLOYING_WITH_WARNING and FAILED all fall through to this
      		// branch and share one display message.
      		status = MessageProvider.getMessage("msg.jspm.model.0005");
      	}
      	return status;
    }
}
