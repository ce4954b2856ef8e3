/*
 * Reads and writes one system's documents in a table that all systems share. Every public
 * operation opens a new connection and closes it in a finally block. Connecting first sets the
 * SecStoreFS statics to this system and its files, then asks the Open SQL data source for a
 * connection. A missing table reads as an empty domain, and the first write creates the table;
 * delete and insert run in one transaction.
 */
package com.sap.sdt.slconvenienceapi.dbaccess.api;

import com.sap.security.core.server.secstorefs.SecStoreFS;
import com.sap.sql.connect.OpenSQLDataSource;
import com.sap.sdt.slconvenienceapi.api.MissingPropertiesException;
import com.sap.sdt.slconvenienceapi.api.SLConvenienceException;
import com.sap.sld.api.wbem.transform.CIMXmlParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The software logistics domain of a system in its database: CIM XML documents in the table SL_DOMAIN
 * (SYSTEM_NAME, DOCUMENT_NAME, CONTENT), one row per imported document. The database is reached through
 * the Open SQL data source "jdbc/pool/&lt;SID&gt;" whose connection the system's secure store gives.
 */
public class SLDomainStore {

    /**
     * All systems share this one table; the SYSTEM_NAME column keeps their rows apart.
     */
    public static final String TABLE = "SL_DOMAIN";

    private final String systemName;
    private final String secFile;
    private final String secKey;

    /**
     * The system name and the secure store file are required; the key file may be null and is
     * passed on unchecked.
     */
    public SLDomainStore(String systemName, String secFile, String secKey) throws MissingPropertiesException {
        if (systemName == null) {
            throw new MissingPropertiesException("No system name given");
        }
        if (secFile == null) {
            throw new MissingPropertiesException("No secure store file given");
        }
        this.systemName = systemName;
        this.secFile = secFile;
        this.secKey = secKey;
    }

    private Connection connect() throws SLConvenienceException {
        try {
            // These are process-wide static settings; every connect sets them again for this
            // store's system and files before the data source is created.
            SecStoreFS.setSID(systemName);
            SecStoreFS.setDefaultFilenames(secFile, secKey);
            OpenSQLDataSource ds = OpenSQLDataSource.newInstance();
            // For example, system "ABC" uses the data source name "jdbc/pool/ABC".
            ds.setDataSourceName("jdbc/pool/" + systemName);
            return ds.getConnection();
        } catch (Exception e) {
            throw new SLConvenienceException("Cannot connect to the database of " + systemName + ": " + e.getMessage(), e);
        }
    }

    private static boolean tableExists(Connection c) throws SQLException {
        // Both spellings are tried because a database may record an unquoted table name in upper
        // or lower case, and getTables matches the name as stored.
        String[] names = { TABLE, TABLE.toLowerCase() };
        for (int i = 0; i < names.length; i++) {
            // Null catalog and schema patterns do not narrow the search, so a table with this name
            // in any schema counts.
            ResultSet rs = c.getMetaData().getTables(null, null, names[i], null);
            try {
                if (rs.next()) {
                    return true;
                }
            } finally {
                rs.close();
            }
        }
        return false;
    }

    /**
     * @return the documents of the system's domain, document name to CIM XML, in the order of their names
     */
    public Map<String, String> readDocuments() throws SLConvenienceException {
        // The insertion order of the map keeps the ORDER BY DOCUMENT_NAME order for callers.
        Map<String, String> result = new LinkedHashMap<String, String>();
        Connection c = connect();
        try {
            // A missing table gives an empty map with no error; the finally block still closes the
            // connection.
            if (!tableExists(c)) {
                return result;
            }
            // Only the system name is a bind parameter; the table name comes from the constant.
            PreparedStatement ps = c.prepareStatement("SELECT DOCUMENT_NAME, CONTENT FROM " + TABLE
                + " WHERE SYSTEM_NAME = ? ORDER BY DOCUMENT_NAME");
            try {
                ps.setString(1, systemName);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    // writeDocument deletes before it inserts, so a name occurs once per system;
                    // if one ever repeated, the later row would overwrite the earlier one in the
                    // map.
                    result.put(rs.getString(1), rs.getString(2));
                }
                rs.close();
            } finally {
                ps.close();
            }
            return result;
        } catch (SQLException e) {
            throw new SLConvenienceException("Cannot read the SL domain of " + systemName + ": " + e.getMessage(), e);
        } finally {
            close(c);
        }
    }

    /**
     * Stores the document, replacing one of the same name; with replaceAll every other document of the system goes.
     */
    public void writeDocument(String name, String xml, boolean replaceAll) throws SLConvenienceException {
        Connection c = connect();
        try {
            // The previous auto-commit mode is restored in the inner finally block whatever the
            // outcome.
            boolean autoCommit = c.getAutoCommit();
            // With auto-commit off, the delete and the insert form one unit: either both are
            // committed or the rollback discards both.
            c.setAutoCommit(false);
            try {
                // The first write for any system creates the table, with no key on its columns.
                if (!tableExists(c)) {
                    Statement st = c.createStatement();
                    try {
                        st.executeUpdate("CREATE TABLE " + TABLE
                            + " (SYSTEM_NAME VARCHAR(32) NOT NULL, DOCUMENT_NAME VARCHAR(255) NOT NULL, CONTENT CLOB)");
                    } finally {
                        st.close();
                    }
                }
                // With replaceAll, every row of the system goes; otherwise only the row with the
                // same name. For example, with rows a/x and a/y, writing a/x without replaceAll
                // leaves a/y and the new a/x, and writing model.xml with replaceAll leaves only
                // model.xml.
                PreparedStatement del = c.prepareStatement(replaceAll
                    ? "DELETE FROM " + TABLE + " WHERE SYSTEM_NAME = ?"
                    : "DELETE FROM " + TABLE + " WHERE SYSTEM_NAME = ? AND DOCUMENT_NAME = ?");
                try {
                    del.setString(1, systemName);
                    if (!replaceAll) {
                        del.setString(2, name);
                    }
                    del.executeUpdate();
                } finally {
                    del.close();
                }
                PreparedStatement ins = c.prepareStatement("INSERT INTO " + TABLE
                    + " (SYSTEM_NAME, DOCUMENT_NAME, CONTENT) VALUES (?, ?, ?)");
                try {
                    ins.setString(1, systemName);
                    ins.setString(2, name);
                    ins.setString(3, xml);
                    ins.executeUpdate();
                } finally {
                    ins.close();
                }
                // The commit comes only after both statements succeed.
                c.commit();
            } catch (SQLException e) {
                // The rollback undoes a partial delete; the SQLException is rethrown to the outer
                // catch, which wraps it with the system name.
                c.rollback();
                throw e;
            } finally {
                c.setAutoCommit(autoCommit);
            }
        } catch (SQLException e) {
            throw new SLConvenienceException("Cannot write the SL domain of " + systemName + ": " + e.getMessage(), e);
        } finally {
            close(c);
        }
    }

    /**
     * @return the CIM XML form of the objects (CIMObjectWithReference)
     */
    public static String toXML(List objects) {
        // CIMXmlParser writes the objects into memory, and the bytes are decoded as UTF-8 into the
        // string that writeDocument stores.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CIMXmlParser.write(objects, out);
        try {
            return out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so in practice this branch is not reached; it
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Called from finally blocks; swallowing a close failure keeps it from replacing the result or
     * an exception already in flight.
     */
    private static void close(Connection c) {
        try {
            c.close();
        } catch (SQLException e) {
            // nothing left to do with the connection
        }
    }
}
