package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Creates executors for the undeploy service. Its service name must match
 * UndeployReqExecutor.getServiceName.
 */
public class UndeployReqExecutorBuilder extends AbstractExecutorBuilder {
    public final static String
            RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UndeployReqExecutorBuilder.java#1 $";

    /**
     * creates new instance of phase executor for undeploy requests
     * @return AbstracReqExecutor implementation
     */
    public AbstractReqExecutor createExecutor() {
        // A new executor per call. Collected state lives in the UNDEPLOY_LIST variable, not in the
        // executor.
        return new UndeployReqExecutor();
    }

    /**
     * Returns name of the service.
     *
     * @return service name
     */
    public String getServiceName() {
        return "undeploy";
    }

}
