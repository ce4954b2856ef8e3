package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.ucp.info.ConditionOption;
import com.sap.sdt.ucp.info.ContextInfoIF;
import com.sap.sdt.ucp.info.CustomOption;
import com.sap.sdt.ucp.info.InvalidConditionOptionException;
import com.sap.sdt.ucp.info.InvalidCustomOptionException;
import com.sap.sdt.ucp.info.NoSuchConditionOptionException;
import com.sap.sdt.ucp.info.NoSuchCustomOptionException;
import com.sap.sdt.ucp.info.NoSuchStrategyException;
import com.sap.sdt.ucp.info.NoSuchUserModeException;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.ucp.info.UserMode;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Diese Klasse beschreibt eine einzelne <code>Option</code> eines
 * <code>Actions</code>
 */
public class ActionOption implements ActionOptionIF, ActionDtdConstantsIF {
    /**
     * Null when the mandatory attribute was not given. isMandatory reads null as false, while
     * toXML writes the attribute only when it is not null.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionOption.java#1 $";

    private Boolean manadatory;

    /**
     * Uses the same three-state rule as manadatory, read through isInverse.
     */
    private Boolean inverse;

    /* Optionen */
    private DBCode db = null;

    private OSCode os = null;

    private ERCode er = null;

    private Strategy us = null;

    private UserMode um = null;

    private Boolean tm = null;

    private CustomOption co = null;

    private ConditionOption condition = null;

    /**
     * Erzeugt einen <code>ActionOptionEntry</code>
     *
     */
    public ActionOption() {
        // Every option starts out unset. All has... methods and accept treat null as "no
        // constraint".
        manadatory = null;
        inverse = null;
    }

    /**
     * Erzeugt eine <code>Option</code> mit den Optionen, die im
     * <code>XML-Element</code> definiert sind.
     *
     * @param elem
     *            das <code>XML-Element</code>, das die <code>Option</code>
     *            enthält
     * @throws InvalidAttributeException
     *             wenn im <code>XML-Element</code> ein ungültiges Attribut
     *             angegeben wurde
     */
    public ActionOption(XMLElementIF elem) throws InvalidAttributeException {
        this();
        // Holds the name of the attribute being parsed, so the outer catch blocks can report which
        // one was invalid. It must be assigned before each parse call.
        String attrName = "";

        try {

            /*
             * Alle optionalen Attribute werden gelesen
             */
            attrName = "database";
            // Each attribute is read in its own try. An XMLException while reading leaves that
            // option null. A value that fails to parse escapes to the outer catch and aborts
            // construction.
            try {
                db = DBCode.parseDBCode(elem.getAttrString(attrName));
            } catch (XMLException e) {
                db = null;
            }

            attrName = "system";
            try {
                os = OSCode.parseOSCode(elem.getAttrString(attrName));
            } catch (XMLException e) {
                os = null;
            }

            attrName = "release";
            try {
                er = ERCode.parseERCode(elem.getAttrString(attrName));
            } catch (XMLException e) {
                er = null;
            }

            attrName = "strategy";
            try {
                us = Strategy.parseStrategy(elem.getAttrString(attrName));
            } catch (XMLException e) {
                us = null;
            }

            attrName = "user";
            try {
                um = UserMode.parseUserMode(elem.getAttrString(attrName));
            } catch (XMLException e) {
                um = null;
            }

            attrName = "test";
            try {
                // Boolean.valueOf never fails. "true" in any case gives TRUE, and any other text,
                // e.g. "yes", gives FALSE.
                tm = Boolean.valueOf(elem.getAttrString(attrName));
            } catch (XMLException e) {
                tm = null;
            }

            attrName = "custom";
            try {
                // Custom and condition options keep only a name here. accept resolves that name
                // against the context.
                co = new CustomOption(elem.getAttrString(attrName));
            } catch (XMLException e) {
                co = null;
            }

            attrName = "condition";
            try {
                condition = new ConditionOption(elem.getAttrString(attrName));
            } catch (XMLException e) {
                condition = null;
            }

            // An XMLException leaves the flag null, which isMandatory and isInverse read as false.
            try {
                manadatory = new Boolean(elem
                        .getAttrBoolean("mandatory"));
            } catch (XMLException e) {
                manadatory = null;
            }

            try {
                inverse = new Boolean(elem.getAttrBoolean("inverse"));
            } catch (XMLException e) {
                inverse = null;
            }
        } catch (CodeFormatException e) {
            InvalidAttributeException iae = new InvalidAttributeException(
                    attrName, elem.getName());
            iae.addChild(e);
            throw iae;
        } catch (NoSuchStrategyException e) {
            InvalidAttributeException iae = new InvalidAttributeException(
                    attrName, elem.getName());
            iae.addChild(e);
            throw iae;
        } catch (NoSuchUserModeException e) {
            InvalidAttributeException iae = new InvalidAttributeException(
                    attrName, elem.getName());
            iae.addChild(e);
            throw iae;
        }
    }

