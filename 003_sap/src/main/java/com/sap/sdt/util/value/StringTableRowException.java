package com.sap.sdt.util.value;

/**
 * This exception is thrown when the number of columns in a String Table is wrong.
 */
public class StringTableRowException extends ValueException {

  /**
   * (none)
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/value/StringTableRowException.java#1 $";

  /**
   * This constructor creates a new exception for a wrong row.
   */
  public StringTableRowException() {
    // Sets the message id without parameters.
    setDiagMessage("msg.value.0006");
  }
  
  /**
   * This constructor creates a new exception for a wrong row with a message that was already generated.
   * @param msgText
   */
  public StringTableRowException(String msgText) {
    // Keeps the given text and still sets the same message id.
    super(msgText);
    setDiagMessage("msg.value.0006");
  }
  
  /**
   * This constructor creates a new exception for a wrong number of columns.
   * @param rightNumberColumns
   *         Allowed number of columns
   * @param wrongNumberColumns
   *         Wrong number of columns
   */
  public StringTableRowException(int rightNumberColumns, int wrongNumberColumns) {
    // Both counts become message parameters, expected first and actual second. StringTable builds
    // these only to take the message for an IllegalArgumentException.
    String[] msgParams = new String[2];
    msgParams[0] = Integer.toString(rightNumberColumns);
    msgParams[1] = Integer.toString(wrongNumberColumns);
    setDiagMessage("msg.value.0006", msgParams);
  }
}
