package com.sap.sdt.util.value;

//$JL-EXC$

/**
 * Exception during de-/encryption.
 *
 */
public abstract class CryptException extends ValueException {

                  /** RCS identification string */
                  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/CryptException.java#2 $";

   /**
    * Create exception instance.
    */
   public CryptException() {/* */
   }

   /**
    * Create exception instance.
    * @param msgID  - text id of message
    * @param msgParams - message parameters
    */
   public CryptException(String msgID, String[] msgParams) {
      // The text id and parameters go unchanged to ValueException.
      super(msgID, msgParams);
   }

   public CryptException(String msgText) {
      super(msgText);
   }

   /**
    * The message is the cause's class and message, e.g. "class java.io.IOException: bad". Only
    * this text is passed on, not the Throwable, and e must be non-null.
    */
   public CryptException(Throwable e) {
      super(e.getClass() + ": " + e.getMessage());
   }
}
