package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.misc.ReadWriteLock;

import java.util.HashMap;
import java.util.Map;

/**
 * <CODE>SDTRequestHandlerResult</CODE> holds the result of a request handler.
 */
public class SDTRequestHandlerResult {

    private Map<String, Object> resultMap;
    /**
     * Every access to resultMap goes through this lock. Reads share it, while clear and setResult
     * take it exclusively.
     */
    private ReadWriteLock mapLock;

    public SDTRequestHandlerResult() {
        resultMap = new HashMap<String, Object>();
        mapLock = new ReadWriteLock();
    }

    /**
     * Clears all results.
     */
    public void clear() {
        mapLock.acquireBeforeWrite();
        resultMap.clear();
        mapLock.releaseAfterWrite();
    }

    /**
     * Returns the result for the given request ID.
     * 
     * @param reqId The request ID.
     * @return The result for the given request ID.
     */
    public Object getResult(String reqId) {
        Object o;

        mapLock.acquireBeforeRead();
        // Returns null both for an unknown ID and for a stored null. Use hasResult to tell them
        // apart.
        o = resultMap.get(reqId);
        mapLock.releaseAfterRead();

        return o;
    }

    /**
     * Checks if a result exists for the given request ID.
     * 
     * @param reqId The request ID.
     * @return True if a result exists for the given request ID, false if not.
     */
    public boolean hasResult(String reqId) {
        boolean b;

        mapLock.acquireBeforeRead();
        b = resultMap.containsKey(reqId);
        mapLock.releaseAfterRead();

        return b;
    }

    /**
     * Sets the result for the given request ID. Always use a suited wrapper if a primitive type
     * shall be returned.
     * 
     * @param reqId  The request ID.
     * @param result The result.
     * 
     * @see Boolean
     * @see Integer
     */
    public void setResult(String reqId, Object result) {
        mapLock.acquireBeforeWrite();
        // A later call for the same ID replaces the earlier result.
        resultMap.put(reqId, result);
        mapLock.releaseAfterWrite();
    }

    /**
     * Returns a result setter for the given request ID.
     * 
     * @param reqId The request ID.
     * @return A result setter for the given request ID.
     */
    public SDTRequestHandlerResultSetterIF getSetter(String reqId) {
        // Each call creates a new setter, and all setters write into this same map.
        return new SDTRequestHandlerResultSetter(this, reqId);
    }

    /**
     * <CODE>SDTRequestHandlerResultSetter</CODE> is a wrapper for
     * <CODE>SDTRequestHandlerResult</CODE> that allows to set the result for a specific request ID.
     */
    private static class SDTRequestHandlerResultSetter implements SDTRequestHandlerResultSetterIF {

        private SDTRequestHandlerResult result;
        /**
         * The ID is fixed at construction, so this setter only ever writes that one entry.
         */
        private String reqId;

        public SDTRequestHandlerResultSetter(SDTRequestHandlerResult result, String reqId) {
            this.result = result;
            this.reqId = reqId;
        }

        public void setResult(Object o) {
            this.result.setResult(this.reqId, o);
        }

        public void setResult(boolean b) {
            // The value is boxed so the boolean goes through the same locked setResult path.
            setResult(new Boolean(b));
        }

    }

}
