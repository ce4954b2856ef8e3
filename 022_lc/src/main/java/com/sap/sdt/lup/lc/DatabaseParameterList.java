/*
 * Builds a list of database parameter objects from the sub-elements of an XML root. Only elements
 * named "lc-parameter" become entries, and the optional fixed attributes default to empty strings
 * when absent. The constructor runs the parsing at once, and every entry is logged when it
 * finishes.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAttributeNotFoundException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseParameterList implements LiveCacheConstantsIF {
    private LoggerIF log;
    /**
     * These fields only hold the attributes of the element currently being read; they are
     * overwritten for each "lc-parameter" element, so after parsing they reflect the last one.
     */
    private String parameterName;
    private String parameterDeprecatedName;
    private String parameterValue;
    private String parameterCompare;
    private String parameterDetect;
    private String parameterDbcontext;
    private String parameterLmcontext;
    private String parameterFixedVersion;
    private String parameterFixedValue;
    private List<DatabaseParameterIF> databaseParameterList;

    /**
     * Constructor
     * 
     * @param rootElem
     * @param log
     * @throws DeserializationException
     */
    public DatabaseParameterList(final XMLElementIF rootElem, final LoggerIF log) throws DeserializationException {
        this.log = log;
        log.info(this.getClass(), "msg.lup.lc.L200", "Create DatabaseParameterList");
        deserializeBody(rootElem);
    }

    /**
     * De-serialize XML Root tag
     * 
     * @param rootElem
     * @throws DeserializationException
     */
    protected final void deserializeBody(final XMLElementIF rootElem) throws DeserializationException {
        try {
            log.info(this.getClass(), "Deserialize DatabaseParameterList");
            // A new list is created on each call, so parsing again replaces earlier entries rather
            // than adding to them.
            databaseParameterList = new ArrayList<DatabaseParameterIF>();

            final Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                final XMLElementIF subElem = (XMLElementIF) it.next();

                // Sub-elements with any other name are skipped without a log entry.
                if (subElem.getName().equals("lc-parameter")) {
                    parameterName = subElem.getAttrString("name");
                    log.info(this.getClass(), "Read XML data for database parameter '" + parameterName + "'");
                    parameterDeprecatedName = subElem.getAttrString("deprecatedname");
                    parameterValue = subElem.getAttrString("value");
                    parameterCompare = subElem.getAttrString("compare");
                    parameterDetect = subElem.getAttrString("detect");
                    parameterDbcontext = subElem.getAttrString("dbcontext");
                    parameterLmcontext = subElem.getAttrString("lmcontext");
                    // - - - catch for special case of missing optional fixed values - - indicated by exception - - -
                    try {
                        parameterFixedVersion = subElem.getAttrString("fixedversion");
                        parameterFixedValue = subElem.getAttrString("fixedvalue");
                    } catch (final XMLAttributeNotFoundException e) {
                        log.info(this.getClass(), "Initialize non-specified fixed values.");
                        parameterFixedVersion = "";
                        parameterFixedValue = "";

                    }

                    log.info(this.getClass(), "Add parameter to list.");

                    databaseParameterList.add(new DatabaseParameter(parameterName, parameterDeprecatedName,
                            parameterValue, parameterCompare, parameterDetect, parameterDbcontext, parameterLmcontext,
                            parameterFixedVersion, parameterFixedValue));

                } // lc-parameter
            } // while

            log.info(this.getClass(), "PARAMETER DATA :");
            final Iterator<DatabaseParameterIF> itList = databaseParameterList.iterator();
            while (itList.hasNext()) {
                final DatabaseParameterIF databaseParameter = itList.next();
                log.info(this.getClass(), databaseParameter.getLogOutput());
            } // while databaseParameterList item

        } catch (final DiagException e) {
            // Any DiagException raised while reading the elements aborts the whole parse, so the
            // list may already hold some entries when the exception is thrown.
            throw new DeserializationException(this.getClass(), e);
        }

    } // deserializeBody

    /**
     * Gets database parameter list
     * 
     * @return {@link List} of {@link DatabaseParameterIF}
     */
    public List<DatabaseParameterIF> getDatabaseParameterList() {
        // Returns the internal list itself, so changes made by callers are visible to this object.
        return databaseParameterList;
    }

} // DatabaseParameterList
