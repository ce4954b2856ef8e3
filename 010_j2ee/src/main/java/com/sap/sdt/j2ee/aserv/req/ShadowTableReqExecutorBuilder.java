package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Class builds a ShadowTableReqExecutor.
 *
 */
public class ShadowTableReqExecutorBuilder extends AbstractExecutorBuilder {
    /*
     Internal version id
    */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/ShadowTableReqExecutorBuilder.java#1 $";

   /**
    * @return an instance of the class which exectutes the shadow table Request
    */
   public AbstractReqExecutor createExecutor() {
      // Each call returns a fresh executor, so switchTableList state is never shared between
      // executors.
      return new ShadowTableReqExecutor();
   }

   /**
    * @see com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder#getServiceName()
    */
   public String getServiceName() {
      // This must match SHADOW_TABLE_SERVICE as returned by ShadowTableReqDesc and
      // ShadowTableReqExecutor, or the request is not paired with this executor.
      return ReqConstantsIF.SHADOW_TABLE_SERVICE;
   }

}
