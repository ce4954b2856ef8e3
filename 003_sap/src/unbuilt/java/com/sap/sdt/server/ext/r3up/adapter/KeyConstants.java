/*
 * Defines string constants that name entries in properties files. Blank lines group them into four
 * blocks, and related keys share prefixes such as UA_, R3UP_, MONITOR_, NOTES_ and OSCMD_. Each
 * constant's value is spelled exactly like its identifier, so code that passes a constant to a
 * lookup reads the entry stored under that same name. As interface fields they are implicitly
 * public, static and final, and a class that implements the interface can use them without
 * qualification. The interface holds no mutable state and needs no particular call order.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Resource keys used in the properties files.
 * <br>
 */
public interface KeyConstants
{
  /**
   * Unlike every other constant here, its value does not match its name: it is a revision-control
   * identification text starting with $Id. It is not one of the resource keys below, and a lookup
   * should not be made with it.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/KeyConstants.java#2 $";

  /**
   * Starts the first block, where every key except this VM_ one begins with UA_. Because each
   * value equals its name, the properties entry must use this exact spelling and case. With
   * java.util.Properties, getProperty returns null for a key spelled any other way.
   */
  public static final String VM_OS_NAMES              = "VM_OS_NAMES";
  public static final String UA_APPLET_TAG            = "UA_APPLET_TAG";
  public static final String UA_CHARLINK_ENCODING     = "UA_CHARLINK_ENCODING";
  public static final String UA_GUI_HTML_FILE         = "UA_GUI_HTML_FILE";
  public static final String UA_GUI_PORT              = "UA_GUI_PORT";
  public static final String UA_GUIDE_FRAME           = "UA_GUIDE_FRAME";
  public static final String UA_GUIDE_INDEX_URL       = "UA_GUIDE_INDEX_URL";
  public static final String UA_GUIDE_MENUES          = "UA_GUIDE_MENUES";
  public static final String UA_GUIDE_PROPERTIES      = "UA_GUIDE_PROPERTIES";
  public static final String UA_GUIDE_URLS            = "UA_GUIDE_URLS";
  public static final String UA_HELP_URL              = "UA_HELP_URL";
  public static final String UA_HTTP_ENCODING         = "UA_HTTP_ENCODING";
  public static final String UA_HTTP_INDEX_FILE       = "UA_HTTP_INDEX_FILE";
  public static final String UA_HTTP_PORT             = "UA_HTTP_PORT";
  public static final String UA_HTTP_USE_HOSTADDRESS  = "UA_HTTP_USE_HOSTADDRESS";
  public static final String UA_HTTP_WORKERS          = "UA_HTTP_WORKERS";
  public static final String UA_DIALOG_LOGPATH        = "UA_DIALOG_LOGPATH";
  public static final String UA_DIALOG_LOGFILE        = "UA_DIALOG_LOGFILE";
  /**
   * The four UA_MCLASS_ keys differ only in their suffix. Adding another key of this kind takes a
   * new constant here and a matching entry in the properties file; otherwise the lookup by the new
   * name finds nothing.
   */
  public static final String UA_MCLASS_MILESTONE	  = "UA_MCLASS_MILESTONE";
  public static final String UA_MCLASS_INTERRUPT	  = "UA_MCLASS_INTERRUPT";
  public static final String UA_MCLASS_TRANSITION	  = "UA_MCLASS_TRANSITION";
  public static final String UA_MCLASS_UPGRADE		  = "UA_MCLASS_UPGRADE";
  /**
   * The three colour keys GREEN, YELLOW and RED are separate entries. Each is read under its own
   * name, so the file needs all three for all of them to resolve.
   */
  public static final String UA_MONITOR_COLOR_GREEN	  = "UA_MONITOR_COLOR_GREEN";
  public static final String UA_MONITOR_COLOR_YELLOW  = "UA_MONITOR_COLOR_YELLOW";
  public static final String UA_MONITOR_COLOR_RED     = "UA_MONITOR_COLOR_RED";
  /**
   * All fourteen keys from UA_MONITOR_COLOR_GREEN through UA_MONITOR_SWITCH share the UA_MONITOR_
   * prefix. They stay together in this block so the set can be compared line by line with the
   * properties file.
   */
  public static final String UA_MONITOR_HEARTBEAT     = "UA_MONITOR_HEARTBEAT";
  /**
   * The five UA_MONITOR_IMAGE_ keys (DELAY, FILES, FIRST, FRAMES, WIDTH) form their own sub-group.
   * Renaming one changes the key string it is looked up under.
   */
  public static final String UA_MONITOR_IMAGE_DELAY   = "UA_MONITOR_IMAGE_DELAY";
  public static final String UA_MONITOR_IMAGE_FILES   = "UA_MONITOR_IMAGE_FILES";
  public static final String UA_MONITOR_IMAGE_FIRST   = "UA_MONITOR_IMAGE_FIRST";
  public static final String UA_MONITOR_IMAGE_FRAMES  = "UA_MONITOR_IMAGE_FRAMES";
  public static final String UA_MONITOR_IMAGE_WIDTH   = "UA_MONITOR_IMAGE_WIDTH";
  public static final String UA_MONITOR_INFO_FILTER   = "UA_MONITOR_INFO_FILTER";
  public static final String UA_MONITOR_INFO_SIZE     = "UA_MONITOR_INFO_SIZE";
  public static final String UA_MONITOR_PORT          = "UA_MONITOR_PORT";
  public static final String UA_MONITOR_START_RETRIES = "UA_MONITOR_START_RETRIES";
  public static final String UA_MONITOR_SWITCH        = "UA_MONITOR_SWITCH";
  /**
   * This key and VM_OS_NAMES, at the top of the block, are two different strings. An entry stored
   * under one is not found through the other.
   */
  public static final String UA_OS_NAMES              = "UA_OS_NAMES";
  public static final String UA_PROSA_FRAME           = "UA_PROSA_FRAME";
  /**
   * The UA_PROSA_ keys FRAME, ACTIVE, SWITCH and URL are four independent entries. None of them is
   * derived from another; each value is just its own name.
   */
  public static final String UA_PROSA_ACTIVE          = "UA_PROSA_ACTIVE";
  public static final String UA_PROSA_SWITCH          = "UA_PROSA_SWITCH";
  public static final String UA_PROSA_URL             = "UA_PROSA_URL";
  /**
   * The eleven UA_R3UP_ keys run from UA_R3UP_LOWER_45A to UA_R3UP_STDOUT_FILE. Eight of them,
   * from UA_R3UP_OPT_CHECK to UA_R3UP_OPT_UPGDIR, share the UA_R3UP_OPT_ prefix.
   */
  public static final String UA_R3UP_LOWER_45A        = "UA_R3UP_LOWER_45A";
  public static final String UA_R3UP_OPT_CHECK        = "UA_R3UP_OPT_CHECK";
  public static final String UA_R3UP_OPT_MONITOR      = "UA_R3UP_OPT_MONITOR";
  public static final String UA_R3UP_OPT_MONITOR_ADD  = "UA_R3UP_OPT_MONITOR_ADD";
  public static final String UA_R3UP_OPT_STDPAR       = "UA_R3UP_OPT_STDPAR";
  public static final String UA_R3UP_OPT_STDOUT       = "UA_R3UP_OPT_STDOUT";
  public static final String UA_R3UP_OPT_SUFFIX       = "UA_R3UP_OPT_SUFFIX";
  public static final String UA_R3UP_OPT_UAPORT       = "UA_R3UP_OPT_UAPORT";
  public static final String UA_R3UP_OPT_UPGDIR       = "UA_R3UP_OPT_UPGDIR";
  public static final String UA_R3UP_PORT             = "UA_R3UP_PORT";
  public static final String UA_R3UP_STDOUT_FILE      = "UA_R3UP_STDOUT_FILE";
  public static final String UA_SERVER_LOG_FILE       = "UA_SERVER_LOG_FILE";
  public static final String UA_SERVER_TEXT_FILE      = "UA_SERVER_TEXT_FILE";
  /**
   * UA_SOCKET_TIMEOUT, UA_TIME_ZONE, UA_TITLE_IMAGE and UA_UPG_TOOL stand alone, with no other key
   * sharing their second word.
   */
  public static final String UA_SOCKET_TIMEOUT        = "UA_SOCKET_TIMEOUT";
  public static final String UA_TIME_ZONE             = "UA_TIME_ZONE";
  public static final String UA_TITLE_IMAGE           = "UA_TITLE_IMAGE";
  public static final String UA_UPG_TOOL              = "UA_UPG_TOOL";
  /**
   * The seven UA_WIZARD_ keys end the first block. The blank lines after them separate it from the
   * next block, which has no common prefix.
   */
  public static final String UA_WIZARD_CLOSE_DELAY    = "UA_WIZARD_CLOSE_DELAY";
  public static final String UA_WIZARD_DEBUG          = "UA_WIZARD_DEBUG";
  public static final String UA_WIZARD_HEIGHT         = "UA_WIZARD_HEIGHT";
  public static final String UA_WIZARD_SCROLL         = "UA_WIZARD_SCROLL";
  public static final String UA_WIZARD_SCROLL_SINGLE  = "UA_WIZARD_SCROLL_SINGLE";
  public static final String UA_WIZARD_USE_DIALOGS    = "UA_WIZARD_USE_DIALOGS";
  public static final String UA_WIZARD_WIDTH          = "UA_WIZARD_WIDTH";


