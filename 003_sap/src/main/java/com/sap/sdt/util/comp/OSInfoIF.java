/*
 * Read-only view of an operating system descriptor: its code, type, family, name, architecture and
 * unicode flag, plus tests for the three OS codes.
 */
package com.sap.sdt.util.comp;

public interface OSInfoIF extends CompInfoIF, OSVendorConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSInfoIF.java#2 $";

    public OSCode getOsCode(); 
    public OSType getOsType(); 
    public OSFamily getOsFamily(); 
    public OSName getOsName(); 
    public OSArchitecture getOsArchitecture(); 
    public boolean isUnicode(); 
    public boolean isWindows();
    public boolean isUnix();
    public boolean isOs400();
    public String toString();
}
