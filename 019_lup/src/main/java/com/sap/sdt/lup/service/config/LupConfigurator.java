/*
 * Builds a LupConfiguration from the LUP bootstrap configuration, either from an XML document or
 * from command-line style arguments. The XML path checks the root version, then dispatches each
 * child element by name through ConfigMapper: the Adapter element is read field by field in
 * readAdapter, and every other child goes to the superclass. The argument path parses the strings
 * with SLMArguments and copies each parameter of the slm command onto the target. Both paths call
 * several of the same setters (provider URL, user name, password, communication mode, SLM flag),
 * so whichever runs later overwrites those values.
 */
package com.sap.sdt.lup.service.config;

import com.sap.sdt.exec.config.SDTExecutionConfigurator;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.ConfigTargetIF;
import com.sap.sdt.server.core.config.ConfiguratorIF;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.ParameterIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for reading a common LUP adapter configuration
 * and transforming it into our locally defined configuration.
 */
public class LupConfigurator extends SDTExecutionConfigurator implements ConfigConstants 
{
  /**
   * Declare the minimum and maximum versions of our configuration.
   */
  private static final String MIN_VERS = "1.0";
  /**
   * Minimum and maximum are both 1.0, so checkVersion is given a range of exactly one version.
   */
  private static final String MAX_VERS = "1.0";

  /**
   * The constructor is declared to be private since this class makes use
   * of a singleton pattern.
   */
  private LupConfigurator()
  {
  }
  
  /**
   * Static method retrieves the single instance of this implementation.
   * 
   * @return ConfiguratorIF the single instance.
   */
  public static ConfiguratorIF getInstance()
  {
    // The instance is created on first call and reused afterwards; the configurator holds no
    // per-target fields, so one instance serves every LupConfiguration.
    if (instance == null)
    {
      instance = new LupConfigurator();
    }
    return instance;
  }

