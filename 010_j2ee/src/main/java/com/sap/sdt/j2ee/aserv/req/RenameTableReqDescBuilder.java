/*
 * Turns a tableList XML element into a RenameTableReqDesc holding a TableListIF with one TableIF
 * per renameTable child. createReqDesc checks element names strictly and reads the from and to
 * names and the optional cleanup action. It calls buildIndexList for each table's nested index
 * elements before creating the table, so every table gets its indexes. Diagnosis exceptions raised
 * while parsing are wrapped in a ReqDescBuilderException tagged with the task name.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.IndexListIF;
import com.sap.sdt.tools.tables.InvalidTableNameException;
import com.sap.sdt.tools.tables.SwitchAction;
import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 *
 * Builds a rename table request description.
 * 
 * <br>
 */

public class RenameTableReqDescBuilder extends AbstractReqDescBuilder {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/RenameTableReqDescBuilder.java#1 $";

    /**
     * Expected shape: a tableList root holding renameTable elements with fromName, toName and an
     * optional cleanupAction, each renameTable holding index elements with name and renameName.
     */
    public static final String XML_ELEM_TABLE_LIST = "tableList";

    public static final String XML_ELEM_RENAME_TABLE = "renameTable";

    public static final String XML_ATT_FROM_TABLE_NAME = "fromName";

    public static final String XML_ATT_TO_TABLE_NAME = "toName";

    public static final String XML_ATT_CLEANUP_ACTION = "cleanupAction";

    public static final String XML_ELEM_INDEX = "index";

    public static final String XML_ATT_INDEX_NAME = "name";

    public static final String XML_ATT_INDEX_RENAME_NAME = "renameName";

    /**
     * A renameTable with no child elements yields an empty index list; any child not named index
     * stops the whole build.
     */
    protected IndexListIF buildIndexList(String tableName, XMLElementIF elem)
        throws XMLException, InvalidTableNameException,
        WrongSyntaxException {
      IndexListIF indexList = TableListFactory.getIndexList();
      Iterator it = elem.getSubElements();
      while (it.hasNext()) {
        XMLElementIF subElem = (XMLElementIF) it.next();
        String tokenFound = subElem.getName();
        if (!XML_ELEM_INDEX.equals(tokenFound)) {
          throw new WrongSyntaxException(tokenFound, XML_ELEM_INDEX);
        }
        String name = subElem.getAttrString(XML_ATT_INDEX_NAME);
        String shadowName = subElem
            .getAttrString(XML_ATT_INDEX_RENAME_NAME);
        // Each index is tied to the source table name, not to the target name.
        indexList.add(TableListFactory.getIndex(tableName, name, shadowName));
      }
      return indexList;
    }
  /**
   * creates a description of a rename table request based on the table list xml element
   * 
   * @param xElem, the table list xml element
   * @param taskName, the name of the service
   * @return the created rename table request description
   */
  protected AbstractReqDesc createReqDesc(XMLElementIF xElem,
      String taskName) throws ReqDescBuilderException {
      try {  
        RenameTableReqDesc desc = new RenameTableReqDesc();
        TableListIF tableList = TableListFactory.get();
        String tokenFound = xElem.getName();
        // The root is checked before any child is read, so a wrongly named root produces no
        // partial list.
        if (!XML_ELEM_TABLE_LIST.equals(tokenFound)) {
          throw new WrongSyntaxException(tokenFound, XML_ELEM_TABLE_LIST);
        }
        Iterator it = xElem.getSubElements();
        while (it.hasNext()) {
          XMLElementIF subElem = (XMLElementIF) it.next();
          tokenFound = subElem.getName();
          // One unexpected child aborts the request, and tables already added are discarded along
          // with the unreturned desc.
          if (!XML_ELEM_RENAME_TABLE.equals(tokenFound)) {
            throw new WrongSyntaxException(tokenFound, XML_ELEM_RENAME_TABLE);
          }
          String tableName = subElem.getAttrString(XML_ATT_FROM_TABLE_NAME);
          String renameTableName = subElem.getAttrString(XML_ATT_TO_TABLE_NAME);
          String cleanActionAttribute = 
            subElem.getAttrStringNull(XML_ATT_CLEANUP_ACTION);
          // A missing cleanupAction attribute leaves NONE; a present one is parsed, and that parse
          // may itself raise a diagnosis error.
          SwitchAction cleanAction = SwitchAction.NONE;
          if (cleanActionAttribute != null) {
            cleanAction = SwitchAction.parseSwitchAction(cleanActionAttribute);
          }
          IndexListIF indexList = buildIndexList(tableName, subElem);
          TableIF table = TableListFactory.getTable(tableName, renameTableName, cleanAction, indexList); 
          tableList.add(table);
          // Logged once per table added, with the source table name as the single argument.
          log.info(getClass(), MsgIdConstants.MASERVREQ_0052, tableName);
        }
        desc.setRenameTableList(tableList);
        return desc;
      } catch (DiagException e) {
        // The task name is attached so the failure can be traced to the request that supplied this
        // XML.
        throw new ReqDescBuilderException(taskName, e);
      }  
  }

  /**
   * returns the name of the service.
   * 
   * @return String the name of the service
   */
  public String getServiceName() {
    // Same string as RenameTableReqDesc.getServiceName, so the builder and the description report
    // the same service.
    return "renameTable";
  }
}
