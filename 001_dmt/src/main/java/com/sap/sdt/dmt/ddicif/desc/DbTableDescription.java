package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DbTableDescription is the description of a DB table.
 */
public class DbTableDescription implements DbTableDescriptionIF {

    /**
     * To store tag <Dbtable> name. This is the root tag.
     */
    public static final String TAG_DB_TABLE = "Dbtable";

    /**
     * To store attribute name of tag "Dbtable".
     */
    public static final String ATT_TABLE_NAME = "name";

    /**
     * To store tag <name> name. This is sub tag of tag "Dbtable".
     */
    public static final String TAG_TABLE_NAME = "name";

    /**
     * To store tag <primary-key> name. This is sub tag of tag "Dbtable".
     */
    public static final String TAG_PRIMARY_KEY = "primary-key";

    /**
     * To store tag <tabname> name. This is sub tag of tag "primary-key".
     */
    public static final String TAG_PRIMARY_KEY_TABLE_NAME = "tabname";

    /**
     * To store tag <indexes> name. This is sub tag of tag "Dbtable".
     */
    public static final String TAG_INDEX_LIST = "indexes";

    /**
     * To store tag <index> name. This is sub tag of tag "indexes".
     */
    public static final String TAG_INDEX = "index";

    /**
     * To store attribute name "name" of tag <index>.
     */
    public static final String ATT_INDEX_NAME = "name";

    /**
     * To store tag <tabname> name. This is sub tag of tag "index".
     */
    public static final String TAG_INDEX_TABLE_NAME = "tabname";

    /**
     * Parsed root element. changeNames edits it in place, so later calls to toString, writeToFile
     * and getDbTable see the new names.
     */
    private XMLElementIF elem;

    /**
     * One exception object per description. Each failure adds a child and rethrows this same
     * instance, so children pile up across failed calls.
     */
    private DbTableDescriptionException descEx;

    /**
     * @param desc
     *            Description of a DB table in XML format. The description
     *            should contain only one Dbtable definition and in a correct
     *            format.
     * @throws DbTableDescriptionException if the description cannot be read
     */
    DbTableDescription(String desc) throws DbTableDescriptionException {
        try {
            // Created before parsing so the catch block below has an exception to attach the cause
            // to.
            descEx = new DbTableDescriptionException();
            elem = XMLAdmin.createXMLElement(new StringReader(desc));
        } catch (DiagException diagEx) {
            descEx.addChild(diagEx);
            throw descEx;
        }
    }

    /**
     * @param elem the root element of the description
     */
    DbTableDescription(XMLElementIF elem) {
        // Takes the element as given. Whether it is a Dbtable root is only checked when getDbTable
        // or changeNames parses it.
        this.elem = elem;
        descEx = new DbTableDescriptionException();
    }

    /**
     * @param gdbtableFile
     *            Description of a DB table in XML format. The description
     *            should contain only one Dbtable definition and in a correct
     *            format.
     * @throws DbTableDescriptionException
     *             if the file cannot be read
     */
    DbTableDescription(File gdbtableFile) throws DbTableDescriptionException {
        try {
            // The message names the file's absolute path.
            descEx = new DbTableDescriptionException(gdbtableFile);
            elem = XMLAdmin.createXMLElement(gdbtableFile);
        } catch (DiagException diagEx) {
            descEx.addChild(diagEx);
            throw descEx;
        }
    }

