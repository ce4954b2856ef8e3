package com.sap.sdt.tools.event;

/**
 * Login event.
 */
public class LoginEvent extends AbstractEvent {
	  /**
	   * RCS information. 
	   */	 	
	  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/LoginEvent.java#1 $" ;
	  
	  /**
	   * Constant stated when login has failed.
	   */	 
	  public static String LOGIN_FAILED = "LOGIN_FAILED" ;

	  /**
	   * Constant stated when login has been sucessful.
	   */	 	  
	  public static String LOGIN_SUCCESSFUL = "LOGIN_SUCCESSFUL" ;

	  /**
	   * Login event.
	   * 
	   * @param parent source of the event
	   * @param text text shown as local return code
	   */
	  public LoginEvent(Object parent, String text){
			// The text carries the login outcome. Nothing here checks that it equals LOGIN_FAILED
			// or LOGIN_SUCCESSFUL.
			super(parent, text) ;
	  }
}
