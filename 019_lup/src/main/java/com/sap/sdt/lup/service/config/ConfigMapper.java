package com.sap.sdt.lup.service.config;

/**
 * Maps configuration entry names to their entry types.
 */
class ConfigMapper implements ConfigConstants
{
  
  /**
   * The constructor is a noop because all members are statics.
   */
  private ConfigMapper()
  {
  }

  /*
   * Array of strings used to help us map the config entry
   * types to all of their configuration values.
   */
  private static String configEntries[]  = new String[ENTRY_TYPE_LAST];

  /*
   * Array of strings used to help us map the adapter config
   * values to all of their configuration keys.
   */
  private static String adapterEntries[] = new String[ADAPTER_TYPE_LAST];

  /*
   * Initialize our arrays of strings.
   */
  static 
  {
    // Subtracting the first type makes the slot equal the type value (0 - 0 = 0).
    // getConfigEntryType relies on this when it returns the loop index.
    configEntries[ENTRY_TYPE_ADAPTER - ENTRY_TYPE_ADAPTER]                      = ENTRY_ADAPTER;

    // The same offset applies here, e.g. PASSWORD 3 - 0 = slot 3. A slot left unfilled stays null
    // and can never match, because equals(null) is false.
    adapterEntries[ADAPTER_TYPE_INIT_CONTEXT_FACTORY  - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_INIT_CONTEXT_FACTORY;
    adapterEntries[ADAPTER_TYPE_PROVIDER_URL          - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_PROVIDER_URL;
    adapterEntries[ADAPTER_TYPE_USER_NAME             - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_USER_NAME;
    adapterEntries[ADAPTER_TYPE_PASSWORD              - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_PASSWORD;
    adapterEntries[ADAPTER_TYPE_QF_LOOKUP_NAME        - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_QF_LOOKUP_NAME;
    adapterEntries[ADAPTER_TYPE_TF_LOOKUP_NAME        - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_TF_LOOKUP_NAME;
    adapterEntries[ADAPTER_TYPE_QUEUE_NAME            - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_QUEUE_NAME;
    adapterEntries[ADAPTER_TYPE_TOPIC_NAME            - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_TOPIC_NAME;
    adapterEntries[ADAPTER_TYPE_COMUNICATION_MODE     - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_COMMUNICATION_MODE;
    adapterEntries[ADAPTER_TYPE_SLM_ENABLED           - ADAPTER_TYPE_INIT_CONTEXT_FACTORY] = ADAPTER_SLM_ENABLED;
  }

  /**
   * Use a brute force method to return our config entry type, based on the
   * string name passed into this method.
   * 
   * @param configEntryName - the name of the configuration entry type
   *               being found in our configuration.
   * @return int representing the config entry type.
   */
  static int getConfigEntryType(String configEntryName)
  {
    // A name not in the table yields ENTRY_TYPE_UNKNOWN (-1), which callers route to their default
    // branch.
    int entryType = ENTRY_TYPE_UNKNOWN;

    for (int i = 0; i < configEntries.length; i++)
    {
      // The match is exact and case-sensitive. A null name throws NullPointerException here.
      if (configEntryName.equals(configEntries[i]))
      {
        entryType = i;
        break;
      }
    }

    return entryType;
  }

  /**
   * Use a brute force method to return our adapter config entry type, based on
   * the string name passed into this method.
   * 
   * @param configAdapterEntryName - the name of the property entry value found
   *               under our <property name="Adapter"> tag.
   * @return int representing the correct adapter property entry type.
   */
  static int getAdapterEntryType(String configAdapterEntryName)
  {
    // A name not in the table yields ADAPTER_TYPE_UNKNOWN (-1), which readAdapter rejects with a
    // ConfigException.
    int adapterProperyType = ADAPTER_TYPE_UNKNOWN;

    for (int i = 0; i < adapterEntries.length; i++)
    {
      if (configAdapterEntryName.equals(adapterEntries[i]))
      {
        adapterProperyType = i;
        break;
      }
    }

    return adapterProperyType;
  }
}
