/*
 * Holds the connection protocols that SAP Control executors accept as a choice.
 */
package com.sap.sdt.util.sapcontrol.api;

public final class SCConstants {

    private SCConstants() {}

    public enum Prot {GSOAP_HTTP, NI_HTTP, NI_HTTPS, WINHTTP, WINHTTPS, PIPE}

}
