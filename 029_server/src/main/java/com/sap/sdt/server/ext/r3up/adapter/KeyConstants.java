/*
 * Holds the string keys under which the R3/UPGRADE adapter looks up its resource texts, menu
 * captions and toolbar labels. R3upAdapter implements this interface, so it uses these keys
 * without qualification. The lookup uses the string value, not the constant name: most values
 * equal their names, while the menu keys and START_UPGRADE carry a MENU_ prefix, so changing a
 * value means the matching resource entry must change with it.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/** 
* Resource keys used by the R3/UPGRADE adapter.
*/
public interface KeyConstants {

	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/adapter/KeyConstants.java#1 $";

	/*****************************************************************************************************************************************
	*               Resource text keys                                                                                                      *
	*****************************************************************************************************************************************/
	static public final String CUR_UPG_PHASE = "CUR_UPG_PHASE";
	static public final String NO_PHASE = "NO_PHASE";
	
	/**
	 * Four keys for the paging texts: first, last, next and previous page.
	 */
	static public final String FIRST_PAGE = "FIRST_PAGE";
	static public final String LAST_PAGE = "LAST_PAGE";
	static public final String NEXT_PAGE = "NEXT_PAGE";
	static public final String PREVIOUS_PAGE = "PREVIOUS_PAGE";
	/**
	 * handleURL in R3upAdapter looks up this key with the URL string as an argument and hands the
	 * result to the view manager as the alternative text shown with the URL.
	 */
	static public final String EVAL_URL_ALT_TEXT = "EVAL_URL_ALT_TEXT";
	
	/*****************************************************************************************************************************************
	*               Resource menu keys                                                                                                      *
	*****************************************************************************************************************************************/
	static public final String MONITOR = "MENU_MONITOR";
	/**
	 * Each menu entry has two variant keys, OPEN_SAME and OPEN_NEW, whose values extend the base
	 * key's MENU_ value.
	 */
	static public final String MONITOR_OPEN_SAME = "MENU_MONITOR_OPEN_SAME";
	static public final String MONITOR_OPEN_NEW = "MENU_MONITOR_OPEN_NEW";
	
	static public final String CONSOLE = "MENU_CONSOLE";
	static public final String CONSOLE_OPEN_SAME = "MENU_CONSOLE_OPEN_SAME";
	static public final String CONSOLE_OPEN_NEW = "MENU_CONSOLE_OPEN_NEW";

	/*****************************************************************************************************************************************
	*               Resource toolbar keys                                                                                                   *
	*****************************************************************************************************************************************/
	static public final String R3UP_CLOSED = "R3UP_CLOSED";
	/**
	 * One toolbar label key for each connection state that the constant names, from closed and
	 * opened through handshake to connected or not connected.
	 */
	static public final String R3UP_OPENED = "R3UP_OPENED";
	static public final String R3UP_HANDSHAKE = "R3UP_HANDSHAKE";
	static public final String R3UP_CONNECTED = "R3UP_CONNECTED";
	static public final String R3UP_NOTCONNECTED = "R3UP_NOTCONNECTED";
	
	static public final String START_UPGRADE = "MENU_START_UPGRADE";
	
	static public final String WAITING_SINCE = "WAITING_SINCE";
	
	static public final String HELP = "HELP";
	static public final String OK = "OK";

	/**
	 * Title and body text keys that belong together for the no-connection message.
	 */
	static public final String NO_CONN_TITLE = "NO_CONN_TITLE";
	static public final String NO_CONN_TEXT = "NO_CONN_TEXT";


}
