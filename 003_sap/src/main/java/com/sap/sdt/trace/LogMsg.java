package com.sap.sdt.trace;

/**
 * Holds one message text fixed at construction, since there is no setter. Null is accepted.
 */
public class LogMsg
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/LogMsg.java#2 $";


  public LogMsg(String msg)
  {
    message = msg;
  }
  

  public String getMessage()
  {
    return message;
  }
  

  private String message = null;

} // end public class LogMsg
