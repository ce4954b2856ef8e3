package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.ucp.info.ContextInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Das Interface für einen <code>ActionOptionEntry</code>-Eintrag in der
 * <code>ActionOptionList</code>.
 */
public interface ActionOptionIF {
    /**
     * ActionOptionList combines implementations. accept judges one include or exclude entry. A
     * mandatory include that rejects fails the whole include check. An inverse exclude entry
     * excludes when it rejects, not when it accepts.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionOptionIF.java#1 $";

    /**
     * Creates the <code>XML-Element</code> corresponding to this object.
     *
     * @param elem
     *            the basic <code>XML-Element</code>
     * @return the new <code>XML-Element</code> corresponding to this object
     */
    XMLElementIF toXML(XMLElementIF elem);

    /**
     * Checks, if two <code>ActionOptionIF</code>-objects have the same
     * options.
     *
     * @param o
     *            das zu untersuchende <code>ActionOptionIF</code>-Objekt
     * @return <code>true</code>, if both compared
     *         <code>ActionOptionIF</code>-objects have the same options
     */
    boolean equals(Object o);

    /**
     * Its said, if the <code>ActionOptionIF</code> accept the context info.
     *
     * @param info
     *            the <code>ContextInfoIF</code>-object
     * @exception ActionOptionAcceptException,
     *                when it comes to a error during accept process
     * @return <code>true</code>, if the <code>ActionOptionIF</code> is
     *         accepted
     */
    boolean accept(ContextInfoIF info) throws ActionOptionAcceptException;

    /**
     * Checks, if the <code>ActionOptionIF</code> is mandatory.
     *
     * @return <code>true</code>, if the <code>ActionOptionIF</code> is
     *         mandatory, otherwise <code>false</code>
     */
    boolean isMandatory();

    /**
     * Checks, if the <code>ActionOptionIF</code> is an inverse option.
     *
     * @return <code>true</code>, if the <code>ActionOptionIF</code> is an
     *         inverse option, otherwise <code>false</code>
     */
    boolean isInverse();
}
