/*
 * Fallback DBToolsIF that detects nothing: detectNewJdbcDriver returns a JDBCDriverLocation built
 * from null. It keeps the properties and logger for subclasses.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.trace.LoggerIF;

public class DefaultDBTools implements DBToolsIF, MsgIdConstants {

    protected DBToolsProperties dbProperties = null;
    protected LoggerIF logger = null;
    
    public DefaultDBTools(DBToolsProperties props) {
        this.dbProperties = props;
        // Reading the logger here requires props to be non-null.
        this.logger = props.getLogger();
    }


    /*
     * (non-Javadoc)
     * @see com.sap.sdt.db.tools.DBToolsIF#detectNewJdbcDriver()
     */
    public JDBCDriverLocation detectNewJdbcDriver() throws JdbcDriverException {
        // NOP
        return new JDBCDriverLocation(null);
    }
}
