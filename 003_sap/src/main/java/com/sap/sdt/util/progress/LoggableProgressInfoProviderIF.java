package com.sap.sdt.util.progress;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Convenience interface for implementing classes that have both logging and progress info facilities.
 * 
 */
public interface LoggableProgressInfoProviderIF
extends LoggingEnabledIF, ProgressInfoProviderIF {
  // no need to declare additional methods
}
