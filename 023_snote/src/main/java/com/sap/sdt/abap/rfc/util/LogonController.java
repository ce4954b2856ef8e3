/*
 * Keeps the logon data of one ABAP application server and at most one JCo client built from it.
 * logon() reuses a live client or builds and connects a new one. logoff() disconnects the client
 * and forgets it. getJcoClient() hands the client to function module proxies, and it is null
 * unless logon() has succeeded since the last logoff(). Logging happens only once a logger has
 * been set.
 */
package com.sap.sdt.abap.rfc.util;

import com.sap.mw.jco.JCO;
import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.util.diag.DiagException;

import java.util.Properties;

/**
 * Holds the logon data of one ABAP system and its JCo client connection. logon() opens the
 * connection unless one is open already, logoff() closes it. The logger is set afterwards with
 * setLogger; without one nothing is logged.
 */
public class LogonController extends AbstractLoggingEnabled implements MsgIdConstants
{
    /**
     * Fixed at construction; a different server or user needs a new controller.
     */
    private final String sid;
    private final String host;
    private final String instanceNumber;
    private final String client;
    private final String user;
    private final String password;
    private final String language;

    /**
     * Null until the first successful logon() and again after logoff().
     */
    private JCO.Client jcoClient;

    /**
     * @see LogonFactory#getLogonController(String, String, String, String, String, String, String)
     */
    public LogonController(String sid, String host, String instanceNumber, String client,
                           String user, String password, String language)
    {
        // Starts without a logger; log stays null until setLogger is called, and the log calls
        // below check for that.
        super(null);
        this.sid = sid;
        this.host = host;
        this.instanceNumber = instanceNumber;
        this.client = client;
        this.user = user;
        this.password = password;
        this.language = language;
    }

    /**
     * Opens the connection. A connection that is still alive is kept, so calling this before
     * every function module call costs no new logon.
     *
     * @throws DiagException if the logon fails
     */
    public void logon() throws DiagException
    {
        // A client that exists but is no longer alive is replaced by a new connection, not
        // reconnected.
        if (jcoClient != null && jcoClient.isAlive()) {
            return;
        }
        // put leaves out null values, so for a null language no lang property is given to JCo and
        // its default applies.
        Properties props = new Properties();
        put(props, "jco.client.client", client);
        put(props, "jco.client.user", user);
        put(props, "jco.client.passwd", password);
        put(props, "jco.client.lang", language);
        put(props, "jco.client.ashost", host);
        put(props, "jco.client.sysnr", instanceNumber);
        put(props, "jco.client.r3name", sid);
        // Kept in a local variable until connect succeeds, so a failed logon leaves jcoClient as
        // it was, null or the dead client.
        JCO.Client newClient = JCO.createClient(props);
        try {
            newClient.connect();
        } catch (JCO.Exception e) {
            // The message arguments name the server, client and user but not the password.
            throw new DiagException(MABAPRFC_E003, new String[] {sid, host, instanceNumber, client, user}, e);
        }
        jcoClient = newClient;
        if (log != null) {
            log.info(getClass(), MABAPRFC_L001, new String[] {sid, host, instanceNumber, client, user});
        }
    }

    /**
     * Closes the connection; without an open connection nothing happens. The client handle is
     * dropped even if closing fails.
     *
     * @throws DisconnectFailedException if closing the connection fails
     */
    public void logoff() throws DisconnectFailedException
    {
        if (jcoClient == null) {
            return;
        }
        // The field is cleared before disconnecting, so even when disconnect throws the next
        // logon() builds a new client.
        JCO.Client oldClient = jcoClient;
        jcoClient = null;
        try {
            oldClient.disconnect();
        } catch (JCO.Exception e) {
            throw new DisconnectFailedException(sid, e);
        }
        if (log != null) {
            log.info(getClass(), MABAPRFC_L002, sid);
        }
    }

    /**
     * @return the client of the open connection, null before logon() and after logoff()
     */
    public JCO.Client getJcoClient()
    {
        return jcoClient;
    }

    public String getSid()
    {
        return sid;
    }

    /**
     * Skips null values, since Properties.setProperty does not accept a null value.
     */
    private static void put(Properties props, String key, String value)
    {
        if (value != null) {
            props.setProperty(key, value);
        }
    }
}
