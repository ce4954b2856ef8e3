/*
 * Works out environment flags once, when the class loads: whether the OS name starts with
 * "Windows", whether the JNLP ClipboardService class can be loaded, and whether output redirection
 * is on. The accessibility flag is the only state that can change later.
 */
package com.sap.sdt.gui.core;

/**
  * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/GuiSettings.java#1 $
  */
public class GuiSettings
{
    private static final boolean onWindows = System.getProperty("os.name").startsWith("Windows");
    private static final boolean onWebstart = checkOnWebstart();
    private static final boolean isRedirectOutput = checkRedirectOutput();

    private static boolean isAccessible = false;


    private static boolean checkOnWebstart()
    {
        boolean webstartClassExists = false;

        try
        {
            // Loading the class only tests whether it is available; a ClassNotFoundException
            // leaves the result false.
            Class.forName("javax.jnlp.ClipboardService");
            webstartClassExists = true;
        }
        catch (ClassNotFoundException ecnf)
        {
            // webstart class not found -> we hope this is no unexpected error only
        }

        return webstartClassExists;
    }

    private static boolean checkRedirectOutput()
    {
        String redirectOutputValue = System.getProperty("redirect_output");
        // Redirection stays on unless the property is "false" in any letter case, so an absent
        // value or "no" gives true.
        return (redirectOutputValue == null || !redirectOutputValue.equalsIgnoreCase("false"));
    }

    public static boolean isWindows()
    {
        return onWindows;
    }

    public static boolean isWebStart()
    {
        return onWebstart;
    }

    public static boolean isRedirectOutput()
    {
        return isRedirectOutput;
    }

    public static void setAccessible(boolean accessible)
    {
        isAccessible = accessible;
    }

    public static boolean isAccessible()
    {
        return isAccessible;
    }
}
