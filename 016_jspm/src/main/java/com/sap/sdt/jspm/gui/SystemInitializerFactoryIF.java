package com.sap.sdt.jspm.gui;

import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * SystemInitializerFactoryIF provides specific factory methods for creating
 * appropriate SystemInitializer and SystemInitializerProperties instances.
 */
public interface SystemInitializerFactoryIF
{
  /**
   * Create and return a new instance of SystemInitializerProperties.
   */
  SystemInitializerProperties createSystemInitializerProperties(
      JspmPhaseContextIF phaseContext,
      LoggerIF logger,
      String logID,
      TracerIF tracer);

  /**
   * Create and return a new instance of SystemInitializer.
   * @param props The properties for the system initializer instance
   * @return The new instance.
   */
  SystemInitializerIF createSystemInitializer(SystemInitializerProperties props);
}
