package com.sap.sdt.lup.handler;

/**
 * Marker interface for an operation passed to a request handler.
 */
public interface SDTRequestOperationIF {
}
