/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): a file is not in a readable log format.
 */
package com.sap.tc.logging.exceptions;

public class UnsupportedFormatException extends Exception {
  public UnsupportedFormatException(String message) {
    super(message);
  }
}
