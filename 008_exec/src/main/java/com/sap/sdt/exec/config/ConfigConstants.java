package com.sap.sdt.exec.config;

/**
 * Used by configuration read and write. Internal interface, keep off
 * from add-ons.
 */
interface ConfigConstants
{
   /** The configuration root entry. */
   final static String SDT_CONFIGURATION_ROOT = "SDTExecutionConfiguration";
   
   /** The configuration version. */
   final static String SDT_CONFIGURATION_VERSION = "version";
   
   /** The configurator DTD. */
   final static String SDT_CONFIGURATION_DTD = "sdtexec.dtd";
   
   /** The <code>RequestHandler</code> entry constant. */
   final static String ENTRY_HANDLER = "RequestHandler";
   
   /** The <code>RequestList</code> entry constant. */
   final static String ENTRY_REQUEST_LIST = "RequestList";
   
   /** The <code>InterventionHandler</code> entry constant. */
   final static String ENTRY_IV_HANDLER = "InterventionHandler";
   
   /** The <code>SyncHandler</code> entry constant. */
   final static String ENTRY_SYNC_HANDLER = "SyncHandler";
   
   /** Unknown entry constant. */
   final static int ENTRY_TYPE_UNKNOWN = -1;
   
   /** The <code>RequestHandler</code> type constant. */
   final static int ENTRY_TYPE_HANDLER = 0;
      
   /** The <code>RequestList</code> type constant. */   
   final static int ENTRY_TYPE_REQUEST_LIST = 1;
   
   /** The <code>InterventionHandler</code> type constant. */
   final static int ENTRY_TYPE_IV_HANDLER = 2;
   
   /** The <code>SyncHandler</code> type constant. */
   final static int ENTRY_TYPE_SYNC_HANDLER = 3;
   
   /** The last entry type. */
   final static int ENTRY_TYPE_LAST = ENTRY_TYPE_SYNC_HANDLER + 1;

   /** The <code>HandlerClass</code> constant. */
   final static String HANDLER_CLASS = "HandlerClass";
   
   /** The <code>HandlerPlugin</code> constant. */
   final static String HANDLER_PLUGIN = "HandlerPlugin";
   
   /** The <code>HandlerProperty</code> constant. */
   final static String HANDLER_PROPERTY = "HandlerProperty";
   
   /** Unknown handler entry constant. */
   final static int HANDLER_TYPE_UNKNOWN = -1;
   
   /** The <code>HandlerClass</code> type constant. */   
   final static int HANDLER_TYPE_CLASS = 0;
   
   /** The <code>HandlerPlugin</code> type constant. */
   final static int HANDLER_TYPE_PLUGIN = 1;
   
   /** The <code>HandlerProperty</code> type constant. */
   final static int HANDLER_TYPE_PROPERTY = 2;
   
   /** The last handler type. */
   final static int HANDLER_TYPE_LAST = HANDLER_TYPE_PROPERTY + 1;

   /** The <code>Persistency</code> constant. */
   final static String REQUEST_LIST_PERSISTENCY = "Persistency";
   
   /** The <code>ZipLogFiles</code> handler constant. */
   final static String REQUEST_LIST_ZIP_LOG_FILES = "ZipLogFiles";
   
   /** The <code>RequestType</code> constant. */
   final static String REQUEST_LIST_REQ_TYPE = "RequestType";

   /** Unknown request list entry constant. */
   final static int REQUEST_LIST_TYPE_UNKNOWN = -1;
   
   /** The <code>Persistency</code> entry type. */
   final static int REQUEST_LIST_TYPE_PERSISTENCY = 0;
   
   /** The <code>ZipLogFiles</code> entry type. */
   final static int REQUEST_LIST_TYPE_ZIP_LOG_FILES = 1;
   
   /** The <code>RequestType</code> type constant. */   
   final static int REQUEST_LIST_TYPE_REQ_TYPE = 2;
   
   /** The last request list type. */
   final static int REQUEST_LIST_TYPE_LAST = REQUEST_LIST_TYPE_REQ_TYPE + 1;

   /** The <code>InterventionHandlerClass</code> constant. */
   final static String IV_HANDLER_CLASS = "InterventionHandlerClass";
   
   /** The <code>InterventionHandlerJar</code> constant. */
   final static String IV_HANDLER_JAR = "InterventionHandlerJar";
   
   /** Unknown intervention handler entry constant. */
   final static int IV_HANDLER_TYPE_UNKNOWN = -1;
   
   /** The <code>InterventionHandlerClass</code> type constant. */   
   final static int IV_HANDLER_TYPE_CLASS = 0;
   
   /** The <code>InterventionHandlerJar</code> type constant. */
   final static int IV_HANDLER_TYPE_JAR = 1;
   
   /** The last intervention handler type. */
   final static int IV_HANDLER_TYPE_LAST = IV_HANDLER_TYPE_JAR + 1;
   
   /** The <code>Enabled</code> constant. */
   final static String SYNC_HANDLER_ENABLED = "Enabled";
   
   /** The <code>ClearSyncPoints</code> constant. */
   final static String SYNC_HANDLER_CLEARSYNCPOINTS = "ClearSyncPoints";
   
   /** Unknown sync handler entry constant. */
   final static int SYNC_HANDLER_TYPE_UNKNOWN = -1;
   
   /** The <code>Enabled</code> type constant. */   
   final static int SYNC_HANDLER_TYPE_ENABLED = 0;
   
   /** The <code>ClearSyncPoints</code> type constant. */
   final static int SYNC_HANDLER_TYPE_CLEARSYNCPOINTS = 1;
   
   /** The last sync handler type. */
   final static int SYNC_HANDLER_TYPE_LAST = SYNC_HANDLER_TYPE_CLEARSYNCPOINTS + 1;
}
