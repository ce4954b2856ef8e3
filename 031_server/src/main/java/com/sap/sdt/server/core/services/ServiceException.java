package com.sap.sdt.server.core.services;

import com.sap.sdt.server.core.ServerException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This <code>ServiceException</code> is a specific exception to indicate that
 * something went wrong in a service.
 */
public class ServiceException extends ServerException
{
       /** Resource CVS Info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/ServiceException.java#1 $";
	/**
	 * Keeping this value fixed keeps existing serialized forms readable.
	 */
	private static final long serialVersionUID = 3804571821000098017L;

	/**
	 * Constructor without any parameters.
	 */
	protected ServiceException() { }





  /**
   * Constructor.
   *
   * @param diagE The corresponding exception.
   */
	public ServiceException(DiagException diagE)
	{
		super(diagE);
	}





  /**
   * Constructor.
   *
   * @param msgID The ID of the message to show.
   * @param msgParams The array of parameters to format the message.
   */
	protected ServiceException(String msgID, String[] msgParams)
	{
		// This constructor and the no-argument one are protected, so outside code outside this
		// package can only build the exception with a DiagException.
		super(msgID, msgParams);
	}





  /**
   * Constructor.
   *
   * @param msgID The ID of the message to show.
   * @param msgParams The array of parameters to format the message.
   * @param diagE The corresponding exception.
   */
	public ServiceException(String msgID, String[] msgParams, DiagException diagE)
	{
		super(msgID, msgParams, diagE);
	}
}
