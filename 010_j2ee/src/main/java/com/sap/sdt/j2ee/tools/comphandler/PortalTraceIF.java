/*
 * Holds fixed English trace texts for the portal connector's HTTP exchange: opening the
 * connection, getting the socket streams, writing the request, and reading the response. It also
 * holds the texts for I/O failures while closing the output stream, the input stream and the
 * socket.
 */
package com.sap.sdt.j2ee.tools.comphandler;

/**
 * Trace messages used by the portal connector.
 */

public interface PortalTraceIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/PortalTraceIF.java#1 $";
    public static final String OPEN_HTTP_CONNECTION = "Open HTTP connection to the server.";
    public static final String GET_SOCKET_STREAMS = "Get output and input socket streams.";
    public static final String WRITE_HTTP_SERVER_REQUEST = "Write HTTP request to the server.";
    public static final String READ_HTTP_SERVER_RESPONSE = "Read server response.";
    public static final String TRC_OUTPUT_CONNECTION_STREAM_CLOSE_FAILED = "I/O error closing the connection's output stram";
    public static final String TRC_INPUT_CONNECTION_STREAM_CLOSE_FAILED = "I/O error closing the connection's inputput stram";
    public static final String TRC_SOCKET_CLOSE_FAILED = "I/O error closing the socket";

}
