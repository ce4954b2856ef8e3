/*
 * Gathers the type codes and names for all version kinds: decimal, SAP and Java at 0 to 2, with -1
 * for unknown, plus the inherited OS and database codes at 99 and up, so the ranges do not
 * overlap.
 */
package com.sap.sdt.util.vers;

/** Data definitions for version classes.
 *
 */

public interface VersionConstantsIF
    extends
        OSVersionConstantsIF,
        DBVersionConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionConstantsIF.java#2 $";

    static final int TYPE_FIRST = 0;
    static final int TYPE_UNKNOWN = -1;

    static final int TYPE_DECIMAL = 0;
    static final int TYPE_SAP = 1;
    static final int TYPE_JAVA = 2;

    static final int TYPE_LAST = 3;

    static final int DECIMAL = TYPE_DECIMAL;
    static final int SAP = TYPE_SAP;
    static final int JAVA = TYPE_JAVA;

    static final String ATTR_TYPE = "type";

    static final String UNKNOWN_STR = "UNKNOWN";

    static final String SAP_STR = "SAP";
    static final String DECIMAL_STR = "DECIMAL";
    static final String JAVA_STR = "JAVA";

}
