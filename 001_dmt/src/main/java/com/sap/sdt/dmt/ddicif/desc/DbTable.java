package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.List;

/**
 * DbTable represents a DB table.
 */
public class DbTable extends DbDescriptionTagHandler {

    /**
     * @return the table name
     */
    public final String getTableName() {
        return tableName;
    }

    /**
     * Set the table name.
     * 
     * @param tableName the table name
     */
    final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * @return the primaryKeyTableName
     */
    public final String getPrimaryKeyTableName() {
        return primaryKeyTableName;
    }

    /**
     * Set primaryKey table name.
     * 
     * @param primaryKeyTableName the primary key table name
     */
    final void setPrimaryKeyTableName(String primaryKeyTableName) {
        this.primaryKeyTableName = primaryKeyTableName;
    }

    /**
     * @return the indexList
     */
    public final List getIndexList() {
        // Returns the live list, not a copy, so changes by the caller show in this table.
        return indexList;
    }

    /**
     * Set index list.
     * 
     * @param indexList the index list
     */
    final void setIndexList(List indexList) {
        this.indexList = indexList;
    }

    protected String tableName;

    protected String primaryKeyTableName;

    /**
     * Starts empty and is filled by finalizeIndex in document order, one entry per index element.
     */
    protected List indexList = new ArrayList(0);

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleRoot(com.sap.sdt
     * .util.xml.XMLElementIF)
     */
    public void handleRoot(XMLElementIF elem) {
        try {
            // A name attribute on the root sets the table name. A later name subtag overwrites it,
            // since the parser visits the root first.
            tableName = elem.getAttrString(DbTableDescription.ATT_TABLE_NAME);
        } catch (XMLException e) {
            // a missing name attribute is ignored
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleTableName(com.sap
     * .sdt.util.xml.XMLElementIF)
     */
    public void handleTableName(XMLElementIF elem) {
        tableName = elem.getContent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handlePrimaryKeyTableName
     * (com.sap.sdt.util.xml.XMLElementIF)
     */
    public void handlePrimaryKeyTableName(XMLElementIF elem) {
        primaryKeyTableName = elem.getContent();
    }

    /**
     * The index being built between handleIndexName and finalizeIndex. It is null outside that
     * span.
     */
    private volatile DbTableIndex index = null;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleIndexName(com.sap
     * .sdt.util.xml.XMLElementIF, java.lang.String)
     */
    public void handleIndexName(XMLElementIF elem, String attNameOfIndexName)
            throws XMLException {
        // Throws XMLException when the index has no name attribute, and the parser turns that into
        // a parse failure.
        index = new DbTableIndex(elem.getAttrString(attNameOfIndexName));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleIndexTableName(com
     * .sap.sdt.util.xml.XMLElementIF)
     */
    public void handleIndexTableName(XMLElementIF elem) {
        // Relies on handleIndexName having run for the same index element. A second tabname subtag
        // replaces the first.
        index.setTableName(elem.getContent());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#finalizeIndex()
     */
    public void finalizeIndex() {
        // Stores the finished index and clears the slot, so the next index element starts fresh.
        indexList.add(index);
        index = null;
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTable.java#1 $";

}
