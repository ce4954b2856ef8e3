/*
 * Reports that a record file could not be loaded. Constructors that take a full path use
 * MREC_E003, and those that take a name and a directory use MREC_E004. Two of the constructors
 * also attach a causing DiagException.
 */
package com.sap.sdt.tools.rec;

import com.sap.sdt.util.diag.DiagException;

public class LoadRecordFailedException
                   extends RecException
                   implements MsgIdConstants
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/LoadRecordFailedException.java#1 $";
  
  
  // *** constructor                                           *** //
  
  /**  
   * Constructor.
   * 
   * @param path
   */
  public LoadRecordFailedException (String path)
  {
    super(MREC_E003, new String[] { path });
  }
  
  /**  
   * Constructor.
   * 
   * @param name
   * @param dir
   */
  public LoadRecordFailedException (String name, String dir)
  {
    super(MREC_E004, new String[] { name, dir });
  }
  
  /**  
   * Constructor.
   * 
   * @param path
   * @param dex
   */
  public LoadRecordFailedException (String path, DiagException dex)
  {
    super(MREC_E003, new String[] { path });
    // The cause is attached as a child only after super has set the message id and path, because
    // the super call must come first in a constructor.
    addChild(dex);
  }
  
  /**  
   * Constructor.
   * 
   * @param name
   * @param dir
   * @param dex
   */
  public LoadRecordFailedException (String name, String dir, DiagException dex)
  {
    super(MREC_E004, new String[] { name, dir });
    addChild(dex);
  }
}
