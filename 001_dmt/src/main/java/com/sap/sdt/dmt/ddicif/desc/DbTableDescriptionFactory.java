package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Each method returns a new DbTableDescription whose root element is read or taken at creation.
 * The Dbtable structure is checked only later, by getDbTable or changeNames.
 */
public class DbTableDescriptionFactory {

    /**
     * Create a DB table description from a string.
     * 
     * @param desc a string
     * @return DbTableDescription
     * @throws DbTableDescriptionException
     *             if the description cannot be read
     */
    public static DbTableDescriptionIF getDbTableDescription(String desc)
            throws DbTableDescriptionException {
        return new DbTableDescription(desc);
    }

    /**
     * Create a DB table description from a XMLElementIF.
     * 
     * @param elem XMLElementIF
     * @return DbTableDescription
     */
    public static DbTableDescriptionIF getDbTableDescription(XMLElementIF elem) {
        // Does not throw. The element is stored, not copied, so changeNames on the result also
        // changes the caller's element.
        return new DbTableDescription(elem);
    }

    /**
     * Create a DB table description from a .gdbtable file.
     * 
     * @param gdbtableFile the description file
     * @return DbTableDescription
     * @throws DbTableDescriptionException if the file cannot be read
     */
    public static DbTableDescriptionIF getDbTableDescription(
            File gdbtableFile) throws DbTableDescriptionException {
        return new DbTableDescription(gdbtableFile);
    }

    /**
     * Create a DB table description from a .gdbtable file packed in a jar file.
     * 
     * @param jarFile the jar file
     * @param jarEntry the entry within the jar file
     * @return DbTableDescription
     * @throws DbTableDescriptionException if the entry cannot be read
     */
    public static DbTableDescriptionIF getDbTableDescription(
            File jarFile, String jarEntry)
            throws DbTableDescriptionException {
        return new DbTableDescription(jarFile, jarEntry);
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTableDescriptionFactory.java#1 $";

}