  /**
   * The second block starts here and is listed roughly in alphabetical order; EVAL_URL_ALT_TEXT,
   * for example, follows GUIDE_URL_ALT_TEXT. None of these keys carries the UA_ prefix, so each
   * name is used directly as the properties key.
   */
  public static final String ABOUT                  = "ABOUT";
  public static final String CONNECTTO              = "CONNECTTO";
  public static final String CUR_UPG_DIR            = "CUR_UPG_DIR";
  public static final String CUR_UPG_PHASE          = "CUR_UPG_PHASE";
  public static final String DISCONNECTFROM         = "DISCONNECTFROM";
  /**
   * The _QUEST suffix gives DISCONNECTFROM a second, separate key. R3UP_KILL and SERVER_KILL below
   * follow the same pattern with R3UP_KILL_QUEST and SERVER_KILL_QUEST.
   */
  public static final String DISCONNECTFROM_QUEST   = "DISCONNECTFROM_QUEST";
  public static final String EMPTY                  = "EMPTY";
  public static final String FIRST_PAGE             = "FIRST_PAGE";
  public static final String GUIDE_URL_ALT_TEXT     = "GUIDE_URL_ALT_TEXT";
  public static final String EVAL_URL_ALT_TEXT      = "EVAL_URL_ALT_TEXT";
  public static final String INFORMATION            = "INFORMATION";
  public static final String INPUT                  = "INPUT";
  public static final String INTERNAL_ERROR         = "INTERNAL_ERROR";
  public static final String IO_ERROR               = "IO_ERROR";
  public static final String LAST_PAGE              = "LAST_PAGE";
  /**
   * MILESTONE_RUNTIME and UPGRADE_RUNTIME, further down, share the _RUNTIME suffix but are
   * unrelated strings as far as lookup goes.
   */
  public static final String MILESTONE_RUNTIME      = "MILESTONE_RUNTIME";
  public static final String MONITOR_AT_EARLIEST    = "MONITOR_AT_EARLIEST";
  public static final String MONITOR_AT_LATEST      = "MONITOR_AT_LATEST";
  public static final String MONITOR_NAME           = "MONITOR_NAME";
  public static final String MONITOR_START          = "MONITOR_START";
  /**
   * MONITOR_START and MONITOR_CONN each have _SUCC and _FAIL companions. That makes six distinct
   * keys, and each must exist on its own in the properties file.
   */
  public static final String MONITOR_START_SUCC     = "MONITOR_START_SUCC";
  public static final String MONITOR_START_FAIL     = "MONITOR_START_FAIL";
  public static final String MONITOR_CONN           = "MONITOR_CONN";
  public static final String MONITOR_CONN_SUCC      = "MONITOR_CONN_SUCC";
  public static final String MONITOR_CONN_FAIL      = "MONITOR_CONN_FAIL";
  public static final String NESTED_WIZARD          = "NESTED_WIZARD";
  public static final String NEXT_PAGE              = "NEXT_PAGE";
  public static final String NOTADMIN               = "NOTADMIN";
  public static final String NOT_IMPLEMENTED        = "NOT_IMPLEMENTED";
  public static final String NO_TMP_DIR             = "NO_TMP_DIR";
  public static final String ONLINE_HELP            = "ONLINE_HELP";
  public static final String OUTPUT                 = "OUTPUT";
  public static final String PORT_INVALID           = "PORT_INVALID";
  public static final String PREVIOUS_PAGE          = "PREVIOUS_PAGE";
  public static final String PROPERTY_MISSING       = "PROPERTY_MISSING";
  public static final String PROSA_ALT_MESSAGE      = "PROSA_ALT_MESSAGE";
  public static final String PROSA_NAME             = "PROSA_NAME";
  public static final String PROSA_FIRST_MESSAGE    = "PROSA_FIRST_MESSAGE";
  /**
   * R3UP, R3UPOPTIONS, SETR3UPOPTIONS and START_R3UPOPTS are four different strings.
   * START_R3UPOPTS ends in OPTS, not OPTIONS, so code must use the constant rather than retype the
   * spelling.
   */
  public static final String R3UP                   = "R3UP";
  public static final String R3UPOPTIONS            = "R3UPOPTIONS";
  public static final String R3UP_AL_CONNECTED      = "R3UP_AL_CONNECTED";
  public static final String R3UP_CLOSED            = "R3UP_CLOSED";
  public static final String R3UP_CONNECTED         = "R3UP_CONNECTED";
  public static final String R3UP_CONNECT_ERR       = "R3UP_CONNECT_ERR";
  public static final String R3UP_CONNECT_HELP      = "R3UP_CONNECT_HELP";
  public static final String R3UP_CONNECT_OK        = "R3UP_CONNECT_OK";
  public static final String R3UP_CONNECT_TRY       = "R3UP_CONNECT_TRY";
  public static final String R3UP_DIALOG_MSG        = "R3UP_DIALOG_MSG";
  public static final String R3UP_DISCONNECT_ERR    = "R3UP_DISCONNECT_ERR";
  public static final String R3UP_DISCONNECT_OK     = "R3UP_DISCONNECT_OK";
  public static final String R3UP_ERR_MSG           = "R3UP_ERR_MSG";
  public static final String R3UP_HLP_MSG           = "R3UP_HLP_MSG";
  public static final String R3UP_INPUT_ON          = "R3UP_INPUT_ON";
  public static final String R3UP_INPUT_OFF         = "R3UP_INPUT_OFF";
  public static final String R3UP_KILL              = "R3UP_KILL";
  public static final String R3UP_KILL_ERR          = "R3UP_KILL_ERR";
  public static final String R3UP_KILL_OK           = "R3UP_KILL_OK";
  public static final String R3UP_KILL_QUEST        = "R3UP_KILL_QUEST";
  /**
   * R3UP_NOTCONNECTED and R3UP_NOT_CONNECTED on the next line differ only by an underscore. They
   * are separate keys, so text stored under one is never returned for the other.
   */
  public static final String R3UP_NOTCONNECTED      = "R3UP_NOTCONNECTED";
  public static final String R3UP_NOT_CONNECTED     = "R3UP_NOT_CONNECTED";
  public static final String R3UP_NOT_RUNNING       = "R3UP_NOT_RUNNING";
  public static final String R3UP_NOT_STARTED       = "R3UP_NOT_STARTED";
  public static final String R3UP_PATH_UNDEF        = "R3UP_PATH_UNDEF";
  public static final String R3UP_RUNNING           = "R3UP_RUNNING";
  /**
   * Starting R3UP has three outcome keys, _ERR, _FAIL and _SUCC, plus R3UP_START_REMOTE. Stopping
   * has five keys, from R3UP_STOP_EXISTS to R3UP_STOP_UNDEF.
   */
  public static final String R3UP_START_ERR         = "R3UP_START_ERR";
  public static final String R3UP_START_FAIL        = "R3UP_START_FAIL";
  public static final String R3UP_START_SUCC        = "R3UP_START_SUCC";
  public static final String R3UP_START_REMOTE      = "R3UP_START_REMOTE";
  public static final String R3UP_STOP_EXISTS       = "R3UP_STOP_EXISTS";
  public static final String R3UP_STOP_FAIL         = "R3UP_STOP_FAIL";
  public static final String R3UP_STOP_FILE         = "R3UP_STOP_FILE";
  public static final String R3UP_STOP_PHASE        = "R3UP_STOP_PHASE";
  public static final String R3UP_STOP_UNDEF        = "R3UP_STOP_UNDEF";
  /**
   * Both R3UP_UAS_ keys share that prefix, and no key outside this pair uses it.
   */
  public static final String R3UP_UAS_TERM_FAIL     = "R3UP_UAS_TERM_FAIL";
  public static final String R3UP_UAS_WRONG_VERS    = "R3UP_UAS_WRONG_VERS";
  public static final String R3UP_WIZARD_MSG        = "R3UP_WIZARD_MSG";
  public static final String RUNNING_ON             = "RUNNING_ON";
  public static final String SERVER_KILL            = "SERVER_KILL";
  public static final String SERVER_KILL_QUEST      = "SERVER_KILL_QUEST";
  public static final String SERVICEDENIED          = "SERVICEDENIED";
  public static final String SERVICES               = "SERVICES";
  /**
   * SET_UPG_DIR, SET_UPGDIR_OK and SET_UPGDIR_ERR use two spellings of the same stem, with and
   * without an underscore. Callers must use the matching constant rather than assume one spelling.
   */
  public static final String SETR3UPOPTIONS         = "SETR3UPOPTIONS";
  public static final String SET_UPGDIR_ERR         = "SET_UPGDIR_ERR";
  public static final String SET_UPGDIR_OK          = "SET_UPGDIR_OK";
  public static final String SET_UPG_DIR            = "SET_UPG_DIR";
  public static final String START_PREPARE          = "START_PREPARE";
  public static final String START_R3UP             = "START_R3UP";
  public static final String START_R3UPOPTS         = "START_R3UPOPTS";
  public static final String STOP_R3UP              = "STOP_R3UP";
  public static final String UPGRADE_ASSISTANT      = "UPGRADE_ASSISTANT";
  public static final String UPGRADE_RUNTIME        = "UPGRADE_RUNTIME";
  public static final String UPG_DIR                = "UPG_DIR";
  public static final String WAITING_SINCE          = "WAITING_SINCE";
  public static final String WIZARD_BACK            = "WIZARD_BACK";
  public static final String WIZARD_WINDOW_TITLE    = "WIZARD_WINDOW_TITLE";

  
  /**
   * The third block holds the ALERT_HELP_URL, FILE_SERVICE_SWITCH and HELP_FRAME keys, followed by
   * the NOTES_ and OSCMD_ groups.
   */
  public static final String ALERT_HELP_URL         = "ALERT_HELP_URL";
  public static final String FILE_SERVICE_SWITCH    = "FILE_SERVICE_SWITCH";
  public static final String HELP_FRAME             = "HELP_FRAME";
  public static final String NOTES_AREA             = "NOTES_AREA";
  public static final String NOTES_BROWSER_FRAME    = "NOTES_BROWSER_FRAME";
  public static final String NOTES_DATABASE         = "NOTES_DATABASE";
  public static final String NOTES_LANGUAGE         = "NOTES_LANGUAGE";
  /**
   * NOTES_NUMBER, NOTES_NUMBER_LENGTH and NOTES_NUMBER_URL share a stem but are three independent
   * entries. Looking up one never falls back to another.
   */
  public static final String NOTES_NUMBER           = "NOTES_NUMBER";
  public static final String NOTES_NUMBER_LENGTH    = "NOTES_NUMBER_LENGTH";
  public static final String NOTES_NUMBER_URL       = "NOTES_NUMBER_URL";
  public static final String NOTES_RELEASE          = "NOTES_RELEASE";
  public static final String NOTES_SEARCH_URL       = "NOTES_SEARCH_URL";
  public static final String NOTES_SUBMIT_PARAM     = "NOTES_SUBMIT_PARAM";
  public static final String NOTES_SUBMIT_VALUE     = "NOTES_SUBMIT_VALUE";
  public static final String NOTES_SWITCH           = "NOTES_SWITCH";
  public static final String NOTES_TEXT             = "NOTES_TEXT";
  /**
   * The three OSCMD_ keys close the third block. OSCMD_EXEC and OSCMD_MENU sit in the fourth
   * block, so a search for the prefix has to cover both places.
   */
  public static final String OSCMD_HELP_URL         = "OSCMD_HELP_URL";
  public static final String OSCMD_PREFIX           = "OSCMD_PREFIX";
  public static final String OSCMD_SWITCH           = "OSCMD_SWITCH";


