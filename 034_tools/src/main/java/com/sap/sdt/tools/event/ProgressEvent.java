package com.sap.sdt.tools.event;

/**
 * Base class for utilities for progress bar messages;
 */
public class ProgressEvent extends AbstractEvent {
	  /**
	   * RCS information. 
	   */	 	
	  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/ProgressEvent.java#1 $" ;
	  
	  /**
	   * Current progress.
	   */	   
	  protected int value ;
	  
	  /**
	   * Maximum value for progress (taken from progress bar too);
	   */	 	  
	  protected int max ;
	  
	  /**
	   * Progress event.
	   * 
	   * @param source source of the event
	   * @param max maximum of progress bar
	   */
	  public ProgressEvent(Object source, int max) {
		  // The text defaults to the source's toString.
		  super(source) ;
		  // Stored as given without a range check. The value stays 0 until it is set.
		  setMaximum(max) ;
	  }
	  
	  /**
	   * Progress event.
	   * 
	   * @param source source of the event
	   * @param text text shown as local return code
	   * @param max maximum of progress bar
	   */
	  public ProgressEvent(Object source, String text, int max) {
		  super(source, text) ;
		  setMaximum(max) ;
	  }
	  
	  /**
	   * Get the maximum value of the progress bar.
	   * 
	   * @return maximum value of the progress bar.
	   */
	  public int getMaximum(){
	  	return max ;
	  }
	  
	  /**
	   * Set the maximum value of the progress bar.
	   * 
	   * @param max maximum value of the progress bar.
	   */
	  public void setMaximum(int max){
		// Not checked against the current value, so a maximum below the value is kept.
		this.max = max ;
	  }
	  
	  /**
	   * Get the current progress.
	   * 
	   * @return current progress.
	   */
	  public int getValue(){
	  	return value ;	
	  }
	  
	  /**
	   * Set the current progress.
	   * 
	   * @param value current progress.
	   */
	  public void setValue(int value){
	  	// May exceed the maximum or be negative, since no check is made.
	  	this.value = value ;
	  }
}
