/*
 * Trace patterns for log registration; {0} takes the log's absolute path and {1} the category.
 */
package com.sap.sdt.jspm.trace;

public interface LogManagerTracerIF
{
  static final String TRC_LOGGING_001 = "Added log {0} to log viewer, category {1}";
  static final String TRC_LOGGING_002 = "Registered log {0}, category {1}";
  static final String TRC_LOGGING_003 ="Skipped log {0} because it is invalid";
}
