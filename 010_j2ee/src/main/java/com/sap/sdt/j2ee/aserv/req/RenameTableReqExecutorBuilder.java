package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Class builds a RenameTableReqExecutor.
 *
 */
public class RenameTableReqExecutorBuilder extends AbstractExecutorBuilder {

   /**
    * @return an instance of the class which exectutes the rename table Request
    */
   public AbstractReqExecutor createExecutor() {
      // Each call returns a fresh executor, so collected table lists are never shared between
      // executors.
      return new RenameTableReqExecutor();
   }

   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder#getServiceName()
    */
   public String getServiceName() {
      // This must stay equal to RenameTableReqExecutor.getServiceName, so that the builder and the
      // executor pair up under one service.
      return ReqConstantsIF.RENAME_TABLE_SERVICE;
   }

    /*
     Internal version id
     */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/RenameTableReqExecutorBuilder.java#1 $";

}
