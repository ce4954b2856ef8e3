/*
 * Exception for failures in inbox tools, built from a message id and optional parameter strings. A
 * cause either goes to the superclass as a Throwable or, when it is a DiagException, is attached
 * through addChild.
 */
package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

public class InboxOperationException extends DiagException implements MsgIdConstants
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/tools/InboxOperationException.java#1 $";
  
  public InboxOperationException()
  {
    super();
  }
  
  public InboxOperationException(String msgID)
  {
    super(msgID, (String[]) null);
  }

  public InboxOperationException(String msgID, String[] msgParams)
  {
    super(msgID, msgParams);
  }

  public InboxOperationException(String msgID, Throwable throwable)
  {
    super(msgID, throwable);
  }

  public InboxOperationException(
    String msgID,
    String[] msgParams,
    Throwable throwable)
  {
    super(msgID, msgParams, throwable);
  }
  
  /**
   * Always uses the message id msg.jspm.sduprovider.036 and attaches exChild as a child rather
   * than passing it on as a cause.
   */
  public InboxOperationException(String[] params, DiagException exChild)
  {
    super("msg.jspm.sduprovider.036", params);
    
    addChild(exChild);
  }
  
  /**
   * When the cause's static type is DiagException, as in ExtractRomTool.process, Java picks this
   * overload over the Throwable one.
   */
  public InboxOperationException(String msgID, String[] params, DiagException exChild)
  {
    super(msgID, params);
    
    addChild(exChild);
  }
}
