package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Mainly to provide a way to access a DB table, so easily to get DB table
 * information.
 */
public interface DbTableDescriptionIF {

    /**
     * Get the Java object of DB table from this description.
     * 
     * @return DbTable object
     * @throws DbTableDescriptionException
     *             if the description cannot be parsed
     */
    public DbTable getDbTable() throws DbTableDescriptionException;

    /**
     * @param changeRule the rule describing the name changes
     * @throws DbTableDescriptionException if the names cannot be changed
     */
    public void changeNames(DbTableDescriptionChangeRule changeRule)
            throws DbTableDescriptionException;

    /**
     * Write the content of this description to the given file.
     * 
     * @param toFile the file to write the DB table description to.
     * @see DbTableDescriptionChangeRule
     * @see DbTableDescription#changeNames(DbTableDescriptionChangeRule)
     * @see DbTableDescription#writeToFile(File)
     * @throws IOException IOException
     * @throws XMLException XMLException
     */
    public void writeToFile(File toFile) throws IOException, XMLException;

    /**
     * To print table description in string.
     * @return String
     * @see Object#toString()
     */
    public String toString();
    
    /**
     * To get InputStream for this table description
     * @return InputStream for table description
     */
    public InputStream getInputStream();

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTableDescriptionIF.java#1 $";

}
