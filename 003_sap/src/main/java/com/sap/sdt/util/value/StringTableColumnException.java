/*
 * Raised when a row macro asks for a column the table lacks.
 */
package com.sap.sdt.util.value;

public class StringTableColumnException extends ValueException {

  public StringTableColumnException(String columnName) {
    // The missing name is the message's only parameter.
    super("msg.value.0008", new String[] { columnName });
  }
}
