package com.sap.sdt.server.core.http;

/**
 * Constants of the HTTP server framework, shared by the HTTP server and its workers.
 */
interface HttpConstants {

    /**
     * Content type sent for files whose extension is not listed in CONTENT_TYPES.
     */
    static final String DEFAULT_CONTENT_TYPE = "text/plain";

    /**
     * Content types by file extension (with the leading dot, lower case).
     */
    static final String[][] CONTENT_TYPES = {
        { ".htm",  "text/html" },
        { ".html", "text/html" },
        { ".txt",  "text/plain" },
        { ".log",  "text/plain" },
        { ".xml",  "text/xml" },
        { ".xsl",  "text/xml" },
        { ".dtd",  "text/xml" },
        { ".css",  "text/css" },
        { ".js",   "application/x-javascript" },
        { ".gif",  "image/gif" },
        { ".jpg",  "image/jpeg" },
        { ".jpeg", "image/jpeg" },
        { ".png",  "image/png" },
        { ".ico",  "image/x-icon" },
        { ".pdf",  "application/pdf" },
        { ".zip",  "application/zip" },
        { ".jar",  "application/java-archive" },
        { ".jnlp", "application/x-java-jnlp-file" },
        { ".class", "application/octet-stream" },
        { ".sar",  "application/octet-stream" },
        { ".exe",  "application/octet-stream" }
    };
}
