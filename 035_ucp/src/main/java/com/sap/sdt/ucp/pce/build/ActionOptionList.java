package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.ucp.info.ContextInfoIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Die Klasse <code>ActionOptionList</code> dient der Speicherung der
 * Optionen eines Buildvorganges
 */
public class ActionOptionList implements ActionOptionListIF,
        ActionDtdConstantsIF {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionOptionList.java#1 $";

    /**
     * Both lists keep insertion order, and equals and toXML depend on it. The same entries in
     * another order are unequal and give a different hash.
     */
    private List includeOptions = new ArrayList();

    private List excludeOptions = new ArrayList();

    public ActionOptionList() {
        // Empty default constructor
    }

    /**
     * Erzeugt die <code>ActionOptionList</code> mit den Optionen, die im
     * <code>XML-Element</code> definiert sind.
     *
     * @param elem
     *            the <code>XML-Element</code>, das die Optionen für den
     *            <code>ActionOptionList</code> enthält
     * @throws InvalidAttributeException
     *             wenn im <code>XML-Element</code> ein ungültiges Attribut
     *             angegeben wurde
     */
    public ActionOptionList(XMLElementIF elem) throws InvalidAttributeException {
        this();
        Iterator it = elem.getSubElements();
        while (it.hasNext()) {
            /*
             * Alle Unterelemente werden gelesen
             */
            XMLElementIF subElem = (XMLElementIF) it.next();
            // Sub-elements whose ID matches neither case are skipped without an error.
            int subElemType = DtdC.m.getID(subElem.getName());
            switch (subElemType) {

            /*
             * Einen Subelement "includes" gefunden
             */
            case 20:
                // An invalid attribute in any entry aborts the whole list with
                // InvalidAttributeException.
                includeOptions.add(new ActionOption(subElem));
                break;

            /*
             * Einen Subelement "excludes" gefunden
             */
            case 21:
                excludeOptions.add(new ActionOption(subElem));
                break;
            }
        }
    }

    /**
     * Creates the <code>XML-Element</code> of a <code>ActionOptionList</code> object
     *
     * @return the <code>XML-Element</code> of a <code>ActionOptionList</code> object
     */
    public XMLElementIF toXML() {

        /* basic element */
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName("Option");

        /* subelement "include options" */
        for (Iterator it = includeOptions.iterator(); it.hasNext();) {
            ActionOptionIF option = (ActionOptionIF) it.next();
            XMLElementIF subElem = XMLAdmin.createXMLElement();
            subElem.setName("includes");
            subElem = option.toXML(subElem);
            elem.add(subElem);
        }

        /* subelement "exclude options" */
        for (Iterator it = excludeOptions.iterator(); it.hasNext();) {
            ActionOptionIF option = (ActionOptionIF) it.next();
            XMLElementIF subElem = XMLAdmin.createXMLElement();
            subElem.setName("excludes");
            subElem = option.toXML(subElem);
            elem.add(subElem);
        }

        return elem;
    }

    /**
     * Untersucht, ob zwei <code>ActionOptionList</code>-Objekte die
     * gleichen Optionen enthalten.
     *
     * @param o
     *            das zu untersuchende <code>ActionOptionList</code>-Objekt
     * @return <code>true</code>, wenn beide <code>ActionOptionList</code>
     *         die gleichen Optionen enthalten
     */
    public boolean equals(Object o) {
        if (o instanceof ActionOptionList) {
            ActionOptionList other = (ActionOptionList) o;
            return compareOptions(this.includeOptions, other.includeOptions)
                    && compareOptions(this.excludeOptions, other.excludeOptions);
        } else {
            return false;
        }
    }

    /**
     * Generates the hash code for the <code>ActionOptionList</code>
     * object
     *
     * @return the hash code for the <code>ActionOptionList</code> object
     */
    public int hashCode() {
        // Built from the options' own hash codes, so it agrees with equals, which compares them.
        return 31 * includeOptions.hashCode() + excludeOptions.hashCode();
    }

    private boolean compareOptions(List thisOptions, List otherOptions) {
        // The size check comes first, so the loop below, which stops at the shorter list, cannot
        // report lists of different length as equal.
        if (thisOptions.size() != otherOptions.size())
            return false;

        Iterator thisIt = thisOptions.iterator();
        Iterator otherIt = otherOptions.iterator();

        while (thisIt.hasNext() && otherIt.hasNext()) {
            ActionOptionIF thisOption = (ActionOptionIF) thisIt.next();
            ActionOptionIF otherOption = (ActionOptionIF) otherIt.next();
            if (!thisOption.equals(otherOption))
                return false;
        }

        return true;
    }

    /**
     * Entries added here change equals and hashCode from then on.
     */
    protected void include(ActionOptionIF option) {
        includeOptions.add(option);
    }

    protected void exclude(ActionOptionIF option) {
        excludeOptions.add(option);
    }

    protected void clear() {
        includeOptions.clear();
        excludeOptions.clear();
    }

    /**
     * Es wird untersucht, ob sich der <code>ActionOptionEntry</code> den
     * Optionen in <code>ContextInfo</code> akzeptiert.
     *
     * @param info
     *            das zu untersuchende <code>ContextInfoIF</code>-Objekt
     * @exception ActionOptionAcceptException,
     *                wenn beim Akzeptanzpruefung ein Fehler aufgetreten ist
     * @return <code>true</code>, wenn der <code>ActionOptionEntry</code> die
     *         Untersuchung akzeptiert
     */
    public boolean accept(ContextInfoIF info)
            throws ActionOptionAcceptException {
        boolean includeOptionsMatch = true;
        boolean excludeOptionsMatch = true;

        /*
         * Untersuchung der Inlude-Option
         */
        if (!includeOptions.isEmpty()) {
            // When entries exist, at least one must accept, and a mandatory entry that rejects
            // fails the check at once. E.g. [A accepts, B mandatory rejects] gives false, and [A
            // rejects, B accepts] gives true.
            includeOptionsMatch = false;
            for (Iterator it = includeOptions.iterator(); it.hasNext();) {
                ActionOptionIF option = (ActionOptionIF) it.next();
                if (option.accept(info))
                    includeOptionsMatch = true;
                else 
                    if (option.isMandatory()) {
                        includeOptionsMatch = false;
                        break;
                    }
            }
        }

        /*
         * Untersuchung der Exclude-Option
         */
        if (!excludeOptions.isEmpty()) {
            // An ordinary entry excludes when it accepts; an inverse entry excludes when it
            // rejects. accept can run twice per entry, so it must not change state. Its exceptions
            // propagate unchanged.
            excludeOptionsMatch = true;
            for (Iterator it = excludeOptions.iterator(); it.hasNext();) {
                ActionOptionIF option = (ActionOptionIF) it.next();
                if (option.accept(info) && !option.isInverse()) {
                    excludeOptionsMatch = false;
                    break;
                }
                if (!option.accept(info) && option.isInverse()) {
                    excludeOptionsMatch = false;
                    break;
                }

            }
        }

        // Both checks must pass. Each one stays true when its list is empty, so an empty list
        // accepts every context.
        return includeOptionsMatch && excludeOptionsMatch;
    }
}
