package com.sap.sdt.lup.service.config;

/**
 * Defines constants used by the lup bootstrap configuration.
 */
interface ConfigConstants
{
  static final String LUP_CONFIGURATION_ROOT = "LupConfiguration";
  static final String LUP_CONFIGURATION_VERSION = "version";
  static final String LUP_CONFIGURATION_DTD = "lup.dtd";

  /*
   * Define constants to represent each entry type usually found in our
   * <property> tag found with our common configuration.
   */
  static final String  ENTRY_ADAPTER = "Adapter";

  /*
   * Define constants to represent each of the types mentioned above. These are
   * used as case arguments to switch based on the "name" attribute value
   * found for each <property> tag.
   */
  static final int ENTRY_TYPE_UNKNOWN = -1;
  static final int ENTRY_TYPE_ADAPTER = 0;
  /**
   * ENTRY_TYPE_LAST sizes the name array in ConfigMapper, and the mapper returns an array index as
   * the type. Types must therefore run from 0 with no gaps, and LAST must stay one past the
   * highest type.
   */
  static final int ENTRY_TYPE_LAST = ENTRY_TYPE_ADAPTER + 1;


  /*
   * Define constants to represent each entry type usually found in our
   * <property> tag found under our <property name="Adapter"> tag. These
   * constants are used for both reading and writing our configuration.
   */
  static final String ADAPTER_INIT_CONTEXT_FACTORY    = "InitialContextFactory";
  static final String ADAPTER_PROVIDER_URL            = "ProviderURL";
  static final String ADAPTER_USER_NAME               = "UserName";
  static final String ADAPTER_PASSWORD                = "Password";
  static final String ADAPTER_QF_LOOKUP_NAME          = "QueueFactoryLookupName";
  static final String ADAPTER_TF_LOOKUP_NAME          = "TopicFactoryLookupName";
  static final String ADAPTER_QUEUE_NAME              = "QueueName";
  static final String ADAPTER_TOPIC_NAME              = "TopicName";
  static final String ADAPTER_COMMUNICATION_MODE      = "JMSCommunicationMode";
  static final String ADAPTER_SLM_ENABLED             = "SLMEnabled";


  /*
   * Define constants to represent each of the types of entries mentioned
   * above. These are used as case arguments to switch based on the "name"
   * attribute value found for each <property> tag.
   */
  static final int ADAPTER_TYPE_UNKNOWN               = -1;
  /**
   * These values double as indices into ConfigMapper.adapterEntries, so they must start at 0 and
   * stay gap-free.
   */
  static final int ADAPTER_TYPE_INIT_CONTEXT_FACTORY  = 0;
  static final int ADAPTER_TYPE_PROVIDER_URL          = 1;
  static final int ADAPTER_TYPE_USER_NAME             = 2;
  static final int ADAPTER_TYPE_PASSWORD              = 3;
  static final int ADAPTER_TYPE_QF_LOOKUP_NAME        = 4;
  static final int ADAPTER_TYPE_TF_LOOKUP_NAME        = 5;
  static final int ADAPTER_TYPE_QUEUE_NAME            = 6;
  static final int ADAPTER_TYPE_TOPIC_NAME            = 7;
  static final int ADAPTER_TYPE_COMUNICATION_MODE     = 8;
  static final int ADAPTER_TYPE_SLM_ENABLED           = 9;
  /**
   * This gives the array length: 9 + 1 = 10 slots. A new type needs LAST to point past it, or its
   * slot assignment overflows the array.
   */
  static final int ADAPTER_TYPE_LAST                  = ADAPTER_TYPE_SLM_ENABLED + 1;
}
