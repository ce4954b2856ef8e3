/*
 * Reads the operating system name and the "mode" system property once, in the static initializer
 * when the class is first loaded. It caches the results in final flags that the static accessors
 * return unchanged for the life of the JVM. developerAssert uses the developer-mode flag to stop
 * the JVM on a failed condition, but only in development runs.
 */
package com.sap.sdt.server.core.settings;

import com.sap.sdt.engine.core.communication.Configuration;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * ServerSettings is a utility class, which provides general construction settings for
 * the server.
 * <br><br>
 * Use with care !!!!
 * <br><br>
 *
 */
public class ServerSettings {
        
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/settings/ServerSettings.java#1 $";
        
    /**
     * The private constructor means the class is used only through its static members.
     */
    private ServerSettings() {}    // no implementation
    
    /**
     * returns true, if the current operating system is windows.
     */
    public static boolean isWindows() {
        return onWindows;
    }
    
    /**
     * returns true, if the current operating system is OS/400.
     */
    public static boolean isOS4() {
        return onOS4;
    }
    
    /**
     * returns true, if the current operating system is z/OS
     */
    public static boolean iszOS() {
    	return onzOS;
    }
    
    /**
     * returns true, if the application is running in a "developer mode".
     * <br><br>
     * Details: if the system property <code>mode</code> is set to "developer" this
     * method returns true, otherwise false.
     */
    public static boolean isDeveloperMode() {
        return isDeveloperMode;
    }
    
    /**
     * prints and traces the error and terminates the Java VM, if a condition is not met
     * and the system is running in a developer mode.
     * <br>
     * <br>
     * @param assertion  condition, which is tested
     * @param errorText message written to the error stream and to the trace
     */ 
    public static void developerAssert(boolean assertion, String errorText) {
        // Outside developer mode the call does nothing, even when assertion is false.
        if (isDeveloperMode == true) {
            if (assertion == false) {
                errorText = "DEVELOPER ASSERT: " + errorText;
                StringWriter sTWriter = new StringWriter();
                // The Throwable is never thrown; it only captures the current call stack as text
                // for the error stream and the trace.
                new Throwable("Java VM is terminated because of an assertion failure! Fix the problem and then restart.").printStackTrace(new PrintWriter(sTWriter));
                System.err.println(errorText);
                System.err.println(sTWriter);
                Configuration.getTracer().error(ServerSettings.class,errorText + "\n" + sTWriter);

                // Ends the JVM with status 66 after both the error stream and the trace have been
                // written, so no code after a failed assertion runs.
                System.exit(66);
            }
        }
    }
    
    
    static {
        
        String osName = System.getProperty("os.name");
        onWindows = osName.startsWith("Windows");
        // Only an exact match of either spelling, OS/400 or OS400, sets the flag; a name that
        // merely starts with one of them does not.
        onOS4 = osName.equals("OS/400")|osName.equals("OS400");
        onzOS = osName.equals("z/OS");
        
        String developerModeValue = System.getProperty("mode");
        // The value is trimmed and compared ignoring case, so " Developer " counts; an absent
        // property gives false.
        isDeveloperMode = (developerModeValue!=null) && developerModeValue.trim().equalsIgnoreCase("developer");
    }
    
    private static final boolean onWindows;
    private static final boolean onOS4;
    private static final boolean onzOS;
    private static final boolean isDeveloperMode;
        
}
