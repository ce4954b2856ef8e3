package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.tools.model.Persistent;
import com.sap.sdt.ucp.tools.VariableTemplateProcessor;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.CompException;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

/**
 * The ComputerSystem class holds only the attributes.
 */

public class ComputerSystem extends AbstractDataModelElement
	implements ComputerSystemIF,
        DataModelTraceIF,
        MsgIdConstants
{
    /** RCS identification string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ComputerSystem.java#1 $";


    /** Host name */
    @Persistent(HOST_NAME)
    private String hostName;

    /** Operation system name */
    @Persistent(OP_SYS)
    private String opSys;

    /** Operation system bit size */
    @Persistent(OP_SYS_BITS)
    private String opSysBits;

    /** Operation system code*/
    @Persistent(OP_SYS_CODE)
    private String opSysCode;

    /** Operation system family name */
    @Persistent(OP_SYS_FAMILY)
    private String opSysFamily;

    /** Operation system version */
    @Persistent(OP_SYS_VERSION)
    private String opSysVersion;

    /** Operation system type */
    @Persistent(OP_SYS_TYPE)
    private String opSysType;

    /** Operation system unicode */
    @Persistent(OP_SYS_UNICODE)
    private String opSysUnicode;

    /** Construct an uninitialixsed object in order to be used by the persistence.
     */
    public ComputerSystem()
    {
        super();
    }

    /**
     * Constructor. Also used by the persistence to construct initialized objects.
     *
     * @param hostName
     *            name of this host
     */

    public ComputerSystem(String hostName)
    {
        this();
        // Assigned directly without checkAttribute, so values loaded by the persistence are taken
        // as they are.
        this.hostName = hostName;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getHostName()
     */
    public String getHostName()
    {
        // Only the returned value falls back to the default; the field stays null, and equals and
        // hashCode use this getter.
        if (hostName == null) {
            return getHostNameDefaults();
        }
        return hostName;
    }

    /** Return the host name defaults. Should be used instead of the name if it is empty.
     * 
     * @return the host name defaults
     */
    public String getHostNameDefaults()
    {
        return (VariableTemplateProcessor.getHostName());
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSys()
     */
    public String getOpSys()
    {
        return opSys;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSysBits()
     */
    public String getOpSysBits()
    {
        return opSysBits;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSysCode()
     */
    public String getOpSysCode()
    {
        // The derived code is not stored, so it is computed again on each call and changes if
        // opSys changes.
        if (opSysCode == null) {
            return getOsCodeDefaults();
        }
        return opSysCode;
    }

    /** Return the OS code defaults. Should be used instead of the code if it is empty.
     * 
     * @return the OS code defaults
     */
    private String getOsCodeDefaults()
    {
        // If opSys is null or cannot be parsed, this returns opSysCode, which is null whenever
        // this method is reached from getOpSysCode. A parse failure is first passed to SDT.check.
        if (opSys != null) {
            try {
                return OSTribe.get(OSName.parseOSName(opSys)).getOSCode().toString();
            } catch (CompException ce) {
                SDT.check(false,"false","Could not define the OS code of operation system "+opSys);
            }
        }
        return opSysCode;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSysFamily()
     */
    public String getOpSysFamily()  {
        return opSysFamily;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSysVersion()
     */
    public String getOpSysVersion()
    {
        return opSysVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSysType()
     */
    public String getOpSysType()
    {
        return opSysType;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#getOpSysUnicode()
     */
    public String getOpSysUnicode()
    {
        return opSysUnicode;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setHostName(String)
     */
    public void setHostName(String hostName)
        throws NotValidAttributeException
    {
        // checkAttribute accepts every value, so all setters accept null and any string.
        checkAttribute(HOST_NAME, hostName);
        this.hostName = hostName;
    }


    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSys(String)
     */
    public void setOpSys(String opSys)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS, opSys);
        this.opSys = opSys;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSysBits(String)
     */
    public void setOpSysBits(String opSysBits)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS_BITS, opSysBits);
        this.opSysBits = opSysBits;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSysCode(String)
     */
    public void setOpSysCode(String opSysCode)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS_CODE, opSysCode);
        this.opSysCode = opSysCode;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSysFamily(String)
     */
    public void setOpSysFamily(String opSysFamily)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS_FAMILY, opSysFamily);
        this.opSysFamily = opSysFamily;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSysVersion(String)
     */
    public void setOpSysVersion(String opSysVersion)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS_VERSION, opSysVersion);
        this.opSysVersion = opSysVersion;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSysType(String)
     */
    public void setOpSysType(String opSysType)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS_TYPE, opSysType);
        this.opSysType = opSysType;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.model.ComputerSystemIF#setOpSysUnicode(String)
     */
    public void setOpSysUnicode(String opSysUnicode)
        throws NotValidAttributeException
    {
        checkAttribute(OP_SYS_UNICODE, opSysUnicode);
        this.opSysUnicode = opSysUnicode;
    }

    /**
     * Checks if the given value is valid for the attribute.
     * @param attributeName the attribute on which the value check should be
     *                      performed
     * @param value the value to be checked
     * @throws NotValidAttributeException if the value is not valid
     */
    public void checkAttribute(String attributeName, Object value)
        throws NotValidAttributeException
    {
        // there is nothing to check at the moment
    }

    /** No relations are checked.
     * @return boolean
     *  true - relation check succeeded
     *  false - relation check failed
     */
    public boolean checkRelations() {
        return true;
    }

    /** @return the operation system code
     */
    private OSCode getOsCode() {
        // A code derived from opSys counts, as in getOpSysCode. An OS name without a known code and
        // an unparseable code give false for all three.
        String code = opSysCode;
        if (code == null && opSys != null) {
            try {
                code = OSTribe.get(OSName.parseOSName(opSys)).getOSCode().toString();
            } catch (CompException ce) {
                return null;
            }
        }
        if (code == null) return null;
        try {
            return OSCode.parseOSCode(code);
        }
        catch (CodeFormatException e) {
            return null;
        }
    }

    /** @return whether this system is a Windows system
     */
    public boolean isWindows() {
        OSCode osCode = getOsCode();
        return (osCode != null && osCode == OSCode.WIN);
    }

    /** @return whether this system is a Unix system
     */
    public boolean isUnix() {
        OSCode osCode = getOsCode();
        return (osCode != null && osCode == OSCode.UNX);
    }

    /** @return whether this system is an OS400 system
     */
    public boolean isOs400() {
        OSCode osCode = getOsCode();
        return (osCode != null && osCode == OSCode.OS4);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object arg)
    {
        // Accepts any ComputerSystemIF. It compares the other object's getters, which apply host
        // name and OS code defaults, against this object's values with the same defaults.
        if (!(arg instanceof ComputerSystemIF))
        {
            return false;
        }
        ComputerSystemIF other = (ComputerSystemIF)arg;
        return (sameValue(other.getHostName(), getHostName()) &&
                sameValue(other.getOpSys(), opSys) &&
                sameValue(other.getOpSysBits(), opSysBits) &&
                sameValue(other.getOpSysCode(), getOpSysCode()) &&
                sameValue(other.getOpSysFamily(), opSysFamily) &&
                sameValue(other.getOpSysVersion(), opSysVersion) &&
                sameValue(other.getOpSysType(), opSysType) &&
                sameValue(other.getOpSysUnicode(), opSysUnicode));
    }

    /** This method checks if this ComputerSystem instance
     *  is on the same computer node like the other ComputerSystem instance,
     *  i.e. have they the same host name?
     *
     * @param other other ComputerSystem instance to be compared to
     * @return true, if this ComputerSystem instance is on the same computer
     *  node like the other ComputerSystem instance, i.e. same host name
     *  (case-insensitive!)
     *
     *  Note, that this checking differs from the equals(Object arg) checking
     *  which means that both ComputerSystem instances are identical?!
     */

    public boolean isSameHost(ComputerSystemIF other)
    {
        // getHostName applies the default for a null name, so these checks only return false when
        // the default is null too.
        if (other == null || other.getHostName() == null || getHostName() == null)
        {
            return false;
        }
        else
        {
            // "HostA" and "hosta" count as the same host here, but equals would treat them as
            // different.
            return (getHostName().equalsIgnoreCase(other.getHostName()));
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Built from the class name and attribute values, with the host name default applied as in
        // equals; a null value is concatenated as the text
        // "null". opSysCode and opSysFamily are left out, which keeps the hash consistent with equals,
        // because objects that differ only in them simply share a hash.
        return new String(this.getClass().getName()+getHostName()+opSys+opSysBits+opSysType+opSysVersion+opSysUnicode).hashCode();
    }

    /** @return true if both arguments are null, true if even one is not and they are equal, else false */
    private boolean sameValue(Object opAttr1, Object opAttr2) {
        // Equality of two attribute values where two nulls count as equal.
        return ((opAttr1 == null && opAttr2 == null) || (opAttr1 != null && opAttr1.equals(opAttr2)));
    }
}
