/*
 * Reads an HTTP request from a stream, appending each chunk to any request text supplied up front,
 * until the text holds a Content-Length header and at least that many characters after the blank
 * line. It then splits the header lines into a map keyed by lowercase name on the first colon, and
 * splits the body into form-style pairs on "&" and "=". Both maps are URL-decoded as UTF-8.
 * Callers must call parse() before the getters; until then, or if the stream ends early, they
 * return null or -1.
 */
package com.sap.sdt.server.core.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class provides methods for parsing incoming HTTP requests.
 * 
 */
public class HttpRequestParser {
    /**
     * Constructor which is used for the persistent connection where HttpRequest already has returned
     * the header data but the stream still contains some piggybacked data.
     * @param //initialRequest: beginning of HTTP request
     * @param //in: InputStream containing remaining data.
     */
    public HttpRequestParser(String initialRequest, InputStream in) {
       // Text already taken from the stream; parse() starts its buffer with it and appends the
       // bytes read afterwards.
       this.initialRequest = initialRequest;
       this.in = in;
    }
    /**
     * Constructor used for non-persistent connection.
     * @param //in: incoming data stream.
     */
    public HttpRequestParser(InputStream in) {
        this.in = in;
    }
    
    /**
     * Null until parse() has found a complete body; this holds everything after the first blank
     * line, which may be more than Content-Length characters.
     */
    public String getContent() {
        return content;
    }
    
    public String getContentType() {
        return contentType;
    }
    
    /**
     * Stays -1 until a Content-Length header value has been parsed.
     */
    public int getContentLength() {
        return contentLength;
    }
    
    /**
     * This method reads the incoming data stream until the Content-Length header has been found
     * and the complete content has been read, then parses the header and content entries.
     * @throws //IOException
     */
    public void parse() throws IOException {
        String length = null;
        int read = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        // The buffer collects all text so far, and fullRequest is a snapshot of it that is scanned
        // again on every pass.
        StringBuffer requestBuffer = new StringBuffer(initialRequest);
        String fullRequest = initialRequest;
        // check input stream.
        do {
            // On the first pass read is 0, so the initial text alone is checked before any
            // blocking read. A request that is already complete in initialRequest therefore
            // finishes without touching the stream.
            if(read > 0) {
                // Bytes are decoded with the platform default charset, so Content-Length is
                // compared against characters of this decoded text.
                requestBuffer.append(new String(buffer, 0, read));
                fullRequest = requestBuffer.toString();
            }
            // The header is searched only until it has been found; once set, contentLength stays
            // fixed for the rest of the loop.
            if (contentLength < 0) {
                // try to identify the content length
                length = getHeaderEntryValue(CONTENT_LENGTH, fullRequest);
                if(length != null) {
                    try {
                        length = length.trim();
                        // For "Content-Length: 12\r\n" the raw value " 12" is trimmed to "12" and
                        // parsed as 12; non-numeric text is rethrown as IOException.
                        contentLength = Integer.parseInt(length);
                    } catch (NumberFormatException e) {
                        throw new IOException(e.getMessage());
                    }
                }
            }
            if(contentLength >= 0) {
                // With contentLength 12 and only 7 characters after the blank line this gives
                // null, and the loop reads more; with 12 or more it returns the body and the loop
                // stops.
                content = getContent(fullRequest, contentLength);
                if(content != null) {
                    request = fullRequest;
                    break;
                }
            }
            // A return of -1 (end of stream) ends the loop; if the body never completed, request
            // stays null and nothing is parsed.
            read = in.read(buffer, 0, BUFFER_SIZE);
        } while(read > -1);
        if(request != null) {
            parseHeader();
            if(content != null) {
                parseContent();
            }
        }
    }
    
    /**
     * Keys are stored in lowercase, so the lookup is lowercased too, making it case-insensitive;
     * null if no body was parsed.
     */
    public String getContentEntry(String entryName) {
        entryName = entryName.toLowerCase(Locale.ENGLISH);
        if(contentEntries != null) {
            return (String) contentEntries.get(entryName);
        }
        return null;
    }
    
    public String getHeaderEntry(String entryName) {
        entryName = entryName.toLowerCase(Locale.ENGLISH);
        if(headerEntries != null) {
            return (String) headerEntries.get(entryName);
        }
        return null;
    }
    
