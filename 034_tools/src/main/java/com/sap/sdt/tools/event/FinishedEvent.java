package com.sap.sdt.tools.event;

/**  
 * Utility for progress bar messages (finished) 
 */
public class FinishedEvent extends ProgressEvent {
    
	  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/FinishedEvent.java#1 $" ;

      /**
       * Construct finished event based on starting event.
       * 
       * @param starting starting event
       * @param text text to be used in the finished event
       */ 
	public FinishedEvent(StartingEvent starting, String text){
		// Reuses the source and maximum of the starting event.
		super(starting.source, text, starting.max) ;
		// The value is one past the starting value and is not capped at the maximum. For example,
		// 3 of 10 becomes 4 of 10.
		setValue(starting.value+1) ;
	}
}
