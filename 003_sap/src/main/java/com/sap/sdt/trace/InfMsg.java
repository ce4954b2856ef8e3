package com.sap.sdt.trace;

/**
 * Marks a message as info. It adds nothing to LogMsg but the type.
 */
public class InfMsg extends LogMsg
{

  /**
   *  Constant used for CVS tagging. (sdt)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_trace/java/com/sap/sdt/trace/InfMsg.java#2 $";


  public InfMsg(String msg)
  {
    super(msg);
  }

}
