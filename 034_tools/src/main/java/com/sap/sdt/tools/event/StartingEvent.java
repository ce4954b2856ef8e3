package com.sap.sdt.tools.event;

/**
 * Utility for progress bar messages (starting)
 */
public class StartingEvent extends ProgressEvent {
  /**
   * RCS information. 
   */ 
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/StartingEvent.java#1 $" ;

  /**
   * Starting event.
   * 
   * @param source event source.
   * @param value value of this event.
   * @param max maximum value.
   */
  public StartingEvent(Object source, int max, int value){
    // The maximum comes before the value in this argument list. For example, (src, 10, 3) means 3
    // of 10.
    super(source, max) ;
    setValue(value) ;
  }

  /**
   * Starting event.
   * 
   * @param source event source.
   * @param text local return code.
   * @param value value of this event.
   * @param max maximum value.
   */
  public StartingEvent(Object source, String text, int max, int value){
    // Same order as above: maximum first, then value.
    super(source, text, max) ;
    setValue(value) ;
  }
}
