package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.ucp.info.ContextInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Das Interface für einen <code>ActionOptionList</code>-Eintrag, der die
 * Bedingungen einer Aktion speichert ({@link ActionOptionList}).
 */
public interface ActionOptionListIF {
    /**
     * ActionOptionList implements accept by requiring both its include entries and its exclude
     * entries to pass.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionOptionListIF.java#1 $";

    /**
     * Creates the <code>XML-Element</code> corresponding to this object
     *
     * @return the new <code>XML-Element</code>, corresponding to this object
     */
    XMLElementIF toXML();

    /**
     * Checks, if two <code>ActionOptionListIF</code>-objects have
     * the same options.
     *
     * @param o
     *            the <code>ActionOptionListIF</code>-object
     * @return <code>true</code>, if both compared
     *         <code>ActionOptionListIF</code>-objects have the same
     *         options
     */
    boolean equals(Object o);

    /**
     * Es wird untersucht, ob sich die <code>ActionOptionList</code> den
     * Optionen in <code>ContextInfo</code> akzeptiert.
     *
     * @param info
     *            das zu untersuchende <code>ContextInfoIF</code>-Objekt
     * @exception ActionOptionAcceptException,
     *                wenn beim Akzeptanzpruefung ein Fehler aufgetreten ist
     * @return <code>true</code>, wenn der <code>ActionOptionListIF</code>
     *         die Untersuchung akzeptiert
     */
    boolean accept(ContextInfoIF info) throws ActionOptionAcceptException;
}
