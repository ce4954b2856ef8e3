/*
 * Both static log methods delegate to the replaceable instance in log. The default instance prints
 * messages to standard output and stack traces to standard error. A subclass that overrides
 * engineLog and is assigned to log redirects all output.
 */
package com.sap.sdt.mc.security;

public class LogHelper {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/LogHelper.java#1 $";

    public static LogHelper log = new LogHelper();

    public void engineLog(String message) {
        System.out.println(message);
    }

    public void engineLog(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void log(String message) {
        log.engineLog(message);
    }

    public static void log(Throwable throwable) {
        log.engineLog(throwable);
    }

}
