/*
 * Computes platform and developer-mode flags once, when the class is loaded, from the os.name and
 * mode system properties, and exposes them through static getters. developerAssert uses the
 * developer flag to turn a failed assertion into a logged stack trace followed by JVM termination,
 * and does nothing outside developer mode.
 */
package com.sap.sdt.server.core.settings;

import com.sap.sdt.engine.core.communication.Configuration;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class contains all Server settings which are independent of a running
 * server. The settings are derived from the os.name and mode system properties.
 */
public class ServerSettings {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/settings/ServerSettings.java#1 $";

    private static final boolean onWindows;

    private static final boolean onOS4;

    private static final boolean onzOS;

    private static final boolean isDeveloperMode;

    static {
        String osName = System.getProperty("os.name");
        onWindows = osName.startsWith("Windows");
        // Either spelling of the OS/400 name counts; the match is exact and case-sensitive, unlike
        // the Windows prefix check.
        onOS4 = (osName.equals("OS/400")) | (osName
                .equals("OS400"));
        onzOS = osName.equals("z/OS");
        String developerModeValue = System.getProperty("mode");
        // Surrounding whitespace and case are ignored, so a mode of " Developer " enables it; an
        // absent property disables it.
        isDeveloperMode = (developerModeValue != null) && (developerModeValue.trim())
                .equalsIgnoreCase("developer");
    }

    private ServerSettings() {
    }

    public static boolean isWindows() {
        return ServerSettings.onWindows;
    }

    public static boolean isOS4() {
        return ServerSettings.onOS4;
    }

    public static boolean iszOS() {
        return ServerSettings.onzOS;
    }

    public static boolean isDeveloperMode() {
        return isDeveloperMode;
    }

    public static void developerAssert(boolean assertion, String errorText) {
        if (isDeveloperMode && !assertion) {
            errorText = "DEVELOPER ASSERT: " + errorText;
            StringWriter stackWriter = new StringWriter();
            // The Throwable is never thrown; it only captures the caller's stack so it can be
            // written to stderr and the tracer before the exit.
            new Throwable(
                    "Java VM is terminated because of an assertion failure! Fix the problem and then restart.")
                    .printStackTrace(new PrintWriter(stackWriter));
            System.err.println(errorText);
            System.err.println(stackWriter);
            Configuration.getTracer().error(ServerSettings.class,
                    errorText + "\n" + stackWriter);
            System.exit(66);
        }
    }
}