    /**
     * Creates the <code>XML-Element</code> corresponding to this object.
     *
     * @param elem
     *            the base <code>XML-Element</code>
     * @return the new <code>XML-Element</code> corresponding to this object
     */
    public XMLElementIF toXML(XMLElementIF elem) {
        // Only options that are set are written. Reading this element back with the XML
        // constructor therefore leaves the same options null.
        if (hasDBCode())
            elem.setAttr("database", getDBCode().toString());
        if (hasOSCode())
            elem.setAttr("system", getOSCode().toString());
        if (hasERCode())
            elem.setAttr("release", getERCode().toString());
        if (hasStrategy())
            elem.setAttr("strategy", getStrategy().toString());
        if (hasUserMode())
            elem.setAttr("user", getUserMode().toString());
        if (hasTestMode())
            elem.setAttr("test", getTestMode().toString());
        // Custom and condition options are written by name only.
        if (hasCustomOption())
            elem.setAttr("custom", getCustomOption().getName());
        if (hasConditionOption())
            elem.setAttr("condition", getConditionOption().getName());
        // Null flags are left out rather than written as false, so an absent attribute stays
        // absent after a round trip.
        if (manadatory != null)
            elem.setAttr("mandatory", manadatory.toString());
        if (inverse != null)
            elem.setAttr("inverse", inverse.toString());
        return elem;
    }

