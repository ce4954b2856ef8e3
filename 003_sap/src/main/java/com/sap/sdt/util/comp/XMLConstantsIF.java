package com.sap.sdt.util.comp;

/**
 * This interface defines the XML constants.
 */

public interface XMLConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/XMLConstantsIF.java#2 $";

    /** Code for an unknown or invalid tag */
    static final int CODE_UNKNOWN = -1;

    /** Code for tag of type PlatformRange */
    static final int CODE_PLATFORM_RANGE = 0;

    /** Code for tag of type VersionPair */
    static final int CODE_VERSION_PAIR = 1;

    /** String which is returned for an unknown tag */
    static final String UNKNOWN_STR = "unknown";

    /** Tag for PlatformRange */
    static final String PLATFORM_RANGE = "PlatformRange";

    /** Tag for VersionPair */
    static final String VERSION_PAIR = "VersionPair";

    /** Attribut for os */
    static final String ATTR_OS = "os";

    /** Attribut for db */
    static final String ATTR_DB = "db";
};
