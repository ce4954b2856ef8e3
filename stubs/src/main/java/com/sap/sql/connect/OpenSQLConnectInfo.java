// Stand-in for the Open SQL connection info (com.sap.sql.connect.OpenSQLConnectInfo), written from its
// caller 013_j710 jspmsync.JSPMSynchronizationProcessor: looks a data source up by its name in the
// secure store stand-in (SecStoreFS, entries <name>/driver, /url, /user, /password, as the stand-in
// OpenSQLDataSource reads them) and hands its connection properties out.
package com.sap.sql.connect;

import com.sap.security.core.server.secstorefs.InvalidStateException;
import com.sap.security.core.server.secstorefs.SecStoreFS;

import java.sql.SQLException;
import java.util.Properties;

public class OpenSQLConnectInfo {

    private static final String[] KEYS = { "driver", "url", "user", "password" };

    private final String dataSourceName;

    private Properties dataSourceProperties = null;

    public OpenSQLConnectInfo(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }

    /** Reads the data source's entries from the secure store; driver and url must be there. */
    public void lookup() throws SQLException {
        Properties props = new Properties();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                String value = SecStoreFS.getEntry(dataSourceName + "/" + KEYS[i]);
                if (value != null) {
                    props.setProperty(KEYS[i], value);
                }
            }
        } catch (InvalidStateException e) {
            throw new SQLException("Data source " + dataSourceName + ": " + e.getMessage(), e);
        }
        if (props.getProperty("driver") == null || props.getProperty("url") == null) {
            throw new SQLException("Data source " + dataSourceName + " has no driver or url entry in the secure store.");
        }
        dataSourceProperties = props;
    }

    /** The properties found by lookup (driver, url, user, password); null before lookup. */
    public Properties getDataSourceProperties() {
        return dataSourceProperties;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }
}
