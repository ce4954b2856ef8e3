package com.sap.sdt.lup;

/**
 * Here one can find all common Strings that are used by different
 * LiveUpdate component's classes.
 */

public interface LiveUpdateConstantsIF {

    /******************************************************
     *
     * Common request strings and tags
     *
     *****************************************************/

    /** XML property for version number of a SDTRequestList or a SDTRequest.   */
    final static String XML_ATT_VERSION = "version";

    /** XML element tag for a SDTRequestStatus.   */
    final static String XML_EL_REQUEST_STATUS = "SDTRequestStatus";

    /** XML element tag for a SDTRequestList.   */
    final static String REQUEST_LIST_NAME = "SDTRequestList";

    /** XML element tag for a SDTRequest.   */
    final static String REQUEST_NAME = "SDTRequest";

    /**
     * Identifiers of request lists, requests and interventions; INTERVENTION_ID holds the same
     * text as XML_EL_INTERVENTION_ID.
     */
    final static String REQUEST_LIST_ID = "requestListId";
    final static String REQUEST_ID = "requestId";
    final static String INTERVENTION_ID = "interventionId";

    
    /**
     * Interface fields are implicitly public, static and final, so these explicit modifiers behave
     * exactly like the plain declarations around them.
     */
    public static final String TOOL_REQUEST = "toolRequest";
    public static final String REQUEST_TYPE = "type";

    /** XML property for a time stamp. */
    final static String XML_ATT_TIMESTAMP = "timeStamp";

    /** XML property flagging an informational entry. */
    final static String XML_ATT_IS_INFO = "isInfo";

    /** XML property flagging whether a version value is revised. */
    final static String XML_ATT_IS_REVISED = "isRevised";


    // (SDT) Request XML element/tag property
    final static String XML_ATT_ID = "id";
    /**
     * XML_ATT_ID above has the same value as XML_EL_ID below, so both resolve to the name id.
     */
    final static String XML_ATT_STATUS = "status";


    // (SDT) Request XML element/tag property
    final static String XML_ATT_OPERATION = "operation";

    // (SDT) Request XML element/tag
    final static String XML_EL_ASSOCIATED_SERVER = "AssociatedServer";

    // (SDT) Request XML element/tag
    final static String XML_EL_DETAILS = "Details";

    // (SDT) Request XML element/tag property
    final static String XML_ATT_HOST = "host";

    // (SDT) Request XML element/tag property
    final static String XML_ATT_KEY = "key";

    // (SDT) Request XML element/tag property
    final static String XML_ATT_SERVER_ID = "serverId";

    // (SDT) Request XML element/tag
    final static String XML_EL_MAIL_SENDER = "MailSender";

    // (SDT) Request XML element/tag
    final static String XML_EL_MAIL_RECEIVER = "MailReceiver";

    // (SDT) Request XML element/tag
    final static String XML_EL_SMTP_SERVER = "SMTP-Server";

    /**
     * Names of the disk-space check; the free-space attribute carries its unit, KB, in the name
     * text itself.
     */
    final static String XML_ATT_FREE_SPACE_ON_DRIVE = "freeSpaceOnDriveKB";
    final static String XML_ATT_PATH_TO_FILE = "pathToFile";
    final static String XML_ATT_TXT_TO_STORE = "txtToStore";
    final static String XML_ATT_WRITTEN_ALL = "writtenAll";

    /**
     * Names reported for file deletion.
     */
    final static String XML_ATT_FULL_PATH_ON_DRIVE = "fileFullPathOnDrive";
    final static String XML_ATT_DELETED_ALL = "deletedAll";

    /**
     * Reports whether open request lists exist.
     */
    final static String XML_ATT_OPEN_REQ_LISTS_EXISTING = "openReqListExisting";

    /** XML tag name for message type. */
    final static String XML_ATT_MESSAGES_TYPE = "messagesType";

    /**
     * Element tags for intervention and exception messages.
     */
    final static String XML_EL_INTERVENTION_MSG = "InterventionMessage";
    final static String XML_EL_EXCEPTION_MSG = "ExceptionMessage";

