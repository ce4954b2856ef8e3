/*
 * Declares the phases a liveCache request handler runs on a LiveCachePatchRequestIF, which covers
 * both patch and upgrade requests. There are four phases: extract, check, execute and
 * post-execute. Each phase has an init method, the action itself, a canRevoke query, an initRevoke
 * method and a revoke method. Every init method reports failure with
 * LiveCacheInitializationFailedException, and every canRevoke method reports failure with
 * LiveCacheCanRevokeFailedException.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.SDTRequestHandlerIF;

/**
 * RequestHandlerInferface for livecache specific request types.
 */
public interface LiveCacheRequestHandlerIF extends SDTRequestHandlerIF {
    
    void initExtract(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;

    void extract(LiveCachePatchRequestIF request)  throws LiveCacheExtractionFailedException;
    
    /**
     * Returns whether the extract phase can be undone for this request.
     */
    boolean canRevokeExtract(LiveCachePatchRequestIF request) throws LiveCacheCanRevokeFailedException;

    void initRevokeExtract(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;
    
    void revokeExtract(LiveCachePatchRequestIF request) throws LiveCacheRevokeFailedException;

    void initCheck(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;

    void check(LiveCachePatchRequestIF request) throws LiveCacheCheckFailedException;

    boolean canRevokeCheck(LiveCachePatchRequestIF request) throws LiveCacheCanRevokeFailedException;

    void initRevokeCheck(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;
        
    void revokeCheck(LiveCachePatchRequestIF request) throws LiveCacheRevokeFailedException;

    void initExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;

    void execute(LiveCachePatchRequestIF request) throws LiveCacheExecutionFailedException;

    /**
     * Only the execute and post-execute revoke methods take the runOcp flag. Their extract and
     * check counterparts take the request alone.
     */
    boolean canRevokeExecute(LiveCachePatchRequestIF request, boolean runOcp) throws LiveCacheCanRevokeFailedException;

    void initRevokeExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;
    
    void revokeExecute(LiveCachePatchRequestIF request, boolean runOcp) throws LiveCacheRevokeFailedException;

    void initPostExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;
    
    /**
     * Failure in this phase uses its own exception type, LiveCachePostExecutionFailedException.
     */
    void postExecute(LiveCachePatchRequestIF request) throws LiveCachePostExecutionFailedException;
     
    boolean canRevokePostExecute(LiveCachePatchRequestIF request, boolean runOcp) throws LiveCacheCanRevokeFailedException;

    void initRevokePostExecute(LiveCachePatchRequestIF request) throws LiveCacheInitializationFailedException;

    /**
     * Failure to revoke in any phase is reported through LiveCacheRevokeFailedException.
     */
    void revokePostExecute(LiveCachePatchRequestIF request, boolean runOcp) throws LiveCacheRevokeFailedException;
}