    /**
     * Es wird untersucht, ob zwei <code>ActionOptionEntry</code>-Objekte die
     * gleichen Optionen enthalten.
     *
     * @param o
     *            das zu untersuchende <code>ActionOptionEntry</code>-Objekt
     * @return <code>true</code>, wenn beide <code>ActionOptionEntry</code>
     *         die gleichen Optionen enthalten
     */
    public boolean equals(Object o) {
        if (!(o instanceof ActionOption))
            return false;
        ActionOption other = (ActionOption) o;

        // Each option must be set on both objects or on neither, and equal where set. The first
        // mismatch decides the result.
        boolean isEqual = true;

        if (hasDBCode() != other.hasDBCode()) {
            isEqual = false;
        } else if (hasDBCode() && !getDBCode().equals(other.getDBCode())) {
            isEqual = false;
        } else if (hasOSCode() != other.hasOSCode()) {
            isEqual = false;
        } else if (hasOSCode() && !getOSCode().equals(other.getOSCode())) {
            isEqual = false;
        } else if (hasERCode() != other.hasERCode()) {
            isEqual = false;
        } else if (hasERCode() && !getERCode().equals(other.getERCode())) {
            isEqual = false;
        } else if (hasStrategy() != other.hasStrategy()) {
            isEqual = false;
        } else if (hasStrategy()
                && !getStrategy().equals(other.getStrategy())) {
            isEqual = false;
        } else if (hasUserMode() != other.hasUserMode()) {
            isEqual = false;
        } else if (hasUserMode()
                && !getUserMode().equals(other.getUserMode())) {
            isEqual = false;
        } else if (hasTestMode() != other.hasTestMode()) {
            isEqual = false;
        } else if (hasTestMode()
                && !getTestMode().equals(other.getTestMode())) {
            isEqual = false;
        } else if (hasCustomOption() != other.hasCustomOption()) {
            isEqual = false;
        } else if (hasCustomOption()
                && !getCustomOption().equals(other.getCustomOption())) {
            isEqual = false;
        } else if (hasConditionOption() != other.hasConditionOption()) {
            isEqual = false;
        } else if (hasConditionOption()
                && !getConditionOption().equals(other.getConditionOption())) {
            isEqual = false;
        } else if (isMandatory() ^ other.isMandatory()) {
            isEqual = false;
        } else if (isInverse() ^ other.isInverse()) {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * Generates the hash code for this object.
     *
     * @return the corresponding hash code
     */
    public int hashCode() {
        // The hash comes from the serialized attributes, so every call builds a fresh XML element.
        // The flags are left out: equals reads an unset flag as false, while toXML writes it only
        // when set.
        XMLElementIF elem = toXML(XMLAdmin.createXMLElement());
        elem.removeAttr("mandatory");
        elem.removeAttr("inverse");
        return elem.toString().hashCode();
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

        /* Untersuchung der DB-Option */
        if (hasDBCode()) {
            // A set option that the context cannot answer is an error, not a mismatch. Missing
            // context data throws, while a differing value returns false.
            if (!info.hasDBCode())
                throw new ActionOptionAcceptException("database");
            if (!info.getDBCode().equals(getDBCode()))
                return false;
        }

        /* Untersuchung der OS-Option */
        if (hasOSCode()) {
            if (!info.hasOSCode())
                throw new ActionOptionAcceptException("system");
            if (!info.getOSCode().equals(getOSCode()))
                return false;
        }

        /* Untersuchung der ER-Option */
        if (hasERCode()) {
            if (!info.hasERCode())
                throw new ActionOptionAcceptException("release");
            if (!info.getERCode().equals(getERCode()))
                return false;
        }

        /* Untersuchung der US-Option */
        if (hasStrategy()) {
            if (!info.hasStrategy())
                throw new ActionOptionAcceptException("strategy");
            if (!info.getStrategy().equals(getStrategy()))
                return false;
        }

        /* Untersuchung der UM-Option */
        if (hasUserMode()) {
            if (!info.hasUserMode())
                throw new ActionOptionAcceptException("user");
            if (!info.getUserMode().equals(getUserMode()))
                return false;
        }

        /* Untersuchung der TM-Option */
        if (hasTestMode()) {
            if (!info.hasTestMode())
                throw new ActionOptionAcceptException("test");
            if (!info.getTestMode().equals(getTestMode()))
                return false;
        }

        /* Untersuchung der CO-Option */
        if (hasCustomOption()) {
            // A custom option only requires the named option to be set in the context; its value
            // is not compared.
            String name = getCustomOption().getName();
            try {
                if (!info.getCustomOption(name).isSet())
                    return false;
            } catch (InvalidCustomOptionException e) {
                throw new ActionOptionAcceptException(getCustomOption(), e);
            } catch (NoSuchCustomOptionException e) {
                throw new ActionOptionAcceptException(getCustomOption(), e);
            }
        }

        /* Untersuchung der Condition-Option */
        if (hasConditionOption()) {
            // The condition check returns its own result directly, so it must stay the last check.
            // Every option above has already passed by the time it runs.
            String name = getConditionOption().getName();
            try {
                if (info.getConditionOption(name).isSet())
                    return true;
                else
                    return false;
            } catch (InvalidConditionOptionException e) {
                throw new ActionOptionAcceptException(getConditionOption(), e);
            } catch (NoSuchConditionOptionException e) {
                throw new ActionOptionAcceptException(getConditionOption(), e);
            }
        }

        // No set option rejected the context, so an option with nothing set accepts every context.
        return true;
    }

    /**
     * Each has... method reports whether the matching attribute was given. Null means that option
     * places no constraint.
     */
    public boolean hasDBCode() {
        return (db != null);
    }

    public DBCode getDBCode() {
        return db;
    }

    /**
     * Setters are protected, so outside this package and its subclasses an option is set only
     * through the XML constructor.
     */
    protected void setDBCode(DBCode db) {
        this.db = db;
    }

    public boolean hasOSCode() {
        return (os != null);
    }

    public OSCode getOSCode() {
        return os;
    }

    protected void setOSCode(OSCode os) {
        this.os = os;
    }

    public boolean hasERCode() {
        return (er != null);
    }

    public ERCode getERCode() {
        return er;
    }

    protected void setERCode(ERCode er) {
        this.er = er;
    }

    public boolean hasStrategy() {
        return (us != null);
    }

    public Strategy getStrategy() {
        return us;
    }

    protected void setStrategy(Strategy us) {
        this.us = us;
    }

    /**
     * Its said, if the <code>ActionOptionEntry</code> has a
     * <code>UserMode</code>.
     *
     * @return <code>true</code>, if the <code>ActionOptionEntry</code> has a
     *         <code>UserMode</code>, otherwise <code>false</code>
     */
    public boolean hasUserMode() {
        return (um != null);
    }

    /**
     * Gets the <code>UserMode</code> of the <code>ActionOptionEntry</code>.
     *
     * @return das <code>UserMode</code>
     */
    public UserMode getUserMode() {
        return um;
    }

    /**
     * Sets the <code>UserMode</code> of the <code>ActionOptionEntry</code>.
     *
     * @param um
     *            the <code>UserMode</code>
     */
    protected void setUserMode(UserMode um) {
        this.um = um;
    }

    /**
     * Its said, if the <code>ActionOptionEntry</code> has a test mode.
     *
     * @return <code>true</code>, if the <code>ActionOptionEntry</code> has a
     *         test mode, otherwise <code>false</code>
     */
    public boolean hasTestMode() {
        return (tm != null);
    }

    /**
     * Gets the test mode of the <code>ActionOptions</code>.
     *
     * @return <code>true</code>, if the <code>ActionOptions</code> has
     *         test mode
     */
    public Boolean getTestMode() {
        return tm;
    }

    /**
     * Sets the test mode of the <code>ActionOptions</code>.
     *
     * @param tm
     *            the test mode of the <code>ActionOptions</code>
     */
    protected void setTestMode(Boolean tm) {
        this.tm = tm;
    }

    /**
     * Its said, if the <code>ActionOptionEntry</code> has a
     * <code>CustomOption</code>.
     *
     * @return <code>true</code>, when the <code>ActionOptionEntry</code>
     *         has a <code>CustomOption</code>
     *
     */
    public boolean hasCustomOption() {
        return (co != null);
    }

    /**
     * Gets the <code>CustomOption</code> of the <code>ActionOptionEntry</code>.
     *
     * @return the <code>CustomOption</code>
     */
    public CustomOption getCustomOption() {
        return co;
    }

    /**
     * Sets the <code>CustomOption</code> of the <code>ActionOptionEntry</code>.
     *
     * @param co
     *            the <code>CustomOption</code>
     */
    protected void setCustomOption(CustomOption co) {
        this.co = co;
    }

    /**
     * Its said, if the <code>ActionOption</code> has a
     * <code>ConditionOption</code>.
     *
     * @return <code>true</code>, if the <code>ActionOptionEntry</code> has
     *         a <code>ConditionOption</code>
     */
    public boolean hasConditionOption() {
        return (condition != null);
    }

    /**
     * Gets the <code>ConditionOption</code> of the <code>ActionOption</code>.
     *  
     * @return das <code>ConditionOption</code>
     */
    public ConditionOption getConditionOption() {
        return condition;
    }

    /**
     * Sets the <code>ConditionOption</code> of the <code>ActionOption</code>
     *
     * @param condition
     *            the <code>ConditionOption</code>
     */
    protected void setConditionOption(ConditionOption condition) {
        this.condition = condition;
    }

    /**
     * Checks, if the <code>Option</code> is mandatory.
     *
     * @return <code>true</code>, if the <code>Option</code> is mandatory,
     *         otherwise <code>false</code>
     */
    public boolean isMandatory() {
        if (manadatory == null)
            return false;
        return manadatory.booleanValue();
    }

    /**
     * Checks, if the <code>Option</code> is an inverse option.
     *
     * @return <code>true</code>, if the <code>Option</code> is an inverse
     *         option, otherwise <code>false</code>
     */
    public boolean isInverse() {
        if (inverse == null)
            return false;
        return inverse.booleanValue();
    }
}