  /**
   * The fourth block is in mostly alphabetical order, from ADMIN down to USER_NAME, with TEST
   * placed after it at the end.
   */
  public static final String ADMIN                  = "ADMIN";
  public static final String ALERT_COMMAND          = "ALERT_COMMAND";
  public static final String ALERT_DELAY            = "ALERT_DELAY";
  /**
   * The four ALERT_ keys here (COMMAND, DELAY, FLAG, TEXTFILE) are separate from ALERT_HELP_URL in
   * the block above, even though all of them share the prefix.
   */
  public static final String ALERT_FLAG             = "ALERT_FLAG";
  public static final String ALERT_TEXTFILE         = "ALERT_TEXTFILE";
  public static final String ARRANGE                = "ARRANGE";
  /**
   * BY_DATE, BY_NAME and BY_SIZE are three parallel keys; each needs its own entry.
   */
  public static final String BY_DATE                = "BY_DATE";
  public static final String BY_NAME                = "BY_NAME";
  public static final String BY_SIZE                = "BY_SIZE";
  public static final String CANCEL                 = "CANCEL";
  /**
   * CHANGE_PASSWD, CHANGE_ROLE and CHG_PW_ROLE use different spellings of similar words. They are
   * three distinct keys.
   */
  public static final String CHANGE_PASSWD          = "CHANGE_PASSWD";
  public static final String CHANGE_ROLE            = "CHANGE_ROLE";
  public static final String CHG_PW_ROLE            = "CHG_PW_ROLE";
  public static final String CLEAR                  = "CLEAR";
  public static final String CLOSE                  = "CLOSE";
  public static final String COMMAND                = "COMMAND";
  public static final String CURRENT_ROLE           = "CURRENT_ROLE";
  public static final String DIRECTORIES            = "DIRECTORIES";
  public static final String EOF                    = "EOF";
  public static final String ERROR                  = "ERROR";
  /**
   * The four ERR_*_PASSWD keys share a suffix with NEW_PASSWD, REPEAT_PASSWD and INV_PASSWD. The
   * PASSWORD key uses the full word instead, so it is a different string.
   */
  public static final String ERR_DIFF_PASSWD        = "ERR_DIFF_PASSWD";
  public static final String ERR_IDENT_PASSWD       = "ERR_IDENT_PASSWD";
  public static final String ERR_SAVE_PASSWD        = "ERR_SAVE_PASSWD";
  public static final String ERR_SHORT_PASSWD       = "ERR_SHORT_PASSWD";
  public static final String EXECUTE                = "EXECUTE";
  public static final String EXIT                   = "EXIT";
  public static final String FILE                   = "FILE";
  public static final String FILELISTER             = "FILELISTER";
  public static final String FILES                  = "FILES";
  public static final String FILEVIEWER             = "FILEVIEWER";
  public static final String FILE_SERVICE           = "FILE_SERVICE";
  public static final String FILTER                 = "FILTER";
  public static final String GUI_NAME               = "GUI_NAME";
  public static final String HELP                   = "HELP";
  /**
   * HELP_URL_ALT_TEXT and NOTES_ALT_TEXT belong to this block, while GUIDE_URL_ALT_TEXT and
   * EVAL_URL_ALT_TEXT are in the second block. All four end in ALT_TEXT but are looked up
   * separately.
   */
  public static final String HELP_URL_ALT_TEXT      = "HELP_URL_ALT_TEXT";
  public static final String HOST_NAME              = "HOST_NAME";
  public static final String INV_PASSWD             = "INV_PASSWD";
  public static final String KILL                   = "KILL";
  public static final String LIST_OF_USERS          = "LIST_OF_USERS";
  public static final String LOGIN                  = "LOGIN";
  public static final String MORE                   = "MORE";
  public static final String NEW_ADMIN              = "NEW_ADMIN";
  public static final String NEW_PASSWD             = "NEW_PASSWD";
  public static final String NOTES_ALT_TEXT         = "NOTES_ALT_TEXT";
  public static final String NOTES_SEARCH           = "NOTES_SEARCH";
  public static final String NO_ROLE                = "NO_ROLE";
  public static final String OBSERVER               = "OBSERVER";
  public static final String OK                     = "OK";
  public static final String OSCMD_EXEC             = "OSCMD_EXEC";
  public static final String OSCMD_MENU             = "OSCMD_MENU";
  public static final String PASSWORD               = "PASSWORD";
  public static final String PHONE_NUMBER           = "PHONE_NUMBER";
  public static final String REPEAT_PASSWD          = "REPEAT_PASSWD";
  public static final String ROLE                   = "ROLE";
  public static final String SELECTION              = "SELECTION";
  public static final String SET_ALERT              = "SET_ALERT";
  
  /**
   * The blank line above does not start a new block. UP_DIRECTORY and USER_NAME continue the
   * alphabetical run that ended at SET_ALERT.
   */
  public static final String UP_DIRECTORY           = "UP_DIRECTORY";
  public static final String USER_NAME              = "USER_NAME";
  /**
   * TEST is the last key and breaks the alphabetical order. Like the others, its value equals its
   * name.
   */
  public static final String TEST              = "TEST";
  
}
