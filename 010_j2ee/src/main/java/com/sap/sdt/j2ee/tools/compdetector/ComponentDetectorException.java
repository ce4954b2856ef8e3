package com.sap.sdt.j2ee.tools.compdetector;

import com.sap.sdt.util.diag.DiagException;

/**
 * The class <code>ComponentDetectorException</code> defines a custom, checked exception for
 * the component detection tasks.
 * 
 */
public class ComponentDetectorException
	extends DiagException {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compdetector/ComponentDetectorException.java#1 $";
	
	/**
	 * Initializes a new instance of the exception class.
	 *
	 */
	public ComponentDetectorException() {
		super();
	}
	
	/**
	 * Initializes a new instance of the exception class based on a specified error message identifier.
	 * 
	 * @param msgId The identifier of the related error message.
	 */
	public ComponentDetectorException(String msgId) {
		// Passes an empty parameter array rather than null.
		super(msgId, new String[0]);
	}
	
	/**
	 * Initializes a new instance of the exception class based on a specified error message identifier
	 * and a single message parameter.
	 * 
	 * @param msgId The identifier of the related error message.
	 * @param msgParam The single message parameter.
	 */
	public ComponentDetectorException(String msgId, String msgParam) {
		this(msgId, new String[] { msgParam });
	}
	
	/**
	 * Initializes a new instance of the exception class based on a specified error message identifier
	 * and multiple message parameters.
	 * 
	 * @param msgId The identifier of the related error message.
	 * @param msgParams The multiple message parameters.
	 */
	public ComponentDetectorException(String msgId, String[] msgParams) {
		super(msgId, msgParams);
	}

	/**
	 * Initializes a new instance of the exception class based on a specified error message identifier
	 * and a diagnostic exception the latter being chained as child of the former.
	 * 
	 * @param msgId The identifier of the related error message.
	 * @param de The diagnostic exception chained as child to the former. 
	 */
	public ComponentDetectorException(String msgId, DiagException de) {
		// The diagnostic exception is attached as a child, not as the throwable. The Exception
		// overloads below use setThrowable instead.
		super(msgId, new String[0]);
		addChild(de);
	}
	
	/**
	 * Initializes a new instance of the exception class based on a specified error message identifier,
	 * a single message parameter and a diagnostic exception the latter being chained as child of the former.
	 * 
	 * @param msgId The identifier of the related error message.
	 * @param msgParam The single message parameter.
	 * @param de The diagnostic exception chained as child to the former. 
	 */
	public ComponentDetectorException(String msgId, String msgParam, DiagException de) {
		// The single parameter is wrapped in a one-element array and then chained the same way as
		// with several parameters.
		this(msgId, new String[] { msgParam }, de);
	}
	
	
	/**
	 * Initializes a new instance of the exception class based on a specified error message identifier,
	 * multiple message parameters and a diagnostic exception the latter being chained as child of the former.
	 * 
	 * @param msgId The identifier of the related error message.
	 * @param msgParams The multiple message parameters.
	 * @param de The diagnostic exception chained as child to the former. 
	 */
	public ComponentDetectorException(String msgId, String[] msgParams, DiagException de) {	
		super(msgId, msgParams);
		addChild(de);
	}
	
	
	/**
	 * An argument whose static type is DiagException selects the child-chaining constructors
	 * above, not this one.
	 */
	public ComponentDetectorException(String msgId, Exception e) {
		super(msgId, new String[0]);
		setThrowable(e);
	}
	
	public ComponentDetectorException(String msgId, String msgParam, Exception e) {
		this(msgId, new String[] { msgParam }, e);
	}
	
	public ComponentDetectorException(String msgId, String[] msgParams, Exception e) {	
		super(msgId, msgParams);
		setThrowable(e);
	}
	
	

}
