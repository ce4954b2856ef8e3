/*
 * Java vendor codes, and the vendor names that JavaInfo matches to them.
 */
package com.sap.sdt.util.comp;

public interface JavaVendorConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/JavaVendorConstantsIF.java#2 $";

    // Invariant: JV_CODE_FIRST <= JV_CODE_<codeX> < JV_CODE_LAST
    static final int JV_CODE_UNKNOWN                    = -1;
    /**
     * Known codes run from JV_CODE_FIRST up to but excluding JV_CODE_LAST, so an array indexed by
     * code needs length 2. JV_CODE_UNKNOWN lies outside this range.
     */
    static final int JV_CODE_FIRST                      =  0;
    static final int JV_CODE_SUN                        =  0;
    static final int JV_CODE_IBM                        =  1;
    static final int JV_CODE_LAST                       =  2;

    static final String JV_NAME_SUN                     = "SUN";
    static final String JV_NAME_IBM                     = "IBM";
}
