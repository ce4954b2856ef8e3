package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

/**
 * Request description representing a SDT dropTable service request.
 * 
 *  */
public class DropTableReqDesc extends AbstractReqDesc {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DropTableReqDesc.java#1 $";

  /**
   * DropTableReqDescBuilder fills this with one table per dropTable element. It is empty when
   * tableList has no children.
   */
  protected TableListIF dropTableList;
  
  /**
   * Returns the service name of this description object.
   */
  public String getServiceName() {
    return "dropTable";
  }

  public TableListIF getDropTableList() {
    return dropTableList;
  }

  public void setDropTableList(TableListIF dropTableList) {
    this.dropTableList = dropTableList;
  }
}
