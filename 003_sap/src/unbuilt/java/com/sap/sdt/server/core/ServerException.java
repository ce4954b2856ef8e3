package com.sap.sdt.server.core;

import com.sap.sdt.util.diag.DiagException;

/**
 * $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerException.java#2 $
 * 
 * <br><br>
 * This class defines an exception that is thrown by methods
 * of the server component <BR>
 */
public class ServerException extends DiagException implements MsgIdConstants {
   /**
    * ServerException extends DiagException, which main catches, so one thrown from start ends the
    * process with status 1. Implementing MsgIdConstants lets subclasses use the MSERVER IDs
    * unqualified.
    */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/ServerException.java#2 $";
   
   /**
    * Constructs a ServerException.
    * This is the parameterless constructor.
    */
   public ServerException() {
      super();
   }

   /**
    * Constructs a ServerException from a message ID string and a set of
    * parameters.
    *
    * @param msgID the message ID for the exception 
    * @param msgParams the variable parts of the message text contained in
    * an array of string objects
    */
   public ServerException(String msgID, String[] msgParams) {
      // msgParams fill the variable parts of the text behind msgID.
      super(msgID, msgParams);
   }
   
   /**
    * Constructs a ServerException from a message text string.
    *
    * @param msgText the message text for the exception
    */
   public ServerException(String msgText) {
      // This form takes ready text, unlike the other constructors that take a message ID.
      super(msgText);
   }

   /**
    * Constructs an ServerException from a message ID string and another 
    * exception.
    *
    * @param  msgID the message ID for the exception
    * @param  throwable an exception object that describes the cause of the 
    * exception
    */
   public ServerException(String msgID, Throwable throwable) {
      // The cause is kept with the message ID.
      super(msgID, throwable);
   }

   /**
    * Constructs an ServerException from a message ID string, a set of
    * parameters and another exception.
    *
    * @param msgID the message ID for the exception
    * @param msgParams the variable parts of the message text contained in an
    * array of string objects
    * @param throwable an exception object that describes the cause of the 
    * exception
    */
   public ServerException(String msgID, String[] msgParams, 
                                                      Throwable throwable) {
      super(msgID, msgParams, throwable);
   }
}
