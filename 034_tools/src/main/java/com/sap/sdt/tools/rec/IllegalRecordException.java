/*
 * Signals a record line that cannot be read, reported with the message id MREC_E007.
 */
package com.sap.sdt.tools.rec;

public class IllegalRecordException
                   extends RecException
                   implements MsgIdConstants
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/IllegalRecordException.java#1 $";
  
  
  // *** constructor                                           *** //

  /**  
   * Constructor.
   * 
   * @param line The line which is illegal
   */
  public IllegalRecordException(String line)
  { 
    // scanLine passes only the first word after the time stamp, so the argument is the rejected
    // line type, not the whole line.
    super(MREC_E007, new String[] { line });
  }
}
