package com.sap.sdt.jspm.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 * The enumeration class providing information about the deployment output status after doDeployment execution.
 */
public final class DeploymentSuspendStatus extends AbstractEnumeratedElement {
    /** The RCS information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/DeploymentSuspendStatus.java#1 $";

    /** The UNKNOWN deployment suspend status */
    public static final DeploymentSuspendStatus UNKNOWN = new DeploymentSuspendStatus( new Long( 0 ), "UNKNOWN" );
    /** Tells the framework to start the engine and continue deployment */
    public static final DeploymentSuspendStatus ENGINE_START = new DeploymentSuspendStatus( new Long( 2 ),"ENGINE_START" );
    /** Tells the framework to stop the engine and wait for another doDeployment() call */
    public static final DeploymentSuspendStatus ENGINE_STOP = new DeploymentSuspendStatus( new Long( 4 ),"ENGINE_STOP" );
    /** Tells the framework to skip MADCAP/Infra restart and continue with JSPM restart */
    public static final DeploymentSuspendStatus JSPM_RESTART = new DeploymentSuspendStatus( new Long( 6 ), "JSPM_RESTART" );
    /** Tells framework not to restart MADCAP infrastructure in a central instance.*/
    public static final DeploymentSuspendStatus SCS_START = new DeploymentSuspendStatus( new Long( 8 ), "SCS_START" );

    /**
     * The static block below relies on the constants above it being initialised first, because
     * Java runs static initialisers in textual order.
     */
    private static final Map instances;
    private static final EnumerationElementIF validInstances[];
    private static final String validCodes[];
    static {
        // This map is the only lookup used by getInstance. A new constant must be added here, or
        // it can never be parsed back.
        instances = new HashMap();
        instances.put(UNKNOWN.getId(), UNKNOWN);
        instances.put(ENGINE_START.getId(), ENGINE_START );
        instances.put(ENGINE_STOP.getId(), ENGINE_STOP);
        instances.put(JSPM_RESTART.getId(), JSPM_RESTART );
        instances.put(SCS_START.getId(), SCS_START );

        validCodes = new String[] {
        		UNKNOWN.toString(), ENGINE_START.toString(), ENGINE_STOP.toString(),
        		JSPM_RESTART.toString(), SCS_START.toString()
        };
        // Listed in ascending id order: 0, 2, 4, 6 and 8.
        validInstances = new EnumerationElementIF[] {
        		UNKNOWN, ENGINE_START, ENGINE_STOP, JSPM_RESTART, SCS_START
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
    private DeploymentSuspendStatus( Long id, String name ) {
        this.id = id;
        this.name = name;
        // Builds a code such as "ENGINE_STOP(4)", which parseDeploymentStatus accepts back.
        this.code = name + "(" + String.valueOf( id ) + ")";
    }

    /**
     * Returns the id of this deployment suspend status.
     *
     * @return id of deployment suspend status
     */
    public Long getId() {
        return id;
    }

    /**
     * Returns the name of this deployment suspend status.
     *
     * @return name of deployment suspend status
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
        else if ( ! ( obj instanceof DeploymentSuspendStatus ) )
            return false;

        DeploymentSuspendStatus other = (DeploymentSuspendStatus)obj;
        // Equality depends on the id alone, matching hashCode.
        if( ! getId().equals( other.getId() ) )
            return false;

        return true;
    }

    /** {@inheritDoc} */
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Returns a DeploymentSuspendStatus instance with the specific ID.
     *
     * @param id to find DeploymentSuspendStatus object for
     * @return a DeploymentSuspendStatus instance corresponding to the parameter
     */
    public static final DeploymentSuspendStatus getInstance( Long id ) {
        if( id == null ) {
            return null;
        }
        // Returns null for an id with no registered instance. For example, "X(3)" parses without
        // an exception but yields null.
        return (DeploymentSuspendStatus)instances.get( id );
    }

    /** {@inheritDoc} */
    public EnumerationElementIF[] getElements() {
        return validInstances;
    }

    /** {@inheritDoc} */
    public EnumerationElementIF parseElement( String s ) throws DiagException {
        // Despite the method's name, it returns a DeploymentSuspendStatus.
        return parseDeploymentStatus( s );
    }

    /**
     * Parses the given string and returns
     * its associated deployment suspend status instance
     *
     * @param s the input string in format: NAME(LONG_VALUE)
     * @return deployment suspend status instance corresponding to the string
     * @throws com.sap.sdt.util.comp.CodeFormatException if the string is not in recognizable
     * format
     */
    public static DeploymentSuspendStatus valueOf( String s ) throws CodeFormatException {
        return parseDeploymentStatus( s );
    }

    /**
     * Parses the given string and returns
     * its associated deployment suspend status instance
     *
     * @param s the input string in format: NAME(LONG_VALUE)
     * @return deployment suspend status instance corresponding to the string
     * @throws com.sap.sdt.util.comp.CodeFormatException is the string is not in
     *                                                   recognizable format
     */
    public static DeploymentSuspendStatus parseDeploymentStatus( String s ) throws CodeFormatException {
        return getInstance( parseDeploymentID( s ) );
    }

    private static Long parseDeploymentID( String s ) throws CodeFormatException {
        Long result = null;
        if( s != null ) {
            int idxB = s.indexOf( "(" );
            int idxE = s.indexOf( ")" );
            if( idxB >= 0 && idxE >= 0 ) {
                // Only the number inside the first parentheses counts; for example, "ANY(4)"
                // yields ENGINE_STOP.
                String ID = s.substring( idxB + 1, idxE );
                try {
                    // A non-numeric id leaves result null, so CodeFormatException is thrown below.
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
}
