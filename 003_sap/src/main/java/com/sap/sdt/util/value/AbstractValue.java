/*
 * Gives concrete value types shared helpers for writing themselves to XML elements and reading
 * them back. Subclasses supply the type name, a copy through clone(Object) and their own
 * serialization. They call serializeNullValue to mark null values, and encrypt and decrypt, which
 * pass work to ValueFactory's encryption factory.
 */
package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Implements common behaviour of concrete types. Mainly used for de-/serialization.
 *
 */
public abstract class AbstractValue implements ValueIF, ValueConstants {

                  /** RCS identification string */
                  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/AbstractValue.java#2 $";


   /**
    * Get type of value supported by concrete implementation.<br>
    * <br>
    */
   abstract public String getType();

   public abstract Object clone(Object value);

   public abstract XMLElementIF serializeValue(XMLElementIF elem) throws ValueSerializeException;

   /**
    * Returns true and sets attribute "null" to "true" only when value is null, so callers write
    * content only on false; a non-null value leaves the element unchanged.
    */
   protected final boolean serializeNullValue(XMLElementIF rootElem, // element to add serialized null value
                                              Object value) {        // value check for null-value
      if (value == null) {
        rootElem.setAttr("null",new Boolean(true).toString());
        return true;
      }
      return false;
   }

   /**
    * Any exception from the factory is wrapped in EncryptException; a DiagException leaving the
    * inner block is wrapped again as ValueEncryptException, the only checked type declared.
    */
   protected final String encrypt(String value) throws ValueEncryptException {
        try {
            try {
                return ValueFactory.getEncryptionFactory().encrypt(value);
            } catch (Exception e) {
                throw new EncryptException(e);
            }
        } catch (DiagException diagEx) {
            throw new ValueEncryptException(diagEx);
        }
    }

   /**
    * Same wrapping as encrypt, with DecryptException inside and ValueDecryptException outside.
    */
   protected final String decrypt(String value) throws ValueDecryptException {
        try {
            try {
                return ValueFactory.getEncryptionFactory().decrypt(value);
            } catch (Exception e) {
                throw new DecryptException(e);
            }
        } catch (DiagException diagEx) {
            throw new ValueDecryptException(diagEx);
        }
    }
}
