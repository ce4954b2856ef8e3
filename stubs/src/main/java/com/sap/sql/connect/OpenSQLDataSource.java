// Stand-in for the Open SQL data source (com.sap.sql.connect.OpenSQLDataSource), written from its
// callers: 001_dmt db.adm.DBOpenSqlDescriptor (direct) and 006_db tools.DBConnectionFactory (by
// reflection). The data source's connection settings come from the secure store stand-in
// (SecStoreFS) under the keys <data source name>/driver, /url, /user and /password. All connection
// types (1 Open SQL, 2 JDBC, 3 vendor SQL) give a plain JDBC connection of the named driver.
// It is a javax.sql.DataSource, as 011-014 (cvers, compdetector) pass it on as one.
package com.sap.sql.connect;

import com.sap.security.core.server.secstorefs.InvalidStateException;
import com.sap.security.core.server.secstorefs.SecStoreFS;

import java.sql.Connection;
import java.sql.Driver;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;

public class OpenSQLDataSource implements javax.sql.DataSource {

    private String dataSourceName = null;
    private int connectionType = 1;

    public static OpenSQLDataSource newInstance() {
        return new OpenSQLDataSource();
    }

    public void setDataSourceName(String name) {
        this.dataSourceName = name;
    }

    public void setConnectionType(int type) {
        this.connectionType = type;
    }

    public Connection getConnection() throws SQLException {
        return connect(null, null);
    }

    /** A null user takes user and password from the secure store. */
    private Connection connect(String givenUser, String givenPassword) throws SQLException {
        String driverName;
        String url;
        Properties info = new Properties();
        try {
            driverName = SecStoreFS.getEntry(dataSourceName + "/driver");
            url = SecStoreFS.getEntry(dataSourceName + "/url");
            String user = SecStoreFS.getEntry(dataSourceName + "/user");
            String password = SecStoreFS.getEntry(dataSourceName + "/password");
            if (givenUser != null) {
                user = givenUser;
                password = givenPassword;
            }
            if (user != null) {
                info.setProperty("user", user);
            }
            if (password != null) {
                info.setProperty("password", password);
            }
        } catch (InvalidStateException e) {
            throw new SQLException("Data source " + dataSourceName + ": " + e.getMessage(), e);
        }
        if (driverName == null || url == null) {
            throw new SQLException("Data source " + dataSourceName + " (type " + connectionType
                    + ") has no driver or url entry in the secure store.");
        }
        Driver driver;
        try {
            driver = (Driver) Class.forName(driverName, true, getClass().getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SQLException("Cannot load JDBC driver " + driverName + ": " + e, e);
        }
        Connection con = driver.connect(url, info);
        if (con == null) {
            throw new SQLException("Driver " + driverName + " does not accept URL " + url);
        }
        return con;
    }

    /** Connects as the given user instead of the user in the secure store. */
    public Connection getConnection(String username, String password) throws SQLException {
        return connect(username, password);
    }

    private PrintWriter logWriter = null;
    private int loginTimeout = 0;

    public PrintWriter getLogWriter() {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out) {
        this.logWriter = out;
    }

    /**
     * This stub keeps the value only to hand it back from getLoginTimeout. connect never applies
     * it, so a connection attempt waits as long as the driver does, whereas the
     * javax.sql.DataSource contract has this setting bound that wait.
     */
    public void setLoginTimeout(int seconds) {
        this.loginTimeout = seconds;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("no parent logger");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }

    public String toString() {
        return "OpenSQLDataSource " + dataSourceName;
    }
}
