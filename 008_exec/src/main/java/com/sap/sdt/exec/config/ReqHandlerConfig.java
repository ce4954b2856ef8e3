package com.sap.sdt.exec.config;

import java.util.List;

/**
 * Request Handler configuration.
 * <p>
 * One Request Handler configuration is sufficient for supporting one specific 
 * request type.<br>
 * Though the configuration allows to configure several request handlers for one
 * request type, therefore we are receiving several request handler configurations for
 * one request type. It is not in our question, which one is used, the first of the second
 * or the third one. So, the question, in fact, is not if there are several request handler
 * configurations for one specific request type, the question is if a request type is one of
 * configured. If it is then it is be one of the configurations, which is used, nothing more.
 */
public class ReqHandlerConfig
{
   /**
    * Creates a new configuration instance.
    * 
    * @param plugin        plugin needed by implementation.
    * @param cls           fully qualified class name of the handler.
    * @param propKeys      message keys used for getting a configuration.
    */
   ReqHandlerConfig(String plugin, String cls, List<String> propKeys)
   {
      // plugin and cls stay null when the configuration omits the matching entry.
      this.plugin = plugin;
      this.cls = cls;
      // The list is kept by reference, not copied.
      this.propKeys = propKeys;
   }

   /**
    * Returns the plugin to be used together with the implementation class.
    * 
    * @return plugin containing the implementation.
    */
   public String getPlugin()
   {
      return plugin;
   }

   /**
    * Returns the fully qualified class name, which represents the Request Handler.
    * 
    * @return fully qualified name of the class.
    */
   public String getCls()
   {
      return cls;
   }

   /**
    * Returns an array of strings, which identifies the message needed to get a
    * configuration.
    * 
    * @return array of message keys.
    */
   public String[] getPropKeys()
   {
      // Returns a new array on each call, in configuration order. propKeys must not be null here.
      String[] keys = new String[propKeys.size()];
      return propKeys.toArray(keys);
   }

   private String plugin = null;
   private String cls = null;
   private List<String> propKeys = null;
}
