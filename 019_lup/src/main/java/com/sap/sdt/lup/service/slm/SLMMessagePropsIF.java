/*
 * Holds the JMS property names and their allowed values that JMSMessageTransformer reads from
 * incoming SLM messages through this interface.
 */
package com.sap.sdt.lup.service.slm;

public interface SLMMessagePropsIF
{
  public final static String PLAN_PROPERTY = "planId";
  public final static String SERVER_PROPERTY = "serverId";
  public final static String TYPE_PROPERTY = "type";
  public final static String SECURE_PROPERTY = "secure";
  public final static String FRAGMENTED_PROPERTY = "fragmented";
  public final static String FRAGMENTS_COUNT_PROPERTY = "fragmentsCount";
  public final static String FRAGMENTS_TOTAL_PROPERTY = "fragmentsTotal";
  public final static String PROC_TYPE_PROPERTY = "processingType";
  /**
   * These are the values of processingType; synchronous makes the transformer use the message's
   * JMSReplyTo as the reply target.
   */
  public final static String PROC_TYPE_ASYNCHRONOUS = "asynchronous";
  public final static String PROC_TYPE_SYNCHRONOUS = "synchronous";
  /**
   * These are the values of type; they select either MIDMessage or SDTExeServiceMessage.
   */
  public final static String MSG_TYPE_MID = "mid";
  public final static String MSG_TYPE_EXEC = "exec";
}
