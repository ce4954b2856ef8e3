package com.sap.sdt.jspm.tools.product;

import com.sap.sdt.util.diag.DiagException;

/**
 * The error text is selected by a message ID, normally one of MsgIdConstants, with optional
 * parameters.
 */
public class ProductDescBuilderException extends DiagException
{
    // RCS constants --------------------------------------------------------------------------------------------------------
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/product/ProductDescBuilderException.java#1 $";


    // class ProductDescBuilderException ------------------------------------------------------------------------------------
	/**
	 * Default Constructor
	 */
	public ProductDescBuilderException()
	{
		super();
	}
	
	/**
	 * Constructs a new ProductDescBuilderException for the given message ID. 
	 * 
	 * @param msgID the message ID to be used
	 */
	public ProductDescBuilderException(String msgID)
	{
		// The cast selects the (String, String[]) super constructor. A bare null would be
		// ambiguous with the (String, Throwable) constructor and would not compile.
		super(msgID, (String[])null);
	}
	
	/**
	 * Constructs a new ProductDescBuilderException for the given message ID and the corresponding message parameters. 
	 * 
	 * @param msgID the message ID to be used
	 * @param msgParams the parameters of the message to be created
	 */
	public ProductDescBuilderException(String msgID, String[] msgParams)
	{
		super(msgID, msgParams);
	}

	/**
	 * Constructs a new ProductDescBuilderException form the given message ID and chaining exception.
	 * 
	 * @param msgID the message ID to be used
	 * @param throwable the exception which caused this exception
	 */
	public ProductDescBuilderException(String msgID, Throwable throwable)
	{
		super(msgID, throwable);
	}
	
	/**
	 * Constructs a new ProductDescBuilderException form the given message ID including its 
	 * parameters, and chaining exception
	 * 
	 * @param msgID the message ID to be used
	 * @param msgParams the parameters of the message to be created
	 * @param throwable the exception which caused this exceptions
	 */
	public ProductDescBuilderException(String msgID, String[] msgParams, Throwable throwable)
	{
		super(msgID, msgParams, throwable);
	}

}
