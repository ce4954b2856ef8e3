/*
 * Creates LogonController instances for ABAP application servers without connecting; static
 * methods only.
 */
package com.sap.sdt.abap.rfc.util;

/**
 * Creates the logon controllers for RFC connections to ABAP systems.
 */
public final class LogonFactory
{
    /**
     * No instances; the class only offers its static method.
     */
    private LogonFactory()
    {
    }

    /**
     * Returns a new controller for a connection to the given application server. No connection
     * is opened here; that happens on LogonController.logon().
     *
     * @param sid SID of the ABAP system
     * @param host host name of the application server
     * @param instanceNumber instance number of the application server, for example "00"
     * @param client logon client, for example "000"
     * @param user logon user
     * @param password password of the user
     * @param language logon language, null for the user's default
     * @return the logon controller
     */
    public static LogonController getLogonController(String sid, String host, String instanceNumber, String client,
                                                     String user, String password, String language)
    {
        // Returns a new controller on every call, so two calls with the same data give two
        // independent connections.
        return new LogonController(sid, host, instanceNumber, client, user, password, language);
    }
}
