package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.util.xml.XMLFactory;
import com.sap.sdt.util.xml.XMLFromConverterIF;
import com.sap.sdt.util.xml.XMLToConverterIF;

/**
 * Getter for all defined <code>XMLFactory</code>. 
 */
public class DBXMLFactories
implements DBXmlTraceIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/DBXMLFactories.java#1 $";

  /**
   * Getter for an <code>XMLFactory</code> able to handle a collection 
   * of DBStatementIF, encoded as an XML <code>StatementList</code> element.
   * @return a new instance of <code>XMLFactory</code>
   */
  public static XMLFactory getStatementListFactory()
  {
    // Each call builds new converter instances and a new factory, so nothing is shared between
    // callers.
    XMLFromConverterIF  from = new 
                        XMLToDBStatementListConverter();
    XMLToConverterIF    to   = new 
                        DBToXMLStatementListConverter();
    trc.info(DBXMLFactories.class, LOG_MSG_001, 
                                   "StatementListFactory");
    trc.info(DBXMLFactories.class, LOG_MSG_002, "XMLToDBStatementListConverter");
    trc.info(DBXMLFactories.class, LOG_MSG_003, "DBToXMLStatementListConverter");
    return XMLFactory.newInstance(from, to);
  } 

  /**
   * Getter for an instance of <code>XMLFactory</code> able to read an 
   * XML <code>DatabasePlatform</code> element, for example:
   * <pre>
   *    &lt;DatabasePlatform&gt;
   *      &lt;ColumnTypes&gt;
   *        &lt;ColumnType&gt; ... &lt;/ColumnType&gt;
   *          ...
   *          ...
   *        &lt;StatementTemplates&gt;
   *          &lt;Template&gt; ... &lt;/Template&gt;
   *            ...
   *            ...
   *      &lt;DbObjectNotFoundCodes&gt;
   *        &lt;Code&gt; ... &lt;/Code&gt;
   *        ...
   *  </pre>
   * 
   * The factory only converts from XML; it has no converter to XML.
   *
   * @return a new instance of <code>XMLFactory</code>
   */
  public static XMLFactory getPlatformFactory()
  {
    XMLFromConverterIF  from = new 
                        XMLToDBPlatformConverter();
    // The platform is only read from XML, so the factory gets a null to-converter.
    XMLToConverterIF    to   = null;
    trc.info(DBXMLFactories.class, LOG_MSG_001, 
                                   "PlatformFactory");
    trc.info(DBXMLFactories.class, LOG_MSG_002, "XMLToDBPlatformConverter");
    // The literal text "null" is traced so the log shows that no to-converter is set.
    trc.info(DBXMLFactories.class, LOG_MSG_003, "null");
    return XMLFactory.newInstance(from, to);
  } 

}
