package com.sap.sdt.j2ee.tools.igs.detect;

import com.sap.sdt.util.diag.DiagException;

/**
 * The exception designed for detecting igs component
 * 
 * 
 */
public class DetectIgsComponentException extends DiagException {
	
    /**
     * Kept as a constant so the file revision string is carried inside the compiled class.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/DetectIgsComponentException.java#1 $";


	/**
	 * Creates a detect igs exception without any message or inner exception. 
	 */
	public DetectIgsComponentException() {
		super();
	}

	/**
	 * Creates a detect igs exception with the specified message in the resource bundle
	 * for the key parameter without any message arguments or inner exception. 
	 * @param key The message key. 
	 */
	public DetectIgsComponentException(String key) {
		// The cast selects the key-and-arguments constructor; a bare null would be ambiguous
		// between the String[] and DiagException overloads.
		super(key, (String[]) null);
	}

	/**
	 * Creates a detect igs exception with the specified message in the resource bundle
	 * for the key parameter and message arguments without any inner exception. 
	 * @param key The message key. 
	 * @param messageArguments The message arguments. 
	 */
	public DetectIgsComponentException(String key, String[] messageArguments) {
		super(key, messageArguments);
	}

	/**
	 * Creates a detect igs exception with the specified message in the resource bundle
	 * for the key parameter and an inner exception. 
	 * @param key The message key. 
	 * @param child The inner exception. 
	 */
	public DetectIgsComponentException(String key, DiagException child) {
		// No message arguments are passed; the key alone forms the message, with the child
		// attached.
		super(key, child);
	}

	/**
	 * Creates a detect igs exception with the specified message in the resource bundle
	 * for the key parameter, message arguments and an inner exception. 
	 * @param key The message key. 
	 * @param messageArguments The message arguments.
	 * @param child The inner exception. 
	 */
	public DetectIgsComponentException(String key, String[] messageArguments, DiagException child) {
		super(key, messageArguments, child);
	}

}
