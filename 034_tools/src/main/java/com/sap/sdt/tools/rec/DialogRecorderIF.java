package com.sap.sdt.tools.rec;

/**
 * This interface provides methods to suspend and resume recording,
 * e.g. during a dialog.
 */
public interface DialogRecorderIF 
{
  
  /**
   * AbstractPhaseRecorder applies these to every open element, one per level.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/DialogRecorderIF.java#1 $";

  
  /** 
   * Suspend the current record elements. 
   */
  public void suspend();

  /** 
   * Resume the current record elements.
   */
  public void resume();

}
