/*
 * Java runtime descriptor that adds a vendor code and a known-vendor test to CompInfoIF.
 */
package com.sap.sdt.util.comp;

public interface JavaInfoIF extends CompInfoIF, JavaVendorConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/JavaInfoIF.java#2 $";

    public int getVendorId();

    public boolean isKnownVendor();
}
