/*
 * Message ids used by JMSMessageTransformationException.
 */
package com.sap.sdt.lup.service.slm.msg;

/**
 *
 * 001: Message transformation failed.
 * 002: Unknown message type.
 */
public interface MsgIdConstants
{
  public final static String TRANSFRM_FAILED  = "msg.com.sap.sdt.lup.service.slm.msg.001";
  public final static String MSG_TYPE_UNKNOWN = "msg.com.sap.sdt.lup.service.slm.msg.002";
}
