package com.sap.sdt.jspm.deployment.queuemanager;

/**
 * Interface for the queue manager message IDs.
 * 
 */

public interface MsgIdConstants extends com.sap.sdt.jspm.deployment.MsgIdConstants {
	/**
	 * Every key below is MSG_JSPM_QUEUEMGR_PREFIX plus a three-digit suffix, so
	 * MSG_QUEUE_MANAGER_003 is "msg.jspm.deployment.queuemanager.003". Changing the prefix changes
	 * every key at once.
	 */
	public static final String	RCSINFO						= "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/queuemanager/MsgIdConstants.java#1 $";

	/** The common message id prefix for queue manager message id's. */
	public static final String	MSG_JSPM_QUEUEMGR_PREFIX	= "msg.jspm.deployment.queuemanager.";

	/**
	 * {0} - queue manager command parameters {1} - stack trace of error
	 */
	public static final String	MSG_QUEUE_MANAGER_001		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "001";

	/**
	 * {0} - queue id {1} - message id {2} - message object {3} - queue message
	 */
	public static final String	MSG_QUEUE_MANAGER_002		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "002";

	/**
	 * {0} - queue id {1} - message number
	 */
	public static final String	MSG_QUEUE_MANAGER_003		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "003";

	/**
	 * {0} - queue id {1} - message number {2} - stack trace of error
	 */
	public static final String	MSG_QUEUE_MANAGER_004		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "004";

	/**
	 * {0} - queue id {1} - message number
	 */
	public static final String	MSG_QUEUE_MANAGER_005		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "005";

	/**
	 * {0} - state name
	 */
	public static final String	MSG_QUEUE_MANAGER_006		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "006";

	/**
	 * {0} - queue definition
	 */
	public static final String	MSG_QUEUE_MANAGER_007		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "007";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_008		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "008";

	/**
	 * {0} - queue id {1} - message number
	 */
	public static final String	MSG_QUEUE_MANAGER_009		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "009";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_010		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "010";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_011		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "011";

	/**
	 * {0} - queue id {1} - message number
	 */
	public static final String	MSG_QUEUE_MANAGER_012		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "012";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_013		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "013";

	/**
	 * {0} - queue manager command parameters {1} - stack trace of error
	 */
	public static final String	MSG_QUEUE_MANAGER_014		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "014";

	/**
	 * {0} - queue id {1} - queue definition
	 */
	public static final String	MSG_QUEUE_MANAGER_015		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "015";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_016		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "016";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_017		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "017";

	/**
	 * {0} - entry path
	 */
	public static final String	MSG_QUEUE_MANAGER_018		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "018";

	/**
	 * {0} - entry path
	 */
	public static final String	MSG_QUEUE_MANAGER_019		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "019";

	/**
	 * {0} - entry path {1} - number of components
	 */
	public static final String	MSG_QUEUE_MANAGER_020		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "020";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_021		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "021";

	/**
	 * {0} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_022		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "022";

	/**
	 * {0} - #.SAR file full path {1} - queue id
	 */
	public static final String	MSG_QUEUE_MANAGER_023		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "023";

	/**
	 * {0} - full qualified arguments
	 */
	public static final String	MSG_QUEUE_MANAGER_024		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "024";

	/**
	 * {0} - component name {1} - full qualified arguments
	 */
	public static final String	MSG_QUEUE_MANAGER_025		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "025";
	
	/** {0} - queue ID */
	public static final String	MSG_QUEUE_MANAGER_026		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "026";
	
	/** {0} - message number */
	public static final String	MSG_QUEUE_MANAGER_027		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "027";
    
    /** {0} - specified component number */
	public static final String	MSG_QUEUE_MANAGER_028		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "028";
	
	/** {0} - queue ID {1} - message number */
	public static final String	MSG_QUEUE_MANAGER_029		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "029";
	
	/** {0} - specified component number */
	public static final String	MSG_QUEUE_MANAGER_030		= MSG_JSPM_QUEUEMGR_PREFIX
																	+ "030";
	}
