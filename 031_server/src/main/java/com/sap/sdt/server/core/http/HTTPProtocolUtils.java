/*
 * Builds the full HTTP/1.0 200 text/xml response for a service's XML answer, made of a status
 * line, headers, a blank line and the body.
 */
package com.sap.sdt.server.core.http;

/**
 * Helpers for the HTTP protocol.
 */
class HTTPProtocolUtils {

    private static final String END_OF_LINE = "\r\n";

    private HTTPProtocolUtils() {
    }

    /**
     * Wraps the XML answer of a service in a complete HTTP response.
     *
     * @param xmlResponse XML answer
     * @return status line, headers, an empty line and the XML answer
     */
    static String getHTTPResponse(final String xmlResponse) {

        // A null answer becomes an empty body with Content-Length 0.
        final String body = (xmlResponse == null) ? "" : xmlResponse;
        final StringBuffer response = new StringBuffer();
        response.append("HTTP/1.0 200 OK").append(END_OF_LINE);
        response.append("Content-Type: text/xml").append(END_OF_LINE);
        // the worker sends the response in the platform's default encoding
        response.append("Content-Length: ").append(body.getBytes().length).append(END_OF_LINE);
        // The empty line ends the headers; without it clients would read the body as headers.
        response.append(END_OF_LINE);
        response.append(body);
        return response.toString();
    }
}
