/*
 * Plain texts, not bundle keys; SFUtilsImpl's unsupported copy methods throw
 * IllegalArgumentException with METHOD_NOT_SUPPORTED.
 */
package com.sap.sdt.jmt.util;

public class UtilTraceMessages {
     public static final String METHOD_NOT_SUPPORTED =
             "Method is no longer supported. Please check the documentation";
    public static final String MISSING_COLUMNS_ARG ="Table columns are missing. Please enumerate the columns that has to be copied";
}
