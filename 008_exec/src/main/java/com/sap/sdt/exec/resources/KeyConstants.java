package com.sap.sdt.exec.resources;

/**
 * This interface holds the constants of all references to keys in the messagebundle.
 * 
 */
public interface KeyConstants {

    /** the about text */
    public static final String EXC_ABOUT_TEXT = "About.TEXT";
    
    /** the about plugin text */
    public static final String EXC_ABOUT_PLUGIN = "About.PLUGIN";
}
