package com.sap.sdt.util.security;

/**
 * Defines Message Identifier Strings.
 *
 */
public interface MsgIdConstants {

    /** RCSID */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/security/MsgIdConstants.java#1 $";//$NON-NLS-1$

    /** InterfaceClass */
    public static final String UTIL_CRYPT = "msg.util.crypt.";

    /** Exceptions */
    public static final String MCRYPT_E001 = UTIL_CRYPT + "E001";

    /** Exceptions */
    public static final String MCRYPT_E002 = UTIL_CRYPT + "E002";

    /** Exceptions */
    public static final String MCRYPT_E003 = UTIL_CRYPT + "E003";

}
