package com.sap.sdt.ucp.cd;

/** Interface for all file system classes to be stored on a CD.
*/
public interface CDFileSystemIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDFileSystemIF.java#1 $";

    /**
     * Every implementing class sees this constant without qualification.
     */
    public static final String DEFAULT_PRODUCT_NAME   = "JUPGRADE";
}
