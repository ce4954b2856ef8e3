/*
 * Signals a failure in queue calculation, built from a return code, from an unmet requirement with
 * its requester and description, from a required SP, or around a DiagException.
 */
package com.sap.sdt.lup.spam.conn;

import com.sap.sdt.lup.spam.util.SpamException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Wraps a DiagException thrown from SPAM API calls related to queues (calculateQueue, CheckAddons)
 *
 */
public class QueueException extends SpamException implements MsgIdConstants
{

  public QueueException(int rc, String message, String sid)
  {
    super(MSPAMCONN_E004,new String[] {"" + rc,message,sid});
  }

  public QueueException(String requester, String requirement, String description)
  {
    super(MSPAMCONN_E005,new String[] {requester,requirement,description});
  }

 public QueueException(String requiredSP)
 {
   super(MSPAMCONN_E009,new String[] {requiredSP});
 }

  public QueueException(DiagException e)
  {
    // Passes a single empty parameter to E006, while the other wrapping constructors pass none.
    super(MSPAMCONN_E006,new String[] {""});
    addChild(e);
  }

}
