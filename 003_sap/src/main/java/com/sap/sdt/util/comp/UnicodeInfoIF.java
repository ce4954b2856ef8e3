package com.sap.sdt.util.comp;

/**
 *   Interface for unicode availability of a component, without distinction between OS and DB 
 */
public interface UnicodeInfoIF
    extends CompInfoIF {
    /**
     * This is a read-only view; the setter in UnicodeInfo is package-private, so holders of this
     * interface cannot change the flag.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/comp/UnicodeInfoIF.java#1 $";
    /**
     * Returns true if the component supports Unicode
     * @return true if the component supports Unicode
     */
    public boolean isUnicode();
}