    /**
     * Message type values; each string is spelled exactly as its constant name, and renaming a
     * constant leaves the value unchanged.
     */
    final static String MESSAGES_TYPE_INTERVENTION = "MESSAGES_TYPE_INTERVENTION";
    final static String MESSAGES_TYPE_ANNOUNCED_INTERVENTION = "MESSAGES_TYPE_ANNOUNCED_INTERVENTION";
    final static String MESSAGES_TYPE_EXCEPTION = "MESSAGES_TYPE_EXCEPTION";
    final static String MESSAGES_TYPE_EMPTY = "MESSAGES_TYPE_EMPTY";

    /**
     * Child names of a message; XML_EL_ID repeats XML_ATT_ID and XML_EL_INTERVENTION_ID repeats
     * INTERVENTION_ID.
     */
    final static String XML_EL_ID = "id";
    final static String XML_EL_TEXT = "text";
    final static String XML_EL_ARGUMENTS = "arguments";
    final static String XML_EL_ARGUMENT = "argument";
    final static String XML_EL_INTERVENTION_ID = "interventionId";
    final static String XML_EL_INTERVENTION_NUM = "interventionNumber";
    final static String XML_EL_CREATOR = "creator";

    final static String XML_EL_ERROR = "CmdError";

    /** XML element tag for version number of a SDTRequestList or a SDTRequest.   */
    final static String XML_EL_VERSION = "Version";

    /**
     * XML_EL_VERSION above differs from XML_ATT_VERSION only in case; XML names are
     * case-sensitive, so these are two separate names.
     */
    final static String XML_EL_REQ_TYPE = "SDTRequestType";


    final static String XML_EL_SDT_VERSION = "SDTVersion";

    // tag which contains Key/value pairs
    final static String XML_EL_KEY = "Key";

    /**
     * Ping request.
     */
    final static String XML_EL_PING = "CmdPing";

    /**
     * Can revoke all intervention request.
     */
    final static String XML_EL_CAN_REVOKE_ALL = "CmdCanRevokeAll";

    /**
     * Check properties for open lup request lists (open or in use by a
     * thread or from user Live Update GUI)
     */
    final static String XML_EL_CHECK_OPEN_REQ_LISTS = "CmdCheckOpenReqList";

    /**
     * Checks properties (free drive space, write...) on xml response
     * variable blockers.
     */
    final static String XML_EL_CHECK_DISK_SPACE_PROPS = "CmdCheckDiskSpaceProps";

    /**
     * Status request.
     */
    final static String XML_EL_STATUS = "CmdStatus";

    /**
     * Statistics request
     */
    final static String XML_EL_STATISTICS = "CmdStatistics";

    /**
     * LUP info
     */
    final static String XML_EL_LUP_SERVICE_INFO = "CmdLupServiceInfo";

    final static String XML_EL_STORE_TXT_TO_FILE = "CmdStoreTxtToFile";

    /**
     * The tag text says Files in the plural, unlike the constant name.
     */
    final static String XML_EL_DELETE_FILE_RESULT = "CmdDeleteFilesResult";

    final static String XML_EL_CLEANUP = "CmdCleanup";

    final static String XML_EL_DOWNLOAD_DIR = "download-directory";

    final static String XML_EL_DOWNLOAD_SUBDIRS = "sub-directories";

    final static String XML_ATTR_ALL_CLEANED = "cleanedAll";

    /**
     * Progress info for the request, internal request communication.
     */
    final static String XML_EL_PROGRESS_INFO = "CmdProgress";

    /**
     * Work-item counters of a progress report: total items and items processed so far.
     */
    final static String XML_ATT_TOTAL_WORK_ITEMS = "total";
    final static String XML_ATT_PROCESSED_WORK_ITEMS = "processed";

    /**
     * System Id attribute (used for example in XML tag SystemsToScan)
     */
    final static String SYSTEM_ID = "systemId";

    // (Host)name
    final static String HOSTNAME = "hostname";

    // SAP instance number
    final static String INSTANCE = "instance";

}
