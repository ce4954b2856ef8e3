/*
 * Wraps a string, possibly null, and converts it to and from an XML element whose content is the
 * string itself; null is written and read through the value framework's null markers.
 */
package com.sap.sdt.util.value;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Value of type string, e.g. a plain argument of an OS process.
 * Unlike a Password, its serialized form and its trace form are the string itself.
 */
public class StringValue extends AbstractValue {

  private String value;

  public StringValue(String value) {
      this.value = value;
  }

  public StringValue(StringValue value) {
      // Reads the other object's field directly, so the copy shares the same immutable string.
      this.value = value.value;
  }

  public StringValue(XMLElementIF elem) throws ValueDeserializeException {
      deserializeValue(elem);
  }

  /**
   * A serialized null gives null; missing content gives "".
   */
  public void deserializeValue(XMLElementIF rootElem) throws ValueDeserializeException {
      if (ValueFactory.isSerializedNullValue(rootElem)) {
          this.value = null;
      } else {
          String content = rootElem.getContent();
          // An element without content becomes "", which keeps an empty string apart from null.
          this.value = (content == null ? "" : content);
      }
  }

  public XMLElementIF serializeValue(XMLElementIF elem) {
      // Content is set only when serializeNullValue reports that it did not handle the value.
      if (!serializeNullValue(elem, value)) {
          elem.setContent(value);
      }
      return elem;
  }

  public String getType() {
      return TYPE_STRING;
  }

  public String toString() {
      return value;
  }

  /**
   * Copies the argument, not this object; an argument that is not a StringValue raises
   * ClassCastException.
   */
  public Object clone(Object value) {
      return new StringValue((StringValue)value);
  }

  public boolean equals(Object other) {
      if (other instanceof StringValue) {
          String otherValue = ((StringValue)other).value;
          // Two null values are equal, and hashCode gives 0 for null so it stays consistent with
          // this.
          return (value == null ? otherValue == null : value.equals(otherValue));
      }
      return false;
  }

  public int hashCode() {
      return (value == null ? 0 : value.hashCode());
  }
}
