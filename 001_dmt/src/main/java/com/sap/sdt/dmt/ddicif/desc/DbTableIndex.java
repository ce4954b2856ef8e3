package com.sap.sdt.dmt.ddicif.desc;

/**
 * To store index name and indexed table.
 */
public class DbTableIndex {

    /**
     * @param indexName
     *            the index name
     */
    public DbTableIndex(String indexName) {
        // Table name stays null until setTableName. DbTable sets it from the index's tabname
        // subtag, and the last one wins.
        this.indexName = indexName;
    }

    /**
     * @return the indexName
     */
    public final String getIndexName() {
        return indexName;
    }

    /**
     * @return the tableName
     */
    public final String getTableName() {
        return tableName;
    }

    /**
     * @param tableName
     *            the indexed table name
     */
    final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    protected String indexName;

    protected String tableName;

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTableIndex.java#1 $";

}
