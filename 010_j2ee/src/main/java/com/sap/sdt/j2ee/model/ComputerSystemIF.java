package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * This class holds only the attributes of a computer system.
 */
public interface ComputerSystemIF extends DataModelElementIF {

    /** RCS identification string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/ComputerSystemIF.java#1 $";

    /** Attribute name to get (or set) the name of the computer system. Is also used as the
     * object name. */
    public static final String NAME = "Name";

    /** Attribute name to get (or set) the host name.
     */
    public static final String HOST_NAME = "HostName";

    /** Attribute name to get (or set) the operation system e.g. "SunOS 5.8"
     */
    public static final String OP_SYS = "OpSys";
    /** Attribute name to get (or set) the operation system code.
     * Can be one of:
     *
     * GEN = generic,
     * UNX = UNIX,
     * WIN = Windows,
     * UNW = UNIX / Windows OS
     * OS4 = OS/400
     * DosOS = Dos
     *
     * Normally only one of the values UNX, WIN or OS4 is used.
     */
    public static final String OP_SYS_CODE = "OpSysCode";

    /** Attribute name to get (or set) the operation system type.
     */
    public static final String OP_SYS_TYPE = "OpSysType";

    /** Attribute name to get (or set) the operation system family. */
    public static final String OP_SYS_FAMILY = "OpSysFamily";

    /** Attribute name to get (or set) the operation system version. */
    public static final String OP_SYS_VERSION = "OpSysVersion";

    /** Attribute name to get (or set) the operation system unicode. */
    public static final String OP_SYS_UNICODE = "OpSysUnicode";

    /** Attribute name to get (or set) the operation system release string e.g. "6,20,4"
     */
    public static final String OP_SYS_RELEASE = "OpSysRelease";

    /**
     * Attribute name to get the number of bits of the operation system.
     */
    public static final String OP_SYS_BITS = "OpSysBits";

    /**
     * Attribute name for the IP address of the computer.
     */
    public static final String IP_ADDRESS = "IPAddress";

    /**
     * Get the operation system (specified by the user)  e.g. "Sun Solaris
     * 2.8"
     * @return the operation system
     */
    public String getOpSys();

    /**
     * Get the bit number of the operation system.
     * @return the bit number of the operation system
     */
    public String getOpSysBits();

    /**
     * Get the operation system code.
     * Derived from the OpSys if not set.
     * @return the operation system
     */
    public String getOpSysCode();

    /**
     * Get the operation system type.
     * @return the operation system type
     */
    public String getOpSysType();
    
    /**
     * Get the operation system family.
     * @return the operation system family
     */
    public String getOpSysFamily();
    
    /**
     * Get the operation system version.
     * @return the operation system version
     */    
    public String getOpSysVersion();
    
    /**
     * Get the operation system unicode.
     * @return the operation system unicode
     */    
    public String getOpSysUnicode();

    /**
     * Get the host name (specified by the user)
     *
     * @return the host name
     */
    public String getHostName();


    /**
     * Sets the host name for the computer system
     *
     * @param hostName
     *            host name to be set
     *
     */
    public void setHostName(String hostName) throws NotValidAttributeException;

    /**
     * Sets the operation system for the computer system
     * @param opSys the operation system name
     * @throws NotValidAttributeException
     */
    public void setOpSys(String opSys) throws NotValidAttributeException;

    /**
     * Sets the bit number of the operation system.
     * @param opSysBits the bit number of the operation system
     * @throws NotValidAttributeException
     */
    public void setOpSysBits(String opSysBits) throws NotValidAttributeException;

    /**
     * Sets the operation system code.
     * @param opSysCode the opertaion system code
     * @throws NotValidAttributeException
     */
    public void setOpSysCode(String opSysCode) throws NotValidAttributeException;
    
    /**
     * This method sets the operation system family for the computer system.
     * @param opSysFamily the operation system family
     * @throws NotValidAttributeException
     */
    public void setOpSysFamily(String opSysFamily) throws NotValidAttributeException;
    
    /**
     * This method sets the operation system version for the computer system.
     * @param opSysVersion the operation system version
     * @throws NotValidAttributeException
     */
    public void setOpSysVersion( String opSysVersion ) throws NotValidAttributeException;
    
    /**
     * This method sets the operation system type for the computer system. This attribute is allowed to be null.
     * @param opSysType the operation system type
     * @throws NotValidAttributeException
     */
    public void setOpSysType( String opSysType ) throws NotValidAttributeException;
    
    /**
     * This method sets the operation system unicode for the computer system.
     * @param opSysUnicode the operation system unicode
     * @throws NotValidAttributeException
     */
    public void setOpSysUnicode( String opSysUnicode ) throws NotValidAttributeException;

    /**
     * This method checks if this ComputerSystemIf instance
     * is on the same computer node like the other ComputerSystemIf instance,
     * i.e. have they the same host name?
     *
     * @param other other ComputerSystemIF instance to be compared to
     * @return true, if this ComputerSystemIF instance is on the same computer
     * node like the other ComputerSystemIF instance, i.e. same host name
     * (case-insensitive!)
     *
     * Note, that this checking differs from the equals(Object arg) checking
     * which means that rather both ComputerSystemIF instances are identical?!
     */
    public boolean isSameHost(ComputerSystemIF other);

    /** @return whether this system is a Windows system
     */
    public boolean isWindows();
    /** @return whether this system is a Unix system
     */
    public boolean isUnix();
    /** @return whether this system is an OS400 system
     */
    public boolean isOs400();

}
