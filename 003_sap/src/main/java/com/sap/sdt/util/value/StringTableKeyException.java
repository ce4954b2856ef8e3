package com.sap.sdt.util.value;

/**
 * This exception is thrown when the key in a String Table is wrong.
 */
public class StringTableKeyException extends ValueException {

  /**
   * (none)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/value/StringTableKeyException.java#1 $";

  /**
   * This constructor creates a new exception for a wrong key.
   */
  public StringTableKeyException() {
    // Sets the message id without parameters.
    setDiagMessage("msg.value.0007");
  }
  
  /**
   * This constructor creates a new exception for a wrong key with a message that was already generated.
   * @param msgText
   */
  public StringTableKeyException(String msgText) {
    // Keeps the given text and still sets the same message id.
    super(msgText);
    setDiagMessage("msg.value.0007");
  }
  
  /**
   * This constructor creates a new exception for a wrong number of key columns.
   * @param rightNumberKeyColumns
   *         The allowed or expected number of key columns.
   * @param wrongNumberKeyColumns
   *    The number of actual key columns.
   */
  public StringTableKeyException(int rightNumberKeyColumns, int wrongNumberKeyColumns) {
    // Both counts become message parameters, expected first and actual second. StringTable builds
    // these only to take the message for an IllegalArgumentException.
    String[] msgParams = new String[2];
    msgParams[0] = Integer.toString(rightNumberKeyColumns);
    msgParams[1] = Integer.toString(wrongNumberKeyColumns);
    setDiagMessage("msg.value.0007", msgParams);
  }
}
