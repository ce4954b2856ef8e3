// Stand-in for the Java Dictionary's friend tools (com.sap.dictionary.database.friendtools),
// written from its callers in 001_dmt (ddicif.DictionaryDatabase).
// It keeps the runtime objects (XML table descriptions by table name) in the runtime object
// table BC_DDDBTABLERT on the given connection; with a translator the table name is translated
// (shadow runtime object table). createTable creates the table from its description (a Dbtable
// element: columns/column with a name attribute and the SQL type as content; primary-key and
// indexes/index name their columns as column elements) and stores the description as the
// runtime object of the table; modifyTable only replaces the stored description.
package com.sap.dictionary.database.friendtools;

import com.sap.dictionary.database.dbs.ICtNameTranslator;
import com.sap.dictionary.database.dbs.JddException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class FriendTools {

    static final String RTO_TABLE = "BC_DDDBTABLERT";

    private final Connection con;
    private final String rtoTable;

    FriendTools(Connection con, ICtNameTranslator translator) throws JddException {
        this.con = con;
        this.rtoTable = translator == null ? RTO_TABLE : translator.translate(RTO_TABLE);
        try {
            ensureTable(rtoTable);
        } catch (SQLException e) {
            throw new JddException("Cannot access runtime object table " + rtoTable + ": " + e.getMessage(), e);
        }
    }

    private void ensureTable(String table) throws SQLException {
        DatabaseMetaData md = con.getMetaData();
        String[] names = { table, table.toLowerCase(), table.toUpperCase() };
        for (int i = 0; i < names.length; i++) {
            ResultSet rs = md.getTables(null, null, names[i], null);
            try {
                if (rs.next()) {
                    return;
                }
            } finally {
                rs.close();
            }
        }
        Statement st = con.createStatement();
        try {
            st.execute("CREATE TABLE " + table + " (NAME VARCHAR(256) NOT NULL PRIMARY KEY, XMLVALUE TEXT)");
        } finally {
            st.close();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Creates the table, its primary key and indexes from the description and stores the description. */
    public boolean createTable(String tableName, InputStream description) throws JddException {
        try {
            String xml = readAll(description);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            List<Element> cols = children(children(root, "columns").get(0), "column");
            StringBuilder ddl = new StringBuilder("CREATE TABLE " + tableName + " (");
            for (int i = 0; i < cols.size(); i++) {
                ddl.append(i > 0 ? ", " : "").append(cols.get(i).getAttribute("name")).append(' ')
                   .append(cols.get(i).getTextContent().trim());
            }
            for (Element pk : children(root, "primary-key")) {
                ddl.append(", PRIMARY KEY (").append(columnNames(pk)).append(')');
            }
            Statement st = con.createStatement();
            try {
                st.execute(ddl.append(')').toString());
                for (Element list : children(root, "indexes")) {
                    for (Element index : children(list, "index")) {
                        st.execute("CREATE INDEX " + index.getAttribute("name") + " ON " + tableName
                                + " (" + columnNames(index) + ")");
                    }
                }
            } finally {
                st.close();
            }
            return write(rtoTable, tableName, xml);
        } catch (Exception e) {
            throw new JddException("Cannot create table " + tableName + ": " + e, e);
        }
    }

    /** The child elements of the given name. */
    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                list.add((Element) n);
            }
        }
        return list;
    }

    /** The names of the column child elements, comma separated. */
    private static String columnNames(Element parent) {
        StringBuilder names = new StringBuilder();
        for (Element col : children(parent, "column")) {
            names.append(names.length() > 0 ? ", " : "").append(col.getTextContent().trim());
        }
        return names.toString();
    }

    /** Replaces the runtime object of the table by the given description. */
    public boolean modifyTable(String tableName, InputStream description) throws JddException {
        return xmlWrite(tableName, description);
    }

    /** Writes (inserts or replaces) the runtime object of a table. */
    public boolean xmlWrite(String tableName, InputStream xml) {
        try {
            return write(rtoTable, tableName, readAll(xml));
        } catch (IOException e) {
            return false;
        } catch (SQLException e) {
            return false;
        }
    }

    private boolean write(String table, String name, String value) throws SQLException {
        delete(table, name);
        PreparedStatement ps = con.prepareStatement("INSERT INTO " + table + " (NAME, XMLVALUE) VALUES (?, ?)");
        try {
            ps.setString(1, name);
            ps.setString(2, value);
            return ps.executeUpdate() == 1;
        } finally {
            ps.close();
        }
    }

    private int delete(String table, String name) throws SQLException {
        PreparedStatement ps = con.prepareStatement("DELETE FROM " + table + " WHERE NAME = ?");
        try {
            ps.setString(1, name);
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    private String read(String table, String name) throws SQLException {
        PreparedStatement ps = con.prepareStatement("SELECT XMLVALUE FROM " + table + " WHERE NAME = ?");
        try {
            ps.setString(1, name);
            ResultSet rs = ps.executeQuery();
            try {
                return rs.next() ? rs.getString(1) : null;
            } finally {
                rs.close();
            }
        } finally {
            ps.close();
        }
    }

    /** Returns the runtime object of a table, or null if there is none. */
    public String xmlRead(String tableName) {
        try {
            return read(rtoTable, tableName);
        } catch (SQLException e) {
            return null;
        }
    }

    /** Deletes the runtime object of a table; true if one was deleted. */
    public boolean xmlDelete(String tableName) {
        try {
            return delete(rtoTable, tableName) > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    /** Names of all runtime objects in this tool's runtime object table. */
    public String[] getNames() {
        List names = new ArrayList();
        try {
            Statement st = con.createStatement();
            try {
                ResultSet rs = st.executeQuery("SELECT NAME FROM " + rtoTable);
                while (rs.next()) {
                    names.add(rs.getString(1));
                }
                rs.close();
            } finally {
                st.close();
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read names from " + rtoTable + ": " + e.getMessage(), e);
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /** Copies the named runtime objects from the original runtime object table into this tool's table. */
    public void xmlCopy(String[] tableNames) {
        try {
            for (int i = 0; i < tableNames.length; i++) {
                String value = read(RTO_TABLE, tableNames[i]);
                if (value != null) {
                    write(rtoTable, tableNames[i], value);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot copy runtime objects to " + rtoTable + ": " + e.getMessage(), e);
        }
    }
}