    /**
     * "a=1&B=2" yields "a"->"1" and "b"->"2". Pieces without "=" are skipped, keys and values are
     * trimmed after decoding, and a repeated key keeps the last value.
     */
    private void parseContent() throws IOException {
        String[] entries = content.split(CONTENT_ENTRY_DELIMITER);
        String entryKey = null;
        String entryValue = null;
        int pos = -1;
        contentEntries = new HashMap();
        for (int i = 0; i < entries.length; i++) {
            pos = entries[i].indexOf(ENTRY_DELIMITER);
            if(pos >= 0) {
                entryKey = URLDecoder.decode(entries[i].substring(0,pos),"UTF-8");
                entryValue = URLDecoder.decode(entries[i].substring(pos+1, entries[i].length()),"UTF-8");
                entryKey = entryKey.toLowerCase(Locale.ENGLISH);
                contentEntries.put(entryKey.trim(), entryValue.trim());
            }
        }
    }
    
    /**
     * Only text before the first blank line counts as header. Each line is split at its first
     * colon, so "Host: h:80" gives "host"->"h:80"; the request line is skipped when it has no
     * colon.
     */
    private void parseHeader() throws IOException {
        int pos = -1;
        String entryKey = null;
        String entryValue = null;
        String[] entries = null;
        String header = request;
        pos = request.indexOf(CONTENT_DELIMITER);
        if(pos >= 0) {
            header = request.substring(0, pos);
        }
        entries = header.split(DELIMITER);
        headerEntries = new HashMap();
        for (int i = 0; i < entries.length; i++) {
            pos = entries[i].indexOf(HEADER_ENTRY_DELIMITER);
            if(pos >= 0) {
                entryKey = URLDecoder.decode(entries[i].substring(0,pos), "UTF-8");
                entryValue = URLDecoder.decode(entries[i].substring(pos+1, entries[i].length()), "UTF-8");
                entryKey = entryKey.toLowerCase(Locale.ENGLISH) ;
                headerEntries.put(entryKey.trim(), entryValue.trim());
            }
        }
    }
    
    /**
     * Matches the name case-insensitively and returns the text from just after it to the next
     * CRLF, e.g. " 12". Null if the name is absent or its line has no CRLF yet, so a partly
     * received header line makes the caller wait for more input.
     */
    private String getHeaderEntryValue(String entry, String request) throws IOException {
        int pos = -1;
        int endPos = -1;
        request = request.toLowerCase(Locale.ENGLISH);
        entry = entry.toLowerCase(Locale.ENGLISH);
        pos = request.indexOf(entry);
        if(pos < 0) {
            return null;
        }
        endPos = request.indexOf(DELIMITER, pos);
        if(endPos < 0) {
            return null;
        }
        return request.substring(pos+entry.length(), endPos);
    }
    
    /**
     * Null until the blank line has arrived and the text after it is at least contentLength
     * characters long.
     */
    private String getContent(String request, int contentLength) {
        int pos = request.indexOf(CONTENT_DELIMITER);
        String content = null;
        if(pos < 0) {
            return null;
        }
        content = request.substring(pos + CONTENT_DELIMITER.length(), request.length());
        if(content.length() >= contentLength) {
           return content;
        }
        return null;
    }
    
    private static final String HEADER_ENTRY_DELIMITER = ":";
    private static final String ENTRY_DELIMITER = "=";
    private static final String DELIMITER = "\r\n";
    private static final String CONTENT_DELIMITER = "\r\n\r\n";
    private static final String CONTENT_ENTRY_DELIMITER = "&";
    /**
     * The colon is part of the searched name, so the extracted value starts right after it.
     */
    private static final String CONTENT_LENGTH = "Content-Length:";
    private static final int BUFFER_SIZE = 2048;
    /**
     * Empty by default so the StringBuffer in parse() gets a non-null start when the stream-only
     * constructor was used.
     */
    String initialRequest = "";
    String request = null;
    String content = null;
    HashMap contentEntries = null;
    HashMap headerEntries = null;
    InputStream in = null;
    String contentType = null;
    int contentLength = -1;
}
