package com.sap.sdt.tools.event;

/**
 * Status event.
 */
public class StatusEvent extends AbstractEvent {
	  /**
	   * RCS information. 
	   */	 	
	  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/StatusEvent.java#1 $" ;
	  	  	  
	  /**
	   * StatusEvent event.
	   * 
	   * @param object source of the event
	   * @param description text shown as local return code
	   */
	  public StatusEvent(Object object, String description) {
		  // Keeps the source and the description unchanged, and the description may be null.
		  super(object, description) ;
	  }
}
