/*
 * Id and name constants for OS/400, which OS4OSTools uses to recognise and number that system.
 */
package com.sap.sdt.util.comp;

public interface OS4OSVendorConstantsIF extends OSVendorConstantOffsetsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OS4OSVendorConstantsIF.java#2 $";
    static final int OS_ID_OS4      = 0;

    static final String OS_NAME     = "OS/400";
}
