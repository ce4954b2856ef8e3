package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.ucp.aserv.exception.ApplPackException;

/**
 * Exception thrown when file with mappings, was not corectly parsed.
 */
public class ParseMappingFileException extends ApplPackException implements MsgIdConstants {

/** RCSINFO. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ParseMappingFileException.java#1 $";  

	/**
	 * Creates new ParseMappingFileException instance.
	 * @param path path of xml file with mappings
	 * @param t exception that was thrown duriing parsing
	 */
	public ParseMappingFileException(String path, Throwable t) {
		// The first argument is the file path, not a message id; it becomes the only parameter of
		// CANNOT_PARSE_MAPPING_FILE, and t is kept as cause.
		super(CANNOT_PARSE_MAPPING_FILE, new String[]{path}, t);
	}

    /**
     * Creates new ParseMappingFileException instance with one message parameter.
     * @param messageID message id
     * @param param1 message parameter
     */
    public ParseMappingFileException(String messageID, String param1) {
        // Here the caller picks the message id, for example CANNOT_FIND_MAPPING_FILE with the file
        // path.
        super(messageID, new String[]{param1});
    }
}
