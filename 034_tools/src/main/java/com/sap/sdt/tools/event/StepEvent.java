package com.sap.sdt.tools.event;

/**
 * Event used for a describing the activity of a step, e.g. by an lable next to a progress bar.
 */
public class StepEvent extends AbstractEvent {
  /**
   * RCS information. 
   */   
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/StepEvent.java#1 $" ;
 
  /**
   * Construct step event.
   * 
   * @param object source object
   * @param description description text of this event. 
   */ 
  public StepEvent(Object object, String description) {
      // The description is the label text for the step and is stored as given.
      super(object, description) ;
  }
}
