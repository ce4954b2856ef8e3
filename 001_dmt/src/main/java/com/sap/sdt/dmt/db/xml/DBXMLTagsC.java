/*
 * Maps the DMT XML tag names to integer IDs and back, through one shared static instance m whose
 * map is filled in the constructor. getCode turns an element's name into its code. checkType
 * checks an element against an expected ID, tracing the check and throwing UnexpectedTagException
 * on a mismatch or on null.
 */
package com.sap.sdt.dmt.db.xml;

import com.sap.sdt.dmt.diag.DBException;
import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;
import com.sap.sdt.util.xml.XMLElementIF;

public class DBXMLTagsC
  extends SIMapper
  implements DBXMLDmtConstants, DBXmlTraceIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/DBXMLTagsC.java#1 $";

  public static int getCode(XMLElementIF elem)
    throws DBException
  {
    return m.getInt(elem.getName());
  }

  public static int checkType(XMLElementIF elem, int expected)
    throws DBException
  {
    // The expected tag name is looked up first so that both trace lines can show it, including on
    // the null path.
    String expTag = m.getString(expected);
    int type;
    if(elem == null)
    {
      // A null element is traced with the literal name "null" and rejected before getName is
      // called on it.
      trc.info(DBXMLTagsC.class, LOG_MSG_004, "null", expTag);
      trc.info(DBXMLTagsC.class, LOG_MSG_005);
      trc.info(DBXMLTagsC.class, LOG_MSG_E01, "UnexpectedTagException");
      throw new UnexpectedTagException("null");
    }
    trc.info(DBXMLTagsC.class, LOG_MSG_004, elem.getName(), expTag);
    // For example, an element named Statement checked against 11 (StatementList) gets ID 12 here,
    // so the check throws; checked against 12, it returns 12.
    type = m.getID(elem.getName());
    if(type != expected)
    {
      trc.info(DBXMLTagsC.class, LOG_MSG_005);
      trc.info(DBXMLTagsC.class, LOG_MSG_E01, "UnexpectedTagException");
      throw new UnexpectedTagException(elem);
    }
    return type;
  }

  /**
   * All static methods go through this single instance, which is built when the class is
   * initialised.
   */
  public static DBXMLTagsC m = new DBXMLTagsC();

  private DBXMLTagsC()
  {
    map = new SIMap(47, "Unknown", -1);
    // The IDs run from 1 to 46 without gaps; callers pass these numbers as the expected value to
    // checkType.
    map.add(1,  "DatabasePlatform");
    map.add(2,  "VendorName");
    map.add(3,  "PlatformIdentifier");
    map.add(4,  "DatabaseDescriptor");
    map.add(5,  "User");
    map.add(6,  "Password");
    map.add(7,  "ConnectionURL");
    map.add(8,  "SchemaName");
    map.add(9,  "DescriptorName");
    map.add(10, "DriverClassName");
    map.add(11, "StatementList");
    map.add(12, "Statement");
    map.add(13, "SqlStatement");
    map.add(14, "Version");
    map.add(15, "Error");
    map.add(16, "UseQuotes");
    map.add(17, "SchemaEntry");
    map.add(18, "ColumnTypes");
    map.add(19, "ColumnType");
    map.add(20, "NativeTypeName");
    map.add(21, "NativeTypePattern");
    map.add(22, "SqlTypeName");
    map.add(23, "IsSizeAllowed");
    map.add(24, "IsSizeRequired");
    map.add(25, "IsDecimalsAllowed");
    map.add(26, "IsDecimalsRequired");
    map.add(27, "MaximumSize");
    map.add(28, "OpenQuote");
    map.add(29, "CloseQuote");
    map.add(30, "Parameter");
    map.add(31, "DbObjectNotFoundCodes");
    map.add(32, "Code");
    map.add(33, "Text");
    map.add(34, "Value");
    map.add(35, "StatementTemplates");
    map.add(36, "StatementText");
    map.add(37, "Template");
    map.add(38, "Variable");
    map.add(39, "NativeSQL");
    map.add(40, "OpenSQL");
    map.add(41, "SystemId");
    map.add(42, "DataSource");
    map.add(43, "SecStoreFile");
    map.add(44, "SecStoreKeyFile");
    map.add(45, "SecStoreLib");
    map.add(46, "DriverLocation");
    map.close();
    mapIsInitialized = true;
  }

  /**
   * Hands the filled map to the SIMapper base class, whose getInt, getString and getID methods
   * read from it.
   */
  protected SIMap getMap()
  {
    return map;
  }

  /**
   * Field initialisers run before the constructor body, so this null is always replaced by the map
   * the constructor builds.
   */
  private SIMap map = null;
  private boolean mapIsInitialized = false;

}
