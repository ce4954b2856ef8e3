package com.sap.sdt.trace;

/**
 * Marks a message as an error. It adds nothing to LogMsg but the type.
 */
public class ErrMsg extends LogMsg
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/ErrMsg.java#2 $";


  public ErrMsg(String msg)
  {
    super(msg);
  }

}
