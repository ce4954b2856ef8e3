package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.dmt.db.adm.DBFactory;
import com.sap.sdt.dmt.db.exe.DBObjectExistenceCheckerIF;
import com.sap.sdt.dmt.db.exe.ExistenceCheckFailedException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Map;

/**
 * Tag handler that renames a table in a description. Every table name it visits must equal
 * fromTableName and is replaced by toTableName. Index names are mapped through addIndexNames. Use
 * it through DbTableDescriptionIF.changeNames.
 */
public class DbTableDescriptionChangeRule extends DbDescriptionTagHandler
        implements MsgIdConstants {

    /**
     * DbTableDescriptionChangeRule is used to define the change rules on a DB
     * table description.
     * 
     * @param fromTableName
     *            Old name of DB table to be changed.
     * @param log
     *            logger for informational messages
     */
    public DbTableDescriptionChangeRule(String fromTableName, LoggerIF log) {
        setFromTableName(fromTableName);
        logger = log;
        // The checker is fetched once here, so DBFactory must be usable before a rule is created.
        existenceChecker = DBFactory.getFactory().getObjectExistenceChecker();
    }

    /**
     * @return the fromTableName
     */
    public final String getFromTableName() {
        return fromTableName;
    }

    /**
     * Set fromTableName.
     * 
     * @param fromTableName the old table name
     */
    final void setFromTableName(String fromTableName) {
        this.fromTableName = fromTableName;
    }

    /**
     * @return the toTableName
     */
    public final String getToTableName() {
        return toTableName;
    }

    /**
     * Set toTableName.
     * 
     * @param toTableName
     *            the new table name
     */
    public final void setToTableName(String toTableName) {
        this.toTableName = toTableName;
    }

    private void changeTableName(XMLElementIF elem)
            throws IllegalTableNameException {
        // setToTableName must be called before changeNames, otherwise the first table name visited
        // fails with MDESC0008.
        if (toTableName == null) {
            throw new IllegalTableNameException(MDESC0008, new String[0]);
        }
        String currentTableName = elem.getContent();
        // Root, primary key and index tabname values must all match fromTableName. A mismatch
        // stops the walk with both names in the message.
        if (!fromTableName.equals(currentTableName)) {
            throw new IllegalTableNameException(currentTableName, fromTableName);
        }
        elem.setContent(toTableName);
    }

    protected String fromTableName;

    protected String toTableName;

    /**
     * Maps old index name to new. A second addIndexNames call for the same old name replaces the
     * earlier target.
     */
    private Map<String, String> indexMap = new HashMap<String, String>();

    private LoggerIF logger = null;

    private DBObjectExistenceCheckerIF existenceChecker = null;

    /**
     * Add the mapping of old index name and new index name.
     * 
     * @param fromName the old index name
     * @param toName the new index name
     */
    public void addIndexNames(String fromName, String toName) {
        indexMap.put(fromName, toName);
    }

    /**
     * Clear mapping of index names.
     */
    public void clearIndexNames() {
        indexMap.clear();
    }

    /**
     * Get to index name.
     * 
     * @param fromIndexName the old index name
     * @return the mapped index name, or the old name if no mapping exists
     * @throws IllegalIndexNameException
     *             if an unmapped index exists on the database or the check fails
     */
    public String getToIndexName(String fromIndexName)
            throws IllegalIndexNameException {
        try {
            // A mapped name is returned without a database lookup, even if the old index exists.
            if (indexMap.containsKey(fromIndexName)) {
                return indexMap.get(fromIndexName);
            } else if (existenceChecker.existsIndex(fromTableName,
                    fromIndexName)) {
                // An unmapped index that exists on the database under the old table name is
                // rejected and needs an explicit mapping.
                throw new IllegalIndexNameException(fromIndexName);
            } else {
                // An index that is unmapped and absent from the database keeps its name, which is
                // logged as information.
                logger.info(this.getClass(),
                        MsgIdConstants.MDESC0009,
                        fromIndexName,
                        fromTableName);
                return fromIndexName;
            }
        } catch (ExistenceCheckFailedException e) {
            // A failed existence check is reported as an illegal index name, with the check's
            // exception as child.
            throw new IllegalIndexNameException(MDESC0007,
                    fromIndexName,
                    e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleRoot(com.sap.sdt
     * .util.xml.XMLElementIF)
     */
    public void handleRoot(XMLElementIF elem) throws IllegalTableNameException {
        try {
            // Checked before the attribute is read, so a missing toTableName fails even when the
            // root has no name attribute.
            if (toTableName == null) {
                throw new IllegalTableNameException(MDESC0008, new String[0]);
            }
            String att = DbTableDescription.ATT_TABLE_NAME;
            // A missing name attribute throws XMLException, which is caught below and leaves the
            // root unchanged. IllegalTableNameException still propagates.
            String currentTableName = elem.getAttrString(att);
            if (!fromTableName.equals(currentTableName)) {
                throw new IllegalTableNameException(currentTableName,
                        fromTableName);
            }
            elem.setAttr(att, toTableName);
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
    public void handleTableName(XMLElementIF elem)
            throws IllegalTableNameException {
        changeTableName(elem);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handlePrimaryKeyTableName
     * (com.sap.sdt.util.xml.XMLElementIF)
     */
    public void handlePrimaryKeyTableName(XMLElementIF elem)
            throws IllegalTableNameException {
        changeTableName(elem);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleIndexName(com.sap.sdt.util.xml.XMLElementIF, java.lang.String)
     */
    public void handleIndexName(XMLElementIF elem, String attNameOfIndexName)
            throws XMLException, IllegalIndexNameException {
        // A missing index name attribute is not ignored here as it is on the root. The
        // XMLException ends the walk.
        String currentIndexName = elem.getAttrString(attNameOfIndexName);
        // May throw before the attribute is rewritten, leaving this index under its old name.
        String newIndexName = getToIndexName(currentIndexName);
        elem.setAttr(attNameOfIndexName, newIndexName);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.dmt.ddicif.desc.DbDescriptionTagHandler#handleIndexTableName(com
     * .sap.sdt.util.xml.XMLElementIF)
     */
    public void handleIndexTableName(XMLElementIF elem)
            throws IllegalTableNameException {
        changeTableName(elem);
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTableDescriptionChangeRule.java#1 $";

}
