/*
 * Detects a new JDBC driver's location, or throws JdbcDriverException.
 */
package com.sap.sdt.db.tools;

public interface DBToolsIF {
    
    public JDBCDriverLocation detectNewJdbcDriver() throws JdbcDriverException;

}