  /**
   * Implementation of abstract method.
   */
  public void revise(ConfigTargetIF target, String args[]) throws ConfigException
  {
    // The target must be a LupConfiguration; any other type fails here with a ClassCastException
    // before anything is parsed.
    LupConfiguration cfg = (LupConfiguration) target;

    SLMArguments slmA = new SLMArguments();

    // parseArgs throws IllegalArgsException when the arguments cannot be parsed, so nothing is
    // written to cfg in that case.
    slmA.parseArgs(args);

    CommandIF cmd = slmA.getCommand();
    // Only the command named "slm" is accepted; a null command or any other name ends in a
    // ConfigException built from that command.
    if (cmd != null && cmd.getName().equals(SLMArguments.SLM_COMMAND))
    {
        List<ParameterIF> params = cmd.getParameters();
        for (Iterator<ParameterIF> it = params.iterator(); it.hasNext();)
        {
          ParameterIF param = it.next();
          // Parameter names become type codes through SLMArguments.getParamType; for example
          // "engineHttpPort" gives 6 and sets the engine port, while an unrecognised name gives -1
          // and reaches the default branch.
          int paramType = SLMArguments.getParamType(param.getName());
          switch (paramType)
          {
            case SLMArguments.PARAM_TYPE_ENGINE_HTTP_PORT:
              cfg.setEngineHttpPort(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_COMMUNICATION_MODE:
              cfg.setJmsCommunicationMode(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_LUP_SDT_USER:
              cfg.setUserName(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_LUP_SDT_USER_PW:
              cfg.setPassword(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_LUP_PROVIDER_URL:
              cfg.setProviderUrl(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_LUP_SERVER_ID:
              cfg.setServerId(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_LUP_PLAN_ID:
              cfg.setPlanId(param.getValue());
              break;
              
            case SLMArguments.PARAM_TYPE_IS_RESTART:
              // Boolean parameters become true only for the exact lowercase string "true"; values
              // such as "TRUE" or "yes" set false.
              cfg.setRestart(param.getValue().equals("true"));
              break;
              
            case SLMArguments.PARAM_TYPE_IS_RESUME:
              cfg.setResume(param.getValue().equals("true"));
              break;
              
            case SLMArguments.PARAM_TYPE_IS_BATCH:
              // setBatch is not declared in LupConfiguration, so this calls a setter inherited
              // from its superclass.
              cfg.setBatch(param.getValue().equals("true"));
              break;
              
            case SLMArguments.PARAM_TYPE_IS_SLM_ENABLED:
              cfg.setSLMEnabled(param.getValue().equals("true"));
              break;

            // An unknown parameter aborts the whole revise with a ConfigException, but parameters
            // handled before it remain set on cfg.
            default:
              throw new ConfigException(param);
          }
        } // end for()
      } 
      else
      {
        throw new ConfigException(cmd);
      }
  } 

  /**
   * Override the super classes configurator method.
   */
  protected void configure(ConfigTargetIF target, XMLElementIF config) throws ConfigException
  {
    // The version is checked before any entry is read, so a configuration with the wrong version
    // changes nothing on the target.
    checkConfig(config);

    LupConfiguration thread = (LupConfiguration) target;

    for (Iterator<XMLElementIF> it = getIter(config); it.hasNext();) 
    {
      XMLElementIF entry = it.next();

      // ConfigMapper returns the array index of the matching name; "Adapter" sits at index 0,
      // which equals ENTRY_TYPE_ADAPTER, and any other name gives -1.
      int entryType = ConfigMapper.getConfigEntryType(entry.getName());
      switch (entryType) 
      {
        case ENTRY_TYPE_ADAPTER:
          readAdapter(thread, entry);
          break;

        default:
          // Elements this class does not recognise are handed to the superclass configure, so
          // elements the superclass understands can still appear in a LUP configuration.
          super.configure(thread, entry);
          break;
      }
    }
  }

  /**
   * Implementation of class abstract method.
   */
  protected String getRootTag()
  {
    return LUP_CONFIGURATION_ROOT;
  }

  /**
   * Implementation of class abstract method.
   */
  protected String getDtdName()
  {
    return LUP_CONFIGURATION_DTD;
  }

  /**
   * This method will validate the version of the configuration passed to us.
   */
  private void checkConfig(XMLElementIF config) throws ConfigException
  {
    try 
    {
      String version = config.getAttrString(LUP_CONFIGURATION_VERSION);
      // The version attribute of the root element is compared against the 1.0 to 1.0 range,
      // reported under the root tag name.
      checkVersion(LUP_CONFIGURATION_ROOT, version, MIN_VERS, MAX_VERS);
    }
    catch (XMLException xmlE) 
    {
      // A failure reading the attribute is rethrown wrapped in a ConfigException so callers only
      // handle one exception type.
      throw new ConfigException(xmlE);
    }
  }

  /**
   * Read our LUP adapter data out of the configuration and configure the
   * internal version of that data.
   */
  private void readAdapter(LupConfiguration cfg, XMLElementIF config) throws ConfigException
  {
    for (Iterator<XMLElementIF> it = getIter(config); it.hasNext();) 
    {
      XMLElementIF entry = it.next();

      // Names are matched exactly and case-sensitively against the adapter table; for example
      // "QueueName" is index 6, ADAPTER_TYPE_QUEUE_NAME, and sets the queue name.
      int adapterEntryType = ConfigMapper.getAdapterEntryType(entry.getName());
      switch (adapterEntryType) 
      {
        case ADAPTER_TYPE_INIT_CONTEXT_FACTORY:
          cfg.setInitialContextFactory(readString(entry));
          break;

        case ADAPTER_TYPE_PROVIDER_URL:
          cfg.setProviderUrl(readString(entry));
          break;

        case ADAPTER_TYPE_USER_NAME:
          cfg.setUserName(readString(entry));
          break;

        case ADAPTER_TYPE_PASSWORD:
          cfg.setPassword(readString(entry));
          break;

        case ADAPTER_TYPE_QF_LOOKUP_NAME:
          cfg.setQueueFactoryLookupName(readString(entry));
          break;

        case ADAPTER_TYPE_TF_LOOKUP_NAME:
          cfg.setTopicFactoryLookupName(readString(entry));
          break;

        case ADAPTER_TYPE_QUEUE_NAME:
          cfg.setQueueName(readString(entry));
          break;

        case ADAPTER_TYPE_TOPIC_NAME:
          cfg.setTopicName(readString(entry));
          break;

        case ADAPTER_TYPE_COMUNICATION_MODE:
          cfg.setJmsCommunicationMode(readString(entry));
          break;

        case ADAPTER_TYPE_SLM_ENABLED:
          // SLMEnabled is read with readSwitch rather than readString because it feeds a boolean
          // setter.
          cfg.setSLMEnabled(readSwitch(entry));
          break;

        default:
          // Unlike the top level, an unknown element inside Adapter is not passed on; it aborts
          // configuration with a ConfigException naming that entry.
          throw new ConfigException(entry);
      }
    }
  }

  /**
   * Shared instance returned by getInstance; null until the first call.
   */
  private static ConfiguratorIF instance = null;
}
