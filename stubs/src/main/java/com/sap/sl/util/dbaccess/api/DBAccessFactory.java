// Stand-in for the factory of the database content tasks (com.sap.sl.util.dbaccess.api.DBAccessFactory),
// written from its caller 014_j710 db.DBContentUtilImpl. The task does the work on the given JDBC
// connection with parameterized statements; committing is left to the caller.
package com.sap.sl.util.dbaccess.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class DBAccessFactory {

    private static DBAccessFactory instance = null;

    public static synchronized DBAccessFactory getInstance() {
        if (instance == null) {
            instance = new DBAccessFactory() {
            };
        }
        return instance;
    }

    public DBTaskIF createDBTask(final Connection connection) {
        return new DBTaskIF() {
            private int mode = 0;

            public void setImportMode(int mode) {
                this.mode = mode;
            }

            public void dbImport(String path) throws Exception {
                File file = new File(path);
                if (!file.isFile()) {
                    throw new IOException("Content file " + path + " does not exist");
                }
                if (path.toLowerCase().endsWith(".dat")) {
                    InputStream in = new FileInputStream(file);
                    try {
                        importRows(in);
                    } finally {
                        in.close();
                    }
                    return;
                }
                ZipFile zip = new ZipFile(file);
                try {
                    for (Enumeration en = zip.entries(); en.hasMoreElements();) {
                        ZipEntry e = (ZipEntry) en.nextElement();
                        if (!e.isDirectory() && e.getName().toLowerCase().endsWith(".dat")) {
                            InputStream in = zip.getInputStream(e);
                            try {
                                importRows(in);
                            } finally {
                                in.close();
                            }
                        }
                    }
                } finally {
                    zip.close();
                }
            }

            private void importRows(InputStream in) throws IOException, SQLException {
                BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                for (String line; (line = r.readLine()) != null;) {
                    if (line.trim().length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split("\t");
                    String table = fields[0].trim();
                    checkName(table);
                    List cols = new ArrayList();
                    List vals = new ArrayList();
                    for (int i = 1; i < fields.length; i++) {
                        int eq = fields[i].indexOf('=');
                        if (eq > 0) {
                            String col = fields[i].substring(0, eq).trim();
                            checkName(col);
                            cols.add(col);
                            vals.add(fields[i].substring(eq + 1));
                        }
                    }
                    StringBuffer sql = new StringBuffer();
                    if (mode == 4) {
                        sql.append("DELETE FROM ").append(table);
                        for (int i = 0; i < cols.size(); i++) {
                            sql.append(i == 0 ? " WHERE " : " AND ").append(cols.get(i)).append(" = ?");
                        }
                    } else {
                        sql.append("INSERT INTO ").append(table).append(" (");
                        for (int i = 0; i < cols.size(); i++) {
                            sql.append(i == 0 ? "" : ", ").append(cols.get(i));
                        }
                        sql.append(") VALUES (");
                        for (int i = 0; i < cols.size(); i++) {
                            sql.append(i == 0 ? "?" : ", ?");
                        }
                        sql.append(")");
                    }
                    PreparedStatement ps = connection.prepareStatement(sql.toString());
                    try {
                        for (int i = 0; i < vals.size(); i++) {
                            ps.setString(i + 1, (String) vals.get(i));
                        }
                        ps.executeUpdate();
                    } finally {
                        ps.close();
                    }
                }
            }

            private void checkName(String name) throws SQLException {
                if (!name.matches("[A-Za-z_][A-Za-z0-9_$#]*")) {
                    throw new SQLException("Invalid table or column name " + name);
                }
            }
        };
    }
}
