/*
 * Holds a password string that reaches XML only in encrypted form. serializeValue writes
 * encrypt(value) as element content, and deserializeValue decrypts that content back. Both go
 * through AbstractValue's helpers, so ValueFactory's encryption factory must be usable at either
 * call.
 */
package com.sap.sdt.util.value;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Represents a password value.
 * The serialized representation of value type <code>Password</code> is encrypted.
 *
 */
public class Password extends AbstractValue {

  /** RCS identification string */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/Password.java#2 $";

  private String value;

  public Password(String value) {
    this.value = value;
  }

  public Password(Password password) {
    value = password.value;
  }

  public Password(XMLElementIF elem) throws ValueDeserializeException {
     deserializeValue(elem);
  }

  /**
   * Missing content yields "" without calling decrypt; a DiagException is wrapped with type
   * "Password".
   */
  public void deserializeValue(XMLElementIF rootElem) throws ValueDeserializeException {
      try {
          String content = rootElem.getContent();
          this.value = (content == null ? "":decrypt(content));
      } catch (DiagException e) {
          throw new ValueDeserializeException(getType(),e);
      }
  }

  /**
   * No null marker is written here, unlike the other value types.
   */
  public XMLElementIF serializeValue(XMLElementIF elem) throws ValueSerializeException {
      try {
          elem.setContent(encrypt(value));
      } catch (DiagException e) {
          throw new ValueSerializeException(getType(),e);
      }
      return elem;
  }

  public String getType() {
      return "Password";
  }

  public String toString() {
      return value;
  }

  /**
   * Copies the argument, which must be a Password.
   */
  public Object clone(Object value) {
      return new Password((Password)value);
  }

  /**
   * For a non-Password argument, super.equals is Object's reference identity and so returns false.
   */
  public boolean equals(Object other) {
      if (other instanceof Password) {
          return this.value.equals(((Password)other).value);
      }
      return super.equals(other);
  }
}
