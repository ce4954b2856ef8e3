package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageText;
import com.sap.sdt.util.diag.MissingInfoException;

/**
 * Provides access to properties used for testing and automation which may
 * depend on operation system or user.
 * 
 */

public interface InfoProviderIF {

	/**
	 * Two lookup families: the get methods return null where a value is missing, while the getE
	 * methods throw MissingInfoException instead. Place holders $(n) in a value are replaced by
	 * param[n], and a value looked up without parameters keeps them unchanged. set adds or
	 * replaces a value for later lookups. In InfoProvider, "msg." keys that have no property fall
	 * back to the short text of the messages file. getMessageTextE applies the same replacement to
	 * every part of a message text. The DiagException form uses that exception's message id and
	 * parameters, and it returns null when the exception carries no diagnostic message.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/info/InfoProviderIF.java#2 $";

	/**
	 * Add a new var/val pair to the provider.
	 * @param var name of the property
	 * @param val value of the property
	 */
	void set(String var, String val);

	/**
	 * Get val belonging to the given key.
	 * @param var a string to identify the desired property
	 * @return property belonging to var 
	 */
	String get(String var);

	/**
	 * Return property for given key after replacing parts signaled by 
	 * $(0) with param[0]. $(...) are substrings of the property value.
	 * @param var a string to identify the desired property
	 * @param param value used for replace place holders in property
	 * @return replaced property belonging to var 
	 */
	String get(String var, String param);

	/**
	 * Return val to the given key after replacing parts $(0) and 
	 * $(1) with the parameters param[0] and param[1].
	 * 
	 * @param var a string to identify the desired property
	 * @param param1 value used for replace place holders $(0) in property
	 * @param param2 value used for replace place holders $(1) in property
	 * @return replaced property belonging to var 
	 */
	String get(String var, String param1, String param2);

	/**
	 * Return val for given key after replacing the parts 
	 * $(0), $(1), ... with param[0], param[1],...
	 * @param var a string to identify the desired property
	 * @param param array of values used for replace place holders 
	 *        $(0), $(1), ... in property
	 * @return replaced property belonging to var 
	 */
	String get(String var, String[] param);

	/**
	 * Get val belonging to the given key.  
	 * @param var a string to identify the desired property
	 * @return property belonging to var 
	 */
	String getE(String var) throws MissingInfoException;

	/**
	 * Return val to the given key after replacing parts signaled by $(0) with param[0]. 
	 * @param var a string to identify the desired property
	 * @param param value used for replace place holders in property
	 * @return replaced property belonging to var 
	 */
	String getE(String var, String param) throws MissingInfoException;

	/**
	 * Return val to the given key after replacing parts $(0) and 
	 * $(1) with the parameters param[0] and param[1]. 
	 * @param var a string to identify the desired property
	 * @param param1 value used for replace place holders $(0) in property
	 * @param param2 value used for replace place holders $(1) in property
	 * @return replaced property belonging to var 
	 */
	String getE(String var, String param1, String param2)
		throws MissingInfoException;

	/**
	 * Return val to the given key after replacing the parts 
	 * $(0), $(1), ... with param[0], param[1],...
	 * @param var a string to identify the desired property
	 * @param param array of values used for replace place holders 
	 *        $(0), $(1), ... in property
	 * @return replaced property belonging to var 
	 */
	String getE(String var, String[] param) 
		throws MissingInfoException ;

	/**
	 * Get a MessageText according to a DiagException.
	 * @param diagEx a diag exception to identify a message in message resource bundle
	 * @return message text from message resource bundle corresponds to id 
	 * 		   in exception
	 * @throws MissingInfoException if message var not in message catalogue 
	 */
	MessageText getMessageTextE(DiagException diagEx)
		throws MissingInfoException ;

	/**
	 * Get a MessageText for a message with given id.  
	 * @param var a string to identify the desired property
	 * @param params array of values used for replace place holders 
	 *        $(0), $(1), ... in property
	 * @return message text from message resource bundle corresponds to given id
	 * @throws MissingInfoException if message var not in message catalogue 
	 */
	MessageText getMessageTextE(String var, String[] params) 
		throws MissingInfoException ;


}
