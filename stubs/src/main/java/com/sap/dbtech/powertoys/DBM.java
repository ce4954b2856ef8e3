// Stands in for the MaxDB database manager API of sapdbc.jar (com.sap.dbtech.powertoys.DBM), as
// the liveCache handler calls it (lup.lc.DBMOperator): new DBM(Properties), dbDBM(host, database)
// opens a session, cmd(command) runs one DBM command, release() ends the session. There is no
// database server: a database <DB> is the properties file <dir>/<DB>.db (<dir> = system property
// sapdb.standin.dir or <tmp>/sapdb-standin) with version, instroot, state, auto_extend,
// user.<USER>=<password>, param.<NAME>=<value> and change.<NAME>=RUNNING for the parameters that
// can be changed online. The commands: user_logon, db_state, db_enum, param_getvalue,
// param_getproperties, param_put [-permanent] [-running], auto_extend show|ON <pct>, dbm_version
// OS|SYSNAME. A refused command throws DBMException.
package com.sap.dbtech.powertoys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class DBM {

    private File file;
    private boolean logon;

    public DBM(Properties properties) {
    }

    /** The folder of the database files; the host-agent stand-in updates them there too. */
    public static File dir() {
        return new File(System.getProperty("sapdb.standin.dir", new File(System.getProperty("java.io.tmpdir"), "sapdb-standin").getPath()));
    }

    /**
     * The host appears only in the error message. The session reads the local file
     * <dir>/<database>.db, whereas the real database manager API connects to the database manager
     * on that host.
     */
    public DBM dbDBM(String host, String database) throws DBMException {
        DBM session = new DBM(null);
        session.file = new File(dir(), database + ".db");
        if (!session.file.exists()) {
            throw new DBMException("-24988,ERR_SQL: database " + database + " not found on " + host);
        }
        return session;
    }

    public String cmd(String command) throws DBMException {
        try {
            Properties db = load();
            String[] a = command.trim().split("\\s+");
            if (a[0].equals("user_logon")) {
                String[] up = command.trim().substring(a[0].length()).trim().split(",", 2);
                String pw = db.getProperty("user." + up[0].toUpperCase());
                if (pw == null || up.length < 2 || !pw.equals(up[1])) {
                    throw new DBMException("-24950,ERR_USRFAIL: user authorization failed");
                }
                logon = true;
                return "OK";
            }
            if (!logon) {
                throw new DBMException("-24940,ERR_NEEDLOGON: user logon required");
            }
            if (a[0].equals("db_state")) {
                return "State\n" + db.getProperty("state", "OFFLINE");
            } else if (a[0].equals("db_enum")) {
                StringBuilder out = new StringBuilder();
                for (File f : file.getParentFile().listFiles()) {
                    if (f.getName().endsWith(".db")) {
                        Properties p = load(f);
                        out.append(f.getName().substring(0, f.getName().length() - 3)).append('\t').append(p.getProperty("instroot"))
                           .append('\t').append(p.getProperty("version")).append("\tfast\t").append(p.getProperty("state", "OFFLINE")).append('\n');
                    }
                }
                return out.toString();
            } else if (a[0].equals("param_getvalue") && a.length == 2) {
                return param(db, a[1]);
            } else if (a[0].equals("param_getproperties") && a.length == 2) {
                param(db, a[1]);
                return "CHANGE\t" + db.getProperty("change." + a[1], "OFFLINE");
            } else if (a[0].equals("param_put") && a.length >= 3) {
                String name = a[a.length - 2];
                param(db, name);
                if (command.contains(" -running") && !"RUNNING".equals(db.getProperty("change." + name))) {
                    throw new DBMException("-24985,ERR_XPCHECK: parameter " + name + " cannot be changed online");
                }
                db.setProperty("param." + name, a[a.length - 1]);
                save(file, db);
                return "OK";
            } else if (a[0].equals("auto_extend") && a.length >= 2) {
                if (a[1].equals("show")) {
                    return db.getProperty("auto_extend", "OFF");
                }
                db.setProperty("auto_extend", command.trim().substring(a[0].length()).trim());
                save(file, db);
                return "OK";
            } else if (a[0].equals("dbm_version") && a.length == 2 && (a[1].equals("OS") || a[1].equals("SYSNAME"))) {
                // The answer comes from the operating system of this JVM, not from the database
                // host as in the real API. OS gives WIN64 for any Windows name and UNIX for any
                // other name.
                String os = System.getProperty("os.name");
                return a[1].equals("SYSNAME") ? os : os.startsWith("Windows") ? "WIN64" : "UNIX";
            }
            throw new DBMException("-24977,ERR_COMMAND: unknown command " + command);
        } catch (IOException e) {
            throw new DBMException("-24994,ERR_RTE: " + e);
        }
    }

    /**
     * This only clears the logon flag, so the next cmd on this session needs user_logon again.
     * There is no connection to close here, unlike the real API, where release ends the session
     * with the database manager.
     */
    public void release() {
        logon = false;
    }

    private static String param(Properties db, String name) throws DBMException {
        String value = db.getProperty("param." + name);
        if (value == null) {
            throw new DBMException("-24979,ERR_XPNOTFOUND: parameter " + name + " not found");
        }
        return value;
    }

    private Properties load() throws IOException {
        return load(file);
    }

    public static Properties load(File f) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(f);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    public static void save(File file, Properties db) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            db.store(out, "database of the DBM stand-in");
        } finally {
            out.close();
        }
    }
}
