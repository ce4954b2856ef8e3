/*
 * Marker interface with no methods, implemented by the requests that getMessage and the request
 * builders return.
 */
package com.sap.sdt.util.sic.msg;

public interface SICMessageIF {
}
