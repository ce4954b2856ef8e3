package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableIF;
import com.sap.sdt.tools.tables.TableListFactory;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Builds the request descriptions for dropTable service requests
 * 
 *  */
public class DropTableReqDescBuilder extends AbstractReqDescBuilder {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DropTableReqDescBuilder.java#1 $";

  /** The xml element name for the outer xml element for the list of dropped tables */
  public static final String XML_ELEM_TABLE_LIST = "tableList";

  /** The xml element name for the individual xml element listing a single dropped table */
  public static final String XML_ELEM_DROP_TABLE = "dropTable";

  /** The name of the mandatory attribute set on a dropTable element to encode the dropped table's name */
  public static final String XML_ATT_NAME = "name";

  /**
   * Creates the correct request description object for the given service
   * request.
   */
  protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName)
      throws ReqDescBuilderException {
    try {

      DropTableReqDesc desc = new DropTableReqDesc();
      TableListIF tableList = TableListFactory.get();
      String tokenFound = xElem.getName();
      // The request element must be named exactly tableList; the name comparison is
      // case-sensitive.
      if (!XML_ELEM_TABLE_LIST.equals(tokenFound)) {
        // wrong element name - bail!
        throw new WrongSyntaxException(tokenFound, XML_ELEM_TABLE_LIST);
      }
      Iterator it = xElem.getSubElements();
      int count = 0;
      // Any child that is not a dropTable element fails the whole request, so no partial list is
      // returned.
      while (it.hasNext() ) {
        // read the tables listed below 
        XMLElementIF subElem = (XMLElementIF) it.next();
        tokenFound = subElem.getName();
        if ( !XML_ELEM_DROP_TABLE.equals( tokenFound ) ) {
          throw new WrongSyntaxException(tokenFound, XML_ELEM_DROP_TABLE);
        }
        String tableName = subElem.getAttrString( XML_ATT_NAME );
        TableIF table = TableListFactory.getTable(tableName, null);
        tableList.add( table );
        count++;
        // Each table is logged as it is read, so tables can already appear in the log when a later
        // child fails the syntax check.
        log.info(getClass(), "msg.j2ee.aserv.req.0047",
            taskName, tableName);
      }           
      // An empty tableList element gives an empty list rather than an error. A DiagException from
      // parsing or table creation is reported as a ReqDescBuilderException naming the task.
      desc.setDropTableList( tableList );                           
      return desc;
    } catch (DiagException e) {
      // the table list could not be parsed
      throw new ReqDescBuilderException(taskName, e);
    }
  }

  /**
   * Returns the service name of the service. 
   */
  public String getServiceName() {
    return "dropTable";
  }
}
