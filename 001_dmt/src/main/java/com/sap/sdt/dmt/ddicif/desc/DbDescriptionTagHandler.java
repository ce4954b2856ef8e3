package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Base for tag handlers with every callback empty, so a subclass overrides only the tags it needs.
 * The parser calls handleRoot first and the other callbacks as tags appear. finalizeIndex runs
 * once after each index element's subtags.
 */
abstract class DbDescriptionTagHandler implements DbDescriptionTagHandlerIF {

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandlerIF#handleRoot(com.sap.sdt
     * .util.xml.XMLElementIF)
     */
    public void handleRoot(XMLElementIF elem) throws DiagException {
        // Do nothing for handleRoot
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandlerIF#handleTableName(com
     * .sap.sdt.util.xml.XMLElementIF)
     */
    public void handleTableName(XMLElementIF elem) throws DiagException {
        // Do nothing for handleTableName
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandlerIF#handlePrimaryKeyTableName
     * (com.sap.sdt.util.xml.XMLElementIF)
     */
    public void handlePrimaryKeyTableName(XMLElementIF elem)
            throws DiagException {
        // Do nothing for handlePrimaryKeyTableName
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandlerIF#handleIndexName(com
     * .sap.sdt.util.xml.XMLElementIF, java.lang.String)
     */
    public void handleIndexName(XMLElementIF elem, String attNameOfIndexName)
            throws DiagException {
        // Do nothing for handleIndexName
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandlerIF#handleIndexTableName
     * (com.sap.sdt.util.xml.XMLElementIF)
     */
    public void handleIndexTableName(XMLElementIF elem) throws DiagException {
        // Do nothing for handleIndexTableName
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandlerIF#finalizeIndex()
     */
    public void finalizeIndex() throws DiagException {
        // Do nothing for finalizeIndex
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbDescriptionTagHandler.java#1 $";

}
