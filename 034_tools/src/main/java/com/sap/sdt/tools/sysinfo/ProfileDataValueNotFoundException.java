package com.sap.sdt.tools.sysinfo;

/**
 * 
 * Exception indicating that a value was not given in a profile.
 * This exception is not intended to indicate a serious problem.
 * It is more a hint because often the caller decides that he
 * does not need the value.
 * That is why profile value can be an optional value.
 * If there was a serious problem please use the super class instead.
 */
public class ProfileDataValueNotFoundException extends InfoRetrieverException {


	/**
	 * This is a subclass of InfoRetrieverException, so a catch for the superclass also catches it.
	 * Code that treats a missing value as optional must catch this type first.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/ProfileDataValueNotFoundException.java#1 $";
	/**
	 * Exception with no parameters and no message id. 
	 */
	public ProfileDataValueNotFoundException() {
	}

	/**
	 * Exception with only a message id but no parameters. 
	 * @param msgID
	 */
	public ProfileDataValueNotFoundException(String msgID) {
		// An empty array rather than null marks "no parameters".
		super(msgID, new String[0]);
	}

	/**
	 * Exception with only a message id and one parameter. 
	 * @param msgID message id
	 * @param param0 parameter
	 */
	public ProfileDataValueNotFoundException(String msgID, String param0) {
		super(msgID, new String[] { param0 });
	}

	/**
	 * Exception with only a message id and two parameter. 
	 * @param msgID message id
	 * @param param0 parameter
	 * @param param1 parameter
	 */
	public ProfileDataValueNotFoundException(String msgID, String param0, String param1) {
		super(msgID, new String[] { param0, param1 });
	}

	/**
	 * Exception with only a message id and an array of message parameters. 
	 * @param msgID message id
	 * @param msgParams array of message parameters
	 */
	public ProfileDataValueNotFoundException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}

	/**
	 * Exception with only a message id and an original throwable. 
	 * @param msgID message id
	 * @param t original throwable
	 */
	public ProfileDataValueNotFoundException(String msgID, Throwable t) {
		// The throwable is handed to the superclass as the cause; no message parameters are set.
		super(msgID, t);
	}

	/**
	 * Exception with a message id and an array of message parameters plus a cause. 
	 * @param msgID message id
	 * @param msgParams array of message parameters
	 * @param t cause
	 */
	public ProfileDataValueNotFoundException(String msgID, String[] msgParams, Throwable t) {
		super(msgID, msgParams, t);
	}

}
