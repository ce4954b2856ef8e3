package com.sap.sdt.server.core.http;

/**
 * A HttpWorker receives HTTP requests from a HttpServer and
 * serves them.
 */
public interface HttpWorkerIF {
    /**
     * This interface declares no methods; implementers gain only this revision identifier
     * constant.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/http/HttpWorkerIF.java#2 $";
}
