package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown in case if the CDs of a media set are not 
 * compatible with the local CD device.
 */
public class InvalidCDDeviceException extends DiagException
{

   /** RCS ID. */
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/InvalidCDDeviceException.java#1 $";

   /**
    * Generic constructor.
    */
   public InvalidCDDeviceException()
   {
      // All constructors only pass their arguments to DiagException.
      super();
   }


   /**
    * Constructor.
    * @param msgID the msgID for the exception.
    * @param msgParams the optional message parameters
    */
   public InvalidCDDeviceException(String msgID, String[] msgParams)
   {
      super(msgID, msgParams);
   }


   /**
    * Constructor.
    * @param msgID the msgID for the exception.
    * @param throwable an optional throwable.
    */
   public InvalidCDDeviceException (String msgID,
                                    Throwable throwable)
   {
      super(msgID, throwable);
   }


   /**
    * Constructor.
    * @param msgID the msgID for the exception.
    * @param msgParams the optional message parameters.
    * @param throwable an optional nested throwable.
    */
   public InvalidCDDeviceException (String msgID,
                                    String[] msgParams,
                                    Throwable throwable)
   {
      // Use this form to keep the underlying throwable alongside the message id and parameters, so
      // the cause stays in the diagnostic chain.
      super(msgID, msgParams, throwable);
   }
}
