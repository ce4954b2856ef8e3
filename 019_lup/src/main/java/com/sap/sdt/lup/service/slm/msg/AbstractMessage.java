/*
 * Base for incoming SLM messages. It holds the common properties server id, plan id, processing
 * type and reply destination, all fixed at construction. Subclasses supply the identifier and the
 * ping check.
 */
package com.sap.sdt.lup.service.slm.msg;

import javax.jms.Destination;

/**
 * Representation of a common SLM message.
 *
 */
public abstract class AbstractMessage
{
  private String serverId;
  private String planId;
  private String processingType;
  /**
   * This is null unless the processing type is synchronous, in which case JMSMessageTransformer
   * sets it from JMSReplyTo.
   */
  private Destination targetDestination;

  protected AbstractMessage(String serverId
      , String planId
      , String processingType
      , Destination targetDestination)
  {
    this.serverId = serverId;
    this.planId = planId;
    this.processingType = processingType;
    this.targetDestination = targetDestination;
  }

  public Destination getTargetDestination()
  {
    return targetDestination;
  }

  public String getPlanId()
  {
    return planId;
  }

  public String getProcessingType()
  {
    return processingType;
  }

  public String getServerId()
  {
    return serverId;
  }

  public abstract String getMessageIdentifier();

  public abstract boolean isPingCommand();
}
