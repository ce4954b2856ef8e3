package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

/**
 * This request description holds the list of shadow
 * tables which have to be switched.
 *
 */
public class ShadowTableReqDesc extends AbstractReqDesc {

   /**
    * All tables which were prepared to rename or create.
    */
   protected TableListIF shadowTableList;

     /**
     * Get the service name which defines the kind of request
     * for which this description desribes the request
     * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc#getServiceName()
     * @return the SERVICE_NAME
     */
   public String getServiceName() {
      // This is the same key returned by ShadowTableReqDescBuilder and ShadowTableReqExecutor,
      // which routes this description to that executor.
      return ReqConstantsIF.SHADOW_TABLE_SERVICE;
   }

   public void setShadowTableList(TableListIF shadowTableList) {
      // The list is stored as given, without a copy. The builder fills it completely before
      // handing it over.
      this.shadowTableList = shadowTableList;
   }

   /**
    * Get List of alle Shadow tables which have to be switched.
    * @return the list of table elements.
    */
   public TableListIF getShadowTableList() {
      // This is null until setShadowTableList has been called.
      return shadowTableList;
   }


      /**
       * The rcs-id.
       */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/ShadowTableReqDesc.java#1 $";


}
