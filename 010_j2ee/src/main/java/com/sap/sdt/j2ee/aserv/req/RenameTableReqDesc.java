package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

/**
 *
 * Container for all information which is necessary for renaming a table.
 * 
 * <br>
 */

public class RenameTableReqDesc extends AbstractReqDesc {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/RenameTableReqDesc.java#1 $";

    /**
     * Null until setRenameTableList is called; RenameTableReqDescBuilder always sets it before
     * returning the description.
     */
    protected TableListIF renameTableList;
/**
 * returns the name of the service
 * @return String the name of the service
 */
public String getServiceName() { 
  // Must match RenameTableReqDescBuilder.getServiceName().
  return "renameTable";
}
public void setRenameTableList(TableListIF rTableList) {
  renameTableList = rTableList;
}
public TableListIF getRenameTableList() {
  return renameTableList;
}
}