    /**
     * @param jarFile the jar file containing the description
     * @param jarEntry the entry of the description within the jar file
     * @throws DbTableDescriptionException if the entry cannot be read
     */
    DbTableDescription(File jarFile, String jarEntry)
            throws DbTableDescriptionException {
        try {
            descEx = new DbTableDescriptionException(jarFile, jarEntry);
            JarFileExtractor extractor = new JarFileExtractor(jarFile);
            InputStream in = extractor.getJarEntry(jarEntry);
            elem = XMLAdmin.createXMLElement(in);
            in.close();
        } catch (DiagException diagEx) {
            descEx.addChild(diagEx);
            throw descEx;
        } catch (IOException ioEx) {
            // IO failures from the jar are wrapped so callers get the same exception type as for
            // parse errors.
            DiagException diagEx = new JavaException(ioEx);
            descEx.addChild(diagEx);
            throw descEx;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionIF#getDbTable()
     */
    public DbTable getDbTable() throws DbTableDescriptionException {
        try {
            // A fresh DbTable on every call, so repeated calls return independent objects built
            // from the current element.
            DbTable table = new DbTable();
            parse(elem, table);
            return table;
        } catch (DbDescriptionParseException diagEx) {
            descEx.addChild(diagEx);
            throw descEx;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionIF#changeNames(com.sap.sdt
     * .dmt.ddicif.desc.DbTableDescriptionChangeRule)
     */
    public void changeNames(DbTableDescriptionChangeRule changeRule)
            throws DbTableDescriptionException {
        try {
            // The rule edits elem while it is walked. An exception midway leaves the renames
            // already made in place.
            parse(elem, changeRule);
        } catch (DbDescriptionParseException diagEx) {
            descEx.addChild(diagEx);
            throw descEx;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionIF#writeToFile(java
     * .io.File)
     */
    public void writeToFile(File toFile) throws IOException, XMLException {
        FileWriter writer = new FileWriter(toFile);
        // FileWriter writes in the platform default charset.
        elem.toXML(writer);
        writer.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.dmt.ddicif.desc.DbTableDescriptionIF#getInputStream()
     */
    public InputStream getInputStream() {
        byte[] bytes = null;
        try {
            // The stream holds the UTF-8 bytes of toString. Java always supports UTF-8, so the
            // catch below is never reached.
            bytes = this.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return new ByteArrayInputStream(bytes);
    }

    /**
     * To print table description in string.
     * 
     * @see Object#toString()
     */
    public String toString() {
        Writer writer = new StringWriter();
        try {
            // On XMLException the text written so far is returned.
            elem.toXML(writer);
        } catch (XMLException e) {
        }
        return writer.toString();
    }

    /**
     * Checks the root tag, calls handleRoot, then dispatches name, primary-key and indexes subtags
     * in document order. Other subtags are ignored. Any DiagException, including one from a
     * handler, becomes a DbDescriptionParseException.
     */
    private void parse(XMLElementIF rootElem,
            DbDescriptionTagHandlerIF handler)
            throws DbDescriptionParseException {
        try {
            String tagName = rootElem.getName();
            // The root must be exactly "Dbtable". Anything else fails before any handler is
            // called.
            if (!tagName.equals(TAG_DB_TABLE)) {
                throw new WrongSyntaxException(tagName, TAG_DB_TABLE);
            }
            handler.handleRoot(rootElem);
            Iterator it = rootElem.getSubElements();
            XMLElementIF subElem;
            while (it.hasNext()) {
                subElem = (XMLElementIF) it.next();
                tagName = subElem.getName();
                if (tagName.equals(TAG_TABLE_NAME)) {
                    handler.handleTableName(subElem);
                } else if (tagName.equals(TAG_PRIMARY_KEY)) {
                    // A failure inside comes back as a DbDescriptionParseException, which the
                    // catch below wraps again. The original cause then sits two levels deep.
                    parsePrimaryKey(subElem, handler);
                } else if (tagName.equals(TAG_INDEX_LIST)) {
                    parseIndexList(subElem, handler);
                }
            }
        } catch (DiagException diagEx) {
            throw new DbDescriptionParseException(diagEx);
        }
    }

    /**
     * Only tabname subtags reach the handler. A primary key may list several, and each is passed
     * in turn.
     */
    private void parsePrimaryKey(XMLElementIF primaryKeyElem,
            DbDescriptionTagHandlerIF handler)
            throws DbDescriptionParseException {
        try {
            String tagName = primaryKeyElem.getName();
            if (!tagName.equals(TAG_PRIMARY_KEY)) {
                throw new WrongSyntaxException(tagName, TAG_PRIMARY_KEY);
            }
            Iterator it = primaryKeyElem.getSubElements();
            XMLElementIF subElem;
            while (it.hasNext()) {
                subElem = (XMLElementIF) it.next();
                tagName = subElem.getName();
                if (tagName.equals(TAG_PRIMARY_KEY_TABLE_NAME)) {
                    handler.handlePrimaryKeyTableName(subElem);
                }
            }
        } catch (DiagException diagEx) {
            throw new DbDescriptionParseException(diagEx);
        }
    }

    /**
     * Hands each index subtag to parseIndex in document order and skips other subtags.
     */
    private List parseIndexList(XMLElementIF indexListElem,
            DbDescriptionTagHandlerIF handler)
            throws DbDescriptionParseException {
        try {
            ArrayList indexList = new ArrayList();
            String tagName = indexListElem.getName();
            if (!tagName.equals(TAG_INDEX_LIST)) {
                throw new WrongSyntaxException(tagName, TAG_INDEX_LIST);
            }
            Iterator it = indexListElem.getSubElements();
            XMLElementIF subElem;
            while (it.hasNext()) {
                subElem = (XMLElementIF) it.next();
                tagName = subElem.getName();
                if (tagName.equals(TAG_INDEX)) {
                    parseIndex(subElem, handler);
                }
            }
            indexList.trimToSize();
            return indexList;
        } catch (DiagException diagEx) {
            throw new DbDescriptionParseException(diagEx);
        }
    }

    /**
     * For each index the order is handleIndexName, then handleIndexTableName for each tabname
     * subtag, then finalizeIndex. finalizeIndex does not run if anything before it fails.
     */
    private void parseIndex(XMLElementIF indexElem,
            DbDescriptionTagHandlerIF handler)
            throws DbDescriptionParseException {
        try {
            String tagName = indexElem.getName();
            if (!tagName.equals(TAG_INDEX)) {
                throw new WrongSyntaxException(tagName, TAG_INDEX);
            }
            // The attribute name is passed in so handlers read and write the attribute the parser
            // expects.
            handler.handleIndexName(indexElem, ATT_INDEX_NAME);
            Iterator it = indexElem.getSubElements();
            XMLElementIF subElem;
            while (it.hasNext()) {
                subElem = (XMLElementIF) it.next();
                tagName = subElem.getName();
                if (tagName.equals(TAG_INDEX_TABLE_NAME)) {
                    handler.handleIndexTableName(subElem);
                }
            }
            handler.finalizeIndex();
        } catch (DiagException diagEx) {
            throw new DbDescriptionParseException(diagEx);
        }
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTableDescription.java#1 $";
}
