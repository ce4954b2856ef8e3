// Stand-in for a database content task of the software logistics library
// (com.sap.sl.util.dbaccess.api.DBTaskIF), written from its caller 014_j710 db.DBContentUtilImpl.
package com.sap.sl.util.dbaccess.api;

public interface DBTaskIF {

    /** Import mode 4 removes the content (undeploy); any other mode inserts it. */
    void setImportMode(int mode);

    /**
     * Imports the content file, or the ".dat" entries of an archive, into the task's connection.
     * Each non-empty line not starting with "#" is one row: the table name, then column=value
     * pairs, separated by tabs.
     */
    void dbImport(String path) throws Exception;
}
