/*
 * Exception for a failure while preparing to record, declared by BaseRecorderIF.openWriter. Unlike
 * the sibling exceptions, it takes its message id and arguments from the caller.
 */
package com.sap.sdt.tools.rec;

public class PrepareRecordingFailedException
                   extends RecException
                   implements MsgIdConstants
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/PrepareRecordingFailedException.java#1 $";
  
  
  // *** constructor                                           *** //
  
  /**  
   * Constructor.
   * 
   * @param id
   * @param argList
   */
  public PrepareRecordingFailedException (String id, String[] argList)
  {
    super(id, argList);
  }
}
