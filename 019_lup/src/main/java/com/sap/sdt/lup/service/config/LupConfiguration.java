package com.sap.sdt.lup.service.config;

import com.sap.sdt.exec.config.SDTExecutionConfiguration;
import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.Location;

/**
 * This class represents the configuration data used to bootstrap the LUP adapter. 
 */
public class LupConfiguration extends SDTExecutionConfiguration implements ConfigConstants
{
  /**
   * Implementation of the abstract method.
   */
  @Override
  public void configure(Location location) throws ConfigException
  {
    // Both configure and revise delegate to the one shared LupConfigurator, which fills this
    // object only through the setters below.
    LupConfigurator.getInstance().configure(this, location);
  }

  /**
   * Implementation of the abstract method.
   */
  @Override
  public void revise(String[] properties) throws ConfigException
  {
    // Provider URL, user name, password, communication mode and the SLM flag can be set by both
    // the XML and the arguments. Whichever of configure and revise runs last wins for those
    // fields.
    LupConfigurator.getInstance().revise(this, properties);
  }

  /**
   * Returns if SLM is enabled.
   */
  public boolean isSLMEnabled()
  {
    return isSLMEnabled;
  }

  /**
   * Sets if SLM is enabled.
   */
  public void setSLMEnabled(boolean isSLMEnabled)
  {
    // This is called both for the XML SLMEnabled entry and for the slmEnabled argument.
    this.isSLMEnabled = isSLMEnabled;
  }

  /**
   * Returns the plan ID
   */
  public String getPlanId()
  {
    return planId;
  }

  /**
   * Sets the plan ID
   */
  public void setPlanId(String planId)
  {
    this.planId = planId;
  }

  /**
   * Returns the server ID
   */
  public String getServerId()
  {
    return serverId;
  }

  /**
   * Sets the server ID
   */
  public void setServerId(String serverId)
  {
    this.serverId = serverId;
  }

  /**
   * Sets if this is a restart
   */
  public void setRestart(boolean isRestart)
  {
    this.isRestart = isRestart;
  }

  /**
   * Returns if this is a restart
   */
  public boolean isRestart()
  {
    return isRestart;
  }

  /**
   * Sets if this is a resume
   */
  public void setResume(boolean isResume)
  {
    this.isResume = isResume;
  }

  /**
   * Returns if this is a resume
   */
  public boolean isResume()
  {
    return isResume;
  }

  /**
   * Returns the Initial Context Factory for JNDI access.
   */
  public String getInitialContextFactory()
  {
    return icFactory;
  }

  /**
   * Sets the Initial Context Factory for JNDI access.
   */
  public void setInitialContextFactory(String icFactory)
  {
    this.icFactory = icFactory;
  }

  /**
   * Returns the Provider URL.
   */
  public String getProviderUrl()
  {
    return providerUrl;
  }

  /**
   * Sets Provider URL.
   */
  public void setProviderUrl(String providerUrl)
  {
    this.providerUrl = providerUrl;
  }

  /**
   * Returns the JMS user name.
   */
  public String getUserName()
  {
    return userName;
  }

  /**
   * Sets the JMS user name.
   */
  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  /**
   * Returns the JMS password.
   */
  public String getPassword()
  {
    return password;
  }

  /**
   * Sets the JMS password.
   */
  public void setPassword(String password)
  {
    this.password = password;
  }

  /**
   * Returns the JMS Queue Factory lookup name.
   */
  public String getQueueFactoryLookupName()
  {
    return qfLookupName;
  }

  /**
   * Sets the JMS Queue Factory lookup name.
   */
  public void setQueueFactoryLookupName(String qfLookupName)
  {
    this.qfLookupName = qfLookupName;
  }

  /**
   * Returns the JMS Topic Factory lookup name.
   */
  public String getTopicFactoryLookupName()
  {
    return tfLookupName;
  }

  /**
   * Sets the JMS Topic Factory lookup name.
   */
  public void setTopicFactoryLookupName(String tfLookupName)
  {
    this.tfLookupName = tfLookupName;
  }

  /**
   * Returns the JMS Queue name.
   */
  public String getQueueName()
  {
    return queueName;
  }

  /**
   * Sets the JMS Queue name
   */
  public void setQueueName(String queueName)
  {
    this.queueName = queueName;
  }

  /**
   * Returns the JMS Topic name.
   */
  public String getTopicName()
  {
    return topicName;
  }

  /**
   * Sets the JMS Topic name
   */
  public void setTopicName(String topicName)
  {
    this.topicName = topicName;
  }

  /**
   * Returns the communication mode.
   */
  public String getJmsCommunicationMode()
  {
    return commMode;
  }

  /**
   * Sets the communication mode.
   */
  public void setJmsCommunicationMode(String commMode)
  {
    this.commMode = commMode;
  }

  /**
   * Sets the http port number for the LUP Engine.
   */
  public void setEngineHttpPort(String port)
  {
    // The port is stored as given. No numeric parsing or range check happens here.
    this.engineHttpPort = port;
  }

  /**
   * Returns the LUP Engine http port number.
   */
  public String getEngineHttpPort()
  {
    return engineHttpPort;
  }

  /**
   * Implementation of the abstract method.
   */
  protected String getRootTag()
  {
    // This must match the root tag used by LupConfigurator, which reads the same constant.
    return LUP_CONFIGURATION_ROOT;
  }

  /**
   * SLM stays enabled unless configure or revise explicitly sets it otherwise.
   */
  private boolean isSLMEnabled = true;
  /**
   * The remaining strings stay null until set. Getters return null for any entry absent from both
   * the XML and the arguments.
   */
  private String planId = null;
  private String serverId = null;
  /**
   * Restart and resume are only ever set by revise, never from the XML.
   */
  private boolean isRestart = false;
  private boolean isResume = false;

  private String icFactory = null;
  private String providerUrl = null;
  private String userName = null;
  private String password = null;
  private String qfLookupName = null;
  private String tfLookupName = null;
  private String queueName = null;
  private String topicName = null;
  private String commMode = null;
  private String engineHttpPort = null;
}
