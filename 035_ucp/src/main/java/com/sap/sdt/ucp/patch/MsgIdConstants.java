package com.sap.sdt.ucp.patch;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Interface MsgIdConstants. Holds the msg ids which are used in this package.
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {

	/** The prefix of the messages in this package */
	static final String MSG_VAL_PREFIX = "msg.patch.filesystem.";
	
	/** Can't open the configuration file. */
	static final String CONFIG_FILE_NOT_FOUND = MSG_VAL_PREFIX + "0001";
	/** Error occurred while try to load the configuration. */
	static final String ERROR_DURING_LOAD = MSG_VAL_PREFIX + "0002";
	/** One of the mandatory parameters wasn't found. */
	static final String MISSING_MANDATORY_PARAM = MSG_VAL_PREFIX + "0003";
}
