package com.sap.sdt.exec.config;

/**
 * Maps strings to number. Keeps off from add-ons.
 */
class ConfigMapper implements ConfigConstants
{
   /**
    * Only static lookups; no instances.
    */
   private ConfigMapper(){}


   /**
    * Returns a specific <code>ENTRY_TYPE</code>.
    * 
    * @param name     entry name.
    * @return         entry type.
    */
   static int getConfigEntryType(String name)
   {
      // The array index equals the type constant, so the matching index is returned as the type.
      // Matching is case-sensitive and name must not be null.
      for (int i = 0; i < ENTRY_TYPE_LAST; i++)
         if (name.equals(configEntries[i]))
            return i;
      return ENTRY_TYPE_UNKNOWN;
   }
   
   /**
    * Returns a specific <code>HANDLER_TYPE</code> of a request handler.
    * 
    * @param name     Entry name.
    * @return         Handler type.
    */
   static int getHandlerEntryType(String name)
   {
      for (int i = 0; i < HANDLER_TYPE_LAST; i++)
         if (name.equals(handlerEntries[i]))
            return i;
      return HANDLER_TYPE_UNKNOWN;
   }   
   
   /**
    * Returns a specific <code>REQUEST_LIST_TYPE</code> of a request list entry.
    * 
    * @param name     entry name.
    * @return         entry type.
    */
   static int getRequestListEntryType(String name)
   {
      for (int i = 0; i < REQUEST_LIST_TYPE_LAST; i++)
         if (name.equals(requestListEntries[i]))
            return i;
      return REQUEST_LIST_TYPE_UNKNOWN;
   }
   
   /**
    * Returns a specific <code>IV_HANDLER_TYPE</code> of an intervention handler entry.
    * 
    * @param name     entry name.
    * @return         entry type.
    */
   static int getInterventionHandlerEntryType(String name)
   {
      for (int i = 0; i < IV_HANDLER_TYPE_LAST; i++)
         if (name.equals(ivHandlerEntries[i]))
            return i;
      return IV_HANDLER_TYPE_UNKNOWN;
   }
   
   /**
    * Returns a specific <code>SYNC_HANDLER_TYPE</code> of a sync handler entry.
    * 
    * @param name     entry name.
    * @return         entry type.
    */
   static int getSyncHandlerEntryType(String name)
   {
      for (int i = 0; i < SYNC_HANDLER_TYPE_LAST; i++)
         if (name.equals(syncHandlerEntries[i]))
            return i;
      return SYNC_HANDLER_TYPE_UNKNOWN;
   }

   /**
    * Sized by the *_LAST constants; each slot from 0 to LAST-1 needs a name in the static block,
    * otherwise it stays null and never matches.
    */
   private static String[] configEntries = new String[ENTRY_TYPE_LAST];
   private static String[] handlerEntries = new String[HANDLER_TYPE_LAST];
   private static String[] ivHandlerEntries = new String[IV_HANDLER_TYPE_LAST];
   private static String[] syncHandlerEntries = new String[SYNC_HANDLER_TYPE_LAST];
   private static String[] requestListEntries = new String[REQUEST_LIST_TYPE_LAST];

   /**
    * A new entry type needs its constant, a raised *_LAST value and an assignment here.
    */
   static
   {
      configEntries[ENTRY_TYPE_HANDLER] = ENTRY_HANDLER;
      configEntries[ENTRY_TYPE_REQUEST_LIST] = ENTRY_REQUEST_LIST;
      configEntries[ENTRY_TYPE_IV_HANDLER] = ENTRY_IV_HANDLER;
      configEntries[ENTRY_TYPE_SYNC_HANDLER] = ENTRY_SYNC_HANDLER;

      handlerEntries[HANDLER_TYPE_CLASS] = HANDLER_CLASS;
      handlerEntries[HANDLER_TYPE_PLUGIN] = HANDLER_PLUGIN;
      handlerEntries[HANDLER_TYPE_PROPERTY] = HANDLER_PROPERTY;

      requestListEntries[REQUEST_LIST_TYPE_PERSISTENCY] = REQUEST_LIST_PERSISTENCY;
      requestListEntries[REQUEST_LIST_TYPE_ZIP_LOG_FILES] = REQUEST_LIST_ZIP_LOG_FILES;
      requestListEntries[REQUEST_LIST_TYPE_REQ_TYPE] = REQUEST_LIST_REQ_TYPE;

      ivHandlerEntries[IV_HANDLER_TYPE_CLASS] = IV_HANDLER_CLASS;
      ivHandlerEntries[IV_HANDLER_TYPE_JAR] = IV_HANDLER_JAR;
      
      syncHandlerEntries[SYNC_HANDLER_TYPE_ENABLED] = SYNC_HANDLER_ENABLED;
      syncHandlerEntries[SYNC_HANDLER_TYPE_CLEARSYNCPOINTS] = SYNC_HANDLER_CLEARSYNCPOINTS;
   }
}
