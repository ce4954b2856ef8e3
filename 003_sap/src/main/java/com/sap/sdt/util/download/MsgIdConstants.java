package com.sap.sdt.util.download;

/**
 * Interface for message IDs.
 * 
 */
public interface MsgIdConstants {

	/**
	 * Message ID: Implementation error. URL does not represent http connection.
	 */
	public final static String NOT_HTTP = "msg.com.sap.sdt.util.download.001";

	/**
	 * Message ID: Implementation error. Redirected, but no location found.
	 */
	public final static String REDIR_LOC_NULL = "msg.com.sap.sdt.util.download.002";

	/**
	 * Message ID: Redirect.
	 */
	public final static String REDIR = "msg.com.sap.sdt.util.download.003";

	/**
	 * Message ID: Client error.
	 */
	public final static String CLIENT_ERR = "msg.com.sap.sdt.util.download.004";

	/**
	 * Message ID: Server error.
	 */
	public final static String SERVER_ERR = "msg.com.sap.sdt.util.download.005";

	/**
	 * Message ID: URL not well formed.
	 */
	public final static String BAD_URL = "msg.com.sap.sdt.util.download.006";

	/**
	 * Msg ID: Error opening connection.
	 */
	public final static String OPEN_CON_ERR = "msg.com.sap.sdt.util.download.007";

	/**
	 * Msg ID: Error during thread sleep.
	 */
	public final static String THREAD_ERR = "msg.com.sap.sdt.util.download.008";

	/**
	 * Msg ID: Error reading input.
	 */
	public final static String READ_ERR = "msg.com.sap.sdt.util.download.009";

	/**
	 * Msg ID: Error writing output.
	 */
	public final static String WRITE_RR = "msg.com.sap.sdt.util.download.010";

	/**
	 * Msg ID: Source size and target size do not match.
	 */
	public final static String DWNLD_INCOMPL_FILESIZE = "msg.com.sap.sdt.util.download.011";

	/**
	 * Msg ID: Acquiring of target lock failed.
	 */
	public final static String ACQUIRE_LOCK = "msg.com.sap.sdt.util.download.012";

	/**
	 * Msg ID: Release of target lock failed.
	 */
	public final static String RELEASE_LOCK = "msg.com.sap.sdt.util.download.013";

	/**
	 * Msg ID: Certificate error (unknown certificate authority)
	 */
	public final static String CERTIFICATE_ERR = "msg.com.sap.sdt.util.download.014";

	/**
	 * Msg ID: Unauthorized
	 */
	public final static String UNAUTHORIZED = "msg.com.sap.sdt.util.download.015";

	/**
	 * Msg ID: size mismatch
	 */
	public final static String SIZE_MISMATCH = "msg.com.sap.sdt.util.download.016";
	
	/**
	 * Msg ID: target directory does not exist
	 */
	public final static String DIR_NOT_EXISTING = "msg.com.sap.sdt.util.download.017";
	
	/**
	 * Msg ID: download incomplete (CRC32 check)
	 */
	public final static String DWNLD_INCOMPL_CRC32 = "msg.com.sap.sdt.util.download.018";

}
