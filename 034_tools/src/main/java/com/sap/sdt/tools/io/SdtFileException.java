package com.sap.sdt.tools.io;

import com.sap.sdt.util.diag.DiagException;

/** 
 * Base Exception raised by SdtFile
 */
public class SdtFileException extends DiagException {

	/** RCS identification */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/io/SdtFileException.java#1 $";
	
	/**
	 * Constructor
	 */
	public SdtFileException(){
		// This constructor sets no message ID and no parameters.
		super();
	}
	
	/**
	 * Constructs a new exception with a message ID.
	 * 
	 * @param msgID The message ID to be prepended to the standard message 
	 * @param msgParams Parameters of the message
	 */
	public SdtFileException( String msgID, String[] msgParams ){
		super( msgID, msgParams );
	}

	/**
	 * Constructs a new exception with a message ID and an associated
	 * child diag exception
	 *
	 * @param msgID The message ID to be prepended to the message
	 * @param msgParams Parameters of the message
	 * @param de The associated child exception
	 */
	public SdtFileException( String msgID, String[] msgParams, DiagException de ){
		super( msgID, msgParams );
		// The child is attached with addChild instead of being passed to the superclass. The
		// declared type picks the constructor: a DiagException held in a Throwable or Exception
		// variable goes to the Throwable constructor below.
		addChild( de );
	}


	/**
	 *  Builds a new exception from another java exception
	 *
	 *  @param msgID the messageID
	 *  @param msgParams the message parameters
	 *  @param e the java exception to be converted
	 */
	public SdtFileException( String msgID, String[] msgParams, Throwable e ){
		// This constructor receives non-Diag causes, and any cause whose declared type is wider
		// than DiagException.
		super( msgID, msgParams, e );
	}


}
