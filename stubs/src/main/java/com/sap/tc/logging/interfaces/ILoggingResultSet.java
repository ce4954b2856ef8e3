/*
 * Stand-in for the vendor's logging API (com.sap.tc.logging): records read from a log file.
 */
package com.sap.tc.logging.interfaces;

import java.util.Collection;

public interface ILoggingResultSet {
  int getSize();

  Collection getResults();
}
