package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Callbacks invoked by DbTableDescription while it walks one Dbtable element. For each index,
 * handleIndexName comes first, then handleIndexTableName for each tabname subtag, then
 * finalizeIndex. Implementations may keep per-index state across these calls. Any DiagException
 * thrown here ends the walk.
 */
interface DbDescriptionTagHandlerIF {

    /**
     * @param elem
     *            the root element
     * @throws DiagException
     *             if handling fails
     */
    void handleRoot(XMLElementIF elem) throws DiagException;

    /**
     * @param elem
     *            the table name element
     * @throws DiagException
     *             if handling fails
     */
    void handleTableName(XMLElementIF elem) throws DiagException;

    /**
     * @param elem
     *            the primary key table name element
     * @throws DiagException
     *             if handling fails
     */
    void handlePrimaryKeyTableName(XMLElementIF elem) throws DiagException;

    /**
     * @param elem
     *            the index element
     * @param attNameOfIndexName
     *            name of the attribute holding the index name
     * @throws DiagException
     *             if handling fails
     */
    void handleIndexName(XMLElementIF elem, String attNameOfIndexName)
            throws DiagException;

    /**
     * @param elem
     *            the index table name element
     * @throws DiagException
     *             if handling fails
     */
    void handleIndexTableName(XMLElementIF elem) throws DiagException;

    /**
     * @throws DiagException
     *             if handling fails
     */
    void finalizeIndex() throws DiagException;

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbDescriptionTagHandlerIF.java#1 $";
}
