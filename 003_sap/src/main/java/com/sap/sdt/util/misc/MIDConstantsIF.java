/*
 * Holds the string constants for message-id attributes: the attribute names, the values named for
 * the target attribute, and two values whose names tie them to no single attribute.
 */
package com.sap.sdt.util.misc;

/**
 * Collected constants related to MID, Message Id.
 */
public interface MIDConstantsIF
{
    /**
     * Attribute names, from here through the target attribute.
     */
    public static final String MID_ATTR_OSCODE                  = "oscode";
    public static final String MID_ATTR_DBCODE                  = "dbcode";
    public static final String MID_ATTR_ERCODE                  = "ercode";
    public static final String MID_ATTR_APPCODE                 = "appcode";
    public static final String MID_ATTR_APP_RELEASE             = "apprelease";
    public static final String MID_ATTR_TARGET                  = "target";
    /**
     * Values whose names mark them for the target attribute.
     */
    public static final String MID_ATTR_TARGET_VALUE_LIB        = "lib";
    public static final String MID_ATTR_TARGET_VALUE_CONFIG     = "config";
    public static final String MID_ATTR_TARGET_VALUE_ROOT       = "root";
    public static final String MID_ATTR_TARGET_VALUE_INSTALL    = "install";
    /**
     * Values whose names tie them to no single attribute.
     */
    public static final String MID_ATTR_VALUE_ANY               = "any";
    public static final String MID_ATTR_VALUE_INIT              = "init";
}
