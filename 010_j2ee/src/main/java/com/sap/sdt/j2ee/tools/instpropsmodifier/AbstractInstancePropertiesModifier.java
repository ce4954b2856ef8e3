package com.sap.sdt.j2ee.tools.instpropsmodifier;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Abstract implementation of {@link InstancePropertiesModifierIF}
 */
public abstract class AbstractInstancePropertiesModifier implements InstancePropertiesModifierIF {

  /**
   * This stays null until setLogger is called, and getLogger returns whatever was set last, null
   * included.
   */
  private LoggerIF log;

  /** Tracer instance for method invocation tracing */
  protected TracerIF trc = TracerAdmin.getTracer();

  /**
   * @param log the logger to use
   */
  public void setLogger(LoggerIF log) {
    this.log = log;
  }

  /**
   * @return logger
   */
  public LoggerIF getLogger() {
    return this.log;
  }
}
