package com.sap.sdt.util.value;

//$JL-EXC$

/**
 * Exception during de-/encryption.
 *
 */
public class EncryptException extends CryptException {

                  /** RCS identification string */
                  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/EncryptException.java#2 $";

   /**
    * Create exception instance.
    * @param  ex - parent exception
    */
   public EncryptException(Throwable ex) {
      // CryptException builds the message from the class and message of ex.
      super(ex);
   }
}
