package com.sap.sdt.ucp.aserv.exception;

/**
 * This exception class is thrown when the value set by the user for a column is
 * invalid.<p>
 * package: ucp.aserv.data
 *
 */
public class InvalidStringTableColumnIndexException
  extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InvalidStringTableColumnIndexException.java#1 $";

  /**
   * Constructor
   */
  public InvalidStringTableColumnIndexException(String columnName, int colNum) {
    // The column number is turned into text for the string parameters, so 3 becomes "3".
    super("msg.ucp.aserv.data.E001", new String[] {columnName, colNum + ""});

  }

}
